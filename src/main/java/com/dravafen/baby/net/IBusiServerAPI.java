/*
 * Retrofit service interface whose methods each return an RxJava Observable of the parsed body:
 * one POSTs a string map to update a station by id, and one GETs firmware upgrade info by device
 * id.
 */
package com.dravafen.baby.net;

import com.dravafen.baby.device.common.bean.FirmwareUpgradeBean;
import com.dravafen.net.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IBusiServerAPI {

    /**
     * 更新基站信息
     */
    @POST("base-station/info/{id}")
    Observable<BaseResponse> setStationInfo(@Path("id") String id, @Body Map<String, String> map);

    /**
     * 获取手环固件升级信息
     */
    @GET("/device/firmware/{devId}")
    Observable<FirmwareUpgradeBean> getBleUpgradeInfo(@Path("devId") String devId);
}
