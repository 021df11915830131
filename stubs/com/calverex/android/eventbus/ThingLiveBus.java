// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
// The SDK's live bus: one ThingLiveData channel per key, kept for the life of the process.
package com.calverex.android.eventbus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ThingLiveBus {
    private static final Map<String, ThingLiveData<Object>> CHANNELS = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> ThingLiveData<T> with(String key, Class<T> type) {
        ThingLiveData<Object> channel = CHANNELS.get(key);
        if (channel == null) {
            channel = new ThingLiveData<>(key);
            ThingLiveData<Object> known = CHANNELS.putIfAbsent(key, channel);
            if (known != null) {
                channel = known;
            }
        }
        return (ThingLiveData<T>) channel;
    }
}
