/*
 * Turns the result of removing a received shared device into a single Boolean on an RxJava
 * emitter, then completes the emitter. Success emits true. An error emits true when its message
 * contains "removed" and false otherwise, so an already-removed share is treated as done. Both
 * paths log through LogAspect's around advice, using $8$1$AjcClosure1 and $8$1$AjcClosure3 with
 * the static join points set up below.
 */
package com.dravafen.baby.video;

import android.util.Log;

import com.calverex.smart.sdk.api.IResultCallback;
import com.quaderix.aop.LogAspect;

import io.reactivex.ObservableEmitter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DravaFenBabyBindVideoActivity$8$1 implements IResultCallback {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * The enclosing subscribe step. Here it is used only to reach the activity's TAG for log
     * messages.
     */
    final DravaFenBabyBindVideoActivity$8 parent;
    /**
     * Emitter of the Observable created in $8.subscribe. Each callback path emits one value and
     * then completes it.
     */
    final ObservableEmitter emitter;

    static {
        Factory factory = new Factory("DravaFenBabyBindVideoActivity.java", DravaFenBabyBindVideoActivity$8$1.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 403);
        ajc$tjp_1 = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 414);
    }

    DravaFenBabyBindVideoActivity$8$1(DravaFenBabyBindVideoActivity$8 parent, ObservableEmitter emitter) {
        this.parent = parent;
        this.emitter = emitter;
    }

    public void onError(String code, String error) {
        try {
            String tag = this.parent.activity.TAG;
            String msg = "onError: 涂鸦sdk删除分享的设备报错 " + code + ":" + error;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new DravaFenBabyBindVideoActivity$8$1$AjcClosure1(new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // The message text decides the outcome, not the code. For example, "device removed"
            // yields true and any other text yields false; the code is only logged.
            if (error.contains("removed")) {
                this.emitter.onNext(Boolean.valueOf(true));
            } else {
                this.emitter.onNext(Boolean.valueOf(false));
            }
            // Completion follows the value on both branches, so a subscriber sees one item and
            // then the end of the stream.
            this.emitter.onComplete();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void onSuccess() {
        try {
            String tag = this.parent.activity.TAG;
            String msg = "onSuccess: tuya sdk 删除分享的设备成功";
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, null, tag, msg);
            Conversions.intValue(LogAspect.aspectOf().logAround(new DravaFenBabyBindVideoActivity$8$1$AjcClosure3(new Object[]{this, tag, msg, joinPoint}).linkClosureAndJoinPoint(4096)));
            // Success emits true and then completes, the same shape as the error path.
            this.emitter.onNext(Boolean.valueOf(true));
            this.emitter.onComplete();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Original Log.i calls, invoked through the logging aspect
    static final int i_aroundBody0(DravaFenBabyBindVideoActivity$8$1 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int i_aroundBody2(DravaFenBabyBindVideoActivity$8$1 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Rethrows the advice's throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
