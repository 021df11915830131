/*
 * Callback passed to a resume-playback request. On success it logs, marks the fragment as playing
 * and clears the user-pause flag. On failure it logs and, if the fragment is still attached, puts
 * the play icon back on the pause/start button on the UI thread. Each Log.i call goes through
 * LogAspect.logAround with a closure holding this callback, the tag, the message and a join point.
 * The closure then calls the matching i_aroundBody method. The static initializer builds both
 * join-point parts, which Factory.makeJP needs before either callback can run.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.listener.ResumePlaybackCallback;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraLocalPlaybackFragment$22 implements ResumePlaybackCallback {
    /**
     * Describes the success log call site and is passed to Factory.makeJP in
     * onResumePlaybackSuccess. It is set once by ajc$preClinit, along with ajc$tjp_1 for the
     * failure path.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * Outer fragment whose TAG, playback flags and view binding both callbacks read and write.
     */
    final CameraLocalPlaybackFragment fragment;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CameraLocalPlaybackFragment.java", CameraLocalPlaybackFragment$22.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1639);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 1646);
    }

    CameraLocalPlaybackFragment$22(CameraLocalPlaybackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResumePlaybackSuccess() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, this.fragment.TAG, "onResumePlaybackSuccess: 恢复播放成功");
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$22$AjcClosure1(new Object[]{this, this.fragment.TAG, "onResumePlaybackSuccess: 恢复播放成功", point}).linkClosureAndJoinPoint(4096)));
            // The two flags are set only after the log call returns, so an exception from the
            // aspect leaves them unchanged.
            this.fragment.isPlayback = true;
            this.fragment.isClickPause = false;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Performs the real Log.i once the aspect proceeds; Conversions.intValue in the caller unboxes
     * its int result.
     */
    static final int i_aroundBody0(CameraLocalPlaybackFragment$22 target, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    @Override
    public void onResumePlaybackFail() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, null, this.fragment.TAG, "onResumePlaybackSuccess: 恢复播放失败");
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$22$AjcClosure3(new Object[]{this, this.fragment.TAG, "onResumePlaybackSuccess: 恢复播放失败", point}).linkClosureAndJoinPoint(4096)));
            // A fragment that is no longer attached has no activity, and requireActivity would
            // throw, so the method returns before touching any views.
            if (!this.fragment.isAdded()) {
                return;
            }
            // The icon change goes to the UI thread through runOnUiThread, so this callback does
            // not have to be invoked on the main thread.
            this.fragment.requireActivity().runOnUiThread(() -> this.fragment.binding.ivPauseOrStart.setImageResource(R.mipmap.icon_play_video));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final int i_aroundBody2(CameraLocalPlaybackFragment$22 target, String tag, String msg, JoinPoint point) {
        return Log.i(tag, msg);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
