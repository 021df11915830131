/*
 * Turns the camera events of ICameraProcessCallback into UI updates on the CameraAtNewHomeFragment
 * it wraps, by reading and writing that fragment's binding views and fields directly. Most
 * callbacks move their work to the main thread with activity?.runOnUiThread, which quietly drops
 * the update when the fragment has no activity. onPreviewFailure, onShowOfflineView and
 * onCameraViewClick act on the calling thread instead. Connection and preview events drive the
 * loading overlay (llLoadStatus, tvLoadStatus, the progress bar and the status image) and report
 * readiness through onCameraStatusChange, while data-point updates feed the motion, tracking,
 * battery and signal widgets. Battery and Wi-Fi values are shared through SPUtils keys suffixed
 * with deviceIdInDravaFen, and in two of its three modes a battery redraw also redraws the signal
 * icon from that cache.
 */
package com.dravafen.baby.newhome.camera

import org.aspectj.lang.JoinPoint
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.dravafen.baby.R
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.event.SwitchVideoControlMenuEvent
import com.dravafen.baby.newhome.NewHomeActivity
import com.dravafen.baby.utils.ToastUtil
import com.dravafen.baby.utils.sp.SPUtils
import com.calverex.smart.sdk.bean.DeviceBean
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

internal
class CameraViewCallback(private val fragment: CameraAtNewHomeFragment) : ICameraProcessCallback {

    /**
     * Shows the connecting view and reports false, so listeners see the camera as not ready until
     * a later callback reports true.
     */
    override fun onConnectStart() {
        fragment.activity?.runOnUiThread {
            fragment.onShowCameraConnectingView()
            fragment.onCameraStatusChange?.onCameraStatusChange(false)
        }
    }

    /**
     * Device initialization reuses the connection-start UI, so both paths show the connecting view
     * and report false.
     */
    override fun onInitDevice() {
        onConnectStart()
    }

    override fun onConnectSuccess() {
        Log.i(fragment.TAG, "onConnectSuccess: 摄像头连接成功")
        // Fragment.getString needs an attached context and throws once the fragment is detached,
        // so the event is ignored instead of posted when the fragment is no longer added.
        if (!fragment.isAdded) return
        fragment.activity?.runOnUiThread {
            fragment.binding.llLoadStatus.visibility = GONE
            // Resets the overlay text to connecting_device while the overlay is hidden, so a later
            // show that sets no text of its own starts from this message.
            fragment.binding.tvLoadStatus.text = fragment.getString(R.string.connecting_device)
            fragment.onCameraStatusChange?.onCameraStatusChange(true)
        }
    }

    override fun onConnectFailure() {
        Log.i(fragment.TAG, "onConnectFailure: 摄像头连接失败")
    }

    /**
     * Puts the overlay into its loading state, with the progress bar on and the status image,
     * private-mode panel and question icon hidden; onPreviewSuccess or onPreviewFailure later
     * replace this state.
     */
    override fun onPreviewStart() {
        Log.i(fragment.TAG, "onPreviewStart: ${fragment.cameraDevId} 开始预览")
        fragment.activity?.runOnUiThread {
            fragment.binding.llLoadStatus.visibility = VISIBLE
            fragment.binding.tvLoadStatus.text = fragment.getString(R.string.building_video_channle)
            fragment.binding.imgLoadStatus.visibility = GONE
            fragment.binding.proBarVideo.visibility = VISIBLE
            fragment.binding.rlPrivateMode.visibility = GONE
            fragment.binding.ivQuestion.visibility = View.INVISIBLE
        }
    }

    override fun onPreviewSuccess() {
        Log.i(
            fragment.TAG,
            "onPreviewSuccess: 摄像头预览成功 ${fragment.cameraDevId} ${fragment.hashCode()}"
        )
        // Below STARTED all UI work is skipped, including the fullCallback notification and the
        // true status report, so the loading overlay from onPreviewStart stays until another
        // callback changes it.
        if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Log.i(
                fragment.TAG,
                "onPreviewSuccess: 摄像头预览成功 ${fragment.cameraDevId} ${fragment.hashCode()} 当前状态不是可见状态,不进行UI刷新"
            )
            return
        }
        fragment.activity?.runOnUiThread {
            fragment.fullCallback?.onPreviewSuccess()
            fragment.binding.llLoadStatus.visibility = GONE
            // In picture-in-picture no control panel is shown, but the overlay is still hidden and
            // the steps after this branch still run.
            if(!fragment.isInPictureInPictureMode) {
                // Trace: a multiple view shows llMoreSide; a single view with viewMode 2 shows
                // llCameraSetSide and hides clarity; any other single view calls
                // showMoreOptions(true). The check below then shows clarity for every viewMode
                // except 2, so with viewMode 2 the clarity row is never made visible here.
                if (fragment.isMultipleView) {
                    fragment.binding.llMoreSide.visibility =
                        VISIBLE
                } else {
                    //显示预览上的更多按钮
                    if (fragment.viewMode == 2) {
                        fragment.binding.llCameraSetSide.visibility =
                            VISIBLE

                        fragment.binding.llClarity.visibility =
                            GONE

                    } else {
                        fragment.showMoreOptions(true)
                    }
                }
                if (fragment.viewMode != 2) {
                    fragment.binding.llClarity.visibility = VISIBLE
                }
            }else{
                Log.i(
                    fragment.TAG,
                    "预览成功，但是当前在画中画模式，不显示设置按钮"
                )
            }
            fragment.binding.ivQuestion.visibility = View.INVISIBLE
            // parseMotionDetectRegion and the true status report run only on this visible-success
            // path, after the controls are arranged.
            fragment.parseMotionDetectRegion()
            fragment.onCameraStatusChange?.onCameraStatusChange(true)
        }
    }

    /**
     * This callback has no runOnUiThread wrapper and no isAdded check, so it must be called on the
     * main thread while the fragment is attached, because getString throws otherwise.
     */
    override fun onPreviewFailure() {
        Log.i(fragment.TAG, "onPreviewFailure: 摄像头预览失败 ${fragment.cameraDevId}")
        fragment.fullCallback?.onPreviewFail()
        fragment.binding.llClarity.visibility = GONE
        // In picture-in-picture only the text changes, and the overlay, progress bar and panels
        // keep their current state. Outside it the overlay switches to the failure state, hiding
        // the controls and showing the status image and the question icon.
        if (fragment.isInPictureInPictureMode) {
            fragment.binding.tvLoadStatus.text = fragment.getString(R.string.carmera_connect_device_failed)
        } else {
            fragment.binding.llLoadStatus.visibility = VISIBLE
            fragment.binding.llMoreSide.visibility = GONE
            fragment.binding.llClarity.visibility = GONE
            fragment.binding.viewHide.visibility = GONE
            fragment.binding.llRealTimeRecord.visibility = GONE
            fragment.binding.tvLoadStatus.text =
                fragment.getString(R.string.carmera_connect_device_failed)
            fragment.binding.imgLoadStatus.visibility = VISIBLE
            fragment.binding.proBarVideo.visibility = GONE
            fragment.binding.ivQuestion.visibility = VISIBLE
            fragment.showOfflineSignalView()
        }
        // displayError is an optional lambda; it runs in both modes after the views are updated.
        fragment.displayError?.invoke()
    }

    override fun onCameraDisconnect() {
        Log.i(fragment.TAG, "onCameraDisconnect: 摄像头断开连接")
        fragment.activity?.runOnUiThread {
            // Only hides the overlay and resets its text; unlike the connect and device-status
            // callbacks, nothing is reported through onCameraStatusChange.
            fragment.binding.llLoadStatus.visibility = GONE
            fragment.binding.tvLoadStatus.text = fragment.getString(R.string.connecting_device)
        }
    }

    override fun onCameraStopPreview() {
        // post runs the block through the preview view's queue rather than through runOnUiThread,
        // so it does not depend on fragment.activity being non-null.
        fragment.binding.cameraPreview.post {
            fragment.binding.llCameraSetSide.visibility = GONE
            fragment.binding.llCameraSet.visibility = GONE

            fragment.binding.llRealTimeRecord.visibility = GONE
            fragment.binding.llMoreSide.visibility = GONE
            fragment.binding.llClarity.visibility = GONE
        }
    }

    override fun onCameraWifiSignalWeak() {
        Log.i(fragment.TAG, "onCameraWifiSignalWeak: 摄像头信号弱")
    }

    override fun onInitDeviceSuccess(device: DeviceBean) {
        Log.i(fragment.TAG, "onInitDeviceSuccess: 初始化摄像头成功 ${device.devId}")
        // Stored before posting, so mDevice is set even when there is no activity and the UI block
        // never runs.
        fragment.mDevice = device
        fragment.activity?.runOnUiThread {
            //获取设备详细信息
            val dps = device.dps
            // Key "161" is checked first, so a device that reports both "161" and "145" gets
            // deviceType 3; with neither key, deviceType keeps its previous value.
            if (dps.containsKey("161")) {
                fragment.deviceType = 3
            }else if (dps.containsKey("145")) {
                fragment.deviceType = 8
            }
            // The "161" value is read here only for DEVICE_VIDEO_360 and is cast straight to
            // Boolean.
            if (fragment.deviceType == DeviceType.DEVICE_VIDEO_360 && dps.containsKey("161")) {
                //是否自动跟踪
                val motionTracking = dps["161"] as Boolean
                fragment.onMotionTracingChange(motionTracking)
            }
            // Wireless devices read "152" as a String for onPirMotionChange, and every other type
            // reads "134" as a Boolean for onMotionChange, so initialization delivers only one of
            // the two.
            if (fragment.deviceType == DeviceType.DEVICE_CAMERA_WIRELESS){//是电池楼层
                if (dps.containsKey("152")){
                    //人检
                    val pir = dps["152"] as String
                    fragment.onPirMotionChange(pir)
                }
            }else{
                if (dps.containsKey("134")){
                    val motion = dps["134"] as Boolean
                    fragment.onMotionChange(motion)
                }
            }
        }
    }

    /**
     * Unlike onInitDeviceSuccess, every key found is applied whatever the deviceType; only the
     * battery redraws also require DEVICE_CAMERA_WIRELESS.
     */
    override fun onDpUpdate(devId: String, dpStr: String) {
        //dpStr 是json字符串
        fragment.activity?.runOnUiThread {
            // dpStr is parsed inside the posted block, so a string that is not a JSON object makes
            // the JSONObject constructor throw on the UI thread.
            val dps = JSONObject(dpStr)
            if (dps.has("134")){
                //只对人检封装
                val motion = dps.get("134") as Boolean
                fragment.onMotionChange(motion)
            }
            if (dps.has("152")){
                //只对人检封装
                val pir = dps.get("152") as String
                fragment.onPirMotionChange(pir)
            }
            if (dps.has("161")) {
                val value = dps.get("161") as Boolean
                fragment.onMotionTracingChange(value)
            }
            // "146" and "145" are cached on the fragment as they arrive, and onElectricChange runs
            // only once both fields are non-null, so whichever arrives first is just stored.
            // Example: with wirelessPowerMode "0" cached, {"145": 55} calls onElectricChange("0",
            // 55), which draws the _50 icon and then redraws the signal.
            if (dps.has("146")){
                fragment.wirelessPowerMode = dps.get("146") as String
                if (fragment.deviceType == DeviceType.DEVICE_CAMERA_WIRELESS){//电池楼层
                    fragment.wirelessPowerMode?.let {
                        fragment.batteryValue?.let { battery ->
                            onElectricChange(
                                it, battery
                            )
                        }
                    }
                }
            }
            if (dps.has("145")){
                fragment.batteryValue = dps.get("145") as Int
                if (fragment.deviceType == DeviceType.DEVICE_CAMERA_WIRELESS){//电池楼层
                    fragment.wirelessPowerMode?.let {
                        fragment.batteryValue?.let { battery ->
                            onElectricChange(
                                it, battery
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * Checked before posting, so other device types never cache or draw a battery value.
     */
    override fun onElectricChange(mode: String, batteryValue : Int) {
        if(fragment.deviceType != DeviceType.DEVICE_CAMERA_WIRELESS){//不是电池楼层
            return
        }
        fragment.activity?.runOnUiThread {
            // Negative values return before caching, so the stored battery value and the icon keep
            // their previous state.
            if (batteryValue < 0){
                return@runOnUiThread
            }
            // Cached per deviceIdInDravaFen before drawing, so the last value is kept for later
            // screens.
            SPUtils.putInt("DEVICE_LAST_INFO_BATTERY_${fragment.deviceIdInDravaFen}", batteryValue)
            fragment.binding.ivPower.visibility = VISIBLE
            fragment.binding.tvPowerValue.visibility = VISIBLE
            // The text always shows the raw value, for example "55%", whatever the mode.
            fragment.binding.tvPowerValue.text = "$batteryValue%"
            // All three modes use the same tiers: above 70 the _100 or full offline icon, 11 to 70
            // the _50 icon, 10 or below the _10 icon; 70 falls in the middle tier because the
            // first test is strictly greater than. Mode "1" and the final branch then redraw the
            // signal with mode "1" and the cached Wi-Fi value, which defaults to 100 (the high
            // icon) when nothing is stored.
            if (mode == "1"){
                //充电模式
                if (batteryValue > 70) {
                    fragment.binding.ivPower.setImageResource(R.mipmap.ic_new_battery_100_charging)
                } else if (batteryValue > 10) {
                    fragment.binding.ivPower.setImageResource(R.mipmap.ic_new_battery_50_charging)
                } else {
                    fragment.binding.ivPower.setImageResource(R.mipmap.ic_new_battery_10_charging)
                }
                //电量更新后顺带更新下信号
                onSignalValueFind(
                    "1",
                    SPUtils.getInt(
                        fragment.requireContext(),
                        "DEVICE_LAST_INFO_WIFI_${fragment.deviceIdInDravaFen}",
                        100
                    ).toString()
                )
            }else if (mode == "-100"){
                //离线模式
                if (batteryValue > 70) {
                    // Unlike the other two branches, the "-100" branch leaves the signal icon
                    // alone.
                    fragment.binding.ivPower.setImageResource(R.mipmap.ic_new_battery_offline)
                } else if (batteryValue > 10) {
                    fragment.binding.ivPower.setImageResource(R.mipmap.ic_new_battery_offline_50)
                } else {
                    fragment.binding.ivPower.setImageResource(R.mipmap.ic_new_battery_offline_10)
                }
            }else{
                //在线模式
                if (batteryValue > 70) {
                    fragment.binding.ivPower.setImageResource(R.mipmap.ic_new_battery_100)
                } else if (batteryValue > 10) {
                    fragment.binding.ivPower.setImageResource(R.mipmap.ic_new_battery_50)
                } else {
                    fragment.binding.ivPower.setImageResource(R.mipmap.ic_new_battery_10)
                }
                //电量更新后顺带更新下信号
                onSignalValueFind(
                    "1",
                    SPUtils.getInt(
                        fragment.requireContext(),
                        "DEVICE_LAST_INFO_WIFI_${fragment.deviceIdInDravaFen}",
                        100
                    ).toString()
                )
            }
        }
    }

    /**
     * Both branches hide tvOffline, only the offline branch calls showOfflineSignalView, and the
     * status is reported either way.
     */
    override fun onDeviceStatusChanged(onLine: Boolean) {
        Log.i(fragment.TAG, "onDeviceStatusChanged: 设备在线状态发生变化 ${fragment.cameraDevId} $onLine")

        fragment.activity?.runOnUiThread {
            if (onLine) {
                fragment.binding.tvOffline.visibility = View.INVISIBLE
                fragment.binding.ivQuestion.visibility = View.INVISIBLE
            } else {
                fragment.binding.tvOffline.visibility = View.INVISIBLE
                fragment.showOfflineSignalView()
            }
            fragment.onCameraStatusChange?.onCameraStatusChange(onLine)
        }
    }

    /**
     * Clears the clarity spinner and shows the info row, then passes the value to fullCallback
     * before updateClarityUI.
     */
    override fun onVideoClarityUpdate(clarity: Int) {
        fragment.activity?.runOnUiThread {
            fragment.binding.pbClarityLoading.visibility = GONE
            fragment.binding.llClarityInfo.visibility = VISIBLE
            fragment.fullCallback?.onClarityUpdate(clarity)
            fragment.updateClarityUI(clarity)
        }
    }

    override fun onVoiceReset(mute: Int, showMsg: Boolean) {
        fragment.activity?.runOnUiThread {
            // Only 1 counts as muted; 0 or any other value sets the sound-on icons on both the
            // main and the side button.
            if (mute == 1) {
                fragment.binding.ivSetVoice.setImageResource(R.mipmap.ic_camera_set_voice_off)
                fragment.binding.ivSetVoiceSide.setImageResource(R.mipmap.ic_camera_set_voice_off)
            } else {
                fragment.binding.ivSetVoice.setImageResource(R.mipmap.ic_camera_set_voice_on)
                fragment.binding.ivSetVoiceSide.setImageResource(R.mipmap.ic_camera_set_voice_on)
            }
            // Icons always update, but a message appears only while the fragment is at least
            // STARTED and showMsg is true.
            if(fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                if(showMsg) {
                    if (mute == 1) {
                        ToastUtil.showSuccess(fragment.getString(R.string.stop_sound))
                    } else {
                        // Low-power devices get the plain success message; others get a centered
                        // LENGTH_LONG toast whose view is the dialog_background_audio_on layout.
                        if (fragment.cameraController.isLowPowerDevice) {
                            ToastUtil.showSuccess(fragment.getString(R.string.start_sound))
                        } else {
                            //自定义一个view
                            val contentView: View = View.inflate(fragment.context, R.layout.dialog_background_audio_on, null)
                            val currentToast = Toast(fragment.context)
                            currentToast.view = contentView
                            currentToast.setGravity(Gravity.CENTER, 0, 0)
                            currentToast.duration = Toast.LENGTH_LONG
                            currentToast.show()
                        }
                    }
                }
            }
            //在画中画模式，重新设置操作按钮
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                // Activity.isInPictureInPictureMode exists from API 24 (N), hence the version
                // check; resetPipAction runs only when the host is NewHomeActivity and is in that
                // mode, so the picture-in-picture actions follow the new mute state.
                if (fragment.requireActivity() is NewHomeActivity && (fragment.requireActivity() as NewHomeActivity).isInPictureInPictureMode){
                    (fragment.requireActivity() as NewHomeActivity).resetPipAction()
                }
            }
        }
    }

    /**
     * Unlike onVoiceReset there is no lifecycle check, so the centered message appears whenever
     * showMsg is true.
     */
    override fun onAudioTalkStatusChange(isSpeaking: Boolean, showMsg: Boolean) {
        fragment.activity?.runOnUiThread {
            if (isSpeaking) {
                fragment.binding.ivSetTalk.setImageResource(R.mipmap.ic_camera_set_talk_on)
                fragment.binding.ivSetTalkSide.setImageResource(R.mipmap.ic_camera_set_talk_on)
            } else {
                fragment.binding.ivSetTalk.setImageResource(R.mipmap.ic_camera_set_talk_off)
                fragment.binding.ivSetTalkSide.setImageResource(R.mipmap.ic_camera_set_talk_off)
            }
            if (showMsg) {
                if (isSpeaking) {
                    ToastUtil.showCenter(R.string.start_mike)
                } else {
                    ToastUtil.showCenter(R.string.stop_mike)
                }
            }
        }
    }

    /**
     * Only delegates to the interface's default implementation and changes no view.
     */
    override fun onSessionStatusChanged(status: Boolean) {
        super.onSessionStatusChanged(status)

    }

    /**
     * Null or empty input returns before posting; inside the block, values of 0 or below also
     * return, leaving the cached value and the icon unchanged.
     */
    override fun onSignalValueFind(mode: String, signal: String?) {
        if (signal.isNullOrEmpty()) {
            return
        }
        fragment.activity?.runOnUiThread {
            var signalValue = Integer.parseInt(signal)
            if (signalValue <= 0){//非正值视为无效，保留上一次缓存的信号
                return@runOnUiThread
            }
            // Cached under the same key that onElectricChange reads, so each battery redraw
            // replays the last positive signal.
            SPUtils.putInt("DEVICE_LAST_INFO_WIFI_${fragment.deviceIdInDravaFen}", signalValue)
            fragment.binding.ivWifiSignal.visibility = VISIBLE
            // tvWifiSignal is set GONE here and again in the try block below, so the texts set in
            // between stay on the view while only the icon is seen.
            fragment.binding.tvWifiSignal.visibility = GONE
            // With mode "1", 80 and above uses the high icon, 60 to 79 the normal icon and 1 to 59
            // the low icon; for example 60 gives normal and 59 gives low. Any other mode shows the
            // offline icon whatever the value.
            if (mode == "1") {
                if (signalValue >= 80) {
                    fragment.binding.ivWifiSignal.setImageResource(R.mipmap.ic_new_wifi_high)
                    fragment.binding.tvWifiSignal.text = "$signalValue%"
                } else if (signalValue < 80 && signalValue >= 60) {
                    fragment.binding.ivWifiSignal.setImageResource(R.mipmap.ic_new_wifi_normal)
                    fragment.binding.tvWifiSignal.text = "$signalValue%"
                } else if (signalValue < 60 && signalValue > 0) {
                    fragment.binding.ivWifiSignal.setImageResource(R.mipmap.ic_new_wifi_low)
                    fragment.binding.tvWifiSignal.text = "$signalValue%"
                } else {
                    fragment.binding.ivWifiSignal.setImageResource(R.mipmap.ic_new_wifi_offline)
                    fragment.binding.tvWifiSignal.text = ""
                }
            }else{
                fragment.binding.ivWifiSignal.setImageResource(R.mipmap.ic_new_wifi_offline)
                fragment.binding.tvWifiSignal.text = "$signalValue%"
            }
            try {
                fragment.binding.tvWifiSignal.visibility = View.GONE
                // The raw string, not the parsed int, becomes the text, so an input of "075"
                // parses to 75 but is shown as "075%".
                fragment.binding.tvWifiSignal.text = "$signal" + "%"
            } catch (e: Exception) {
                Log.e(fragment.TAG, "onSignalValueFind: 设置信号强度报错", e)
            }
        }
    }

    /**
     * In viewMode 2 the click is only posted to the default EventBus as
     * SwitchVideoControlMenuEvent, without the lifecycle and preview checks used on the other
     * path.
     */
    override fun onCameraViewClick() {
        if (fragment.viewMode == 2) {
            EventBus.getDefault().post(SwitchVideoControlMenuEvent())
        } else {
            if (fragment.lifecycle.currentState != Lifecycle.State.RESUMED) return
            Log.i(
                fragment.TAG,
                "onCameraViewClick: 点击了摄像头预览界面，隐藏或者现实设置按钮"
            )
            // Clicks are ignored until cameraController reports isPreviewSuccess.
            if (!fragment.cameraController.isPreviewSuccess) return
            //如果控制条显示的话，点击隐藏视频截图和视频录制的控制条
            if (fragment.binding.llMoreSide.visibility == VISIBLE) {
                // A visible llMoreSide leads to showMoreOptions(false); otherwise hideOption() is
                // called.
                fragment.showMoreOptions(false)
            } else {
                fragment.hideOption()
            }
        }
    }

    /**
     * Like onPreviewFailure it changes views on the calling thread, so it must run on the main
     * thread. It also hides the private-mode panel, but it neither calls showOfflineSignalView nor
     * reports a status.
     */
    override fun onShowOfflineView() {
        Log.i(fragment.TAG, "onShowOfflineView: 显示摄像头离线视图")
        //离线后显示离线图片即可
        fragment.binding.llLoadStatus.visibility = VISIBLE
        fragment.binding.llMoreSide.visibility = GONE
        fragment.binding.llClarity.visibility = GONE
        fragment.binding.llRealTimeRecord.visibility = GONE
        fragment.binding.viewHide.visibility = GONE
        fragment.binding.tvLoadStatus.text = fragment.getString(R.string.baby_offline_desc)
        fragment.binding.imgLoadStatus.visibility = VISIBLE
        fragment.binding.proBarVideo.visibility = GONE
        fragment.binding.rlPrivateMode.visibility = GONE
        fragment.binding.ivQuestion.visibility = VISIBLE
    }

    /**
     * Null or empty data counts as a failed save; any other string shows the saved message and
     * calls showAlbum, without using the string's content.
     */
    override fun onSnapshotResultCallback(data: String?) {
        fragment.activity?.runOnUiThread {
            if (data.isNullOrEmpty()) {
                fragment.showErrorMsg(fragment.getString(R.string.failed_to_save_to_album))
            } else {
                fragment.showSuccessMsg(fragment.getString(R.string.save_photo_path))
                fragment.showAlbum()
            }
        }
    }

    /**
     * Sets the same overlay state as onPreviewStart with the wake-up text, and calls
     * updateClarityUI with no argument.
     */
    override fun onCameraWakeUp() {
        Log.i(fragment.TAG, "onCameraWakeUp: 正在唤醒低功耗摄像头")
        fragment.activity?.runOnUiThread {
            fragment.binding.llLoadStatus.visibility = VISIBLE
            fragment.binding.tvLoadStatus.text = fragment.getString(R.string.camera_wakeing_up)
            fragment.binding.imgLoadStatus.visibility = GONE
            fragment.binding.proBarVideo.visibility = VISIBLE
            fragment.updateClarityUI()
            fragment.binding.rlPrivateMode.visibility = GONE
            fragment.binding.ivQuestion.visibility = View.INVISIBLE
        }
    }

    /**
     * -1 resets the rate text to "0" and hides the picture-in-picture label; 0 and above shows
     * exactly one of the two labels, chosen by picture-in-picture mode; values below -1 change no
     * view. Example: 512 sets "512" and "512 Kb/s". fullCallback receives the raw value in every
     * case.
     */
    override fun onVideoBitRateKbpsUpdate(videoBitRateKbps: Int) {
        fragment.activity?.runOnUiThread {
            when {
                videoBitRateKbps == -1 -> {
                    fragment.binding.tvRealtimeRate.text =  "0"
                    fragment.binding.tvRealtimeRateInPicMode.visibility = View.INVISIBLE
                }
                videoBitRateKbps >= 0 -> {
                    if(fragment.isInPictureInPictureMode){
                        fragment.binding.tvRealtimeRateInPicMode.visibility = VISIBLE
                        fragment.binding.tvRealtimeRate.visibility = View.INVISIBLE
                    }else{
                        fragment.binding.tvRealtimeRateInPicMode.visibility = GONE
                        fragment.binding.tvRealtimeRate.visibility = View.VISIBLE
                    }
                    fragment.binding.tvRealtimeRate.text =  "$videoBitRateKbps"
                    fragment.binding.tvRealtimeRateInPicMode.text =  "$videoBitRateKbps Kb/s"
                }
            }
            fragment.fullCallback?.onRealtimeRateReceive(videoBitRateKbps)
        }
    }

    /**
     * Each function passes its tag, its message and, for e_aroundBody28, its throwable straight to
     * Log.i or Log.e and returns that call's int result.
     */
    companion object {
        // The bodies the AjcClosure classes run when the aspect proceeds with the call.
        @JvmStatic
        fun i_aroundBody0(owner: CameraViewCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody2(owner: CameraViewCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody4(owner: CameraViewCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody6(owner: CameraViewCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody8(owner: CameraViewCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody10(owner: CameraViewCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody12(owner: CameraViewCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody14(owner: CameraViewCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody16(owner: CameraViewCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody18(owner: CameraViewCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody20(owner: CameraViewCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody22(owner: CameraViewCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody24(owner: CameraViewCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody26(tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun e_aroundBody28(tag: String?, msg: String?, tr: Throwable?, joinPoint: JoinPoint?): Int = Log.e(tag, msg, tr)
    }
}
