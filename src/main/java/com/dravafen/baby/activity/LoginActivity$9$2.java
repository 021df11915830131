/*
 * Error consumer for the long-press log export. It logs the compression failure through LogAspect
 * with the throwable attached, and then stops the loading indicator that LoginActivity$9 started.
 * The single static part is built once when the class loads.
 */
package com.dravafen.baby.activity;

import android.util.Log;

import com.quaderix.aop.LogAspect;

import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class LoginActivity$9$2 implements Consumer<Throwable> {
    //AspectJ 织入使用的连接点
    private static JoinPoint.StaticPart logErrorJoinPoint;

    final LoginActivity$9 outer;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static part for the Log.e call once, before accept can use it.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("LoginActivity.java", LoginActivity$9$2.class);
        logErrorJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "e", "android.util.Log",
                "java.lang.String:java.lang.String:java.lang.Throwable", "tag:msg:tr", "", "int"), 299);
    }

    LoginActivity$9$2(LoginActivity$9 outer) {
        this.outer = outer;
    }

    /**
     * The body that AjcClosure1 runs. It passes the tag, message and throwable straight to Log.e.
     */
    static final int logError(LoginActivity$9$2 consumer, String tag, String msg, Throwable e, JoinPoint point) {
        return Log.e(tag, msg, e);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        try {
            String tag = outer.loginActivity.TAG;
            JoinPoint point = Factory.makeJP(logErrorJoinPoint, this, null,
                    new Object[]{tag, "run: 压缩文件失败", throwable});
            // The Log.e call goes to LogAspect's around advice as a closure, and the int result is
            // discarded.
            Conversions.intValue(LogAspect.aspectOf().logAround(new LoginActivity$9$2$AjcClosure1(new Object[]{this, tag, "run: 压缩文件失败", throwable, point}).linkClosureAndJoinPoint(4096)));
            // Without this call the indicator started by onLongClick would stay up after a failed
            // export.
            outer.loginActivity.stopLoading();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws any Throwable without declaring it, through an unchecked cast. It never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
