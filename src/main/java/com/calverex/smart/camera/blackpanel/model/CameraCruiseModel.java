/*
 * Reads and writes the cruise and motion-tracking data points of a pan-tilt camera. Each query
 * reads the DP's current value synchronously from the pan-tilt manager of mMQTTCamera, which the
 * base model supplies. Each setter publishes a DP and answers later on mHandler with arg1 0 on
 * success, or arg1 1 and the error text as obj on failure. setCruiseTiming chains two publishes,
 * yet its caller still hears once.
 */
package com.calverex.smart.camera.blackpanel.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.model.BaseMqttModel;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.devicecontrol.mode.MemoryCruiseMode;
import com.calverex.smart.camera.devicecontrol.mode.MemoryTimeCruiseMode;
import com.calverex.smart.sdk.api.IResultCallback;

/**
 * Cruise settings of a pan-tilt camera, kept in the device's data points and set through its
 * pan-tilt manager. Results go to the handler: 7011 motion tracking, 7101 the cruise switch,
 * 7102 the cruise mode, 7103 all-day cruise and 7104 a cruise schedule.
 */
public class CameraCruiseModel extends BaseMqttModel implements ICameraCruiseModel {

    public static final int MSG_MOTION_TRACKING = 7011;
    public static final int MSG_CRUISE_SWITCH = 7101;
    public static final int MSG_CRUISE_MODE = 7102;
    public static final int MSG_CRUISE_ALL_DAY = 7103;
    public static final int MSG_CRUISE_SCHEDULE = 7104;

    private static final String DP_CRUISE_SWITCH = "cruise_switch";
    private static final String DP_CRUISE_MODE = "cruise_mode";
    private static final String DP_CRUISE_TIME_MODE = "cruise_time_mode";
    private static final String DP_CRUISE_TIME = "cruise_time";
    private static final String DP_MOTION_TRACKING = "motion_tracking";

    public CameraCruiseModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
    }

    @Override
    public boolean isSupportCameraCruiseOpen() {
        return mMQTTCamera.getPTZManager().querySupportByDPCode(DP_CRUISE_SWITCH);
    }

    @Override
    public boolean isCameraCruiseOpen() {
        // Boolean.TRUE.equals counts a null value as closed, so nothing is unboxed.
        return Boolean.TRUE.equals(mMQTTCamera.getPTZManager().getCurrentValue(DP_CRUISE_SWITCH, Boolean.class));
    }

    @Override
    public void enableCameraCruiseSwitch(boolean open) {
        publish(DP_CRUISE_SWITCH, open, MSG_CRUISE_SWITCH);
    }

    @Override
    public Object getCruiseMode() {
        return mMQTTCamera.getPTZManager().getCurrentValue(DP_CRUISE_MODE, String.class);
    }

    @Override
    public void setCruiseMode(MemoryCruiseMode mode) {
        // The wire value is mode.getDpValue(); a null mode throws here before anything is
        // published.
        publish(DP_CRUISE_MODE, mode.getDpValue(), MSG_CRUISE_MODE);
    }

    @Override
    public Object getCruiseTimeMode() {
        return mMQTTCamera.getPTZManager().getCurrentValue(DP_CRUISE_TIME_MODE, String.class);
    }

    @Override
    public String getCruiseCustomTime() {
        return mMQTTCamera.getPTZManager().getCurrentValue(DP_CRUISE_TIME, String.class);
    }

    @Override
    public void setCruise24Hours() {
        // Only the time mode changes; the stored cruise_time schedule is left as it is.
        publish(DP_CRUISE_TIME_MODE, MemoryTimeCruiseMode.ALL_DAY.getDpValue(), MSG_CRUISE_ALL_DAY);
    }

    /**
     * Sets the schedule first ("HH:mm" start and end) and then switches the time mode to it; the
     * handler hears of the second step, or of the first one failing.
     */
    @Override
    public void setCruiseTiming(String startTime, String endTime) {
        // For "08:00" and "18:00" this builds one JSON text holding t_start 08:00 and t_end 18:00,
        // sent as the cruise_time value.
        JSONObject time = new JSONObject();
        time.put("t_start", startTime);
        time.put("t_end", endTime);
        mMQTTCamera.getPTZManager().publishDps(DP_CRUISE_TIME, time.toJSONString(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // The schedule write failed, so the time mode is left unchanged and the handler
                // gets 7104 with arg1 1.
                mHandler.sendMessage(MessageUtil.getMessage(MSG_CRUISE_SCHEDULE, 1, error));
            }

            @Override
            public void onSuccess() {
                // The mode switches to SCHEDULE only once the new times are accepted; this publish
                // sends the single final 7104 result.
                publish(DP_CRUISE_TIME_MODE, MemoryTimeCruiseMode.SCHEDULE.getDpValue(), MSG_CRUISE_SCHEDULE);
            }
        });
    }

    @Override
    public boolean isSupportMotionTracking() {
        return mMQTTCamera.getPTZManager().querySupportByDPCode(DP_MOTION_TRACKING);
    }

    @Override
    public boolean isMotionTracking() {
        return Boolean.TRUE.equals(mMQTTCamera.getPTZManager().getCurrentValue(DP_MOTION_TRACKING, Boolean.class));
    }

    @Override
    public void enableMotionTracking(boolean open) {
        publish(DP_MOTION_TRACKING, open, MSG_MOTION_TRACKING);
    }

    /**
     * Every single-DP setter funnels through here with its own message code. For example,
     * enableMotionTracking(true) ends as what 7011 with arg1 0 and no obj, or with arg1 1 and the
     * error text on failure.
     */
    private void publish(String dpCode, Object value, final int what) {
        mMQTTCamera.getPTZManager().publishDps(dpCode, value, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                mHandler.sendMessage(MessageUtil.getMessage(what, 1, error));
            }

            @Override
            public void onSuccess() {
                mHandler.sendMessage(MessageUtil.getMessage(what, 0));
            }
        });
    }
}
