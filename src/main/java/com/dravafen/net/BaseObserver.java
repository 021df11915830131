/*
 * Adapts an RxJava Observer into request-lifecycle callbacks: subscribing calls onRequestStart,
 * each item goes to onSuccess and completion goes to onRequestComplete. Errors take a detour,
 * because onError packs a join point and a closure and hands them to
 * NetRequestCallbackAspect.onErrorAround, and handleError turns the throwable into an ApiException
 * for onFail only when that closure runs. The four Observer methods are final, so subclasses
 * change behavior only through the hook methods.
 */
package com.dravafen.net;

import com.dravafen.baby.aspect.NetRequestCallbackAspect;
import com.dravafen.net.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseObserver<T> implements Observer<T> {

    private static final String TAG = "BaseObserver";
    /**
     * Built once in the static block and reused by every onError call, it describes
     * onError(Throwable) as the intercepted method.
     */
    private static JoinPoint.StaticPart errorJoinPoint;

    static {
        initJoinPoints();
    }

    // onError 执行时交给切面处理所需的连接点信息
    private static void initJoinPoints() {
        Factory factory = new Factory("BaseObserver.java", BaseObserver.class);
        errorJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onError", "com.dravafen.net.BaseObserver", "java.lang.Throwable", "e", "",
                        "void"), 23);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        onRequestStart();
    }

    @Override
    public final void onNext(T o) {
        onSuccess(o);
    }

    /**
     * onError 的实际处理，由切面放行后执行
     */
    static final void handleError(BaseObserver observer, Throwable e, JoinPoint point) {
        // Other throwables are wrapped using only their message, so their original type is not
        // passed on to onFail.
        if (e instanceof ApiException) {
            observer.onFail((ApiException) e);
        } else {
            observer.onFail(new ApiException(e.getMessage()));
        }
    }

    @Override
    public final void onError(Throwable e) {
        try {
            JoinPoint point = Factory.makeJP(errorJoinPoint, this, this, e);
            NetRequestCallbackAspect aspect = NetRequestCallbackAspect.aspectOf();
            Object[] state = {this, e, point};
            // The state array order (observer, throwable, join point) must match the indices that
            // ErrorAroundClosure.run reads.
            aspect.onErrorAround(new ErrorAroundClosure(state).linkClosureAndJoinPoint(69648), e);
        } catch (Throwable thrown) {
            // rethrow lets checked throwables from the aspect escape unchanged even though onError
            // declares none.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onComplete() {
        onRequestComplete();
    }

    /**
     * 请求开始
     */
    public void onRequestStart() {
        return;
    }

    /**
     * 请求结束
     */
    public void onRequestComplete() {
        return;
    }

    /**
     * 请求成功的回调
     *
     * @param t 请求结果
     */
    public abstract void onSuccess(T t);

    /**
     * 请求错误的回调
     *
     * @param e 异常信息
     */
    public abstract void onFail(ApiException e);

    // 不经包装地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

}
