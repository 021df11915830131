/*
 * Retrofit service with two POST calls, each returning an RxJava Observable of BaseResponse. One
 * sends a fault report with a string map as its body; the other sends a multipart description part
 * plus one file part.
 */
package com.dravafen.baby.diagnosis;

import com.dravafen.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface IDiagnosisAPI {

    @POST("fault-add")
    Observable<BaseResponse> faultAdd(@Body Map<String, String> params);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, whereas the relative
     * "fault-add" resolves under the base URL path.
     */
    @Multipart
    @POST("/fault-upload")
    Observable<BaseResponse> faultLogUpload(
            @Part("description") RequestBody description,
            @Part MultipartBody.Part file);

}
