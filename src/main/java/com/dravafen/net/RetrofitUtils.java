/*
 * Holds in static fields the single OkHttpClient and Retrofit used by the whole network layer.
 * initRetrofit creates each one only if it is still null, so instances installed earlier through
 * setOkHttpClient or setRetrofit win. The Retrofit it builds uses that client, a JSON converter
 * built from the lenient Gson below and an RxJava2 call adapter. ServiceManager creates service
 * interfaces from getRetrofit, and cancelAllRequest stops calls on the shared client.
 */
package com.dravafen.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.dravafen.net.gson.ResponseConverterFactory;

import java.lang.reflect.Type;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit的工具类
 */
public abstract class RetrofitUtils {
    private static final String TAG = "RetrofitUtils";
    private static OkHttpClient sOkHttpClient;
    private static Retrofit sRetrofit;

    public static Retrofit getRetrofit() {
        return sRetrofit;
    }


    public static void setRetrofit(Retrofit retrofit) {
        sRetrofit = retrofit;
    }

    public static void setOkHttpClient(OkHttpClient client) {
        sOkHttpClient = client;
    }

    protected static void initRetrofit(Context context, String domain, Dns dns,
                                       Interceptor... DynamicInterceptor) {
        // If only setRetrofit was called, a client is still built here, but the supplied Retrofit
        // keeps whatever client it already had.
        if (sOkHttpClient == null) {
            sOkHttpClient = OkHttp3Utils.getOkHttpClient(context, dns, DynamicInterceptor);
        }
        if (sRetrofit == null) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(domain == null ? "" : domain)
                    .addConverterFactory(ResponseConverterFactory.create(initGson()))//添加json格式解析
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//添加rxjava2的RxCallAdapterFactory
                    .client(sOkHttpClient)
                    .build();
        }
    }

    private static Gson initGson() {
        return new GsonBuilder()
                .registerTypeAdapter(int.class, new JsonDeserializer<Integer>() {
                    @Override
                    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        try {
                            return json.getAsInt();
                        } catch (Exception e) {
                            return -1;
                        }
                    }
                })
                .registerTypeAdapter(String.class, new JsonDeserializer<String>() {
                    @Override
                    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        try {
                            return json.getAsString();
                        } catch (Exception e) {
                            return "";
                        }
                    }
                })
                .create();
    }

    public void cancelAllRequest() {
        if (sOkHttpClient != null) {
            if (sOkHttpClient.dispatcher() != null) {
                // Cancels both queued and running calls of the shared client, which covers
                // requests from every service.
                sOkHttpClient.dispatcher().cancelAll();
            }
        }
    }

    public OkHttpClient getOkHttpClient() {
        return sOkHttpClient;
    }
}
