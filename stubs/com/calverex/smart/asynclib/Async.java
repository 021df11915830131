// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.asynclib;

import androidx.lifecycle.Lifecycle;

import com.calverex.smart.asynclib.rx.Attaches;
import com.calverex.smart.asynclib.rx.Observer;
import com.calverex.smart.asynclib.rx.functions.Action;
import com.calverex.smart.asynclib.rx.functions.Call;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;

/** One piece of work and the thread it runs on, and the thread its value is handed on. */
public class Async<T> {
    private final Attaches.Promise<T> source;
    private ThreadEnv.Env actionEnv;
    private ThreadEnv.Env nextEnv;
    private Lifecycle lifecycle;

    private Async(Attaches.Promise<T> source) {
        this.source = source;
    }

    public static <T> Async<T> action(final Call<T> call) {
        return new Async<>(new Attaches.Promise<T>() {
            @Override
            public void call(Resolve<T> resolve) {
                resolve.resolve(call.invoke());
            }
        });
    }

    public static <T> Async<T> action(final Action<T> action) {
        return new Async<>(new Attaches.Promise<T>() {
            @Override
            public void call(Resolve<T> resolve) {
                action.invoke();
                resolve.resolve(null);
            }
        });
    }

    public static <T> Async<T> action(Attaches.Promise<T> promise) {
        return new Async<>(promise);
    }

    public Async<T> actionOn(ThreadEnv.Env env) {
        this.actionEnv = env;
        return this;
    }

    public Async<T> nextOn(ThreadEnv.Env env) {
        this.nextEnv = env;
        return this;
    }

    public Async<T> lifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        return this;
    }

    /** Starts the work; the observer gets the value unless the lifecycle has been destroyed. */
    public void finish(final Observer<T> observer) {
        final Attaches.Promise.Resolve<T> resolve = value -> {
            Runnable push = () -> {
                if (lifecycle != null && lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                if (observer != null) {
                    observer.push(value);
                }
            };
            if (nextEnv != null) {
                nextEnv.execute(push);
            } else {
                push.run();
            }
        };
        Runnable work = () -> source.call(resolve);
        if (actionEnv != null) {
            actionEnv.execute(work);
        } else {
            work.run();
        }
    }
}
