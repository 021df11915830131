/*
 * Queries which days of a month have recordings and returns them parsed into MonthDays. Year and
 * month must both be Int params; otherwise -1310 is sent and no query is made. The camera's JSON
 * string is parsed with fastjson inside the success callback. A parse error therefore becomes code
 * -1302 carrying the exception text, instead of being thrown to the caller.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.ipccamerasdk.bean.MonthDays
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

/**
 * 查询某月存在录像的天数
 * @param year Int. 年
 * @param month Int. 月
 */
internal class QueryDaysWithDataEvent : BasePostMan() {
    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        if (msg.params["year"] !is Int || msg.params["month"] !is Int) {
            callback.onNext(-1310, null)
            return
        }
        val camera = msg.cameraHolder.getCamera()
        camera.queryRecordDaysByMonth(msg.params["year"] as Int, msg.params["month"] as Int,
            object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    try {
                        // The handler receives the parsed bean on success, not the raw string.
                        val monthDays = JSONObject.parseObject(data, MonthDays::class.java)
                        callback.onNext(0, monthDays)
                    } catch (e: Exception) {
                        callback.onNext(-1302, e.toString())
                    }
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    callback.onNext(errCode, null)
                }
            })
    }
}
