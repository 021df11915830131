/*
 * Drives SD-card playback for one camera device by tying together repositories for the connection,
 * the recorded time pieces, play control, video recording, downloads and local playback settings.
 * The repositories other than the local-settings one share the P2P handle from mCameraRepos. The
 * usual path runs from a connect result into handleConnect, then handSdCardState, then
 * startPlayBack, which loads the day's pieces and calls startPlayVideo. After that, frame
 * timestamps and FRAME_OVER or OVER statuses move playback on through playNextPiece or
 * handlePlayOver. Results reach the UI only through the nullable callback properties, and device
 * checks read mDeviceBean, which the caller assigns. Pausing the lifecycle stops recording,
 * playback and any download.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.model

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.asynclib.rx.Observer
import com.calverex.smart.asynclib.rx.data.Result
import com.calverex.smart.camera.base.utils.cameraConfigInfo
import com.calverex.smart.camera.base.utils.getDPCurrentValue
import com.calverex.smart.camera.base.utils.isDPSupport
import com.calverex.smart.camera.base.utils.isDPsSupport
import com.calverex.smart.camera.base.utils.isOnlineOrParentOnline
import com.calverex.smart.camera.base.utils.isSleeping
import com.calverex.smart.camera.base.utils.sdCardState
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean
import com.calverex.smart.camera.panelimpl.binocular.data.repos.CamCameraListener
import com.calverex.smart.camera.panelimpl.binocular.data.repos.CamCameraRepository
import com.calverex.smart.camera.panelimpl.binocular.data.repos.CamLocalStorageRepository
import com.calverex.smart.camera.panelimpl.binocular.data.repos.CamPlaybackDownloadRepository
import com.calverex.smart.camera.panelimpl.binocular.data.repos.CamPlaybackPlayRepository
import com.calverex.smart.camera.panelimpl.binocular.data.repos.CamPlaybackTimePieceRepository
import com.calverex.smart.camera.panelimpl.binocular.data.repos.CamRecordRepository
import com.calverex.smart.camera.utils.IPCCameraUtils
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus
import com.calverex.smart.ipc.panel.api.playback.bean.OsdInfo
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackBean
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackConfigBean
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDataQueryResult
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackMonthDataBean
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackRecordStatus
import com.calverex.smart.ipc.panel.api.playback.bean.QuickPlayBackConfigBean
import com.calverex.smart.ipc.panel.api.playback.bean.SdcardFormatPercentResult
import com.calverex.smart.ipc.panel.api.playback.bean.SdcardFormatResult
import com.calverex.smart.ipc.panel.api.playback.bean.SnapshotState
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * devId identifies the device for every repository that takes it. startTime is handed only to the
 * time-piece repository. The lifecycle delivers onResume, onPause and onDestroy both to this model
 * and to mCameraRepos.
 */
class BinocularSubCamPlaybackModel(
    val devId: String,
    val startTime: Int,
    val lifecycle: Lifecycle
) : DefaultLifecycleObserver, CamCameraListener {

    companion object {
        private const val TAG = "BinocularSubCamPlayback"
    }

    /**
     * Opens the recorder in PLAYBACK mode on the shared P2P object. Because it is lazy, the
     * recorder is built on first use, such as isRecording() being checked from onPause or
     * onSessionStatusChanged.
     */
    private val mRecordRepos by lazy {
        CamRecordRepository(
            mCameraRepos.obtainCameraP2P(),
            ICameraP2P.PLAYMODE.PLAYBACK
        )
    }

    /**
     * Holds the current play day, the current time piece and the cached day data that the
     * playback, download and over-handling paths all read back.
     */
    private val mPlaybackTimePieceRepos by lazy {
        CamPlaybackTimePieceRepository(devId, mCameraRepos.obtainCameraP2P(), startTime)
    }

    private val mPlaybackConfigRepos by lazy {
        CamLocalStorageRepository(devId)
    }

    private val mPlaybackPlayRepos by lazy {
        CamPlaybackPlayRepository(mCameraRepos.obtainCameraP2P())
    }

    /**
     * Public and built first in practice, because init touches it and every P2P-based repository
     * calls obtainCameraP2P() on it.
     */
    val mCameraRepos by lazy {
        CamCameraRepository(devId)
    }

    private val mPlaybackDownloadRepos by lazy {
        CamPlaybackDownloadRepository(devId, mCameraRepos.obtainCameraP2P())
    }

    /**
     * Set only in onResume. Until the first resume, isFront() is false, so frame timestamps are
     * ignored.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    var mDeviceBean: DeviceBean? = null

    var onVideoPlayStateChanged: ((status: VideoPlayStatus) -> Unit)? = null
    var onRecordStateChanged: ((status: PlayBackRecordStatus) -> Unit)? = null
    var onSdcardFormatPercentResultChanged: ((status: SdcardFormatPercentResult) -> Unit)? =
        null
    var onSdcardFormatResultChanged: ((status: SdcardFormatResult) -> Unit)? = null
    var onDownloadStateChanged: ((status: PlayBackDownLoadStatus) -> Unit)? = null
    var onDevOnlineStateCallback: ((CameraDevOnlineStatus) -> Unit)? = null
    /**
     * Receives OFFLINE when a calendar query finds the device offline, and BUS when a connect
     * attempt ends in one of the busy codes.
     */
    var onDevOnlineStateChanged: ((CameraDevOnlineStatus) -> Unit)? = null
    var onDevSleepOpen: ((Boolean) -> Unit)? = null
    var onDevWakingUp: ((Boolean) -> Unit)? = null
    /**
     * Receives the device's maxScaleFactor, or 0f when no camera config info is available. It is
     * only sent when the magnification DP is supported.
     */
    var onMaxScaleFactorChanged: ((Float) -> Unit)? = null
    var onOsdInfoChanged: ((osdInfo: OsdInfo) -> Unit)? = null
    var config: PlayBackConfigBean? = null
    /**
     * Set to true by dealBusy. It is cleared by handleConnect and by any connectDevice(false)
     * call.
     */
    private var isInBusy = false
    /**
     * Guards interceptReConnect so that only one reconnect is posted at a time. It is cleared when
     * a connect attempt reports a result.
     */
    private var isReconnect = false
    var isSelected = false

    /**
     * addObserver brings a new observer up to the lifecycle's current state, so if the owner is
     * already resumed, onResume runs at once and sets mLifecycleOwner.
     */
    init {
        lifecycle.addObserver(this)
        mCameraRepos.cameraListener = this
        lifecycle.addObserver(mCameraRepos)
    }

    /**
     * The last flag is true only when the DP "recoding_event_list" holds a non-empty string.
     * TextUtils.isEmpty treats null as empty, so a missing value reports the feature as
     * unsupported.
     */
    fun obtainPlayBackConfig(): PlayBackConfigBean {
        return PlayBackConfigBean(
            mPlaybackConfigRepos.isSupportDownload(),
            mPlaybackConfigRepos.isSupportDeleteByDay(),
            isSupportScaleButton(),
            !TextUtils.isEmpty(
                mDeviceBean.getDPCurrentValue(
                    "recoding_event_list",
                    String::class.java
                )
            )
        )
    }

    /**
     * Does nothing, and never calls the callback, when no play day is selected. After a successful
     * delete it stops the running playback before reporting true.
     */
    fun deleteCurrentDayData(callback: ((success: Boolean) -> Unit)?) {
        if (!TextUtils.isEmpty(mPlaybackTimePieceRepos.getCurrentPlayDay())) {
            mPlaybackTimePieceRepos.deleteByDay(mPlaybackTimePieceRepos.getCurrentPlayDay())
                .finish(object : Observer<Boolean> {
                    override fun push(message: Boolean) {
                        if (message) {
                            stopPlayBack()
                        }
                        callback?.invoke(message)
                    }

                })
        }
    }

    override fun onPhoneNetworkAvailable() {
        super.onPhoneNetworkAvailable()
    }

    /**
     * The download outcome goes only to the given callback, not to onDownloadStateChanged. The
     * current day's piece list is passed along with the requested start and stop times.
     */
    fun startDownload(
        startTime: Long,
        stopTime: Long,
        callback: ((status: PlayBackDownLoadStatus) -> Unit)?
    ) {
        val currentPlaybackData = mPlaybackTimePieceRepos.getCurrentPlaybackData()
        mPlaybackDownloadRepos.startPlayBackDownload(startTime, stopTime, currentPlaybackData)
            .finish(Observer<PlayBackDownLoadStatus> { message ->
                L.i(TAG, "startDownload: $message")
                if (null != callback) {
                    callback(message)
                }
            })
    }

    fun stopDownLoad() {
        L.i(TAG, "stopDownLoad isDownloading=${mPlaybackDownloadRepos.isDownloading}")
        // The stop request is sent only while a download is running, so the call from onPause is a
        // no-op otherwise.
        if (mPlaybackDownloadRepos.isDownloading) {
            mPlaybackDownloadRepos.stopPlayBackDownload()
                .finish(Observer<PlayBackDownLoadStatus> { message ->
                    L.i(TAG, "stopDownLoad: $message")
                    onDownloadStateChanged?.invoke(message)
                })
        }
    }

    /**
     * A PAUSE status goes straight to the UI. Any other status goes through handlePlay, which
     * forwards only PLAY statuses and drops the rest.
     */
    fun playBackPauseOrResume(isPause: Boolean) {
        L.i(TAG, "playBackPause: $isPause")
        mPlaybackPlayRepos.playBackPauseOrResume(isPause)
            .finish(object : Observer<VideoPlayStatus> {
                override fun push(videoPlayStatus: VideoPlayStatus) {
                    L.i(TAG, "playBackPause: $videoPlayStatus")
                    when (videoPlayStatus.status) {
                        VideoPlayStatus.PlayStatus.PAUSE -> {
                            onVideoPlayStateChanged?.invoke(videoPlayStatus)
                        }

                        else -> {
                            handlePlay(videoPlayStatus)
                        }
                    }
                }
            })
    }

    /**
     * Support needs both the DP and a non-null Int value. For example, if the DP is supported but
     * the value reads as null, the result is (false, 0).
     */
    fun getQuickPlayConfig(): QuickPlayBackConfigBean {
        var value: Int? = 0
        var isSupport = mDeviceBean.isDPsSupport("recording_length_set")
        if (isSupport) {
            value = mDeviceBean.getDPCurrentValue("recording_length_set", Int::class.java)
            L.i(TAG, "getQuickPlayConfig value=$value")
            isSupport = (null != value)
        }
        return QuickPlayBackConfigBean(isSupport, value ?: 0)
    }

    fun getPlayBackCalendarDataFromMonth(
        curYear: Int,
        curMonth: Int,
        callback: ((message: PlayBackMonthDataBean) -> Unit)?
    ) {
        // When offline, the UI is told and the callback is never invoked.
        if (!mDeviceBean.isOnlineOrParentOnline()) {
            onDevOnlineStateChanged?.invoke(CameraDevOnlineStatus.OFFLINE)
            return
        }
        L.i(TAG, "getPlayBackCalendarDataFromMonth: $curYear $curMonth")
        mPlaybackTimePieceRepos.getPlayBackCalendarDataFromMonth(curYear, curMonth)
            .finish(Observer<PlayBackMonthDataBean> { message ->
                L.i(TAG, "getPlayBackCalendarDataFromMonth: $message")
                callback?.invoke(message)
            })
    }


    /**
     * Runs only while the owner is resumed. Once a timestamp reaches the current piece's end, for
     * example 1000 with an end of 1000, the next piece is requested unless playback is paused or
     * the device supports high speed. An earlier timestamp, such as 999, is stored as the piece's
     * play time. The OSD update is sent on every resumed call, even when no current piece is set.
     */
    override fun onVideoFrameTimestampChanged(timestamp: Long) {
        if (!isFront()) return
        val currentTimePieceBean = mPlaybackTimePieceRepos.currentTimePieceBean
        if (null != currentTimePieceBean) {
            if (timestamp >= currentTimePieceBean.getEndTime()) {
                if (mPlaybackPlayRepos.playStatus != VideoPlayStatus.PlayStatus.PAUSE) {
                    //不支持快进播放
                    if (!mPlaybackConfigRepos.isSupportHighSpeed()) {
                        playNextPiece()
                        L.d(
                            TAG,
                            "playNextPiece call when timestamp changed"
                        )
                    } else {
                        L.d(
                            TAG,
                            "playNextPiece ignore when timestamp changed"
                        )
                    }
                } else {
                    L.i(
                        TAG,
                        "videoFrameInfo playNextPiece fail ,playback state is pause"
                    )
                }
            } else {
                // The Long timestamp is narrowed with toInt() before it is stored as the piece's
                // play time.
                currentTimePieceBean.setPlayTime(timestamp.toInt())
            }
        }
        onOsdInfoChanged?.invoke(
            OsdInfo(
                mDeviceBean.isDPSupport("ipc_float_osd"),
                timestamp
            )
        )
    }

    /**
     * A null owner gives a null state, which is never RESUMED, so the result is false.
     */
    private fun isFront(): Boolean {
        val state = mLifecycleOwner?.lifecycle?.currentState
        return Lifecycle.State.RESUMED == state
    }

    override fun onResume(owner: LifecycleOwner) {
        mLifecycleOwner = owner
    }

    /**
     * Recording is stopped first, then playback, then any download in progress.
     */
    override fun onPause(owner: LifecycleOwner) {
        stopRecordVideo()
        stopPlayBack()
        stopDownLoad()
    }

    /**
     * Only the time-piece repository is cleaned up here. mCameraRepos observes the lifecycle on
     * its own.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        mPlaybackTimePieceRepos.onDestroy()
    }

    fun isRecording(): Boolean {
        return mRecordRepos.isRecording
    }

    /**
     * The callback receives the repository's success flag together with its failure text.
     */
    fun snapshot(rotateInt: Int, callback: ((state: SnapshotState) -> Unit)?) {
        mRecordRepos.snapShot(devId, rotateInt)
            .finish(object : Observer<Result<Boolean, String>> {
                override fun push(result: Result<Boolean, String>) {
                    callback?.invoke(SnapshotState(result.success, result.failure))
                }
            })
    }


    fun isSupportScaleButton(): Boolean {
        return mDeviceBean.isDPSupport("ipc_magnification")
    }

    /**
     * A stop request is sent only when something has been started and has not finished, meaning
     * the status is neither NONE nor OVER. The result is only logged.
     */
    fun stopPlayBack() {
        L.i(TAG, "stopPlayBack ${mPlaybackPlayRepos.playStatus.name}")
        if (mPlaybackPlayRepos.playStatus != VideoPlayStatus.PlayStatus.NONE && mPlaybackPlayRepos.playStatus != VideoPlayStatus.PlayStatus.OVER) {
            mPlaybackPlayRepos.stopPlayback()
                .finish(object : Observer<Result<Boolean, Int>> {
                    override fun push(message: Result<Boolean, Int>) {
                        L.i(
                            TAG,
                            "stopPlayBack: finish${message.success} ${message.failure}"
                        )
                    }
                })
        }
    }

    /**
     * byChoose first stops the current stream. The loading state carries extraInfo false here,
     * while seekPlayVideo uses true. The query outcome maps as follows: a failure gives
     * RECORD_LOADING with result false, an empty success gives RECORD_EMPTY, and data gives
     * PREVIEW_PLAY followed by startPlayVideo. If a non-empty result still has no piece, only a
     * log is written and the UI stays in LOADING_STREAM.
     */
    fun startPlayBack(currentStartPlayDay: String?, byChoose: Boolean) {
        L.i(TAG, "startPlayBack: $currentStartPlayDay byChoose=$byChoose")
        if (byChoose) {
            stopPlayBack()
        }
        onVideoPlayStateChanged?.invoke(
            VideoPlayStatus(
                result = true,
                status = VideoPlayStatus.PlayStatus.LOADING_STREAM,
                extraInfo = false
            )
        )

        mPlaybackTimePieceRepos.getPlaybackDataByDay(
            currentStartPlayDay,
            byChoose,
            mPlaybackConfigRepos.isSupportEventTimePiece(),
            null
        ).finish(object : Observer<PlayBackDataQueryResult<TimePieceBean>> {
            override fun push(result: PlayBackDataQueryResult<TimePieceBean>) {
                L.i(TAG, "getPlaybackDataByDay : $result")
                if (!result.isSuccess()) {
                    onVideoPlayStateChanged?.invoke(
                        VideoPlayStatus(
                            result = false,
                            status = VideoPlayStatus.PlayStatus.RECORD_LOADING
                        )
                    )
                } else {
                    if (!result.isEmpty()) {
                        result.getData()?.let { timePieceBean ->
                            val currentPlaybackData =
                                mPlaybackTimePieceRepos.getCurrentPlaybackData()
                            var playBackBean = PlayBackBean(
                                currentPlaybackData,
                                timePieceBean
                            )
                            onVideoPlayStateChanged?.invoke(
                                VideoPlayStatus(
                                    result = true,
                                    status = VideoPlayStatus.PlayStatus.PREVIEW_PLAY,
                                    playBackBean
                                )
                            )
                            startPlayVideo(timePieceBean)
                        } ?: run {
                            L.e(
                                TAG, "startPlayback: not found timePieceBean"
                            )
                        }
                    } else {
                        L.e(TAG, "getPlaybackDataByDay: result is empty")
                        onVideoPlayStateChanged?.invoke(
                            VideoPlayStatus(
                                true,
                                VideoPlayStatus.PlayStatus.RECORD_EMPTY
                            )
                        )
                    }
                }
            }
        })
    }

    /**
     * Maps the SD card state. States 1 and 3 continue to playback. State 4 drops the current piece
     * and reports SDCARD_FORMAT, and state 5 drops it and reports NO_SDCARD. Null or any other
     * value, for example 2, reports SDCARD_ERROR. On the normal path, a live connection restarts
     * playback on the current day with byChoose false. Otherwise it reports CONNECTING and starts
     * a fresh connect.
     */
    fun handSdCardState(sdcardStatus: Int?) {
        if ((null == sdcardStatus) || (sdcardStatus != 1 && sdcardStatus != 3)) {
            if (null == sdcardStatus || sdcardStatus != 4) {
                if (null == sdcardStatus || sdcardStatus != 5) {
                    onVideoPlayStateChanged?.invoke(
                        VideoPlayStatus(
                            result = true,
                            status = VideoPlayStatus.PlayStatus.SDCARD_ERROR
                        )
                    )
                } else {
                    mPlaybackTimePieceRepos.deleteCurrentTimePieceBean()
                    onVideoPlayStateChanged?.invoke(
                        VideoPlayStatus(
                            result = true,
                            status = VideoPlayStatus.PlayStatus.NO_SDCARD
                        )
                    )
                }
            } else {
                mPlaybackTimePieceRepos.deleteCurrentTimePieceBean()
                onVideoPlayStateChanged?.invoke(
                    VideoPlayStatus(
                        result = true,
                        status = VideoPlayStatus.PlayStatus.SDCARD_FORMAT
                    )
                )
            }
        } else {
            if (mCameraRepos.isConnecting()) {
                // When this is reached from handleConnect, the scale factor is sent here and again
                // in handleConnect, so listeners can receive it twice.
                if (isSupportScaleButton()) {
                    onMaxScaleFactorChanged?.invoke(
                        mDeviceBean.cameraConfigInfo()?.maxScaleFactor ?: 0f
                    )
                }

                onVideoPlayStateChanged?.invoke(
                    VideoPlayStatus(
                        result = true,
                        status = VideoPlayStatus.PlayStatus.P2P_CONNECTED
                    )
                )

                startPlayBack(mPlaybackTimePieceRepos.getCurrentPlayDay(), false)
            } else {
                onVideoPlayStateChanged?.invoke(
                    VideoPlayStatus(
                        false,
                        status = VideoPlayStatus.PlayStatus.CONNECTING
                    )
                )
                connectDevice(false)
            }
        }
    }

    /**
     * Without a connection, this only reports CONNECTING with result false. It does not start a
     * connect attempt.
     */
    fun seekPlayVideo(timePieceBean: TimePieceBean) {
        L.i(
            TAG,
            "seekPlayVideo: timePieceBean=$timePieceBean isConnect=${mCameraRepos.isConnecting()}"
        )
        if (!mCameraRepos.isConnecting()) {
            onVideoPlayStateChanged?.invoke(
                VideoPlayStatus(
                    result = false,
                    status = VideoPlayStatus.PlayStatus.CONNECTING
                )
            )
        } else {
            onVideoPlayStateChanged?.invoke(
                VideoPlayStatus(
                    true,
                    status = VideoPlayStatus.PlayStatus.LOADING_STREAM,
                    extraInfo = true
                )
            )
            startPlayVideo(timePieceBean)
        }
    }

    /**
     * A null piece does nothing. Every status pushed for this start, failures included, makes this
     * piece the repository's current piece.
     */
    fun startPlayVideo(timePieceBean: TimePieceBean?) {
        L.i(TAG, "startPlayVideo: timePieceBean=$timePieceBean")
        timePieceBean?.let {
            mPlaybackPlayRepos.startPlayback(timePieceBean).finish(object :
                Observer<VideoPlayStatus> {
                override fun push(videoPlayStatus: VideoPlayStatus) {
                    mPlaybackTimePieceRepos.currentTimePieceBean = timePieceBean
                    when (videoPlayStatus.status) {
                        VideoPlayStatus.PlayStatus.PLAY -> {
                            handlePlay(videoPlayStatus)
                        }

                        VideoPlayStatus.PlayStatus.FRAME_OVER -> {
                            // For FRAME_OVER, the status object must hold an Int end time. The
                            // next piece is requested only when that end time equals the current
                            // piece's end, so a frame-over carrying a different end time is
                            // ignored. The "call" log is written in either case.
                            if (null != videoPlayStatus.`object`) {
                                val endTime: Int = videoPlayStatus.`object` as Int
                                val currentTimePieceBean =
                                    mPlaybackTimePieceRepos.currentTimePieceBean
                                if (null != currentTimePieceBean && currentTimePieceBean.getEndTime() == endTime) {
                                    playNextPiece()
                                }
                                L.d(
                                    TAG,
                                    "playNextPiece call when frame over"
                                )
                            } else {
                                L.d(
                                    TAG,
                                    "playNextPiece ignore when frame over"
                                )
                            }
                        }

                        VideoPlayStatus.PlayStatus.OVER -> {
                            // The stream ended on its own, so handlePlayOver takes the path that
                            // looks for the last piece of the day.
                            handlePlayOver(timePieceBean, false)
                        }

                        else -> {

                        }
                    }
                }

            })
        }
    }

    /**
     * The repository's Result carries the next piece in its failure slot. When success is false
     * nothing happens. A null piece means the day has run out, which is reported as OVER through
     * handlePlayOver.
     */
    private fun playNextPiece() {
        mPlaybackTimePieceRepos.getNextTimePiece()
            .finish(object : Observer<Result<Boolean, TimePieceBean?>> {
                override fun push(result: Result<Boolean, TimePieceBean?>) {
                    if (result.success) {
                        L.i(
                            TAG,
                            "getNextTimePrice: ${result.failure}"
                        )
                        if (null != result.failure) {
                            startPlayVideo(result.failure)
                        } else {
                            handlePlayOver(
                                mPlaybackTimePieceRepos.currentTimePieceBean,
                                true
                            )
                        }
                    }
                }

            })
    }

    /**
     * When the call comes from playNextPiece, this sends OVER with no bean. Otherwise it returns
     * silently if the device reports SD state 5. If not, it stops any recording and sends OVER
     * with a bean pointing at the day's last piece. It falls back to the given piece when the
     * day's list is null or empty.
     */
    private fun handlePlayOver(
        timePieceBean: TimePieceBean?,
        isFromNext: Boolean
    ) {
        L.i(TAG, "handlePlayOver: $timePieceBean isFromNext=$isFromNext")

        if (isFromNext) {
            onVideoPlayStateChanged?.invoke(
                VideoPlayStatus(
                    true,
                    VideoPlayStatus.PlayStatus.OVER,
                    null
                )
            )
        } else {
            if (mDeviceBean.sdCardState() == 5) {
                L.i(
                    TAG,
                    "handleVideoPlaybackOver fail, no sd card"
                )
                return
            }
            stopRecordVideo()

            val currentPlaybackData = mPlaybackTimePieceRepos.getCurrentPlaybackData()

            var newTimePieceBean = timePieceBean

            currentPlaybackData?.let { data ->
                if (data.isNotEmpty()) {
                    newTimePieceBean = data[data.size - 1]
                }
            }

            var playBackBean = PlayBackBean(
                currentPlaybackData,
                newTimePieceBean
            )

            onVideoPlayStateChanged?.invoke(
                VideoPlayStatus(
                    true,
                    VideoPlayStatus.PlayStatus.OVER,
                    playBackBean
                )
            )
        }
    }

    /**
     * Only PLAY statuses are handled. On success, the UI gets the current day's list and the
     * current piece. On failure, playback is stopped first and then a PLAY status with result
     * false is sent.
     */
    private fun handlePlay(videoPlayStatus: VideoPlayStatus) {
        L.i(TAG, "handlePlay: $videoPlayStatus")
        when (videoPlayStatus.status) {
            VideoPlayStatus.PlayStatus.PLAY -> {
                if (videoPlayStatus.isSuccess) {
                    val currentPlaybackData = mPlaybackTimePieceRepos.getCurrentPlaybackData()
                    val currentTimePieceBean = mPlaybackTimePieceRepos.currentTimePieceBean

                    var playBackBean = PlayBackBean(
                        currentPlaybackData,
                        currentTimePieceBean
                    )
                    onVideoPlayStateChanged?.invoke(
                        VideoPlayStatus(
                            result = true,
                            status = VideoPlayStatus.PlayStatus.PLAY,
                            playBackBean
                        )
                    )
                } else {
                    stopPlayBack()
                    onVideoPlayStateChanged?.invoke(
                        VideoPlayStatus(
                            result = false,
                            status = VideoPlayStatus.PlayStatus.PLAY
                        )
                    )
                }
            }

            else -> {
            }
        }
    }

    /**
     * Acts only while recording. If stopVideoRecord returns null, no status is sent.
     * result.success is force-unwrapped, so the repository must always fill it.
     */
    fun stopRecordVideo() {
        if (mRecordRepos.isRecording) {
            mRecordRepos.stopVideoRecord()?.finish(object :
                Observer<Result<Boolean, String>> {
                override fun push(result: Result<Boolean, String>) {
                    L.i(
                        TAG,
                        "stopRecordVideo: ${result.success}"
                    )
                    onRecordStateChanged?.invoke(
                        PlayBackRecordStatus(
                            isRecord = false,
                            recordResult = result.success!!,
                            mPlaybackPlayRepos.playStatus,
                            recordMessage = result.failure
                        )
                    )
                }
            })
        }
    }

    /**
     * The recording goes to IPCCameraUtils.recordPath(devId). The callback always receives
     * isRecord true, and the actual outcome is carried in recordResult and recordMessage.
     */
    fun startVideoRecord(
        context: Context,
        rotateInt: Int,
        path: String,
        fileName: String, callback: ((status: PlayBackRecordStatus) -> Unit)?
    ) {
        mRecordRepos.startVideoRecord(rotateInt, IPCCameraUtils.recordPath(devId))?.finish(object :
            Observer<Result<Boolean, String>> {
            override fun push(result: Result<Boolean, String>) {
                callback?.invoke(
                    PlayBackRecordStatus(
                        isRecord = true,
                        recordResult = result.success!!,
                        mPlaybackPlayRepos.playStatus,
                        recordMessage = result.failure
                    )
                )
            }
        })
    }

    /**
     * The day cache is cleared after the disconnect reports, whether or not it succeeded, so the
     * next query fetches the data again.
     */
    fun disConnectDevice() {
        mCameraRepos.disConnect().finish(object : Observer<Result<Boolean, Int>> {
            override fun push(message: Result<Boolean, Int>) {
                L.i(
                    TAG,
                    "disConnectDevice: ${message.success}"
                )
                mPlaybackTimePieceRepos.clearBackDataDayCache()
            }

        })
    }

    /**
     * false marks a fresh attempt and resets both the busy and reconnect flags. true is passed
     * from interceptReConnect and keeps them. If the repository already reports a connection,
     * nothing is sent and no callback follows. Failures with one of the listed codes go to
     * dealBusy. Every other result, success included, goes to handleConnect, which checks the
     * connection state again itself.
     */
    private fun connectDevice(isProcessReconnect: Boolean) {
        if (!isProcessReconnect) {
            isInBusy = false
            isReconnect = false
        }
        if (!mCameraRepos.isConnecting()) {
            onVideoPlayStateChanged?.invoke(
                VideoPlayStatus(
                    true,
                    status = VideoPlayStatus.PlayStatus.CONNECTING
                )
            )
            mCameraRepos.connect().finish(object : Observer<Result<Boolean, Int>> {
                override fun push(result: Result<Boolean, Int>) {
                    // Cleared on any result, so a later session drop can schedule a new reconnect.
                    isReconnect = false
                    val code = result.failure
                    if (!result.success) {
                        // these connect failures are treated as the device being busy
                        when (code) {
                            -23 -> {
                                dealBusy()
                                return
                            }

                            -104 -> {
                                dealBusy()
                                return
                            }

                            -113 -> {
                                dealBusy()
                                return
                            }

                            else -> {

                            }
                        }
                    }
                    handleConnect()
                }

            })
        }
    }

    /**
     * Reports BUS, drops the connection if it is still up, and stops playback, so the UI is left
     * in the busy state until a new connect is made.
     */
    private fun dealBusy() {
        isInBusy = true
        onDevOnlineStateChanged?.invoke(CameraDevOnlineStatus.BUS)
        if (mCameraRepos.isConnecting()) {
            disConnectDevice()
        }
        stopPlayBack()
    }

    /**
     * On a live connection, the device's SD card state decides what happens next, through
     * handSdCardState. On failure, CONNECTING with result false is sent unless the device reports
     * that it is sleeping.
     */
    private fun handleConnect() {
        isReconnect = false
        isInBusy = false
        if (mCameraRepos.isConnecting()) {
            L.d(
                TAG,
                "p2p connect success"
            )
            handSdCardState(
                mDeviceBean.sdCardState()
            )
            if (isSupportScaleButton()) {
                onMaxScaleFactorChanged?.invoke(
                    mDeviceBean.cameraConfigInfo()?.maxScaleFactor ?: 0f
                )
            }

        } else {
            L.d(
                TAG,
                "p2p connect failure"
            )
            if (!mDeviceBean.isSleeping()) {
                onVideoPlayStateChanged?.invoke(
                    VideoPlayStatus(
                        result = false,
                        status = VideoPlayStatus.PlayStatus.CONNECTING
                    )
                )
            }
        }
    }

    /**
     * Passes the listener straight to the camera repository.
     */
    fun generateMonitor(monitor: IRegistorIOTCListener?) {
        mCameraRepos.generateMonitor(monitor)
    }

    /**
     * Every session change clears the day cache and stops any recording. Only statuses -105 and -3
     * lead to a reconnect, and all other statuses end here.
     */
    override fun onSessionStatusChanged(sessionId: Int, sessionStatus: Int) {
        L.e(
            TAG,
            "onSessionChange: devConnect  isFront =${isFront()}"
        )
        mPlaybackTimePieceRepos.clearBackDataDayCache()
        if (mRecordRepos.isRecording) {
            stopRecordVideo()
        }
        when (sessionStatus) {
            -105, -3 -> {
                interceptReConnect()
            }

            else -> {

            }
        }
    }

    /**
     * The UI first gets a record status with result false and message -1. Then stopRecordVideo
     * sends its own status once the recorder finishes.
     */
    override fun onVideoFrameResolutionChanged(newWidth: Int, newHeight: Int) {
        // 录像时分辨率变化结束录像
        if (mRecordRepos.isRecording) {
            onRecordStateChanged?.invoke(
                PlayBackRecordStatus(
                    true,
                    false,
                    mPlaybackPlayRepos.playStatus,
                    -1
                )
            )
            stopRecordVideo()
        }
    }

    /**
     * Only states 4 and 5 are forwarded here. Other states are not handled by this method.
     */
    fun onSDCardStateChanged(state: Int) {
        if (state == 4 || 5 == state) {
            handSdCardState(state)
        }
    }

    /**
     * Sleep drops the connection. Waking starts a fresh connect, which resets the flags, but only
     * when no connection exists.
     */
    fun onSleepOpen(isSleepOpen: Boolean) {
        if (isSleepOpen) {
            disConnectDevice()
        } else {
            if (!mCameraRepos.isConnecting()) {
                connectDevice(false)
            }
        }
    }

    /**
     * The connect is posted to the main looper, so it runs on the main thread whatever thread the
     * session event came from. If a connection exists again when the post runs, connectDevice
     * starts nothing, and isReconnect stays true until a connectDevice(false) call resets it.
     */
    private fun interceptReConnect() {
        if (isReconnect) {
            L.d(TAG, "no need reconnect")
            return
        }
        L.d(TAG, "start reconnect")
        isReconnect = true

        Handler(Looper.getMainLooper()).post {
            connectDevice(true)
        }
    }
}
