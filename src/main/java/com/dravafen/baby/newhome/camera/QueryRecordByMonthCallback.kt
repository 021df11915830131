/*
 * Logs the camera SDK's result for a by-month record query with the controller's device id, then
 * forwards it to an OnFindRecordTimeSliceCallback.
 */
package com.dravafen.baby.newhome.camera

import android.util.Log
import com.dravafen.baby.listener.OnFindRecordTimeSliceCallback
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack

class QueryRecordByMonthCallback(val controller: CameraController, val callback: OnFindRecordTimeSliceCallback) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        Log.i("CameraController", "queryRecordByMonth onSuccess: ${controller.devId} 按月查询历史事件成功")
        // The data may be null and is passed on unchecked, together with the session and request
        // ids.
        callback.onFindSuccess(sessionId, requestId, data)
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        Log.i("CameraController", "queryRecordByMonth onFailure: ${controller.devId} 按月查询摄像头事件报错 $errCode")
        // The error code is only logged, so onFindFail receives no details.
        callback.onFindFail()
    }
}
