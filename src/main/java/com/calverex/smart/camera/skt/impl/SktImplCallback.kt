/*
 * Forwards the lifecycle events of one camera task to an optional per-task callback and to every
 * observer registered with CameraInfoManager, logging each one under SktImplTag. onTaskBegin and
 * onTaskEnd reach both targets, the playback, download and delete hooks reach only the observers,
 * and onCameraStatusUpdate only logs. onTaskEnd keeps one piece of state across calls: after a
 * -4001 result, later nonzero codes are dropped, while code 0 is still delivered.
 */
package com.calverex.smart.camera.skt.impl

import com.calverex.smart.camera.skt.api.ITaskObserver
import com.calverex.smart.camera.skt.api.ThingCameraEvent
import com.calverex.smart.camera.skt.api.ThingCameraTaskCallback
import com.calverex.smart.camera.utils.L

/**
 * The devId, event and params given here are stored as properties, but each hook reports the
 * values passed to that hook instead.
 */
class SktImplCallback(
    var callback: ThingCameraTaskCallback?, val devId: String,
    val event: ThingCameraEvent, params: Map<String, Any>
) : ITaskObserver {
    val params: Map<String, Any>

    // Set once a task has timed out (-4001); later failures are then no longer reported
    private var isTimeOut = false

    init {
        this.params = params
    }

    override fun onTaskBegin(
        devId: String?,
        event: ThingCameraEvent?,
        params: Map<String, Any>?
    ) {
        L.i(
            SktImplTag,
            "task begin: event=" + event.toString() + ", params=" + params.toString() + ", devId=" + devId + ", Thread=" + Thread.currentThread().name
        )
        // The callback hears of the start before the shared observers do.
        callback?.onBegin()
        CameraInfoManager.notifyObserver { ob ->
            ob.onTaskBegin(devId, event, params)
        }
    }

    override fun onTaskEnd(
        devId: String?,
        event: ThingCameraEvent?,
        params: Map<String, Any>?,
        code: Int,
        data: Any?
    ) {
        L.i(
            SktImplTag,
            "task end: event=" + event.toString() + ", params=" + params.toString() + ", devId=" + devId + ", code=" + code + ", data=" + data.toString() + ", Thread=" + Thread.currentThread().name
        )
        // A success goes through whether or not a timeout was recorded, so the sequence -4001 then
        // 0 delivers both results.
        if (code == 0) {
            if (callback != null) {
                callback!!.onFinish(code, data)
            }
            CameraInfoManager.notifyObserver { ob ->
                ob.onTaskEnd(
                    devId,
                    event,
                    params,
                    code,
                    data
                )
            }
        } else {
            // Example: codes -4001 then -1 deliver only the -4001, because the flag is set after
            // this check and the timeout itself is still reported.
            if (!isTimeOut) {
                if (callback != null) {
                    callback!!.onFinish(code, data)
                }
                CameraInfoManager.notifyObserver { ob ->
                    ob.onTaskEnd(
                        devId,
                        event,
                        params,
                        code,
                        data
                    )
                }
            }
            // Only this exact code sets the flag, and nothing here clears it, so an instance drops
            // every later failure for the rest of its life.
            if (code == -4001) {
                isTimeOut = true
            }
        }
    }

    override fun playbackBegin(devId: String?) {
        L.i(SktImplTag, "playbackBegin: devId=$devId")
        CameraInfoManager.notifyObserver { ob -> ob.playbackBegin(devId) }
    }

    override fun downloadPlaybackBegin(devId: String?) {
        L.i(SktImplTag, "downloadPlaybackBegin: devId=$devId")
        CameraInfoManager.notifyObserver { ob ->
            ob.downloadPlaybackBegin(
                devId
            )
        }
    }

    /**
     * Progress is passed through as given, with no range check here.
     */
    override fun downloadPlaybackProgress(devId: String?, progress: Int) {
        L.i(
            SktImplTag,
            "downloadPlaybackProgress: devId=$devId, progress=$progress"
        )
        CameraInfoManager.notifyObserver { ob ->
            ob.downloadPlaybackProgress(
                devId,
                progress
            )
        }
    }

    override fun deletePlaybackBegin(devId: String?) {
        L.i(SktImplTag, "deletePlaybackBegin: devId=$devId")
        CameraInfoManager.notifyObserver { ob ->
            ob.deletePlaybackBegin(
                devId
            )
        }
    }

    override fun onCameraStatusUpdate(devId: String?) {
        L.i(SktImplTag, "onCameraStatusUpdate: devId=$devId")
    }
}
