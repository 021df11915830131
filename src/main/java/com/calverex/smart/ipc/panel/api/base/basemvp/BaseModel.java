/*
 * Base for models that run work through Async and post values on ThingLiveBus keys. The presenter
 * passes in a lifecycle through attach. Each action overload wraps its argument with Async.action
 * and binds it to that lifecycle while one is held. detach drops the lifecycle, so work started
 * afterwards is left unbound.
 */
package com.calverex.smart.ipc.panel.api.base.basemvp;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.calverex.android.eventbus.ThingLiveBus;
import com.calverex.android.eventbus.ThingLiveData;
import com.calverex.smart.asynclib.Async;
import com.calverex.smart.asynclib.rx.Attaches.Promise;
import com.calverex.smart.asynclib.rx.functions.Action;
import com.calverex.smart.asynclib.rx.functions.Call;

public abstract class BaseModel implements IBaseModel {

    private Lifecycle lifecycle;


    @Override
    public void onDestroy() {

    }

    @Override
    public void onResume() {

    }


    @Override
    public void onPause() {

    }

    @Override
    public void attach(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void detach() {
        this.lifecycle = null;
    }

    protected <T> void sendLiveData(@NonNull String key, T value) {
        // The type given to the bus comes from value's runtime class, so a null value throws
        // before anything is sent.
        ThingLiveData<T> thingLiveData = ThingLiveBus.with(key, (Class<T>) value.getClass());
        thingLiveData.send(value);
    }

    protected <T> Async<T> action(Call<T> call) {
        return lifecycle(Async.action(call));
    }


    protected <T> Async<T> action(Action<T> action) {
        return lifecycle(Async.action(action));
    }

    protected <T> Async<T> action(Promise<T> promise) {
        return lifecycle(Async.action(promise));
    }

    /**
     * Returns the Async unchanged when no lifecycle is attached, for example after detach.
     */
    private <T> Async<T> lifecycle(Async<T> async) {
        if (null != lifecycle) {
            return async.lifecycle(lifecycle);
        }
        return async;

    }
}
