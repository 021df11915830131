/*
 * Handles each decoded video frame for the SD-card playback fragment. It stores the timestamp in
 * lastPlayFrameTime, moves the ruler on the UI thread unless isOnTimeChanging is set, and restarts
 * a ten-second RxJava timer while isPlayback holds. The timer fires on the main thread only after
 * ten seconds without frames. It then compares the last frame's timestamp with
 * currentSelectTimePieceBean's end time to choose between progress status 5 and finishing
 * playback.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.util.Log;

import com.dravafen.baby.newhome.camera.ICameraFrameCallback;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.thread.ThreadUtil;
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import com.quaderix.aop.LogAspect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraLocalPlaybackFragment$5 implements ICameraFrameCallback {
    /**
     * logPoint0 serves the per-frame log, logPoint2 the timer log and logPoint1 the error log;
     * they pair with closures 1, 5 and 3.
     */
    private static JoinPoint.StaticPart logPoint0;
    private static JoinPoint.StaticPart logPoint1;
    private static JoinPoint.StaticPart logPoint2;
    final CameraLocalPlaybackFragment fragment;

    CameraLocalPlaybackFragment$5(CameraLocalPlaybackFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.dravafen.baby.newhome.camera.ICameraFrameCallback
    public void onFrameReceived(ThingVideoFrameInfo thingVideoFrameInfo) {
        try {
            // Stored before the UI check, so lastPlayFrameTime stays current even while the ruler
            // is not moved.
            this.fragment.lastPlayFrameTime = thingVideoFrameInfo.getTimeStamp();
            String tag = this.fragment.TAG;
            String msg = "接收到视频帧 " + this.fragment.isOnTimeChanging;
            JoinPoint joinPoint = Factory.makeJP(logPoint0, this, null, tag, msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$5$AjcClosure1(
                    new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // While isOnTimeChanging is set, the ruler is left alone, so incoming frames do not
            // move it.
            if (!this.fragment.isOnTimeChanging) {
                ThreadUtil.executeTaskOnUiThread(new CameraLocalPlaybackFragment$5$1(this, thingVideoFrameInfo));
            }
            // Cancelling the pending timer on every frame keeps at most one countdown alive. With
            // frames every 40 ms, it keeps being postponed and fires only ten seconds after the
            // last frame.
            if (this.fragment.noFrameSubscribe != null && !this.fragment.noFrameSubscribe.isDisposed()) {
                this.fragment.noFrameSubscribe.dispose();
            }
            // When isPlayback is false, the old timer is still cancelled above, but no new one
            // starts.
            if (this.fragment.isPlayback) {
                // No frame for 10 seconds: decide whether playback has finished
                this.fragment.noFrameSubscribe = Observable.timer(10L, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
                    try {
                        String timeoutTag = this.fragment.TAG;
                        String timeoutMsg = "检测到10s没有视频帧,做是否播放结束的判断 " + this.fragment.isClickPause;
                        JoinPoint timeoutJoinPoint = Factory.makeJP(logPoint2, this, null, timeoutTag, timeoutMsg);
                        Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$5$AjcClosure5(
                                new Object[]{this, timeoutTag, timeoutMsg, timeoutJoinPoint}).linkClosureAndJoinPoint(4096)));
                        // thingVideoFrameInfo is the frame that armed this timer, which is the
                        // last one received. With an end time of 5000 and a timestamp of 4999, the
                        // difference of 1 gives status 5 unless isOnTimeChanging. A timestamp of
                        // 4990 gives 10 and ends playback unless isClickPause.
                        if (this.fragment.currentSelectTimePieceBean.getEndTime() - thingVideoFrameInfo.getTimeStamp() <= 1L) {
                            if (!this.fragment.isOnTimeChanging) {
                                this.fragment.handlerPlayBackProgressStatus(5);
                            }
                        } else if (!this.fragment.isClickPause) {
                            // isPlayback is cleared before onPlayFinish, so later frames arm no
                            // timer until it is set again.
                            this.fragment.isPlayback = false;
                            this.fragment.onPlayFinish();
                        }
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                }, throwable -> {
                    // Timer errors are logged with their message and shown in a toast here rather
                    // than left to RxJava's default error handling.
                    try {
                        String errorTag = this.fragment.TAG;
                        String errorMsg = throwable.getMessage();
                        JoinPoint errorJoinPoint = Factory.makeJP(logPoint1, this, null, errorTag, errorMsg);
                        Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$5$AjcClosure3(
                                new Object[]{this, errorTag, errorMsg, errorJoinPoint}).linkClosureAndJoinPoint(4096)));
                        ToastUtil.showMsg("此处原本可能有崩溃:" + throwable.getMessage());
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                });
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Body for the per-frame log. The other two bodies make the same Log.i call: i_aroundBody4 for
     * the timer log and i_aroundBody2 for the error log.
     */
    static final int i_aroundBody0(CameraLocalPlaybackFragment$5 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody4(CameraLocalPlaybackFragment$5 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody2(CameraLocalPlaybackFragment$5 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static {
        initLogPoints();
    }

    private static void initLogPoints() {
        Factory factory = new Factory("CameraLocalPlaybackFragment.java", CameraLocalPlaybackFragment$5.class);
        logPoint0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 380);
        logPoint1 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 415);
        logPoint2 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 399);
    }

    // Rethrows checked throwables from the log aspect without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
