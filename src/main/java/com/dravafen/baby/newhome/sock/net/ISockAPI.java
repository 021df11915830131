/*
 * Declares the Retrofit endpoints for the sock feature; each method returns an RxJava Observable
 * that runs its HTTP call when subscribed and emits the parsed response class from this package.
 * History calls are keyed by a child id in the path, while profile and settings calls are keyed by
 * a sock id.
 */
package com.dravafen.baby.newhome.sock.net;

import com.dravafen.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ISockAPI {
    /**
     * Entries of the params map are appended as query-string pairs, so callers choose the filters
     * per call.
     */
    @GET("sock-data/minute/{childId}")
    Observable<SockMinuteHistoryResponse> getSockHistoryWithEveryMinute(@Path("childId") String childId, @QueryMap Map<String, String> params);

    @GET("sock-data/day/{childId}")
    Observable<SockBoardResponse> getSockHistoryWithEveryday(@Path("childId") String childId, @QueryMap Map<String, String> params);

    @GET("sock/profile/{sockId}")
    Observable<SockSettingResponse> getSockProfile(@Path("sockId") String sockId);

    /**
     * Params travel as a form-encoded body; the leading slash makes Retrofit resolve this path
     * against the host root rather than the base URL's path.
     */
    @FormUrlEncoded
    @POST("/sock/set/{sockId}")
    Observable<BaseResponse> sockSetting(@Path("sockId") String sockId, @FieldMap Map<String, String> params);

    /**
     * Takes no extra params; the child id alone selects the result.
     */
    @GET("sock-data/date/{childId}")
    Observable<SockWeekdaysResponse> getSockHistoryWeekdays(@Path("childId") String childId);

    @GET("sock-data/daily/{childId}")
    Observable<SockDailyDataResponse> getSockHistoryDayData(@Path("childId") String childId, @QueryMap Map<String, String> params);
}
