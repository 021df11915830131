/*
 * Retrofit declarations for the thermometer record endpoints; each call returns an RxJava
 * Observable emitting the server's BaseResponse.
 */
package com.dravafen.baby.main2.thermometer;

import com.dravafen.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IThermometerRecordServer {

    /**
     * Posts the map as form-encoded fields to a path built from the given id.
     */
    @FormUrlEncoded
    @POST("/therm/record-add/{id}")
    Observable<BaseResponse> uploadRecords(@Path("id") String umid, @FieldMap Map<String, String> map);

    /**
     * Sends no fields: the server deletes all of the signed-in user's records.
     */
    @POST("/therm/record-del")
    Observable<BaseResponse> deleteRecords();

    @GET("/therm/record")
    Observable<BaseResponse> loadRecords();
}
