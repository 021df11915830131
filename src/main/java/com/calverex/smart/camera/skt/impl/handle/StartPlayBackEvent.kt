/*
 * Starts playback of a recorded span once startTime, stopTime and playTime are all Ints, else
 * replies -1310. The first callback marks that playback began: it calls an optional
 * operationCallBack from params, then observerProxy.playbackBegin, and sends its failure code to
 * callback. The second gives the final result, 0 with data or the error code.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

internal class StartPlayBackEvent : BasePostMan() {

    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        val startTime = msg.params["startTime"]

        val stopTime = msg.params["stopTime"]

        val playTime = msg.params["playTime"]

        if (startTime !is Int
            || stopTime !is Int
            || playTime !is Int) {
            // illegal argument
            callback.onNext(-1310, null)
            return
        }

        msg.cameraHolder!!.camera!!.startPlayBack(startTime, stopTime, playTime, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                val operationCallBack = msg.params["operationCallBack"]
                if (operationCallBack is OperationDelegateCallBack) {
                    operationCallBack.onSuccess(sessionId, requestId, data)
                }

                msg.observerProxy!!.playbackBegin(msg.devId)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                callback.onNext(errCode, null)
            }
        }, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                callback.onNext(0, data)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                callback.onNext(errCode, null)
            }
        })
    }

    /**
     * Long.MAX_VALUE replaces BasePostMan's timeout, so its limit is as large as a Long allows.
     */
    override fun timeout(): Long {
        return Long.MAX_VALUE
    }
}
