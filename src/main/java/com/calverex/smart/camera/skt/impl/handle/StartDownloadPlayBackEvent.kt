/*
 * Starts downloading a recorded span from the camera to folderPath/fileName once the times are
 * Ints and the path parts Strings. Three callbacks go to the camera: one marks the download's
 * start, one relays progress, one reports the end result. At each start or progress event, an
 * optional caller callback from params runs first, then observerProxy is told.
 */
package com.calverex.smart.camera.skt.impl.handle

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.HandleEventResultCallback

internal class StartDownloadPlayBackEvent : BasePostMan() {

    override fun onHandle(msg: EventMsg, callback: HandleEventResultCallback) {
        val startTime = msg.params["startTime"]

        val stopTime = msg.params["stopTime"]

        val foldPath = msg.params["folderPath"]

        val fileName = msg.params["fileName"]

        // A missing key fails these checks too, because a null value is neither an Int nor a
        // String.
        if (startTime !is Int
            || stopTime !is Int
            || foldPath !is String
            || fileName !is String) {
            // illegal argument
            callback.onNext(-1310, null)
            return
        }

        msg.cameraHolder!!.camera!!.startPlayBackDownload(startTime, stopTime, foldPath, fileName, object :
            OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                // Read from params only when the event fires, and a value of any other type is
                // skipped.
                val operationCallBack = msg.params["operationCallBack"]
                if (operationCallBack is OperationDelegateCallBack) {
                    operationCallBack.onSuccess(sessionId, requestId, data)
                }

                msg.observerProxy!!.downloadPlaybackBegin(msg.devId)
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                callback.onNext(errCode, null)
            }
        }, object : ProgressCallBack {
            override fun onProgress(sessionId: Int, requestId: Int, progress: Int, data: Any?) {
                val progressCallBack = msg.params["progressCallBack"]
                if (progressCallBack is ProgressCallBack) {
                    progressCallBack.onProgress(sessionId, requestId, progress, data)
                }

                msg.observerProxy!!.downloadPlaybackProgress(msg.devId, progress)
            }
        },object : OperationDelegateCallBack{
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
