/*
 * Retrofit GET to /firmware/list, with query parameters taken from the map and the body delivered
 * as an Observable String.
 */
package com.dravafen.baby.debug.http;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 调试测试API
 */
public interface IDebugServerAPI {

    @GET("/firmware/list")
    Observable<String> getBabyFirmwareList(@QueryMap Map<String, String> options);
}
