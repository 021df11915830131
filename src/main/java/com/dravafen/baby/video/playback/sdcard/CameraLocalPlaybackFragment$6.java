/*
 * Receives camera recording events for CameraLocalPlaybackFragment and turns them into UI changes
 * on that fragment. Start, stop and watermark-start events post a Runnable to the UI thread
 * through ThreadUtil, while watermark finish calls stopLoading on whatever thread delivers it.
 * Before posting, stop success and stop failure write an info log through LogAspect. Each builds a
 * JoinPoint from a static part prepared in the static initializer and packs its arguments into an
 * AjcClosure. The aspect's logAround then reaches i_aroundBody0 or i_aroundBody2, which call
 * Log.i.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.util.Log;

import com.dravafen.baby.newhome.camera.ICameraRecordCallback;
import com.dravafen.baby.utils.thread.ThreadUtil;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Description  录制回调
 */
class CameraLocalPlaybackFragment$6 implements ICameraRecordCallback {
    /**
     * Static parts for the two logging join points; the static block fills them before any
     * instance can call makeJP with them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * The owning fragment; the posted runnables reach recordTimeDisposable, binding and TAG
     * through this field.
     */
    final CameraLocalPlaybackFragment fragment;

    static {
        ajc$preClinit();
    }

    // Join points for the Log.i calls routed through LogAspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("CameraLocalPlaybackFragment.java", CameraLocalPlaybackFragment$6.class);
        // ajc$tjp_0 serves onStopRecordSuccess and ajc$tjp_1 serves onStopRecordFailure; both
        // describe the static Log.i(String, String) call that returns int.
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 439);
        ajc$tjp_1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                        "int"), 462);
    }

    CameraLocalPlaybackFragment$6(CameraLocalPlaybackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartRecordSuccess() {
        // The interface default runs first on the calling thread, and only then is the UI work
        // posted.
        ICameraRecordCallback.super.onStartRecordSuccess();
        ThreadUtil.executeTaskOnUiThread(new CameraLocalPlaybackFragment$6$1(this));
    }

    @Override
    public void onStopRecordSuccess(String path) {
        try {
            ICameraRecordCallback.super.onStopRecordSuccess(path);
            String tag = fragment.TAG;
            // The target is null because Log.i is static; the tag and message are recorded as the
            // call's arguments.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, "停止录制成功");
            Object[] args = {this, tag, "停止录制成功", joinPoint};
            // logAround receives the linked closure and decides when to proceed into
            // i_aroundBody0; the unboxed Log.i result is discarded.
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$6$AjcClosure1(args)
                    .linkClosureAndJoinPoint(4096)));
            // The success task is posted only after logging returns, and it is skipped if
            // logAround throws.
            ThreadUtil.executeTaskOnUiThread(new CameraLocalPlaybackFragment$6$2(this));
        } catch (Throwable thrown) {
            // Lets any Throwable from the logging path leave unchanged, even though the overridden
            // method declares no checked exceptions.
            throw rethrow(thrown);
        }
    }

    static final int i_aroundBody0(CameraLocalPlaybackFragment$6 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onStartRecordFailure() {
        ICameraRecordCallback.super.onStartRecordFailure();
        ThreadUtil.executeTaskOnUiThread(new CameraLocalPlaybackFragment$6$3(this));
    }

    @Override
    public void onStopRecordFailure() {
        try {
            ICameraRecordCallback.super.onStopRecordFailure();
            String tag = fragment.TAG;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, tag,
                    "停止录制失败，和录制成功一样的处理逻辑");
            Object[] args = {this, tag, "停止录制失败，和录制成功一样的处理逻辑", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$6$AjcClosure3(args)
                    .linkClosureAndJoinPoint(4096)));
            // Posts the task that shows the album-save error and resets the record controls.
            ThreadUtil.executeTaskOnUiThread(new CameraLocalPlaybackFragment$6$4(this));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final int i_aroundBody2(CameraLocalPlaybackFragment$6 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onAddWaterFinish() {
        ICameraRecordCallback.super.onAddWaterFinish();
        // Unlike the other events, this one has no UI-thread hop, so stopLoading runs on the
        // thread that reports the event.
        fragment.stopLoading();
    }

    @Override
    public void onAddWaterStart() {
        ICameraRecordCallback.super.onAddWaterStart();
        ThreadUtil.executeTaskOnUiThread(new CameraLocalPlaybackFragment$6$5(this));
    }

    // Rethrows any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as it is; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
