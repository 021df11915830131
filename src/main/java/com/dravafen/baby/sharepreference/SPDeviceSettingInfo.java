/*
 * Caches device settings in SPUtils as Gson JSON. Baby device settings are keyed by device ID, and
 * station settings by the current user's ID. Reads return null when nothing is stored or parsing
 * fails. Each Log call goes through LogAspect's around advice: a join point is built from a static
 * part, then a matching closure holds the tag, message and join point, and its run calls the
 * infoBody or errorBody method that finally calls Log.
 */
package com.dravafen.baby.sharepreference;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.StationInfoBean;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.quaderix.aop.LogAspect;

import kotlin.DeprecationLevel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SPDeviceSettingInfo {
    private static final String TAG = "SPDeviceSettingInfo";
    /**
     * Each static part describes one Log.i or Log.e call; the static initializer must set all of
     * them before any method builds a join point from them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    static {
        ajc$preClinit();
    }

    // Join point descriptions for the Log calls routed through LogAspect
    private static void ajc$preClinit() {
        // tjp_0, 1 and 3 describe Log.i(tag, msg), and tjp_2 and 4 describe Log.e(tag, msg, tr),
        // matching the closures that use them.
        Factory factory = new Factory("SPDeviceSettingInfo.java", SPDeviceSettingInfo.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 38);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 51);
        ajc$tjp_2 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 57);
        ajc$tjp_3 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 60);
        ajc$tjp_4 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 92);
    }

    /**
     * Serializes the bean with Gson and logs the id and JSON. It then stores the JSON under
     * "BABY_DEVICE_SETTING_" plus deviceId, replacing any earlier value for that device.
     */
    public static void updateBabyDeviceSetting(BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean, String deviceId) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(deviceSettingBean);
            String message = "updateBabyDeviceSetting -> id:" + deviceId + " str:" + json;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, null, null, TAG, message);
            // linkClosureAndJoinPoint ties the join point at the end of the closure's state to the
            // closure, so when the advice proceeds, run logs through infoBody0. The boxed int from
            // Log.i is unwrapped and dropped.
            Conversions.intValue(LogAspect.aspectOf().logAround(
                    new SPDeviceSettingInfo$AjcClosure1(new Object[]{TAG, message, joinPoint}).linkClosureAndJoinPoint(0)));
            SPUtils.putString("BABY_DEVICE_SETTING_" + deviceId, json);
        } catch (Throwable throwable) {
            // rethrow throws the same throwable, so callers see the original exception; the throw
            // keyword only tells the compiler that this path ends.
            throw rethrow(throwable);
        }
    }

    /**
     * Makes the Log.i call that AjcClosure1 reaches after the advice proceeds, and returns Log's
     * int.
     */
    static final int infoBody0(String tag, String message, JoinPoint joinPoint) {
        return Log.i(tag, message);
    }

    /**
     * Reads the JSON stored for deviceId and parses it into a DeviceSettingBean. It returns null
     * when no value or an empty value is stored, or when Gson throws, and logs each case.
     */
    public static BabyDeviceSettingResponse.DeviceSettingBean getBabyDeviceSetting(String deviceId) {
        try {
            Gson gson = new Gson();
            BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean = null;
            String json = SPUtils.getString("BABY_DEVICE_SETTING_" + deviceId);
            // json may be null here, and string concatenation then writes "null" into the message.
            String message = "getBabyDeviceSetting -> id:" + deviceId + " str:" + json;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, null, null, TAG, message);
            Conversions.intValue(LogAspect.aspectOf().logAround(
                    new SPDeviceSettingInfo$AjcClosure3(new Object[]{TAG, message, joinPoint}).linkClosureAndJoinPoint(0)));
            if (json == null || StringUtil.isEmpty(json)) {
                String emptyMessage = "getBabyDeviceSettingByID: 缓存中没有baby设备信息";
                JoinPoint emptyJoinPoint = Factory.makeJP(ajc$tjp_3, null, null, TAG, emptyMessage);
                Conversions.intValue(LogAspect.aspectOf().logAround(
                        new SPDeviceSettingInfo$AjcClosure7(new Object[]{TAG, emptyMessage, emptyJoinPoint})
                                .linkClosureAndJoinPoint(0)));
            } else {
                try {
                    deviceSettingBean = (BabyDeviceSettingResponse.DeviceSettingBean) gson.fromJson(json,
                            new TypeToken<BabyDeviceSettingResponse.DeviceSettingBean>() {
                    }.getType());
                } catch (Exception e) {
                    // A parse failure is logged with its exception and leaves the bean null
                    // instead of propagating.
                    String errorMessage = "getBabyDeviceSettingByID: 获取Baby设备设置信息报错";
                    JoinPoint errorJoinPoint = Factory.makeJP(ajc$tjp_2, null, null,
                            new Object[]{TAG, errorMessage, e});
                    Conversions.intValue(LogAspect.aspectOf().logAround(
                            new SPDeviceSettingInfo$AjcClosure5(new Object[]{TAG, errorMessage, e, errorJoinPoint})
                                    .linkClosureAndJoinPoint(0)));
                }
            }
            return deviceSettingBean;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Log.i call reached through AjcClosure3 for the read log.
     */
    static final int infoBody2(String tag, String message, JoinPoint joinPoint) {
        return Log.i(tag, message);
    }

    /**
     * Log.e call with the parse exception, reached through AjcClosure5.
     */
    static final int errorBody4(String tag, String message, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, message, tr);
    }

    /**
     * Log.i call reached through AjcClosure7 when nothing is cached.
     */
    static final int infoBody6(String tag, String message, JoinPoint joinPoint) {
        return Log.i(tag, message);
    }

    /**
     * Stores the station bean under a key built from the current user's ID in UserViewModel, so
     * one station entry is kept per user and a later call overwrites it.
     */
    @kotlin.Deprecated(level = DeprecationLevel.WARNING, message = "使用StationModel.updateStation")
    public static void updateStationSetting(StationInfoBean.DataBean dataBean, String deviceId) {
        SPUtils.putString("BASE_STATION_SETTING_" + UserViewModel.getInstance().getUserId(), new Gson().toJson(dataBean));
    }

    /**
     * Reads the entry that updateStationSetting wrote for the current user. It returns null when
     * none is stored or Gson throws, and logs only the failure.
     */
    @kotlin.Deprecated(level = DeprecationLevel.WARNING, message = "使用StationModel.getStation")
    public static StationInfoBean.DataBean getStationSetting(String deviceId) {
        try {
            Gson gson = new Gson();
            StationInfoBean.DataBean dataBean = null;
            String json = SPUtils.getString("BASE_STATION_SETTING_" + UserViewModel.getInstance().getUserId());
            if (json != null && !StringUtil.isEmpty(json)) {
                try {
                    dataBean = (StationInfoBean.DataBean) gson.fromJson(json, new TypeToken<StationInfoBean.DataBean>() {
                    }.getType());
                } catch (Exception e) {
                    String errorMessage = "getBaseStationSettingByID: 获取基站设备设置信息报错";
                    JoinPoint errorJoinPoint = Factory.makeJP(ajc$tjp_4, null, null,
                            new Object[]{TAG, errorMessage, e});
                    Conversions.intValue(LogAspect.aspectOf().logAround(
                            new SPDeviceSettingInfo$AjcClosure9(new Object[]{TAG, errorMessage, e, errorJoinPoint})
                                    .linkClosureAndJoinPoint(0)));
                }
            }
            return dataBean;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Log.e call reached through AjcClosure9 when the station JSON cannot be parsed.
     */
    static final int errorBody8(String tag, String message, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, message, tr);
    }

    // Rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so checked exceptions pass through too. The
        // method never returns normally, and its RuntimeException return type lets callers write
        // throw rethrow(t).
        throw (T) thrown;
    }
}
