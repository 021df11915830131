/*
 * Callback for the player's resume request. On success it clears the model's isPause flag. On
 * failure it logs a message through LogAspect and asks the view, if one is set, to show its pause
 * status. The static initializer builds the join point description before any onFailure call can
 * log.
 */
package com.dravafen.baby.video.playback.cloud;

import android.util.Log;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

//恢复播放
class CameraPlaybackByCloudModel$11 implements OperationDelegateCallBack {
    /**
     * Static description of the Log.i(String, String) call site, built once in ajc$preClinit and
     * shared by every onFailure call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final CameraPlaybackByCloudModel model;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CameraPlaybackByCloudModel.java", CameraPlaybackByCloudModel$11.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 670);
    }

    CameraPlaybackByCloudModel$11(CameraPlaybackByCloudModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess(int sessionId, int requestId, String data) {
        // Only success clears the flag; a failed resume leaves the model marked as paused.
        this.model.isPause = false;
    }

    static final int i_aroundBody0(CameraPlaybackByCloudModel$11 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onFailure(int sessionId, int requestId, int errCode) {
        try {
            // Log.i is routed through LogAspect
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "PlaybackCloudModel", "恢复播放失败");
            Object[] args = {this, "PlaybackCloudModel", "恢复播放失败", joinPoint};
            // The advice receives a closure over the arguments instead of the call itself; the
            // boxed int it returns is unwrapped and discarded.
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackByCloudModel$11$AjcClosure1(args)
                    .linkClosureAndJoinPoint(4096)));
            if (this.model.iViewCallback != null) {
                this.model.iViewCallback.onShowPauseStatus();
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Casting to the inferred type T lets any Throwable, checked or not, leave unwrapped; callers
     * write throw rethrow$(...) only so the statement ends in a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
