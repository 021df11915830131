/*
 * Retrofit service for biometric login that queries the bind state, binds, and authenticates. Each
 * call returns an RxJava Observable that emits the parsed response.
 */
package com.dravafen.baby.api;

import com.dravafen.baby.api.response.OpenBiometricResponse;
import com.dravafen.baby.bean.UserInfo;
import com.dravafen.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The two POST endpoints take a string map as the request body.
 */
public interface IBiometricService {

    //查询绑定状态
    @GET("biometric")
    Observable<BaseResponse> getBiometricState();

    //开启生物识别
    @POST("biometric/bind")
    Observable<OpenBiometricResponse> openBiometric(@Body Map<String, String> params);


    //生物识别登录
    @POST("biometric/auth")
    Observable<UserInfo> biometricLogin(@Body Map<String, String> params);
}
