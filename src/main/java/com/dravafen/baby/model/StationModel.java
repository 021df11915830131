/*
 * Wraps base-station work in one singleton. Server calls go through NetWorks and IServerAPI:
 * station info, station list, bind and unbind, and updates. Cached station settings are read and
 * written through SPDeviceSettingInfo and SPUtils keys carrying the "BASE_STATION_SETTING_"
 * prefix. getStationInfoByStationId wipes those cached keys and then pushes fresh data into the
 * per-station setting view model. The local getters chain: getStationClientId uses getStationId,
 * which uses getStation.
 */
package com.dravafen.baby.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.api.request.StationStartBindDeviceRequest;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BaseStationBean;
import com.dravafen.baby.bean.MqttUserInfoBean;
import com.dravafen.baby.bean.StationInfoBean;
import com.dravafen.baby.db.entity.UserConfigEntity;
import com.dravafen.baby.db.service.UserConfigService;
import com.dravafen.baby.main2.baby.history.purchase.GooglePayUtils;
import com.dravafen.baby.mqtt.TopicFactory;
import com.dravafen.baby.newhome.sock.viewmodel.SockViewModel;
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo;
import com.dravafen.baby.utils.CurrentTimeUtils;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;
import com.dravafen.net.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class StationModel {
    private static final String TAG = "StationModel";

    /**
     * Plain public mutable field defaulting to 0, with no synchronization; this class neither
     * reads nor writes it.
     */
    public int stationRssi = 0;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization builds it exactly once even under concurrent first calls.
     */
    private static class Holder {
        private static final StationModel instance = new StationModel();
    }


    /**
     * Private constructor, so getInstance is the only way to obtain the model.
     */
    private StationModel() {

    }

    /**
     * Removes preferences matched by the prefix pattern, so it covers every cached station, not
     * one id.
     */
    public void clearStationInfo() {
        SPUtils.removeKeyLike("BASE_STATION_SETTING_");
    }

    /**
     * 判断本地是否存在基站信息
     */
    public boolean hasStation() {
        // Returns true at the first matched key whose stored setting yields a non-null bean; an
        // empty match map or all-null settings give false.
        Map<String, String> all = SPUtils.getKeyLike("BASE_STATION_SETTING_");
        for (Map.Entry<String, String> data : all.entrySet()) {
            StationInfoBean.DataBean stationsetting = SPDeviceSettingInfo.getStationSetting(data.getKey());
            if (stationsetting != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取基站信息
     */
    public StationInfoBean.DataBean getStation() {
        // Passes null as the key, leaving SPDeviceSettingInfo to choose which station setting is
        // returned; null when nothing is cached.
        StationInfoBean.DataBean stationsetting = SPDeviceSettingInfo.getStationSetting(null);
        if (stationsetting != null) {
            return stationsetting;
        }
        return null;
    }

    public static StationModel getInstance() {
        return Holder.instance;
    }

    /**
     * 获取基站信息
     */
    public Observable<StationInfoBean> getStationInfoByStationId(final String stationId) {
        // The doOnNext side effects run on an io thread because of the observeOn before them.
        // Subscribers then receive results on the main thread.
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).getStationInfo(stationId))
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<StationInfoBean>() {
                    @Override
                    public void accept(StationInfoBean stationInfoBean) throws Exception {
                        // All cached station keys are cleared before the new data is applied, so
                        // entries of other stations are dropped as well. The Gson dump only feeds
                        // the log.
                        StationModel.getInstance().clearStationInfo();
                        Log.i(TAG, "onResponse: 获取基站信息成功 " + new Gson().toJson(stationInfoBean));
                        DravafenGlobalViewModel.Companion.stationSettingViewModel(stationId).updateSettingInfo(stationInfoBean.getData());
                        // Cloud info is fetched only when the data exists and has a non-empty id.
                        // The view model update above still runs with whatever getData returns,
                        // including null.
                        if (stationInfoBean.getData() != null && !TextUtils.isEmpty(stationInfoBean.getData().getId())) {
                            GooglePayUtils.Companion.getInstance().getDeviceCloudInfo(stationInfoBean.getData().getId());
                        }
                    }

                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "accept: 获取基站信息报错", throwable);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更新基站设置信息
     */
    public void saveStationInfoCache(StationInfoBean stationInfoBean) {
        // Both the bean and its data must be non-null; the setting is stored under the data's own
        // id.
        if (stationInfoBean != null && stationInfoBean.getData() != null) {
            SPDeviceSettingInfo.updateStationSetting(stationInfoBean.getData(), stationInfoBean.getData().getId());
        }
    }

    /**
     * 获取mqtt连接信息
     * 建议使用AppModel的该方法
     */
    @kotlin.Deprecated(message = "使用AppModel的获取mqtt配置信息版本")
    public void getMqttConfig(final BaseObserver<MqttUserInfoBean> observer) {
        // On success, the five MQTT fields and the current user id are copied into a new entity
        // and persisted before the caller is told. This assumes getData() is non-null. A null
        // observer still gets the config persisted.
        NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).getMqttConfig())
                .subscribe(new BaseObserver<MqttUserInfoBean>() {
                    @Override
                    public void onSuccess(MqttUserInfoBean bean) {
                        UserConfigEntity userConfigEntity = new UserConfigEntity();
                        userConfigEntity.setMqttUUID(bean.getData().getUuid());
                        userConfigEntity.setMqttPassword(bean.getData().getPassword());
                        userConfigEntity.setMqttUsername(bean.getData().getUsername());
                        userConfigEntity.setMqttPort(bean.getData().getMqtt_port());
                        userConfigEntity.setMqttHost(bean.getData().getMqtt_host());
                        userConfigEntity.setUserId(UserViewModel.getInstance().getUserId());
                        UserConfigService.INSTANCE.updateMqttInfo(userConfigEntity);
                        if (observer != null) {
                            observer.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        Log.e(TAG, "onFail: 获取mqtt连接信息报错", e);
                        if (observer != null) {
                            observer.onFail(e);
                        }
                    }
                });
    }

    /**
     * 发起添加宝宝
     *
     * @param stationId 绑定宝宝的基站id
     * @param flag      绑定类型
     */
    public void startBindBaby(String stationId, int flag, Observer<BaseResponse> observer) {
        // An empty id returns early, and the observer then receives no callback at all.
        if (StringUtil.isEmpty(stationId)) {
            Log.i(TAG, "基站id为空,不进行请求基站进入绑定设备状态");
            return;
        }
        // The bind type flag becomes the request body through getParams.
        StationStartBindDeviceRequest stationStartBindDeviceRequest = new StationStartBindDeviceRequest(flag);
        NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).
                stationStartBindDevice(stationId, stationStartBindDeviceRequest.getParams()))
                .subscribe(observer);
    }

    /**
     * 停止添加宝宝
     *
     * @param stationId 绑定宝宝的基站id
     */
    public void stopBindBaby(String stationId) {
        // Subscribed with no callbacks, so the caller never learns the outcome.
        NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).stationStopBindDevice(stationId))
                .subscribe();
    }


    /**
     * 获取基站列表
     */
    @kotlin.Deprecated(message = "使用可观察版本")
    public void getStationList(final BaseObserver<BaseStationBean> observer) {
        // Passes the raw list straight to the observer, with no logging or thread switch.
        NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).getStationList())
                .subscribe(observer);
    }

    public Observable<BaseStationBean> getStationListObservable() {
        // Same request as getStationList, but returned unsubscribed, with only logging attached;
        // the thread is left as NetWorks delivers it.
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).getStationList())
                .doOnNext(new Consumer<BaseStationBean>() {
                    @Override
                    public void accept(BaseStationBean baseStationBean) throws Exception {
                        Log.i(TAG, "onResponse: 获取基站列表信息成功 " + new Gson().toJson(baseStationBean));
                    }

                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "accept: 获取基站列表信息报错", throwable);
                    }
                });
    }

    /**
     * 解绑基站
     */
    public void unBindStation(String stationId, BaseObserver<Boolean> observer) {
        // Once the unbind request emits, its response is replaced by the Boolean from
        // ChildModel.updateChildList. That Boolean is what the observer finally receives; a
        // failure in either call reaches observer.onFail.
        NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).unBindStation(stationId))
                .flatMap(new Function<BaseResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(BaseResponse baseResponse) throws Exception {
                        return ChildModel.getInstance().updateChildList();
                    }
                }).observeOn(Schedulers.io())
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Runs on an io thread after the child list refresh, before delivery to
                        // the main thread.
                        CurrentTimeUtils.clearTimeLimitConfig("");

                        //解绑后删除所有袜子
                        SockViewModel.Companion.deleteAllSock();
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 更新基站信息
     */
    public Observable<BaseResponse> updateStationInfo(String stationId, Map<String, String> info) {
        // Only builds the request; nothing is sent until the caller subscribes.
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).updateStationInfo(stationId, info));
    }

    public String getStationId() {
        // Yields the id of whatever getStation returns, or null when no station is cached.
        StationInfoBean.DataBean station = getStation();
        if (station != null) {
            return station.getId();
        }
        return null;
    }

    public String getStationClientId() {
        // Looks the setting up again by that id; when the id is null this passes null, the same
        // key getStation uses.
        StationInfoBean.DataBean dataBean = SPDeviceSettingInfo.getStationSetting(getStationId());
        if (dataBean != null) {
            return dataBean.getClient_id();
        }
        return null;
    }

    public void updateStation(StationInfoBean.DataBean stationBean) {
        if (stationBean != null) {
            SPDeviceSettingInfo.updateStationSetting(stationBean, stationBean.getId());
        }
    }

    public void deleteStationInCache(String stationId) {
        // Writes a null bean for this id through the same updateStationSetting that updateStation
        // uses.
        SPDeviceSettingInfo.updateStationSetting(null, stationId);
    }

    public String getStationVersion() {
        // Keys the lookup by TopicFactory's station id rather than getStationId. Returns null when
        // no setting is cached.
        StationInfoBean.DataBean stationSetting = SPDeviceSettingInfo.getStationSetting(TopicFactory.getStationId());
        String stationVersion = null;
        if (stationSetting != null) {
            Log.i(TAG, "通过基站设置Bean获取基站版本信息为空");
            stationVersion = stationSetting.getFirmware_ver();
        }
        return stationVersion;
    }


    /**
     * 获取当前基站Id下的基站信息
     */
    public Observable<StationInfoBean> requestStationInfo() {
        // Uses TopicFactory's station id. It carries the same side effects as
        // getStationInfoByStationId, including clearing every cached station key.
        return getInstance().getStationInfoByStationId(TopicFactory.getStationId());
    }


}
