/*
 * Handles the stop-playback-finished callback for CameraLocalPlaybackFragment. It logs a fixed
 * message through LogAspect.logAround, using CameraLocalPlaybackFragment$20$AjcClosure1 to reach
 * logCall0. It then disposes the fragment's noFrameSubscribe if that is present and not yet
 * disposed.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.util.Log;

import com.dravafen.baby.listener.OnStopPlaybackFinishCallback;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraLocalPlaybackFragment$20 implements OnStopPlaybackFinishCallback {
    private static JoinPoint.StaticPart logPoint0;

    static {
        CameraLocalPlaybackFragment$20.initLogPoints();
    }

    CameraLocalPlaybackFragment$20(CameraLocalPlaybackFragment fragment) {
        this.fragment = fragment;
    }

    private static void initLogPoints() {
        Factory factory = new Factory("CameraLocalPlaybackFragment.java", CameraLocalPlaybackFragment$20.class);
        CameraLocalPlaybackFragment$20.logPoint0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1557);
    }

    @Override
    public void onStopPlaybackFinish() {
        try {
            // There is no isAdded check, unlike the playback callbacks in
            // CameraLocalPlaybackFragment$19, so this logs and disposes whether or not the
            // fragment is attached.
            String tag = fragment.TAG;
            JoinPoint joinPoint = Factory.makeJP(logPoint0, this, null, tag, "结束回放成功");
            Object[] args = {this, tag, "结束回放成功", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$20$AjcClosure1(args).linkClosureAndJoinPoint(4096)));
            // The null and isDisposed checks make a repeat call a no-op, as well as a call after
            // onPlaybackEnd has already disposed it.
            if (fragment.noFrameSubscribe != null && !fragment.noFrameSubscribe.isDisposed()) {
                fragment.noFrameSubscribe.dispose();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The Log.i call reached from the closure; self and joinPoint go unused.
     */
    static final int logCall0(CameraLocalPlaybackFragment$20 self, java.lang.String tag, java.lang.String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    final CameraLocalPlaybackFragment fragment;
}
