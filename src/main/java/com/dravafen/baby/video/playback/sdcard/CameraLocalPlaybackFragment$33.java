/*
 * Handles a successful reply to the playback sound setting. It logs the reply through LogAspect,
 * stores it as an int in the fragment's mPlaybackMute, and then refreshes the sound icon, which is
 * why the field is set first.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.util.Log;

import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraLocalPlaybackFragment$33 implements Consumer<String> {
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Fragment whose TAG, mPlaybackMute and handlerVideoSoundIcon are used.
     */
    final CameraLocalPlaybackFragment fragment;

    static {
        ajc$preClinit();
    }

    // Join point for the Log call that LogAspect wraps
    private static void ajc$preClinit() {
        Factory factory = new Factory("CameraLocalPlaybackFragment.java", CameraLocalPlaybackFragment$33.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 2091);
    }

    CameraLocalPlaybackFragment$33(CameraLocalPlaybackFragment fragment) {
        this.fragment = fragment;
    }

    static final int i_aroundBody0(CameraLocalPlaybackFragment$33 ajc$this, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * reply must be a decimal integer string. Otherwise Integer.parseInt throws
     * NumberFormatException, which is passed on unchanged after the log line and before
     * mPlaybackMute changes.
     */
    public void accept(String reply) throws Exception {
        try {
            String tag = this.fragment.TAG;
            String msg = "onSuccess: 回放界面默认开启背景音设置成功 " + reply;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$33$AjcClosure1(
                    new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            this.fragment.mPlaybackMute = Integer.parseInt(reply);
            this.fragment.handlerVideoSoundIcon();
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The erased cast rethrows the original throwable without wrapping.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
