/*
 * Handles a failed playback sound setting request by logging a fixed message through LogAspect.
 * The fragment's mPlaybackMute and sound icon are not touched, so they keep their previous state.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.util.Log;

import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraLocalPlaybackFragment$34 implements Consumer<Throwable> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Fragment that supplies the log TAG.
     */
    final CameraLocalPlaybackFragment fragment;

    static {
        ajc$preClinit();
    }

    // Join point for the Log call that LogAspect wraps
    private static void ajc$preClinit() {
        Factory factory = new Factory("CameraLocalPlaybackFragment.java", CameraLocalPlaybackFragment$34.class);
        // Describes the single Log.i call site used by accept.
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 2098);
    }

    CameraLocalPlaybackFragment$34(CameraLocalPlaybackFragment fragment) {
        this.fragment = fragment;
    }

    static final int i_aroundBody0(CameraLocalPlaybackFragment$34 ajc$this, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * The JoinPoint and the closure are built from the same tag and message, so LogAspect sees
     * exactly the arguments the Log.i call will use.
     */
    public void accept(Throwable th) throws Exception {
        try {
            String tag = this.fragment.TAG;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, "onFailure: 回放界面默认开启背景音设置失败");
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$34$AjcClosure1(
                    new Object[]{this, tag, "onFailure: 回放界面默认开启背景音设置失败", joinPoint}).linkClosureAndJoinPoint(4096)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The erased cast rethrows any throwable from the logging path unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
