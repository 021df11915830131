/*
 * Reacts to playback outcomes reported through OnPlaybackCallback by updating the owning
 * CameraLocalPlaybackFragment. On success it selects lastPlaybackDay in the calendar and updates
 * the date label, ruler and video container on the UI thread, then sets isPlayback, clears
 * isClickPause and calls onPlaySuccess. The end and error callbacks clear isPlayback and hand off
 * to onPlayFinish or onPlayFailure. Each callback returns early when the fragment is not added,
 * and each sends its Log.i call through LogAspect.logAround with a closure that calls the matching
 * static logCall method.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.listener.OnPlaybackCallback;
import com.quaderix.aop.LogAspect;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraLocalPlaybackFragment$19 implements OnPlaybackCallback {
    /**
     * Static descriptors for the four logged Log.i calls: logPoint0 for success, logPoint1 for
     * end, logPoint2 for end error and logPoint3 for error. Each is passed to Factory.makeJP when
     * its callback logs.
     */
    private static JoinPoint.StaticPart logPoint0;
    private static JoinPoint.StaticPart logPoint1;
    private static JoinPoint.StaticPart logPoint2;
    private static JoinPoint.StaticPart logPoint3;

    static {
        // Runs at class initialization, so the descriptors exist before any callback builds a join
        // point from them.
        CameraLocalPlaybackFragment$19.initLogPoints();
    }

    CameraLocalPlaybackFragment$19(CameraLocalPlaybackFragment fragment) {
        this.fragment = fragment;
    }

    private static void initLogPoints() {
        Factory factory = new Factory("CameraLocalPlaybackFragment.java", CameraLocalPlaybackFragment$19.class);
        // Each descriptor records a call to the static Log.i(String tag, String msg) returning
        // int, which matches the logCall methods below.
        CameraLocalPlaybackFragment$19.logPoint0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1487);
        CameraLocalPlaybackFragment$19.logPoint1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1501);
        CameraLocalPlaybackFragment$19.logPoint2 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1513);
        CameraLocalPlaybackFragment$19.logPoint3 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1523);
    }

    @Override
    public void onPlaybackSuccess() {
        try {
            // Fragment.isAdded is false once the fragment is detached, so a late callback does
            // nothing instead of touching views or calling getString.
            if (!fragment.isAdded()) {
                return;
            }
            Activity activity = fragment.getActivity();
            // A second guard before runOnUiThread, which needs a non-null Activity.
            if (activity == null) {
                return;
            }
            // runOnUiThread runs the block at once on the main thread and posts it otherwise, so
            // when this is called off the main thread the flags set below may already have changed
            // before the block runs.
            activity.runOnUiThread(() -> {

                fragment.binding.cvCalendar.setSelectedDate(fragment.lastPlaybackDay);
                // The label shows the today string only when the formatted current date equals
                // lastPlaybackDay exactly; any other value, such as an earlier day, is shown as
                // the raw lastPlaybackDay text.
                if (TextUtils.equals(fragment.yyyyMMddFormat.format(new Date()), fragment.lastPlaybackDay)) {
                    fragment.binding.tvDate.setText(fragment.getString(R.string.camera_playback_today));

                } else {
                    fragment.binding.tvDate.setText(fragment.lastPlaybackDay);
                }
                // The ruler moves to the selected piece's start time only when no time change is
                // in progress, so an ongoing change keeps its position; onPlaybackError is the
                // only method here that clears isOnTimeChanging.
                if (!fragment.isOnTimeChanging) {
                    fragment.binding.rvRuler.setCurrentTime(fragment.currentSelectTimePieceBean.getStartTime());
                }
                fragment.cameraController.setCurrentPlayViewContainer(fragment.binding.cameraVideoView);

            });
            // Set on the calling thread right after the UI block is posted, and before logging and
            // onPlaySuccess.
            fragment.isPlayback = true;

            String tag = fragment.TAG;
            // The args array must hold self, tag, message and join point in the order the
            // closure's run casts them. The boxed int that logAround returns is unboxed and
            // dropped.
            JoinPoint joinPoint = Factory.makeJP(logPoint0, this, null, tag, "realPlayback: 回放成功");
            Object[] args = {this, tag, "realPlayback: 回放成功", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$19$AjcClosure1(args).linkClosureAndJoinPoint(4096)));
            fragment.isClickPause = false;
            fragment.onPlaySuccess();
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves the method unchanged through rethrow, even
            // though the interface signature cannot declare it.
            throw rethrow(thrown);
        }
    }

    /**
     * The plain Log.i call that the closure invokes; self and joinPoint are not used.
     */
    static final int logCall0(CameraLocalPlaybackFragment$19 self, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onPlaybackEnd() {
        try {
            if (!fragment.isAdded()) {
                return;
            }
            fragment.isPlayback = false;
            // noFrameSubscribe may be absent or already disposed, and both cases skip dispose.
            if (fragment.noFrameSubscribe != null && !fragment.noFrameSubscribe.isDisposed()) {
                fragment.noFrameSubscribe.dispose();
            }

            String tag = fragment.TAG;
            JoinPoint joinPoint = Factory.makeJP(logPoint1, this, null, tag, "realPlayback：结束回放成功");
            Object[] args = {this, tag, "realPlayback：结束回放成功", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$19$AjcClosure3(args).linkClosureAndJoinPoint(4096)));
            fragment.onPlayFinish();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final int logCall2(CameraLocalPlaybackFragment$19 self, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onPlaybackEndError() {
        try {
            if (!fragment.isAdded()) {
                return;
            }
            fragment.isPlayback = false;
            // Unlike onPlaybackError, this calls onPlayFailure before logging and leaves
            // isOnTimeChanging as it is.
            fragment.onPlayFailure();
            String tag = fragment.TAG;
            JoinPoint joinPoint = Factory.makeJP(logPoint2, this, null, tag, "realPlayback：结束回放失败");
            Object[] args = {this, tag, "realPlayback：结束回放失败", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$19$AjcClosure5(args).linkClosureAndJoinPoint(4096)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final int logCall4(CameraLocalPlaybackFragment$19 self, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onPlaybackError() {
        try {
            if (!fragment.isAdded()) {
                return;
            }
            fragment.isPlayback = false;
            // Clearing isOnTimeChanging lets the next onPlaybackSuccess move the ruler again.
            fragment.isOnTimeChanging = false;

            String tag = fragment.TAG;
            JoinPoint joinPoint = Factory.makeJP(logPoint3, this, null, tag, "realPlayback: 回放失败");
            Object[] args = {this, tag, "realPlayback: 回放失败", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$19$AjcClosure7(args).linkClosureAndJoinPoint(4096)));
            fragment.onPlayFailure();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final int logCall6(CameraLocalPlaybackFragment$19 self, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The owning fragment, set once in the constructor; every callback reads or writes its flags,
     * binding or controller.
     */
    final CameraLocalPlaybackFragment fragment;
}
