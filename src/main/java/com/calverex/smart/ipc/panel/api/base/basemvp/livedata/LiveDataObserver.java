/*
 * Forwards each change, with its key and this observer, to one ObserverListener, so the listener
 * can tell keys apart and find the observer.
 */
package com.calverex.smart.ipc.panel.api.base.basemvp.livedata;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

public class LiveDataObserver<T> implements Observer<T> {

    private String key;
    private ObserverListener observer;

    public LiveDataObserver(String key, ObserverListener observer) {
        this.key = key;
        this.observer = observer;
    }


    @Override
    public void onChanged(@Nullable T t) {
        if (null != observer) {
            observer.onObserverChanged(key, t, this);
        }
    }
}
