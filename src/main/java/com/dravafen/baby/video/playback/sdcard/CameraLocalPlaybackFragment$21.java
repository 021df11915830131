/*
 * Reacts to the result of a pause request for CameraLocalPlaybackFragment. Both callbacks first
 * log a fixed message through LogAspect.logAround, via AjcClosure1 and AjcClosure3, which call
 * logCall0 and logCall2. Only after logging do they return early if the fragment is no longer
 * added. A successful pause clears isPlayback, sets isClickPause and shows ivPauseOrStart on the
 * UI thread; a failed pause leaves both flags alone and posts CameraLocalPlaybackFragment$21$1 to
 * set the pause icon.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.util.Log;
import android.view.View;

import com.dravafen.baby.camera.databinding.FragmentCameraLocalPlaybackBinding;
import com.dravafen.baby.listener.OnPausePlaybackCallback;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraLocalPlaybackFragment$21 implements OnPausePlaybackCallback {
    /**
     * logPoint0 describes the Log.i call in onPausePlaybackSuccess, and logPoint1 the one in
     * onPausePlaybackFail.
     */
    private static JoinPoint.StaticPart logPoint0;
    private static JoinPoint.StaticPart logPoint1;

    static {
        CameraLocalPlaybackFragment$21.initLogPoints();
    }

    CameraLocalPlaybackFragment$21(CameraLocalPlaybackFragment fragment) {
        this.fragment = fragment;
    }

    private static void initLogPoints() {
        Factory factory = new Factory("CameraLocalPlaybackFragment.java", CameraLocalPlaybackFragment$21.class);
        CameraLocalPlaybackFragment$21.logPoint0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1597);
        CameraLocalPlaybackFragment$21.logPoint1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1611);
    }

    @Override
    public void onPausePlaybackSuccess() {
        try {
            String tag = fragment.TAG;
            JoinPoint joinPoint = Factory.makeJP(logPoint0, this, null, tag, "onPausePlaybackSuccess: 暂停回放成功");
            Object[] args = {this, tag, "onPausePlaybackSuccess: 暂停回放成功", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$21$AjcClosure1(args).linkClosureAndJoinPoint(4096)));
            // The log above runs even when the fragment is detached. This check must still come
            // before requireActivity, which throws IllegalStateException when the fragment has no
            // activity.
            if (!fragment.isAdded()) {
                return;
            }
            fragment.isPlayback = false;
            // isClickPause stays true until onPlaybackSuccess in CameraLocalPlaybackFragment$19
            // clears it.
            fragment.isClickPause = true;
            // Only the visibility change is posted; the flags are set first, on the calling
            // thread.
            fragment.requireActivity().runOnUiThread(() -> {
                ((FragmentCameraLocalPlaybackBinding)fragment.binding).ivPauseOrStart.setVisibility(View.VISIBLE);
            });
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onPausePlaybackFail() {
        try {
            String tag = fragment.TAG;
            JoinPoint joinPoint = Factory.makeJP(logPoint1, this, null, tag, "onPausePlaybackFail: 暂停回放失败");
            Object[] args = {this, tag, "onPausePlaybackFail: 暂停回放失败", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$21$AjcClosure3(args).linkClosureAndJoinPoint(4096)));
            if (!fragment.isAdded()) {
                return;
            }
            fragment.requireActivity().runOnUiThread(new CameraLocalPlaybackFragment$21$1(this));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * logCall0 and logCall2 are the Log.i calls run by AjcClosure1 and AjcClosure3, and their
     * parameter order matches each closure's state array.
     */
    static final int logCall0(CameraLocalPlaybackFragment$21 self, java.lang.String tag, java.lang.String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int logCall2(CameraLocalPlaybackFragment$21 self, java.lang.String tag, java.lang.String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The owning fragment, set once by the constructor.
     */
    final CameraLocalPlaybackFragment fragment;
}
