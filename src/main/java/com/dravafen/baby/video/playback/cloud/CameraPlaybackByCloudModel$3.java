/*
 * Receives the list of days that have cloud recordings and drives the playback model from it. On
 * success it replaces the model's calendarDataDays, gives the view every upload day, and requests
 * timeline info for each day that matches selectDate. With no days, or no match, it shows the
 * empty state, dismisses loading and removes the play timeout. On error it clears isInLoading,
 * reports failure, dismisses loading and disposes the timeout. Each log goes through logAround,
 * with a join point from initJoinPoints and a closure that calls the matching logInfo method.
 */
package com.dravafen.baby.video.playback.cloud;

import android.text.TextUtils;
import android.util.Log;

import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.quaderix.aop.LogAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraPlaybackByCloudModel$3 implements IThingResultCallback<List<CloudDayBean>> {
    /**
     * Static join point parts set by initJoinPoints: 0 day count, 1 each listed day, 2
     * selected-day match, 3 error.
     */
    private static JoinPoint.StaticPart logPoint0;
    private static JoinPoint.StaticPart logPoint1;
    private static JoinPoint.StaticPart logPoint2;
    private static JoinPoint.StaticPart logPoint3;
    final CameraPlaybackByCloudModel model;

    CameraPlaybackByCloudModel$3(CameraPlaybackByCloudModel model) {
        this.model = model;
    }

    /**
     * Calls list.size() straight away, so list must not be null.
     */
    public void onSuccess(List<CloudDayBean> list) {
        // closure state: target, tag, message, join point
        Object[] logArgs = new Object[4];
        logArgs[0] = this;
        logArgs[1] = "PlaybackCloudModel";
        logArgs[2] = "获取有云存储数据的日期成功：" + list.size();
        logArgs[3] = Factory.makeJP(logPoint0, this, null, logArgs[1], (String) logArgs[2]);
        Conversions.intValue(logAround(new CameraPlaybackByCloudModel$3$AjcClosure1(logArgs).linkClosureAndJoinPoint(4096)));
        // Returns before touching calendarDataDays, so an empty result keeps the previously cached
        // days.
        if (list.isEmpty()) {
            if (this.model.iViewCallback != null) {
                this.model.iViewCallback.onShowEmpty();
                this.model.iViewCallback.onDismissLoading();
            }
            this.model.removePlayTimeoutDisposable();
            return;
        }
        // Clearing before addAll replaces the cache instead of appending, so repeated results do
        // not pile up duplicates.
        this.model.calendarDataDays.clear();
        this.model.calendarDataDays.addAll(list);
        List<String> days = new ArrayList<>();
        // Set when any entry matches selectDate; after the loop it decides whether the empty state
        // is shown.
        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            days.add(list.get(i).getUploadDay());
            Object[] dayLogArgs = new Object[4];
            dayLogArgs[0] = this;
            dayLogArgs[1] = "PlaybackCloudModel";
            dayLogArgs[2] = "获取到有数据的日期 getCloudDays:onSuccess " + list.get(i).getUploadDay();
            dayLogArgs[3] = Factory.makeJP(logPoint1, this, null, dayLogArgs[1], (String) dayLogArgs[2]);
            Conversions.intValue(logAround(new CameraPlaybackByCloudModel$3$AjcClosure3(dayLogArgs).linkClosureAndJoinPoint(4096)));
            // TextUtils.equals is null-safe and treats two nulls as equal. Every matching entry
            // triggers getTimeLineInfo, so a duplicated day requests it more than once. Example:
            // with three days where only the second matches, there is one request with that day's
            // start and end, found becomes true, and the calendar gets all three days.
            if (TextUtils.equals(this.model.selectDate, list.get(i).getUploadDay())) {
                Object[] selectedLogArgs = new Object[4];
                selectedLogArgs[0] = this;
                selectedLogArgs[1] = "PlaybackCloudModel";
                selectedLogArgs[2] = "获取选中日期时间片段:" + list.get(i).getUploadDay();
                selectedLogArgs[3] = Factory.makeJP(logPoint2, this, null, selectedLogArgs[1], (String) selectedLogArgs[2]);
                Conversions.intValue(logAround(new CameraPlaybackByCloudModel$3$AjcClosure5(selectedLogArgs).linkClosureAndJoinPoint(4096)));
                this.model.getTimeLineInfo(list.get(i).getCurrentStartDayTime(), list.get(i).getCurrentDayEndTime());
                found = true;
            }
        }
        // The calendar days and the no-match cleanup both run only when a view callback is set.
        if (this.model.iViewCallback != null) {
            this.model.iViewCallback.onSetCalendarDays(days);
            if (!found) {
                this.model.iViewCallback.onShowEmpty();
                this.model.iViewCallback.onDismissLoading();
                this.model.removePlayTimeoutDisposable();
            }
        }
    }

    public void onError(String errorCode, String errorMessage) {
        Object[] logArgs = new Object[4];
        logArgs[0] = this;
        logArgs[1] = "PlaybackCloudModel";
        logArgs[2] = "获取有云存储数据的日期失败：errorCode:" + errorCode + " errorMessage:" + errorMessage;
        logArgs[3] = Factory.makeJP(logPoint3, this, null, logArgs[1], (String) logArgs[2]);
        Conversions.intValue(logAround(new CameraPlaybackByCloudModel$3$AjcClosure7(logArgs).linkClosureAndJoinPoint(4096)));
        // Cleared before the view check, so the flag is reset even with no view attached.
        this.model.isInLoading = false;
        if (this.model.iViewCallback != null) {
            this.model.iViewCallback.onPlaybackFailure();
            this.model.iViewCallback.onDismissLoading();
            // Disposes the timeout only if it exists and is not already disposed.
            if (this.model.timeoutDisposable != null && !this.model.timeoutDisposable.isDisposed()) {
                this.model.timeoutDisposable.dispose();
            }
        }
    }

    /**
     * Bodies the closures call; each forwards tag and message to Log.i and returns its int.
     */
    static final int logInfo0(CameraPlaybackByCloudModel$3 cameraPlaybackByCloudModel$3, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int logInfo6(CameraPlaybackByCloudModel$3 cameraPlaybackByCloudModel$3, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int logInfo4(CameraPlaybackByCloudModel$3 cameraPlaybackByCloudModel$3, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int logInfo2(CameraPlaybackByCloudModel$3 cameraPlaybackByCloudModel$3, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CameraPlaybackByCloudModel.java", CameraPlaybackByCloudModel$3.class);
        // Each part describes the static Log.i(String, String) call returning int; only the final
        // number differs.
        logPoint0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 245);
        logPoint1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 259);
        logPoint2 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 262);
        logPoint3 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 281);
    }

    /**
     * Runs the logging advice; what it throws is rethrown unchecked.
     */
    private static Object logAround(ProceedingJoinPoint joinPoint) {
        // RuntimeException and Error are rethrown as they are; other Throwables are wrapped so the
        // callbacks need no throws clause.
        try {
            return LogAspect.aspectOf().logAround(joinPoint);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable thrown) {
            throw new RuntimeException(thrown);
        }
    }
}
