package com.calverex.smart.commonbiz.api.family;

/**
 * Told that the family cache was refreshed because the network came back.
 */
public interface CacheUpdatedOnNetChangedObserver {

    void onCacheUpdatedWhenNetChanged();
}
