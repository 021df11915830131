// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.android.eventbus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public class ThingLiveData<T> {
    public ThingLiveData() {
    }
    public ThingLiveData(String p0) {
    }
    public void removeObserver(Observer p0) {
    }
    public void observe(LifecycleOwner p0, Object p1) {
    }
    public void observeForever(Object p0) {
    }
    public void send(Object p0) {
    }
}
