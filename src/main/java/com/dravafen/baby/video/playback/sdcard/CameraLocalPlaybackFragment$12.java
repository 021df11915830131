/*
 * Callback that logs a message saying the privacy-mode-off command failed to send, routing the log
 * through LogAspect's around advice. If the fragment still has an activity, it then shows a
 * setup-failed error on the UI thread. invoke packs its arguments into
 * CameraLocalPlaybackFragment$12$AjcClosure1, whose run calls d_aroundBody0 for the real Log.d
 * call.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.dravafen.baby.R;
import com.quaderix.aop.LogAspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraLocalPlaybackFragment$12 implements Function0<Unit> {
    /**
     * Describes the Log.d call site and is shared by all instances; it is set once in the static
     * initializer, before any invoke can use it.
     */
    private static JoinPoint.StaticPart logJoinPoint;
    final CameraLocalPlaybackFragment fragment;

    private static void ajc$preClinit() {
        Factory factory = new Factory("CameraLocalPlaybackFragment.java", CameraLocalPlaybackFragment$12.class);
        logJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 721);
    }

    static {
        ajc$preClinit();
    }

    CameraLocalPlaybackFragment$12(CameraLocalPlaybackFragment fragment) {
        this.fragment = fragment;
    }

    public Unit invoke() {
        try {
            String tag = this.fragment.TAG;
            // Log.d call routed through LogAspect
            JoinPoint joinPoint = Factory.makeJP(logJoinPoint, this, null, tag, "关闭隐私模式指令下发失败");
            Object[] closureArgs = {this, tag, "关闭隐私模式指令下发失败", joinPoint};
            // The array order must match the casts in
            // CameraLocalPlaybackFragment$12$AjcClosure1.run: target, tag, message, then join
            // point.
            ProceedingJoinPoint aroundClosure = new CameraLocalPlaybackFragment$12$AjcClosure1(closureArgs).linkClosureAndJoinPoint(4096);
            // The advice decides whether Log.d actually runs; its int result is unboxed and then
            // discarded.
            Conversions.intValue(LogAspect.aspectOf().logAround(aroundClosure));

            // A detached fragment has no activity, so in that case no error is shown and the
            // callback just returns.
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                final CameraLocalPlaybackFragment cameraLocalPlaybackFragment = this.fragment;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cameraLocalPlaybackFragment.showErrorMsg(cameraLocalPlaybackFragment.getString(R.string.setup_failed));
                    }
                });
            }
            return null;
        } catch (Throwable thrown) {
            // rethrow lets checked throwables from the advice leave invoke unwrapped, even though
            // invoke declares none.
            throw rethrow(thrown);
        }
    }

        /**
         * The closure's run reaches the real call only through this method; target and joinPoint
         * are accepted but not used.
         */
        static final int d_aroundBody0(CameraLocalPlaybackFragment$12 target, String tag, String msg, JoinPoint joinPoint) {
        return Log.d(tag, msg);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
