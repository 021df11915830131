/*
 * Turns the reply to a child alarm request into timeline marks on the playback fragment's rvRuler
 * view. On success it logs whether a bean arrived. If data is present, it fills babyAlarmMap and
 * stationAlarmMap with keys built from val$timing plus each reported time, then hands both maps
 * and timePieceBeanList to rvRuler. On failure or missing data, rvRuler gets only
 * timePieceBeanList. Each Log call goes to LogAspect.logAround as a closure, and any throwable is
 * rethrown unchanged through rethrow$.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.util.Log;

import com.dravafen.baby.camera.databinding.FragmentCameraLocalPlaybackBinding;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.video.playback.alarm.ChildAlarmBean;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.LogAspect;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraLocalPlaybackFragment$31 extends UISafeBaseObserver<ChildAlarmBean, CameraLocalPlaybackFragment> {
    /**
     * Static join point descriptors built once by the static initializer: the first two serve the
     * two info logs in onSuccess, and the third serves the error log in onFail.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    final /* synthetic */ CameraLocalPlaybackFragment this$0;
    /**
     * When false, onSuccess clears both alarm maps before filling them, so the reply replaces old
     * marks; when true, new entries merge into what the maps already hold.
     */
    final /* synthetic */ boolean val$isSkipDate;
    /**
     * Day prefix that is joined with a space to each reported time to form the map keys.
     */
    final /* synthetic */ String val$timing;

    static {
        ajc$preClinit();
    }

    // Join points for the Log calls that LogAspect wraps
    private static void ajc$preClinit() {
        Factory factory = new Factory("CameraLocalPlaybackFragment.java", CameraLocalPlaybackFragment$31.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 1973);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 1975);
        ajc$tjp_2 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 2026);
    }

    /**
     * rawOwner goes to the UISafeBaseObserver base, while this$0 is kept for direct access to the
     * fragment's fields.
     */
    CameraLocalPlaybackFragment$31(CameraLocalPlaybackFragment this$0, CameraLocalPlaybackFragment rawOwner, boolean z, String str) {
        super(rawOwner);
        this.this$0 = this$0;
        this.val$isSkipDate = z;
        this.val$timing = str;
    }

    /**
     * Performs the real Log.i call when its closure is run; the two bodies below do the same for
     * the second info log and for Log.e.
     */
    static final int i_aroundBody0(CameraLocalPlaybackFragment$31 ajc$this, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody2(CameraLocalPlaybackFragment$31 ajc$this, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int e_aroundBody4(CameraLocalPlaybackFragment$31 ajc$this, String tag, String msg, Throwable tr, JoinPoint joinPoint) {
        return Log.e(tag, msg, tr);
    }

    public void onSuccess(ChildAlarmBean childAlarmBean) {
        try {
            if (childAlarmBean != null) {
                String tag = ((CameraLocalPlaybackFragment) this.this$0).TAG;
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, "childAlarm:childAlarmBean!=null");
                // The call is handed to LogAspect.logAround inside a closure; Conversions.intValue
                // unboxes the returned object, and the value is discarded.
                Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$31$AjcClosure1(
                        new Object[]{this, tag, "childAlarm:childAlarmBean!=null", joinPoint}).linkClosureAndJoinPoint(4096)));
            } else {
                String tag = ((CameraLocalPlaybackFragment) this.this$0).TAG;
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, tag, "childAlarm:childAlarmBean==null");
                Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$31$AjcClosure3(
                        new Object[]{this, tag, "childAlarm:childAlarmBean==null", joinPoint}).linkClosureAndJoinPoint(4096)));
            }
            // With no bean or no data, both alarm maps keep their previous contents, even when
            // val$isSkipDate is false.
            if (childAlarmBean == null || childAlarmBean.getData() == null) {
                ((FragmentCameraLocalPlaybackBinding) this.this$0.binding).rvRuler.setTimePieceData(this.this$0.timePieceBeanList);
                return;
            }
            ChildAlarmBean.DataBean data = childAlarmBean.getData();
            // Both lists must be non-null, since the loops below iterate them without a check.
            List<Map<String, Integer>> baby_alarm = data.getBaby_alarm();
            List<Map<String, Integer>> station_alarm = data.getStation_alarm();
            if (!this.val$isSkipDate) {
                this.this$0.babyAlarmMap.clear();
                this.this$0.stationAlarmMap.clear();
            }
            boolean isSubscribed = UserViewModel.getInstance().isSubscribed();
            // The cutoff is the current time minus 86400000 ms (24 hours), formatted in the
            // default time zone to minute precision. Subscribers ignore it and keep every entry.
            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(new Date().getTime() - 86400000));
            for (Map<String, Integer> map : baby_alarm) {
                for (String next : map.keySet()) {
                    Integer num = map.get(next);
                    // Keys are compared as strings, so the cutoff test is chronological only while
                    // the keys share the yyyy-MM-dd HH:mm layout. A key equal to the cutoff is
                    // dropped because the test is strictly greater. A repeated key overwrites the
                    // earlier count.
                    String str = this.val$timing + " " + next;
                    if (isSubscribed) {
                        this.this$0.babyAlarmMap.put(str, num);
                    } else if (str.compareTo(format) > 0) {
                        this.this$0.babyAlarmMap.put(str, num);
                    }
                }
            }
            // Station alarms follow the same key, subscription and cutoff rules as baby alarms.
            for (Map<String, Integer> map2 : station_alarm) {
                for (String next2 : map2.keySet()) {
                    Integer num2 = map2.get(next2);
                    String str2 = this.val$timing + " " + next2;
                    if (isSubscribed) {
                        this.this$0.stationAlarmMap.put(str2, num2);
                    } else if (str2.compareTo(format) > 0) {
                        this.this$0.stationAlarmMap.put(str2, num2);
                    }
                }
            }
            ((FragmentCameraLocalPlaybackBinding) this.this$0.binding).rvRuler.setChildAlarmMap(this.this$0.babyAlarmMap, this.this$0.stationAlarmMap);
            ((FragmentCameraLocalPlaybackBinding) this.this$0.binding).rvRuler.setTimePieceData(this.this$0.timePieceBeanList);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Logs the ApiException at error level through LogAspect, then refreshes rvRuler with
     * timePieceBeanList only, leaving the alarm maps as they were.
     */
    public void onFail(ApiException apiException) {
        try {
            String tag = ((CameraLocalPlaybackFragment) this.this$0).TAG;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, null,
                    new Object[]{tag, "onFail: 获取孩子报警数据报错", apiException});
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$31$AjcClosure5(
                    new Object[]{this, tag, "onFail: 获取孩子报警数据报错", apiException, joinPoint}).linkClosureAndJoinPoint(4096)));
            ((FragmentCameraLocalPlaybackBinding) this.this$0.binding).rvRuler.setTimePieceData(this.this$0.timePieceBeanList);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The cast to T is erased, so the original throwable, checked or not, propagates without
     * wrapping; the RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
