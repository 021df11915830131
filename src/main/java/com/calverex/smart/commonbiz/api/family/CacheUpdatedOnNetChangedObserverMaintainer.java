package com.calverex.smart.commonbiz.api.family;

/**
 * Keeps the observers of cache refreshes after a network change.
 */
public interface CacheUpdatedOnNetChangedObserverMaintainer {

    void registerOnNetChangedObserver(CacheUpdatedOnNetChangedObserver observer);

    void unregisterOnNetChangedObserver(CacheUpdatedOnNetChangedObserver observer);
}
