/*
 * Pushes one camera setting to the server as a one-entry map keyed by the setting name. The
 * Observable variant builds the request and returns the stream for the caller to subscribe to. The
 * other variant subscribes that stream to a VideoSettingObserver, which logs the outcome with the
 * same key and value. The constants hold the key strings that callers pass as paramKey.
 */
package com.dravafen.baby.setting.video;

import android.util.ArrayMap;

import com.dravafen.baby.api.IServerAPI;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;

import io.reactivex.Observable;

import java.util.Map;

public class VideoSettingModel {

    private static final String TAG = "VideoSettingModel";

    /**
     * 同步视频质量至后台
     */
    public static final String VideoSetKeyVideoQuality = "video_quality";
    /**
     * 同步麦克风和扬声器至后台:沟通模式
     */
    public static final String VideoSetKeyTalkMode = "talk_mode";
    /**
     * 同步移动检测设置状态到后台
     */
    public static final String VideoSetKeyMotionSwitch = "motion_switch";
    /**
     * 同步移动跟踪设置状态到后台
     */
    public static final String VideoSetKeyMotionTracking = "motion_tracking";
    /**
     * 同步音乐开关设置状态到后台
     */
    public static final String VideoSetKeyMusicSwitch = "music_switch";
    /**
     * 同步：人体红外感应 是否开启。 对应 pir_switch
     */
    public static final String VideoSetKeyPirSwitch = "pir_switch";
    /**
     * 同步：隐私模式 是否启用
     */
    public static final String VideoSetKeyPrivateMode = "private_mode";

    /**
     * This method returns nothing, so callers learn of success or failure only through the
     * observer's log output.
     */
    public static void syncVideoSettingToServer(String device_id, String paramKey, String paramValue) {
        syncVideoSettingToServerObservable(device_id, paramKey, paramValue)
                .subscribe(new VideoSettingObserver(paramKey, paramValue));
    }

    public static Observable<BaseResponse> syncVideoSettingToServerObservable(String device_id, String paramKey, String paramValue) {
        // A fresh map per call holds exactly one entry, for example {"pir_switch": "1"}, so
        // changing two settings takes two requests.
        Map<String, String> map = new ArrayMap<>();
        map.put(paramKey, paramValue);
        return NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class)
                .setCameraProfile(device_id, map));
    }

}
