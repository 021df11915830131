/*
 * Fetches the recording time slices for one day and returns them as a RecordInfoBean. Year, month
 * and day must all be Int params; if any is missing or of another type, -1310 is sent and the
 * camera is not queried. On success the JSON string is parsed with fastjson, and any exception
 * there is reported as -1302 with the exception text as data.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.panelimpl.playback.bean.RecordInfoBean
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

/**
 * 查询某天的录像时间片段
 * @param year Int. 年
 * @param month Int. 月
 * @param day Int. 日
 */
internal class QueryTimeSliceDataOfDayEvent : BasePostMan() {
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        // One failed check is enough; for example, an Int year and month with a String day still
        // yields -1310.
        if (msg.params["year"] !is Int || msg.params["month"] !is Int || msg.params["day"] !is Int) {
            callback.onNext(-1310, null)
            return
        }
        val camera = msg.cameraHolder.getCamera()
        camera.queryRecordTimeSliceByDay(msg.params["year"] as Int, msg.params["month"] as Int,
            msg.params["day"] as Int, object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    try {
                        val bean: RecordInfoBean =
                            JSONObject.parseObject<RecordInfoBean>(data, RecordInfoBean::class.java)
                        callback.onNext(0, bean)
                    } catch (e: Exception) {
                        callback.onNext(-1302, e.toString())
                    }
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    // SDK failures pass through with their own code and no data.
                    callback.onNext(errCode, null)
                }
            })
    }
}
