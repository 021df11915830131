/*
 * Kotlin Function1 that receives a TextView it never reads, logs a fixed message, sets the
 * fragment's playback progress status to 1 and publishes dp "105" with value false through
 * cameraController. The Function0 passed along, CameraLocalPlaybackFragment$2$1, shows the setup
 * failure and sets status 8; publishDps decides when to call it.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.util.Log;
import android.widget.TextView;

import com.quaderix.aop.LogAspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraLocalPlaybackFragment$2 implements Function1<TextView, Unit> {
    private static JoinPoint.StaticPart logPoint0;

    static {
        // Class initialization builds logPoint0 before invoke can use it.
        CameraLocalPlaybackFragment$2.initLogPoints();
    }

    CameraLocalPlaybackFragment$2(CameraLocalPlaybackFragment fragment) {
        this.fragment = fragment;
    }

    private static void initLogPoints() {
        Factory factory = new Factory("CameraLocalPlaybackFragment.java", CameraLocalPlaybackFragment$2.class);
        CameraLocalPlaybackFragment$2.logPoint0 = factory.makeSJP("method-call", factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 267);
    }

    @Override
    public Unit invoke(TextView tv) {
        try {
            String tag = fragment.TAG;
            // Arguments go into the array in the order the closure's run casts them: self, tag,
            // message, join point.
            JoinPoint joinPoint = Factory.makeJP(logPoint0, this, null, tag, "invoke: 打开勿扰模式");
            Object[] args = {this, tag, "invoke: 打开勿扰模式", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new CameraLocalPlaybackFragment$2$AjcClosure1(args).linkClosureAndJoinPoint(4096)));
            fragment.handlerPlayBackProgressStatus(1);
            fragment.cameraController.publishDps("105", false, new CameraLocalPlaybackFragment$2$1(this));
            return null;
        } catch (Throwable thrown) {
            // Throwables pass through rethrow unchanged, so callers of the Function1 see the
            // original exception.
            throw rethrow(thrown);
        }
    }

    /**
     * The plain Log.i call that CameraLocalPlaybackFragment$2$AjcClosure1 invokes; only tag and
     * msg are used.
     */
    static final int logCall0(CameraLocalPlaybackFragment$2 self, java.lang.String tag, java.lang.String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    final CameraLocalPlaybackFragment fragment;
}
