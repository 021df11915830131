/*
 * Drives playback for a two-lens camera by building two sub-camera playback models from the
 * device's sub-device list and mapping their callbacks onto LiveData that the UI observes. UI
 * commands go either to every sub-model (play, pause, seek, stop) or only to those whose
 * isSelected is true (download, snapshot, recording). Device-level events arrive from an MQTT
 * repository and the SDK event bus; they are posted to LiveData and passed on to every sub-model.
 * The first sub-model supplies the playback config, calendar data, OSD info and the P2P handle
 * used for audio. The event bus registration made in init is undone in onDestroy, and each resume
 * re-checks online state and forces mute on.
 */
package com.calverex.smart.camera.panelimpl.binocular.presentation

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.base.event.NetWorkStatusEvent
import com.calverex.smart.android.base.event.NetWorkStatusEventModel
import com.calverex.smart.asynclib.rx.Observer
import com.calverex.smart.asynclib.rx.data.Result
import com.calverex.smart.camera.base.utils.BinocularUtils
import com.calverex.smart.camera.base.utils.isOnlineOrParentOnline
import com.calverex.smart.camera.base.utils.isSleeping
import com.calverex.smart.camera.base.utils.sdCardState
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean
import com.calverex.smart.camera.panelimpl.binocular.data.model.BinocularSubCamPlaybackModel
import com.calverex.smart.camera.panelimpl.binocular.data.repos.CamAudioRepository
import com.calverex.smart.camera.panelimpl.binocular.data.repos.CamPlaybackMQTTRepository
import com.calverex.smart.camera.panelimpl.binocular.data.repos.OnDevSleepListener
import com.calverex.smart.camera.panelimpl.binocular.data.repos.OnSDCardListener
import com.calverex.smart.camera.panelimpl.mvvm.BaseViewModel
import com.calverex.smart.camera.utils.L
import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus
import com.calverex.smart.ipc.panel.api.playback.bean.MuteState
import com.calverex.smart.ipc.panel.api.playback.bean.OsdInfo
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackConfigBean
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackRecordStatus
import com.calverex.smart.ipc.panel.api.playback.bean.QuickPlayBackConfigBean
import com.calverex.smart.ipc.panel.api.playback.bean.SdcardFormatPercentResult
import com.calverex.smart.ipc.panel.api.playback.bean.SdcardFormatResult
import com.calverex.smart.ipc.panel.api.playback.bean.SnapshotState
import com.calverex.smart.ipc.panel.api.playback.contract.IBinocularPlayBackVM
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * The same lifecycle is observed by this view model, the MQTT repository and each sub-model, and
 * startTime is handed unchanged to both sub-models.
 */
class BinocularCameraViewModel(
    val devId: String?,
    val startTime: Int,
    val lifecycle: Lifecycle,
) : BaseViewModel(),
    DefaultLifecycleObserver,
    IBinocularPlayBackVM,
    OnSDCardListener,
    OnDevSleepListener,
    NetWorkStatusEvent {

    companion object {
        private const val TAG = "BinocularCameraViewMode"
    }

    /**
     * Set only in onResume(owner), so it stays null until the first resume; until then isFront is
     * false and mute results and network retries are dropped.
     */
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * Null until the sub-device list callback in init runs; every subModel1?. call before that
     * returns null or does nothing.
     */
    private var subModel1: BinocularSubCamPlaybackModel? = null

    private var mDeviceBean: DeviceBean? = null

    private val _monthInfo = MutableLiveData<Map<String, List<String>>>()
    private val _playBackConfigBean = MutableLiveData<PlayBackConfigBean>()
    private val _monthPlayBackData = MutableLiveData<List<PlayBackDateBean>>()
    private val _cameraDevOnlineStatus = MutableLiveData<CameraDevOnlineStatus>()
    private val _playBackDownLoadStatus = MutableLiveData<PlayBackDownLoadStatus>()
    private val _playBackRecordStatus = MutableLiveData<PlayBackRecordStatus>()
    private val _snapshotState = MutableLiveData<SnapshotState>()
    private val _osdInfo =  MutableLiveData<OsdInfo>()
    private val _muteState = MutableLiveData<MuteState>()
    private val _isWakingUp = MutableLiveData<Boolean>()
    private val _isSleepOpen = MutableLiveData<Boolean>()
    private val _deleteDataResult = MutableLiveData<Boolean>()
    private val _sdcardFormatResult = MutableLiveData<SdcardFormatResult>()
    private val _sdcardFormatPercentResult = MutableLiveData<SdcardFormatPercentResult>()

    /**
     * Empty until the sub-device callback fills it, so commands issued earlier reach no sub-model;
     * index 0 and 1 follow the order of the sub-device list.
     */
    val subCamModelList = ArrayList<BinocularSubCamPlaybackModel>()

    val monthInfo: LiveData<Map<String, List<String>>>
        get() = _monthInfo
    val playBackConfigBean: LiveData<PlayBackConfigBean>
        get() = _playBackConfigBean
    val monthPlayBackData: LiveData<List<PlayBackDateBean>>
        get() = _monthPlayBackData
    val cameraDevOnlineStatus: LiveData<CameraDevOnlineStatus>
        get() = _cameraDevOnlineStatus
    val playBackDownLoadStatus: LiveData<PlayBackDownLoadStatus>
        get() = _playBackDownLoadStatus
    val playBackRecordStatus: LiveData<PlayBackRecordStatus>
        get() = _playBackRecordStatus
    val snapshotState: LiveData<SnapshotState>
        get() = _snapshotState
    val osdInfo: LiveData<OsdInfo>
        get() = _osdInfo
    val muteState: LiveData<MuteState>
        get() = _muteState
    val isWakingUp: LiveData<Boolean>
        get() = _isWakingUp
    val isSleepOpen: LiveData<Boolean>
        get() = _isSleepOpen
    /**
     * True if either sub-model is recording; false while the list is still empty.
     */
    val isRecording: Boolean
        get() = subCamModelList.any { it.isRecording() }
    val deleteDataResult: LiveData<Boolean>
        get() = _deleteDataResult
    val sdcardFormatResult: LiveData<SdcardFormatResult>
        get() = _sdcardFormatResult
    val sdcardFormatPercentResult: LiveData<SdcardFormatPercentResult>
        get() = _sdcardFormatPercentResult

    /**
     * True only while the last resumed owner is in RESUMED; STARTED or PAUSED count as not in
     * front.
     */
    private val isFront : Boolean
        get() = mLifecycleOwner?.lifecycle?.currentState == Lifecycle.State.RESUMED

    /**
     * The P2P handle is read from subModel1 once, at first use of the repository, and that
     * instance is cached for the life of this view model.
     */
    private val mAudioRepository by lazy {
        CamAudioRepository(subModel1?.mCameraRepos?.obtainCameraP2P(), ICameraP2P.PLAYMODE.PLAYBACK)
    }

    /**
     * First touched in init, so the repository is created during construction.
     */
    private val mPlaybackMQTTRepos by lazy {
        CamPlaybackMQTTRepository(devId)
    }

    private fun obtainPlayBackConfig(): PlayBackConfigBean? =
        subModel1?.obtainPlayBackConfig()

    /**
     * The device bean is read before the sub-device list is requested, so each sub-model can be
     * given the same bean in the callback.
     */
    init {
        ThingSmartSdk.getEventBus().register(this)
        lifecycle.addObserver(this)

        mPlaybackMQTTRepos.onDevSleepListener = this
        mPlaybackMQTTRepos.onSdcardListener = this

        lifecycle.addObserver(mPlaybackMQTTRepos)
        mDeviceBean = mPlaybackMQTTRepos.obtainDeviceBean()

        // The callback reads entries 0 and 1 only, so it requires at least two sub-devices; any
        // further entries are ignored.
        BinocularUtils.getSubDevList(devId, {
            subCamModelList.add(BinocularSubCamPlaybackModel(it[0].devId, startTime, lifecycle))
            subCamModelList.add(BinocularSubCamPlaybackModel(it[1].devId, startTime, lifecycle))
            // Only the first sub-model's OSD changes reach _osdInfo; the second model's
            // onOsdInfoChanged is left unset.
            subModel1 = subCamModelList[0].apply {
                onOsdInfoChanged = {
                    _osdInfo.setValue(it)
                }
            }

            // Both sub-models write into the same LiveData, so for record, waking, sleep and
            // format callbacks the most recent report from either lens is what the UI sees.
            subCamModelList.forEach { subModel ->
                subModel.mDeviceBean = mDeviceBean
                subModel.config = subModel.obtainPlayBackConfig()

                subModel.onRecordStateChanged = {
                    _playBackRecordStatus.setValue(it)
                }
                subModel.onDevOnlineStateChanged = {
                    onDevOnlineStatusChanged(it)
                }
                subModel.onDevWakingUp = {
                    _isWakingUp.setValue(it)
                }
                subModel.onDevSleepOpen = {
                    _isSleepOpen.setValue(it)
                }
                subModel.onSdcardFormatResultChanged = {
                    _sdcardFormatResult.setValue(it)
                }
                subModel.onSdcardFormatPercentResultChanged = {
                    _sdcardFormatPercentResult.setValue(it)
                }
            }
        })
    }

    /**
     * Posts null if called before the sub-device list has arrived, since subModel1 is still null
     * then.
     */
    override fun onLoadData() {
        _playBackConfigBean.setValue(obtainPlayBackConfig())
    }

    /**
     * Among the selected models, only the first reports download progress; the others download
     * with no callback, and their onDownloadStateChanged is cleared so two streams do not
     * overwrite one LiveData. With both lenses selected, model 0 reports and model 1 stays silent.
     */
    override fun startDownload(startTime: Long, stopTime: Long) {
        subCamModelList.filter { it.isSelected }.forEachIndexed { index, model ->
            if (index == 0) {
                model.startDownload(startTime, stopTime) {
                    _playBackDownLoadStatus.setValue(it)
                }
                model.onDownloadStateChanged = {
                    _playBackDownLoadStatus.setValue(it)
                }
            } else {
                model.startDownload(startTime, stopTime, null)
                model.onDownloadStateChanged = null
            }
        }
    }

    override fun stopDownLoad() {
        subCamModelList.filter { it.isSelected }.forEach {
            it.stopDownLoad()
        }
    }

    override fun requestSDFormatPercent() {
        mPlaybackMQTTRepos.requestSDFormatPercent()
    }

    override fun playBackPauseOrResume(isPause: Boolean) {
        subCamModelList.forEach {
            it.playBackPauseOrResume(isPause)
        }
    }

    /**
     * Comes from the first sub-model only, and is null before it exists.
     */
    override fun getQuickPlayConfig(): QuickPlayBackConfigBean? =
        subModel1?.getQuickPlayConfig()

    /**
     * An offline device short-circuits: OFFLINE is posted to the UI and to each sub-model, and no
     * request is made.
     */
    override fun getPlayBackCalendarDataFromMonth(
        showCalendar: Boolean,
        curYear: Int,
        curMonth: Int
    ) {
        if (!mDeviceBean.isOnlineOrParentOnline()) {
            onDevOnlineStatusChanged(CameraDevOnlineStatus.OFFLINE)
            return
        }
        L.i(TAG, "getPlayBackCalendarDataFromMonth: $curYear $curMonth showCalendar=$showCalendar")

        // Only the first lens is queried. monthInfo is updated only when showCalendar is true,
        // while the day list is always posted and may be null.
        subModel1?.getPlayBackCalendarDataFromMonth(curYear, curMonth) {
            if (showCalendar) {
                _monthInfo.setValue(it?.monthDayMap)
            }
            _monthPlayBackData.setValue(it?.dayList)
        }
    }

    /**
     * For a sleeping device, an owned device is shown as waking and a wake-up is sent over MQTT; a
     * shared one only clears the waking flag. A null bean gives a null isShare, which is treated
     * as not shared. An awake device reruns the resume refresh.
     */
    override fun retryPlay() {
        if (mDeviceBean.isSleeping()) {
            if(mDeviceBean?.isShare != true){
                _isWakingUp.setValue(true)
                mPlaybackMQTTRepos.wakeUpDevice(false)
            }else{
                _isWakingUp.setValue(false)
            }
        } else {
            L.i(TAG, "retryPlay")
           onResume()
        }
    }

    override fun formatSdCard() {
        mPlaybackMQTTRepos.formatSDCard()
    }

    /**
     * The owner is stored before the refresh runs so that isFront, used by setMute, sees the
     * owner's current state.
     */
    override fun onResume(owner: LifecycleOwner) {
        mLifecycleOwner = owner
        onResume()
    }

    /**
     * Online status is posted first. SD card state is pushed to the sub-models only when the
     * device is reachable and awake, and mute is forced on after every refresh.
     */
    private fun onResume() {
        processDevOnlineStatus()

        if(mDeviceBean.isOnlineOrParentOnline() && !mDeviceBean.isSleeping()){
            mDeviceBean.sdCardState().let {
                subCamModelList.forEach { model ->
                    model.handSdCardState(it)
                }
            }
        }
        setMute(true)
    }

    /**
     * Playback audio is muted whenever the owner pauses.
     */
    override fun onPause(owner: LifecycleOwner) {
        setMute(true)
    }

    /**
     * Only the event bus registration is removed; the lifecycle observers added in init are not
     * removed here.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        ThingSmartSdk.getEventBus().unregister(this)
    }

    /**
     * The new state is the inverse of the repository's current isMuted, so each call flips it:
     * muted becomes unmuted and the reverse.
     */
    override fun switchMute() {
        val newMute = !mAudioRepository.isMuted
        setMute(newMute)
    }

    /**
     * The outcome is published only while the owner is resumed, carrying both the success and
     * failure values of the result.
     */
    private fun setMute(isMute: Boolean) {
        mAudioRepository.setMute(isMute).finish(object : Observer<Result<Boolean, Boolean>> {
            override fun push(result: Result<Boolean, Boolean>) {
                if(isFront) {
                    _muteState.setValue(MuteState(result.success, result.failure))
                }
            }
        })
    }

    /**
     * Acts on every sub-model whether or not it is selected, as do startPlayBack and seekPlayVideo
     * below.
     */
    override fun stopPlayBack() {
        subCamModelList.forEach {
            it.stopPlayBack()
        }
    }

    override fun startPlayBack(currentStartPlayDay: String?, byChoose: Boolean) {
        subCamModelList.forEach {
            it.startPlayBack(currentStartPlayDay, byChoose)
        }
    }

    override fun seekPlayVideo(timePieceBean: TimePieceBean) {
        subCamModelList.forEach {
            it.seekPlayVideo(timePieceBean)
        }
    }

    /**
     * Each selected model reports on its own, so with two lenses selected _snapshotState receives
     * two values in turn.
     */
    override fun snapshot(context: Context, rotateInt: Int) {
        subCamModelList.filter { it.isSelected }.forEach {
            it.snapshot(rotateInt) {
                _snapshotState.setValue(it)
            }
        }
    }

    /**
     * Like snapshot, each selected model posts its own record status, and the two share
     * _playBackRecordStatus with the onRecordStateChanged callbacks set in init.
     */
    override fun startVideoRecord(
        context: Context,
        rotateInt: Int,
        path: String,
        fileName: String
    ) {
        subCamModelList.filter { it.isSelected }.forEach {
            it.startVideoRecord(context, rotateInt, path, fileName) {
                _playBackRecordStatus.setValue(it)
            }
        }
    }

    override fun stopRecordVideo() {
        subCamModelList.filter { it.isSelected }.forEach {
            it.stopRecordVideo()
        }
    }

    /**
     * SD card state from MQTT is relayed unchanged to each sub-model.
     */
    override fun onSDCardStateChanged(state: Int) {
        subCamModelList.forEach {
            it.onSDCardStateChanged(state)
        }
    }

    /**
     * Posted directly to the UI; sub-models also have their own format callbacks wired in init.
     */
    override fun onSDCardFormat(success: Boolean, error: String?) {
        L.e("BinocularCameraViewMode", "onSdcardFormat: $success $error")
        _sdcardFormatResult.setValue(SdcardFormatResult(success, error))
    }

    /**
     * The percent is parsed from the payload's string form, so a payload of 42 gives "42", which
     * gives 42. A non-numeric payload makes toInt throw NumberFormatException, and a failure posts
     * 0.
     */
    override fun onSDCardFormatPercent(success: Boolean, payload: Any?) {
        L.e("BinocularCameraViewMode", "onSdcardFormatPercent: $success $payload")
        if (success) {
            val percent = payload.toString().toInt()
            _sdcardFormatPercentResult.setValue(SdcardFormatPercentResult(true, percent))
        } else {
            _sdcardFormatPercentResult.setValue(SdcardFormatPercentResult(false, 0))
        }
    }

    /**
     * Acts only when the call succeeded and the SD card state equals 1. The sleeping flag is then
     * read fresh from the bean and sent to the UI and to each sub-model.
     */
    override fun onDevSleep(success: Boolean, errCode: String?, errMsg: String?) {
        L.e(TAG, "onDevSleep: $success")
        if (1 == mDeviceBean.sdCardState() && success) {
            val isSleeping = mDeviceBean.isSleeping()
            _isSleepOpen.setValue(isSleeping)
            subCamModelList.forEach {
                it.onSleepOpen(isSleeping)
            }
        }
    }

    /**
     * Sleep is checked only for a reachable device. Online and sleeping gives SLEEP, online and
     * awake gives ONLINE, and unreachable gives OFFLINE whatever the sleep state.
     */
    private fun processDevOnlineStatus() {
        if (mDeviceBean.isOnlineOrParentOnline()) {
            if (mDeviceBean.isSleeping()) {
                onDevOnlineStatusChanged(CameraDevOnlineStatus.SLEEP)
            }else {
                onDevOnlineStatusChanged(CameraDevOnlineStatus.ONLINE)
            }
        } else {
            onDevOnlineStatusChanged(CameraDevOnlineStatus.OFFLINE)
        }
    }

    /**
     * The state is posted to the UI first, then passed to each sub-model through its
     * onDevOnlineStateCallback; models with no callback set are skipped.
     */
    private fun onDevOnlineStatusChanged(state: CameraDevOnlineStatus) {
        _cameraDevOnlineStatus.setValue(state)
        subCamModelList.forEach {
            it.onDevOnlineStateCallback?.invoke(state)
        }
    }

    private fun eachSubCamera(block: (BinocularSubCamPlaybackModel) -> Unit){
        subCamModelList.forEach {
            block(it)
        }
    }


    private fun eachSelectedCamera(block: (BinocularSubCamPlaybackModel) -> Unit){
        subCamModelList.filter { it.isSelected }.forEach {
            block(it)
        }
    }

    /**
     * A null event is ignored. A retry happens only when the network is available and the owner is
     * resumed, so a reconnect while in the background triggers nothing.
     */
    override fun onEvent(eventModel: NetWorkStatusEventModel?) {
        eventModel?.let {
            if(it.isAvailable && isFront) {
                retryPlay()
            }
        }
    }

    override fun deleteCurrentDayData() {

    }
}
