// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
// A LiveData channel of the SDK's live bus: send() delivers the value to its observers on the main thread.
package com.calverex.android.eventbus;

import android.os.Looper;
import androidx.lifecycle.MutableLiveData;

public class ThingLiveData<T> extends MutableLiveData<T> {
    private final String key;

    public ThingLiveData() {
        this(null);
    }

    public ThingLiveData(String key) {
        this.key = key;
    }

    public void send(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
