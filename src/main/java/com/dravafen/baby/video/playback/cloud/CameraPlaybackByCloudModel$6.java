/*
 * Turns the child alarm response for one day into two maps keyed by full date-time strings, one
 * for baby alarms and one for station alarms, and hands both to the model's view callback. Each
 * entry's time of day is prefixed with the day the observer was built with. Unsubscribed users
 * keep only entries later than 24 hours before now. A null response and a failure are only logged,
 * so the view receives nothing then. Logging passes through LogAspect's around advice, using
 * static parts built in the static initializer.
 */
package com.dravafen.baby.video.playback.cloud;

import android.app.Activity;
import android.util.Log;

import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.video.playback.alarm.ChildAlarmBean;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraPlaybackByCloudModel$6 extends UISafeBaseObserver<ChildAlarmBean, Activity> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    /**
     * Day prefix joined with a space to every alarm time; its layout must match yyyy-MM-dd for the
     * string comparison with the cutoff to follow time order.
     */
    final String val$date;
    final CameraPlaybackByCloudModel this$0;

    /**
     * Passes the activity to the base observer; the model and date are kept for building and
     * delivering the maps.
     */
    CameraPlaybackByCloudModel$6(CameraPlaybackByCloudModel cameraPlaybackByCloudModel, final Activity iUIContext, final String date) {
        super(iUIContext);
        this.this$0 = cameraPlaybackByCloudModel;
        this.val$date = date;
    }

    static final int i_aroundBody0(CameraPlaybackByCloudModel$6 observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override // com.dravafen.baby.net.base.UISafeBaseObserver
    public void onSuccess(ChildAlarmBean childAlarm) {
        try {
            if (childAlarm != null) {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "PlaybackCloudModel", "childAlarm:childAlarmBean!=null");
                LogAspect logAspect = LogAspect.aspectOf();
                Object[] closureState = {this, "PlaybackCloudModel", "childAlarm:childAlarmBean!=null", joinPoint};
                Conversions.intValue(logAspect.logAround(new CameraPlaybackByCloudModel$6$AjcClosure1(closureState)
                        .linkClosureAndJoinPoint(4096)));
                // getData and both alarm lists are used without null checks, so a null in any of
                // them throws into the catch below.
                ChildAlarmBean.DataBean childAlarmBean = childAlarm.getData();
                List<Map<String, Integer>> babyAlarmDataList = childAlarmBean.getBaby_alarm();
                List<Map<String, Integer>> stationAlarmDataList = childAlarmBean.getStation_alarm();
                HashMap<String, Integer> babyAlarmData = new HashMap<>();
                HashMap<String, Integer> stationAlarmData = new HashMap<>();
                // Subscription state is read once per response, so every entry of both lists
                // follows the same rule.
                boolean userSubscribe = UserViewModel.getInstance().isSubscribed();
                // Without a subscription only alarms from the last 24 hours are shown
                String yesterdayDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(new Date().getTime() - 86400000L));
                for (Map<String, Integer> babyAlarmDataMap : babyAlarmDataList) {
                    for (String alarmTime : babyAlarmDataMap.keySet()) {
                        Integer id = babyAlarmDataMap.get(alarmTime);
                        // Keys join day and time, e.g. day D with time 09:15 gives "D 09:15"; the
                        // same key from a later map overwrites the earlier id.
                        String startTimeStr = this.val$date + " " + alarmTime;
                        if (userSubscribe) {
                            babyAlarmData.put(startTimeStr, id);
                        } else if (startTimeStr.compareTo(yesterdayDate) > 0) {
                            babyAlarmData.put(startTimeStr, id);
                        }
                    }
                }
                // Station alarms follow the same prefix and cutoff rules, into their own map.
                for (Map<String, Integer> stationAlarmDataMap : stationAlarmDataList) {
                    for (String stationAlarmTime : stationAlarmDataMap.keySet()) {
                        Integer stationId = stationAlarmDataMap.get(stationAlarmTime);
                        String stationStartTimeStr = this.val$date + " " + stationAlarmTime;
                        if (userSubscribe) {
                            stationAlarmData.put(stationStartTimeStr, stationId);
                        } else if (stationStartTimeStr.compareTo(yesterdayDate) > 0) {
                            stationAlarmData.put(stationStartTimeStr, stationId);
                        }
                    }
                }
                // Without a view callback the built maps are discarded.
                if (this.this$0.iViewCallback != null) {
                    this.this$0.iViewCallback.onSetBabyAlarmInfo(babyAlarmData, stationAlarmData);
                    return;
                }
                return;
            }
            // Reached only for a null response; nothing is sent to the view.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, "PlaybackCloudModel", "childAlarm:childAlarmBean==null");
            LogAspect logAspect = LogAspect.aspectOf();
            Object[] closureState = {this, "PlaybackCloudModel", "childAlarm:childAlarmBean==null", joinPoint};
            Conversions.intValue(logAspect.logAround(new CameraPlaybackByCloudModel$6$AjcClosure3(closureState)
                    .linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final int i_aroundBody2(CameraPlaybackByCloudModel$6 observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * Log.e body that also records the exception; its closure state has five entries, with the
     * Throwable fourth.
     */
    static final int e_aroundBody4(CameraPlaybackByCloudModel$6 observer, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    @Override // com.dravafen.baby.net.base.UISafeBaseObserver
    public void onFail(ApiException e) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, null,
                    new Object[]{"PlaybackCloudModel", "onFail: 获取孩子报警数据报错", e});
            LogAspect logAspect = LogAspect.aspectOf();
            Object[] closureState = {this, "PlaybackCloudModel", "onFail: 获取孩子报警数据报错", e, joinPoint};
            Conversions.intValue(logAspect.logAround(new CameraPlaybackByCloudModel$6$AjcClosure5(closureState)
                    .linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows whatever the log aspect throws without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Creates the three static parts once: two for Log.i and one for Log.e with a Throwable
     * parameter. Each makeJP call in the callbacks reads them.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("CameraPlaybackByCloudModel.java", CameraPlaybackByCloudModel$6.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 388);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 390);
        ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("9", "e", "android.util.Log", "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 444);
    }

    static {
        ajc$preClinit();
    }
}
