/*
 * Reports the outcome of an operation whose log text describes starting a clip download. Success
 * only logs. Failure logs, then, when a view is attached, dismisses its loading state and shows a
 * localized failure message. Each log call is wrapped in a closure with a join point from a static
 * part built at class initialization, and run through LogAspect's around advice.
 */
package com.dravafen.baby.video.playback.cloud;

import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.TestConfigUtils;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraPlaybackByCloudModel$19 implements OperationCallBack {
    final CameraPlaybackByCloudModel model;

    CameraPlaybackByCloudModel$19(CameraPlaybackByCloudModel cameraPlaybackByCloudModel) {
        this.model = cameraPlaybackByCloudModel;
    }

    @Override
    public void onSuccess(int sessionId, int requestId, String data, Object camera) {
        try {
            // Log.i 调用经由 LogAspect 的环绕通知执行
            JoinPoint joinPoint = Factory.makeJP(successJoinPoint, this, null, "PlaybackCloudModel", "执行下载视频片段操作成功，开始下载");
            // Nothing on the view or model changes here; success is only logged.
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackByCloudModel$19$AjcClosure1(new Object[]{this, "PlaybackCloudModel", "执行下载视频片段操作成功，开始下载", joinPoint}).linkClosureAndJoinPoint(4096) ));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onFailure(int sessionId, int requestId, int errCode, Object camera) {
        try {
            // Log.i 调用经由 LogAspect 的环绕通知执行
            JoinPoint joinPoint = Factory.makeJP(failureJoinPoint, this, null, "PlaybackCloudModel", "执行下载视频片段操作失败，无法下载 errCode:" + errCode);
            // errCode is part of the log message in every case, whichever branch below picks the
            // user-facing text.
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackByCloudModel$19$AjcClosure3(new Object[]{this, "PlaybackCloudModel", "执行下载视频片段操作失败，无法下载 errCode:" + errCode, joinPoint}).linkClosureAndJoinPoint(4096) ));


            if (this.model.iViewCallback != null) {
                this.model.iViewCallback.onDismissLoading();
                // Only test mode appends the numeric code. For example, errCode -1 in test mode
                // shows the download_failed text followed by " Code:-1", and otherwise the text
                // alone.
                if (TestConfigUtils.isTestMode()) {
                    this.model.iViewCallback.onShowErrorMsg(AppContext.INSTANCE.getAppContext().getString(R.string.download_failed) + " Code:" + errCode);
                } else {
                    this.model.iViewCallback.onShowErrorMsg(AppContext.INSTANCE.getAppContext().getString(R.string.download_failed));
                }
            }
        } catch (Throwable throwable) {
            // Exceptions from the test-mode check or the view calls also leave through here
            // unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // JoinPoint 静态部分及其初始化方法
    private static JoinPoint.StaticPart successJoinPoint;
    private static JoinPoint.StaticPart failureJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Called once from the static block, so both static parts are set before either callback
        // builds a join point.
        Factory factory = new Factory("CameraPlaybackByCloudModel.java", CameraPlaybackByCloudModel$19.class);
        successJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 974);
        failureJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 979);
    }

    // 由闭包调用的实际日志方法
    static final int logSuccess(CameraPlaybackByCloudModel$19 outer, String tag, String msg, JoinPoint thisJoinPoint) {
        return Log.i(tag, msg);
    }

    static final int logFailure(CameraPlaybackByCloudModel$19 outer, String tag, String msg, JoinPoint thisJoinPoint) {
        // Has the same body as logSuccess; the separate method pairs with its own closure class
        // and static part.
        return Log.i(tag, msg);
    }

    // 将通知抛出的异常原样抛出，无需声明受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
