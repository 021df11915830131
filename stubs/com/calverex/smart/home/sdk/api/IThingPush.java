// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.api.IResultCallback;

/**
 * Push channel registration of the SDK's cloud. The stand-in has no push server: a token is kept
 * per channel in memory and the registration answers success.
 */
public interface IThingPush {
    java.util.Map<String, String> TOKENS = new java.util.concurrent.ConcurrentHashMap<>();

    public default void registerDevice(String token, String pushProvider, IResultCallback callback) {
        TOKENS.put(pushProvider, token);
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
