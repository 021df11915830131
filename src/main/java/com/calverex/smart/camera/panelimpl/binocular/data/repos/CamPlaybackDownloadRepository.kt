/*
 * Starts and stops a camera's playback recording download and reports each stage as a
 * PlayBackDownLoadStatus through an Async. startPlayBackDownload narrows the selected time range
 * to the recorded pieces it overlaps. It then asks the P2P camera to write an mp4 into the
 * device's record path and turns the start, progress and finish callbacks into statuses. The
 * shared isDownloading flag is set when a start succeeds and cleared on start failure, on finish
 * or on stop, and stopPlayBackDownload reads it to decide whether the camera must be told to stop.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.repos

import com.calverex.smart.asynclib.Async
import com.calverex.smart.asynclib.rx.Attaches.Promise
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.panelimpl.mvvm.BaseRepository
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus

class CamPlaybackDownloadRepository(val devId: String?, val mThingSmartCamera: IThingSmartCameraP2P<Any>?): BaseRepository() {

    companion object {
        private const val TAG = "CamPlaybackDownloadRepo"
    }

    /**
     * Volatile because camera callbacks write it and the stop promise reads it, possibly on
     * another thread.
     */
    @Volatile
    var isDownloading = false

    /**
     * When timePieceBeans is null this resolves a failed START status with code -1 and makes no
     * camera call. When the camera is null no download starts and nothing is resolved.
     */
    fun startPlayBackDownload(
        selectStartTime: Long,
        selectStopTime: Long,
        timePieceBeans: List<TimePieceBean>?
    ): Async<PlayBackDownLoadStatus> {

        // The promise body runs on the io environment and later steps of the returned Async on the
        // ui environment, as set by actionOn and nextOn.
        return Async.action(object : Promise<PlayBackDownLoadStatus>() {

            override fun call(resolve: Resolve<PlayBackDownLoadStatus?>) {
                if (timePieceBeans == null) {
                    resolve.resolve(PlayBackDownLoadStatus(false, PlayBackDownLoadStatus.DownLoadStatus.START, -1))
                    return
                }
                val pieceBeans: MutableList<TimePieceBean> = ArrayList()

                // keep the pieces that overlap the selected range
                for (i in 0 until timePieceBeans.size) {
                    val curTimePieceBean = timePieceBeans[i]
                    // A piece is kept when its start or its end falls inside the selection, with
                    // both bounds inclusive, or when it lies wholly inside; kept pieces stay in
                    // list order.
                    if (selectStartTime <= curTimePieceBean.startTime && selectStopTime >= curTimePieceBean.startTime || selectStartTime <= curTimePieceBean.endTime && selectStopTime >= curTimePieceBean.endTime || curTimePieceBean.startTime >= selectStartTime && curTimePieceBean.endTime <= selectStopTime) pieceBeans.add(
                        curTimePieceBean
                    )
                }
                // The range sent to the camera is clipped to the kept pieces: start rises to the
                // first piece's start and stop falls to the last piece's end. For example,
                // selection 100..500 with kept pieces 50..150 and 300..450 gives start 100 and
                // stop 450. With no kept pieces the selection goes through unchanged.
                var start = selectStartTime.toInt()
                var stop = selectStopTime.toInt()
                if (pieceBeans.size > 0) {
                    if (start < pieceBeans[0].startTime) {
                        start = pieceBeans[0].startTime
                    }
                    if (stop > pieceBeans[pieceBeans.size - 1].endTime) {
                        stop = pieceBeans[pieceBeans.size - 1].endTime
                    }
                }

                // The file name carries the current epoch milliseconds so successive downloads get
                // distinct names. Three callbacks follow it: the first reports whether the
                // download started, the second reports progress and the third reports the end, and
                // each resolves a status on the same promise.
                mThingSmartCamera?.startPlayBackDownload(
                    start,
                    stop, IPCCameraUtils.recordPathSupportQ(devId), "download_" + System.currentTimeMillis().toString() + ".mp4",
                    object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                            L.i(TAG, " startCloudDataDownload onSuccess")
                            // Marks the download active so that a later stopPlayBackDownload calls
                            // the camera.
                            isDownloading = true
                            resolve.resolve(PlayBackDownLoadStatus(true, PlayBackDownLoadStatus.DownLoadStatus.START, 0))
                        }

                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            L.e(TAG, " startCloudDataDownload onFailure= $errCode")
                            isDownloading = false
                            resolve.resolve(PlayBackDownLoadStatus(false, PlayBackDownLoadStatus.DownLoadStatus.START, errCode))
                        }
                    },
                    object : ProgressCallBack {
                        override fun onProgress(sessionId: Int, requestId: Int, progress: Int, camera: Any?) {
                            L.i(TAG, " startCloudDataDownload onProgress= $progress")
                            // Progress statuses carry the camera's progress value as their code
                            // and leave isDownloading unchanged.
                            resolve.resolve(PlayBackDownLoadStatus(true, PlayBackDownLoadStatus.DownLoadStatus.PROGRESS, progress))
                        }
                    },
                    object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                            L.i(TAG, " startCloudDataDownload Finished onSuccess")
                            // Finishing, with or without an error, ends the download, so a later
                            // stop resolves without calling the camera.
                            isDownloading = false
                            resolve.resolve(PlayBackDownLoadStatus(true, PlayBackDownLoadStatus.DownLoadStatus.FINISH, 0))
                        }

                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            L.e(TAG, " startCloudDataDownload Finished onFailure= " + errCode)
                            isDownloading = false
                            resolve.resolve(PlayBackDownLoadStatus(false, PlayBackDownLoadStatus.DownLoadStatus.FINISH, errCode))
                        }
                    })
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())
    }

    /**
     * When no download is active this resolves a successful STOP straight away. Otherwise it asks
     * the camera to stop and clears isDownloading whether that succeeds or fails.
     */
    fun stopPlayBackDownload(): Async<PlayBackDownLoadStatus> {

        return Async.action(object : Promise<PlayBackDownLoadStatus>() {

            override fun call(resolve: Resolve<PlayBackDownLoadStatus?>) {
                if (isDownloading) {
                    mThingSmartCamera?.stopPlayBackDownload(
                        object : OperationDelegateCallBack {
                            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                                L.i(TAG, " stopCloudDataDownload Finished onSuccess")
                                isDownloading = false
                                resolve.resolve(PlayBackDownLoadStatus(true, PlayBackDownLoadStatus.DownLoadStatus.STOP, 0))
                            }

                            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                                L.e(TAG, " stopCloudDataDownload Finished onFailure= $errCode")
                                isDownloading = false
                                resolve.resolve(PlayBackDownLoadStatus(false, PlayBackDownLoadStatus.DownLoadStatus.STOP, errCode))
                            }
                        })
                } else {
                    resolve.resolve(PlayBackDownLoadStatus(true, PlayBackDownLoadStatus.DownLoadStatus.STOP, 0))
                }
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())
    }
}
