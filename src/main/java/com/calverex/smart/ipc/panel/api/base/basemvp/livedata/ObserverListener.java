package com.calverex.smart.ipc.panel.api.base.basemvp.livedata;

/**
 * Told each change of the bus data it observes, with the key of the data and the observer that
 * saw it.
 */
public interface ObserverListener {

    <T> void onObserverChanged(String key, T value, LiveDataObserver<T> observer);
}
