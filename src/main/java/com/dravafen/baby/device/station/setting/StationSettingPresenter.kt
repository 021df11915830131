/*
 * Sends one request that assigns a station to a child group, then reports the result through the
 * lambdas the caller passes in. The presenter keeps no state apart from its log tag.
 */
package com.dravafen.baby.device.station.setting

import android.util.Log
import com.dravafen.baby.net.IBusiServerAPI
import com.dravafen.net.BaseObserver
import com.dravafen.net.BaseResponse
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import com.dravafen.net.exception.ApiException

class StationSettingPresenter {
    internal val TAG = "StationSettingPresenter"

    fun reAssignStation(
        childId: String,
        stationId: String,
        onSuccess: () -> Unit,
        onFailure: (ApiException) -> Unit
    ) {
        // The child id goes in the request body under group_id, while the station id is passed as
        // a separate argument to setStationInfo.
        val map = mutableMapOf<String, String>().apply {
            put("group_id", childId)
        }
        NetWorks.getInstance().commonSendRequest(
            ServiceManager.getInstance().getService(IBusiServerAPI::class.java)
                .setStationInfo(stationId, map)
        ).subscribe(object : BaseObserver<BaseResponse>() {
            // Both overrides log first and then call the matching caller lambda. On failure the
            // ApiException is passed on unchanged.
            override fun onSuccess(response: BaseResponse) {
                Log.i(TAG, "onSuccess: 分配基站成功:$response")
                onSuccess()
            }

            override fun onFail(e: ApiException) {
                Log.e(TAG, "onError: 分配基站报错", e)
                onFailure(e)
            }
        })
    }
}
