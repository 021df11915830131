/*
 * Keeps its own key-to-LiveData map, separate from ThingLiveBus. It creates a ThingLiveData the
 * first time a key is requested and drops all of them in onDetach.
 */
package com.calverex.smart.ipc.panel.api.base.basemvp.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.calverex.android.eventbus.ThingLiveData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LiveDataHelper {
    private Map<String, MutableLiveData<Object>> bus = new ConcurrentHashMap<>();


    public <T> MutableLiveData<T> with(@NonNull String key, Class<T> tClass) {
        // tClass is not checked, so callers asking for one key with different classes get the same
        // instance.
        if (!this.bus.containsKey(key)) {
            this.bus.put(key, new ThingLiveData(key));
        }
        return (MutableLiveData) this.bus.get(key);
    }

    public <T> void observer(@NonNull String key, Class<T> tClass, LifecycleOwner owner, Observer<? super T> observer) {
        MutableLiveData<T> liveData = (MutableLiveData<T>) with(key, tClass);
        liveData.observe(owner, observer);
    }

    public void onDetach() {
        if (null != bus) {
            bus.clear();
        }
    }
}
