/*
 * Wraps a P2P camera's playback controls (start, stop, pause and resume) as Async tasks that
 * resolve from the camera's callbacks. Each method builds a Promise whose call sends one camera
 * request. The call is scheduled with ThreadEnv.io() and later steps with ThreadEnv.ui().
 * startPlayback and the callbacks write the shared playStatus field, which the results and later
 * calls read. When the camera is null, no request is sent and resolve is never called, so the
 * returned task never completes.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.repos

import com.calverex.smart.asynclib.Async
import com.calverex.smart.asynclib.rx.Attaches.Promise
import com.calverex.smart.asynclib.rx.data.Result
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.panelimpl.mvvm.BaseRepository
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus

/**
 * Holds the optional camera; every method reaches it through ?., so with null nothing is sent.
 */
class CamPlaybackPlayRepository(val mThingSmartCamera: IThingSmartCameraP2P<Any>?) :
    BaseRepository() {
    /**
     * Last known playback state. startPlayback and the pause and resume callbacks write it, while
     * stopPlayback leaves it unchanged. A failed resume reports this value.
     */
    var playStatus: VideoPlayStatus.PlayStatus = VideoPlayStatus.PlayStatus.NONE

    init {
        mThingSmartCamera?.apply {
            // Set once here, before any playback request goes out through this instance.
            setIgnoreAwaking(true)
        }
    }

    fun startPlayback(timePieceBean: TimePieceBean): Async<VideoPlayStatus> {
        return Async.action(object : Promise<VideoPlayStatus>() {
            override fun call(resolve: Promise.Resolve<VideoPlayStatus>) {
                // Set before the request is sent, so playStatus reads PREVIEW_PLAY while the
                // request is pending; only the success callback below moves it to PLAY.
                playStatus = VideoPlayStatus.PlayStatus.PREVIEW_PLAY
                mThingSmartCamera?.startPlayBack(
                    timePieceBean.startTime,
                    timePieceBean.endTime,
                    timePieceBean.playTime,
                    object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                            playStatus = VideoPlayStatus.PlayStatus.PLAY
                            resolve.resolve(
                                VideoPlayStatus(
                                    true,
                                    playStatus
                                )
                            )
                        }

                        // A start failure resolves false with status PLAY, while the playStatus
                        // field stays at PREVIEW_PLAY.
                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            L.e(TAG, "startPlayBack onFailure: $errCode")
                            resolve.resolve(
                                VideoPlayStatus(
                                    false, VideoPlayStatus.PlayStatus.PLAY,
                                )
                            )
                        }
                    },
                    // Reports the end of a fragment or of the whole playback
                    object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                            // This finish callback calls the same resolve as the start callbacks.
                            // A fragment end reports FRAME_OVER with the piece's endTime and
                            // leaves playStatus as it was. Any other data means the whole playback
                            // ended and sets OVER.
                            if ("FragmentEnd" == data) {
                                resolve.resolve(
                                    VideoPlayStatus(
                                        true, VideoPlayStatus.PlayStatus.FRAME_OVER,
                                        timePieceBean.endTime
                                    )
                                )
                            } else {
                                playStatus = VideoPlayStatus.PlayStatus.OVER
                                resolve.resolve(
                                    VideoPlayStatus(
                                        true,
                                        VideoPlayStatus.PlayStatus.OVER
                                    )
                                )
                            }
                        }

                        // A finish failure is only logged; nothing is resolved for it.
                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            L.e(TAG, "startPlayback finishCallBack onFailure: $errCode")
                        }
                    }
                )
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())

    }

    /**
     * Stops playback and resolves a Result whose first value is true on both paths. Only the
     * second value tells them apart: 0 on success, or the camera's error code. playStatus is not
     * touched.
     */
    fun stopPlayback(): Async<Result<Boolean, Int>> {
        return Async.action(object : Promise<Result<Boolean, Int>>() {
            override fun call(resolve: Promise.Resolve<Result<Boolean, Int>>) {
                mThingSmartCamera?.stopPlayBack(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        resolve.resolve(Result(true, 0))
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resolve.resolve(Result(true, errCode))
                    }
                })
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())
    }

    /**
     * isPause true sends pause and false sends resume. Each success writes playStatus and resolves
     * true with the new value.
     */
    fun playBackPauseOrResume(isPause: Boolean): Async<VideoPlayStatus> {
        return Async.action(object : Promise<VideoPlayStatus>() {
            override fun call(resolve: Promise.Resolve<VideoPlayStatus>) {
                if (isPause) {
                    mThingSmartCamera?.pausePlayBack(object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                            playStatus = VideoPlayStatus.PlayStatus.PAUSE
                            resolve.resolve(
                                VideoPlayStatus(
                                    true, playStatus
                                )
                            )
                        }

                        // A pause failure is only logged, so the returned task is not resolved in
                        // that case.
                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            L.e(TAG, "playBackPause onFailure $errCode")
                        }
                    })
                } else {
                    mThingSmartCamera?.resumePlayBack(object : OperationDelegateCallBack {
                        override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                            playStatus = VideoPlayStatus.PlayStatus.PLAY
                            resolve.resolve(
                                VideoPlayStatus(
                                    true,
                                    playStatus
                                )
                            )
                        }

                        // A resume failure resolves false with the unchanged playStatus plus the
                        // error code. For example, after an earlier pause it reports PAUSE.
                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            resolve.resolve(
                                VideoPlayStatus(
                                    false, playStatus,
                                    errCode
                                )
                            )
                        }

                    })
                }
            }
        }).actionOn(ThreadEnv.io()).nextOn(ThreadEnv.ui())
    }

    companion object {
        /**
         * The class name cut to 23 characters, used as the log tag for every failure message here.
         */
        private const val TAG = "CamPlaybackPlayReposito"
    }
}
