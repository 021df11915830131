/*
 * Wraps the camera's local MP4 recording and snapshot calls as Async tasks that start the SDK call
 * on the io scheduler and deliver the outcome on the ui scheduler. Each SDK callback resolves a
 * Result whose flag tells success and whose text is either the SDK's data string or the error code
 * as text. Recording start and stop keep isRecording in step with the SDK's answers. The
 * devId-based snapshot overloads build a path with IPCCameraUtils.recordSnapshotPath and hand it
 * to the path-based overload, which makes the SDK call.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.repos

import com.calverex.smart.asynclib.Async
import com.calverex.smart.asynclib.rx.Attaches.Promise
import com.calverex.smart.asynclib.rx.data.Result
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.panelimpl.mvvm.BaseRepository
import com.calverex.smart.camera.utils.AppUtils
import com.calverex.smart.camera.utils.IPCCameraUtils

/**
 * mThingSmartCamera may be null, in which case no SDK call is made. mPlayMode is only used by
 * snapshot.
 */
class CamRecordRepository(
    val mThingSmartCamera: IThingSmartCameraP2P<Any>?,
    val mPlayMode : ICameraP2P.PLAYMODE
) :
    BaseRepository() {

    /**
     * Becomes true only when startRecordLocalMp4 reports success. A start failure and either
     * outcome of stopVideoRecord set it back to false.
     */
    var isRecording: Boolean = false

    /**
     * rotateInt and path go to the SDK unchanged, together with the application context.
     */
    fun startVideoRecord(rotateInt : Int, path : String): Async<Result<Boolean, String>> {
        // The Promise runs on ThreadEnv.io(), so the SDK call is made off the main thread, and
        // nextOn(ThreadEnv.ui()) moves the Result to the UI thread for subscribers.
        return Async.action(object : Promise<Result<Boolean, String>>() {
            override fun call(resolve: Promise.Resolve<Result<Boolean, String>>) {
                mThingSmartCamera?.startRecordLocalMp4(path,
                    AppUtils.getContext(),
                    rotateInt,
                    object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                            isRecording = true
                            resolve.resolve(Result(true, data))
                        }

                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            isRecording = false
                            // The error code becomes the failure text, so code -1 gives
                            // Result(false, "-1").
                            resolve.resolve(Result(false, "" + errCode.toString()))
                        }

                    })
            }
        })
            .actionOn(ThreadEnv.io())
            .nextOn(ThreadEnv.ui())
    }

    fun stopVideoRecord() : Async<Result<Boolean, String>> {
        return Async.action(object : Promise<Result<Boolean, String>>() {
            override fun call(resolve: Promise.Resolve<Result<Boolean, String>>) {
                mThingSmartCamera?.stopRecordLocalMp4(object :
                    OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        isRecording = false
                        resolve.resolve(Result(true, data))

                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        // A failed stop still clears the flag, so after any stop attempt
                        // isRecording reads false.
                        isRecording = false
                        resolve.resolve(Result(false, "" + errCode.toString()))
                    }

                })

            }

        })
            .actionOn(ThreadEnv.io())
            .nextOn(ThreadEnv.ui())
    }

    fun snapShot(devId : String) : Async<Result<Boolean, String>> {
        val snapshotPath = IPCCameraUtils.recordSnapshotPath(devId)
        // A snapshot made from the device id alone uses rotation 0.
        return snapShot(0, snapshotPath)
    }

    fun snapShot(devId : String, rotateInt : Int) : Async<Result<Boolean, String>> {
        val snapshotPath = IPCCameraUtils.recordSnapshotPath(devId)
        return snapShot(rotateInt, snapshotPath)
    }

    fun snapShot(rotateInt : Int, path : String): Async<Result<Boolean, String>> {
        return Async.action(object : Promise<Result<Boolean, String>>() {
            override fun call(resolve: Promise.Resolve<Result<Boolean, String>>) {
                // Unlike recording, snapshots leave isRecording untouched. mPlayMode tells the SDK
                // which play mode to capture from.
                mThingSmartCamera?.snapshot(path,
                    AppUtils.getContext(), mPlayMode, rotateInt,
                    object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                            resolve.resolve(Result(true, data))

                        }

                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            resolve.resolve(Result(false, "" + errCode.toString()))
                        }
                    })

            }

        })
            .actionOn(ThreadEnv.io())
            .nextOn(ThreadEnv.ui())
    }

}
