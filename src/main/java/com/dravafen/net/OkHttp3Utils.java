package com.dravafen.net;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the OkHttpClient that RetrofitUtils shares: the given interceptors in order, the given
 * Dns when there is one, and a response cache in the app's cache folder.
 */
public class OkHttp3Utils {

    private static final long TIMEOUT_SECONDS = 30;
    private static final long CACHE_BYTES = 10 * 1024 * 1024;

    public static OkHttpClient getOkHttpClient(Context context, Dns dns, Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .cache(new Cache(context.getCacheDir(), CACHE_BYTES));
        if (dns != null) {
            builder.dns(dns);
        }
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        return builder.build();
    }
}
