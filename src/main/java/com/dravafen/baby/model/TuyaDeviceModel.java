/*
 * Fetches a camera's video profile from the server. For each result, it writes the mute and
 * clarity values into a local setting for that device, then emits the bean on the main thread. The
 * enum's one constant serves as the shared instance.
 */
package com.dravafen.baby.model;

import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.db.entity.TuyaVideoSettingEntity;
import com.dravafen.baby.setting.video.VideoSettingBean;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public enum  TuyaDeviceModel {
    INSTANCE;

    /**
     * profileId selects the profile on the server, while cameraTuyaId only keys the local setting
     * and its view model. The local update runs on an io thread, so subscribers get the bean only
     * after updateSettingInfo returns.
     */
    public Observable<VideoSettingBean> getCameraProfile(String cameraTuyaId, String profileId){
        return NetWorks.getInstance()
                .commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).getCameraProfile(profileId))
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<VideoSettingBean>() {
                    @Override
                    public void accept(VideoSettingBean bean) throws Exception {
                        // 更新本地数据
                        TuyaVideoSettingEntity videoSettingEntity = new TuyaVideoSettingEntity();
                        videoSettingEntity.setDevId(cameraTuyaId);
                        videoSettingEntity.setUserId(UserViewModel.getInstance().getUserId());
                        // Integer.parseInt throws NumberFormatException for a null or non-numeric
                        // value. The stream then delivers that error to the subscriber instead of
                        // the bean.
                        videoSettingEntity.setMute(Integer.parseInt(bean.getData().getMusic_switch()));
                        videoSettingEntity.setClarity(Integer.parseInt(bean.getData().getVideo_quality()));
                        // Records when this copy came from the server, in epoch milliseconds.
                        videoSettingEntity.setSyncFromServerTimestamp(System.currentTimeMillis());
                        DravafenGlobalViewModel.Companion.videoViewModel(cameraTuyaId).updateSettingInfo(videoSettingEntity);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
