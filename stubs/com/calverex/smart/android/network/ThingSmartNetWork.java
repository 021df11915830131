// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.network;

import okhttp3.OkHttpClient;

/** The SDK's shared HTTP client. */
public class ThingSmartNetWork {
    private static OkHttpClient client;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
