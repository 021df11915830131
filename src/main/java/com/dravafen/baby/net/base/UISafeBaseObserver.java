/*
 * Base RxJava Observer for network requests that forwards each callback to subclass hooks only
 * while a weakly held target L is still alive, and otherwise logs a warning. When L is a
 * LifecycleOwner, the observer registers itself on that lifecycle and disposes the stored
 * subscription on ON_DESTROY. Every log call and onError go through aspect advice. Each builds a
 * closure plus a join point, the aspect's around advice runs the closure, and the closure calls a
 * static helper here such as logWarnNext or handleError. Subclasses implement onSuccess and onFail
 * and may override the start and complete hooks.
 */
package com.dravafen.baby.net.base;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.aspect.NetRequestCallbackAspect;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.net.exception.ApiException;
import com.nordarel.baby.R;
import com.quaderix.aop.LogAspect;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public abstract class UISafeBaseObserver<T,L> implements Observer<T>, LifecycleEventObserver {
    private static final String TAG = "BaseObserver";
    /**
     * Join point descriptors built once in the static block below. Each log call or onError pairs
     * one with its runtime arguments through Factory.makeJP before handing it to the aspect.
     */
    private static JoinPoint.StaticPart jpLogDebug;
    private static JoinPoint.StaticPart jpLogWarnSubscribe;
    private static JoinPoint.StaticPart jpLogWarnNext;
    private static JoinPoint.StaticPart jpLogWarnError;
    private static JoinPoint.StaticPart jpOnError;
    private static JoinPoint.StaticPart jpLogWarnComplete;
    //渠道相关方法防止调用已消亡的 view
    private final Ref<L> vWeakReference;
    /**
     * Set in onSubscribe and null until then, which is why onStateChanged checks it before
     * disposing.
     */
    private Disposable disposable;

    static {
        // Each StaticPart describes one intercepted site: the five Log calls, matched by method
        // signature, and the execution of onError.
        Factory factory = new Factory("UISafeBaseObserver.java", UISafeBaseObserver.class);

        jpLogDebug = factory.makeSJP("method-call", factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 62);
        jpLogWarnSubscribe = factory.makeSJP("method-call", factory.makeMethodSig("9", "w", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 84);
        jpLogWarnNext = factory.makeSJP("method-call", factory.makeMethodSig("9", "w", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 102);
        jpLogWarnError = factory.makeSJP("method-call", factory.makeMethodSig("9", "w", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 125);
        jpOnError = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onError", "com.dravafen.baby.net.base.UISafeBaseObserver", "java.lang.Throwable", "e", "", "void"), 109);
        jpLogWarnComplete = factory.makeSJP("method-call", factory.makeMethodSig("9", "w", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 143);
    }

    /**
     * A null or non-lifecycle target is accepted, but only a LifecycleOwner gets this observer
     * registered, so only then is the subscription disposed automatically on destroy.
     */
    public UISafeBaseObserver(L l) {
        vWeakReference = new Ref<L>(l);
        if (l instanceof LifecycleOwner) {
            ((LifecycleOwner) l).getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Other lifecycle events are ignored. Disposing on destroy stops the upstream from
        // delivering further events for a dead screen.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            String message = "onStateChanged: " + event + " owner: " + source.getClass().getSimpleName() + " hash: "+ source.hashCode();
            try {
                // The debug line goes through LogAspect's around advice via the closure, which
                // ends up calling logDebug. The int it returns is unboxed and discarded.
                Conversions.intValue(LogAspect.aspectOf().logAround(new UISafeBaseObserver$LogDebugClosure(new Object[]{this, TAG, message, Factory.makeJP(jpLogDebug, this, null, TAG, message)}).linkClosureAndJoinPoint(4096)));
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }
    }

    /**
     * Target of LogDebugClosure.run. The observer and joinPoint are carried for the aspect but not
     * used here, and the int from Log.d is returned so the advice can pass it back.
     */
    static final int logDebug(UISafeBaseObserver observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.d(tag, msg);
    }

    @Override
    public final void onSubscribe(@NonNull Disposable d) {
        // Stored before the liveness check, so even when the start hooks are skipped, a later
        // ON_DESTROY can still dispose the subscription.
        disposable = d;
        L l = vWeakReference.get();
        // If the target was garbage collected, or was null from the start, the event is dropped
        // with no callback and no log.
        if (l != null) {
            // Liveness rule repeated in every callback here: a LifecycleOwner counts as alive
            // unless DESTROYED, and an Activity unless finishing. Any other target type leaves
            // this false, so its hooks are never called and only the warning is logged.
            boolean isCallback = false;
            if (l instanceof LifecycleOwner) {
                isCallback = ((LifecycleOwner) l).getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
            } else if (l instanceof Activity) {
                isCallback = !((Activity) l).isFinishing();
            }

            if (isCallback) {
                // The no-argument hook runs first, then the overload receiving the same
                // Disposable.
                this.onRequestStart();
                this.onRequestStart(d);
            } else {
                String message = "onSubscribe: 网络请求未能回调 " + l.getClass();
                try {
                    Conversions.intValue(LogAspect.aspectOf().logAround(new UISafeBaseObserver$LogWarnSubscribeClosure(new Object[]{this, TAG, message, Factory.makeJP(jpLogWarnSubscribe, this, null, TAG, message)}).linkClosureAndJoinPoint(4096)));
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }
        }
    }

    /**
     * Same shape as logDebug but at warning level. Each warning site has its own helper like this
     * and its own closure class.
     */
    static final int logWarnSubscribe(UISafeBaseObserver observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.w(tag, msg);
    }

    /**
     * 此处为第三方库的 Disposable
     */
    public void onRequestStart(Disposable d) {

    }

    /**
     * 此方法内不要做 View 的更新
     */
    public void onRequestStart() {

    }

    @Override
    public final void onNext(T t) {
        L l = vWeakReference.get();
        if (l != null) {
            boolean isCallback = false;
            if (l instanceof LifecycleOwner) {
                isCallback = ((LifecycleOwner) l).getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
            } else if (l instanceof Activity) {
                isCallback = !((Activity) l).isFinishing();
            }
            if (isCallback) {
                // onSuccess is reached only after the target passes the liveness check, so
                // subclass code runs only for a live target.
                onSuccess(t);
            } else {
                String message = "onSubscribe: 网络请求未能回调 " + l.getClass();
                try {
                    Conversions.intValue(LogAspect.aspectOf().logAround(new UISafeBaseObserver$LogWarnNextClosure(new Object[]{this, TAG, message, Factory.makeJP(jpLogWarnNext, this, null, TAG, message)}).linkClosureAndJoinPoint(4096)));
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        }
    }

    static final int logWarnNext(UISafeBaseObserver observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.w(tag, msg);
    }

    public abstract void onSuccess(T t);

    @Override
    public final void onError(@NonNull Throwable e) {
        try {
            // onError only hands off to NetRequestCallbackAspect's around advice, also passing the
            // Throwable to it directly. The closure lets the advice run handleError, which holds
            // the actual handling.
            NetRequestCallbackAspect.aspectOf().onErrorAround(new UISafeBaseObserver$OnErrorClosure(new Object[]{this, e, Factory.makeJP(jpOnError, this, this, e)}).linkClosureAndJoinPoint(69648), e);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Static so the closure can call it with the observer as the first argument. It reads the weak
     * target through that observer and applies the same liveness rule as the other callbacks.
     */
    static final void handleError(UISafeBaseObserver uiSafeBaseObserver, Throwable e, JoinPoint joinPoint) {
        Object l = uiSafeBaseObserver.vWeakReference.get();
        if (l != null) {
            boolean isCallback = false;
            if (l instanceof LifecycleOwner) {
                isCallback = ((LifecycleOwner) l).getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
            } else if (l instanceof Activity) {
                isCallback = !((Activity) l).isFinishing();
            }

            if (isCallback) {
                // onFail always receives an ApiException. An IOException, say, is wrapped with the
                // generic request-error text from the app context, while an ApiException passes
                // through unchanged.
                if (e instanceof ApiException) {
                    uiSafeBaseObserver.onFail((ApiException) e);
                } else {
                    uiSafeBaseObserver.onFail(new ApiException(e, AppContext.INSTANCE.getAppContext().getString(R.string.str_request_error)));
                }
            } else {
                String message = "onSubscribe: 网络请求未能回调 " + l.getClass();
                try {
                    Conversions.intValue(LogAspect.aspectOf().logAround(new UISafeBaseObserver$LogWarnErrorClosure(new Object[]{uiSafeBaseObserver, TAG, message, Factory.makeJP(jpLogWarnError, uiSafeBaseObserver, null, TAG, message)}).linkClosureAndJoinPoint(4096)));
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }
        }
    }

    static final int logWarnError(UISafeBaseObserver observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.w(tag, msg);
    }


    public abstract void onFail(ApiException e);


    @Override
    public final void onComplete() {
        L l = vWeakReference.get();
        if (l != null) {
            boolean isCallback = false;
            if (l instanceof LifecycleOwner) {
                isCallback = ((LifecycleOwner) l).getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
            } else if (l instanceof Activity) {
                isCallback = !((Activity) l).isFinishing();
            }
            if (isCallback) {
                // Under the Observer contract a stream ends with either onError or onComplete, so
                // this hook runs only after normal completion, never after a failure.
                onRequestComplete();
            } else {
                String message = "onSubscribe: 网络请求未能回调 " + l.getClass();
                try {
                    Conversions.intValue(LogAspect.aspectOf().logAround(new UISafeBaseObserver$LogWarnCompleteClosure(new Object[]{this, TAG, message, Factory.makeJP(jpLogWarnComplete, this, null, TAG, message)}).linkClosureAndJoinPoint(4096)));
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            }
        }
    }

    static final int logWarnComplete(UISafeBaseObserver observer, String tag, String msg, JoinPoint joinPoint) {
        return Log.w(tag, msg);
    }


    public void onRequestComplete() {

    }

    // rethrows a Throwable from the aspect advice unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    /**
     * Thin wrapper over WeakReference so the observer never keeps the target alive. get returns
     * null once the target has been collected.
     */
    private static class Ref<T> {
        private WeakReference<T> reference;

        public Ref(T t) {
            reference = new WeakReference<T>(t);
        }

        public T get() {
            return reference.get();
        }
    }


}
