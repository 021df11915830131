/*
 * Turns camera connection, preview and device-data callbacks into view changes on a landscape
 * multi-camera fragment. Nearly every callback posts its work through
 * fragment.activity?.runOnUiThread, so once the fragment has no activity the update is simply
 * dropped. The connect, preview, wake-up and offline callbacks all drive one shared load-status
 * panel (llLoadStatus, tvLoadStatus, imgLoadStatus, proBarVideo), and whichever runs last sets its
 * final look. Device data points set deviceType, batteryValue and wirelessPowerMode on the
 * fragment, and later callbacks read these back, so the battery display depends on deviceType
 * having been set first.
 */
package com.dravafen.baby.newhome.camera.multilandscape

import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.dravafen.baby.R
import com.dravafen.baby.device.constant.DeviceType
import com.dravafen.baby.newhome.camera.ICameraProcessCallback
import com.dravafen.baby.utils.ToastUtil
import com.calverex.smart.sdk.bean.DeviceBean
import org.json.JSONObject

/**
 * Keeps no state of its own; everything it reads or writes lives on the fragment passed in.
 */
class CameraViewCallback(private val fragment: CameraAtMultiLandsFragment) : ICameraProcessCallback {

    override fun onConnectStart() {
        fragment.activity?.runOnUiThread { fragment.onShowCameraConnectingView() }
    }

    /**
     * Hides the panel and resets its text to the connecting string, so the next time the panel
     * appears it starts from that wording.
     */
    override fun onConnectSuccess() {
        fragment.activity?.runOnUiThread {
            fragment.binding.llLoadStatus.visibility = View.GONE
            fragment.binding.tvLoadStatus.text = fragment.getString(R.string.connecting_device)
        }
    }

    /**
     * Shows the spinner instead of the status image and hides the private-mode layer while the
     * video channel is built.
     */
    override fun onPreviewStart() {
        fragment.activity?.runOnUiThread {
            fragment.binding.llLoadStatus.visibility = View.VISIBLE
            fragment.binding.tvLoadStatus.text = fragment.getString(R.string.building_video_channle)
            fragment.binding.imgLoadStatus.visibility = View.GONE
            fragment.binding.proBarVideo.visibility = View.VISIBLE
            fragment.binding.rlPrivateMode.visibility = View.GONE
        }
    }
    override fun onPreviewSuccess() {
        Log.i(fragment.TAG, "onPreviewSuccess: ${fragment.cameraDevId} 预览成功,隐藏加载状态")
        fragment.activity?.runOnUiThread {
            fragment.binding.llLoadStatus.visibility = View.GONE
        }
    }

    /**
     * Unlike onPreviewStart, this also hides the camera settings row and swaps the spinner for the
     * status image.
     */
    override fun onPreviewFailure() {
        fragment.activity?.runOnUiThread {
            fragment.binding.llLoadStatus.visibility = View.VISIBLE
            fragment.binding.llCameraSet.visibility = View.GONE
            fragment.binding.tvLoadStatus.text = fragment.getString(R.string.carmera_connect_device_failed)
            fragment.binding.imgLoadStatus.visibility = View.VISIBLE
            fragment.binding.proBarVideo.visibility = View.GONE
        }
    }

    /**
     * Leaves the panel in the same state as onConnectSuccess.
     */
    override fun onCameraDisconnect() {
        fragment.activity?.runOnUiThread {
            fragment.binding.llLoadStatus.visibility = View.GONE
            fragment.binding.tvLoadStatus.text = fragment.getString(R.string.connecting_device)
        }
    }

    /**
     * Not posted to the UI thread here, so hideOption runs on whichever thread delivers this
     * callback.
     */
    override fun onCameraStopPreview() {
        fragment.hideOption()
    }

    /**
     * Uses requireActivity and a hard cast, so the fragment must be attached and hosted by
     * MultiVideoLandscapeActivity.
     */
    override fun onCameraViewClick() {
        (fragment.requireActivity() as MultiVideoLandscapeActivity).showOrDismissSelectRec(fragment.cameraDevId)
    }

    override fun onInitDeviceSuccess(device: DeviceBean) {
        // The device is stored on the calling thread, before the posted UI block runs.
        this@CameraViewCallback.fragment.mDevice = device
        fragment.activity?.runOnUiThread {
            val dps = device.dps
            // Key "161" is checked first, so a device reporting both "161" and "145" gets type 3;
            // with neither key, deviceType keeps its earlier value.
            if (dps.containsKey("161")) {
                fragment.deviceType = 3
            } else if (dps.containsKey("145")) {
                fragment.deviceType = 8
            }
            // The "161" value is read with a hard cast, so for this type it must be present and
            // Boolean.
            if (fragment.deviceType == DeviceType.DEVICE_VIDEO_360) {
                val motionTracing = dps["161"] as Boolean
                fragment.onMotionTracingChange(motionTracing)
            }
            // Wireless devices report motion through the string dp "152"; every other type uses
            // the Boolean dp "134", each only when the key exists.
            if (fragment.deviceType == DeviceType.DEVICE_CAMERA_WIRELESS) {
                if (dps.containsKey("152")) {
                    val value = dps["152"] as String
                    fragment.onPirMotionChange(value)
                }
            } else if (dps.containsKey("134")) {
                val motion = dps["134"] as Boolean
                fragment.onMotionChange(motion)
            }
        }
    }

    override fun onInitDevice() {
        Log.i(fragment.TAG, "onInitDevice: ${fragment.cameraDevId} 设备开始初始化")
        fragment.onShowCameraConnectingView()
    }

    /**
     * dpStr must be a JSON object string. Each key is handled on its own, so one update can
     * trigger several handlers. Unlike onInitDeviceSuccess, keys "134", "152" and "161" are
     * dispatched whatever deviceType is.
     */
    override fun onDpUpdate(devId: String, dpStr: String) {
        fragment.activity?.runOnUiThread {
            val json = JSONObject(dpStr)
            if (json.has("134")) {
                val motion = json.get("134") as Boolean
                fragment.onMotionChange(motion)
            }
            if (json.has("152")) {
                val value = json.get("152") as String
                fragment.onPirMotionChange(value)
            }
            if (json.has("161")) {
                val motionTracing = json.get("161") as Boolean
                fragment.onMotionTracingChange(motionTracing)
            }
            // Both power values are stored on the fragment before redrawing, so an update carrying
            // only "145":55 is drawn with the power mode kept from an earlier update.
            if (json.has("146")) {
                fragment.wirelessPowerMode = json.get("146") as String
                if (fragment.deviceType == DeviceType.DEVICE_CAMERA_WIRELESS) {
                    onElectricChange(fragment.wirelessPowerMode, fragment.batteryValue)
                }
            }
            if (json.has("145")) {
                fragment.batteryValue = json.get("145") as Int
                if (fragment.deviceType == DeviceType.DEVICE_CAMERA_WIRELESS) {
                    onElectricChange(fragment.wirelessPowerMode, fragment.batteryValue)
                }
            }
        }
    }

    /**
     * The icon and text come from the fragment's stored batteryValue and wirelessPowerMode rather
     * than from the arguments, which serve only for the negative check. Bands: above 70 uses the
     * 100 icon, 11 to 70 uses the 50 icon, and 10 or less uses the 10 icon. For example, mode "1"
     * with battery 55 shows "55%" and the 50 charging icon.
     */
    override fun onElectricChange(mode: String, value: Int) {
        if (fragment.deviceType != DeviceType.DEVICE_CAMERA_WIRELESS) return
        fragment.activity?.runOnUiThread {
            if (value < 0) return@runOnUiThread
            fragment.binding.ivPower.visibility = View.VISIBLE
            fragment.binding.tvPowerValue.visibility = View.VISIBLE
            fragment.binding.tvPowerValue.text = fragment.batteryValue.toString() + "%"
            // Only the exact string "1" selects the charging icons; any other mode string uses the
            // plain set.
            if (fragment.wirelessPowerMode == "1") {
                // 充电中
                if (fragment.batteryValue > 70) {
                    fragment.binding.ivPower.setImageResource(R.mipmap.ic_new_battery_100_charging)
                } else if (fragment.batteryValue > 10) {
                    fragment.binding.ivPower.setImageResource(R.mipmap.ic_new_battery_50_charging)
                } else {
                    fragment.binding.ivPower.setImageResource(R.mipmap.ic_new_battery_10_charging)
                }
            } else {
                if (fragment.batteryValue > 70) {
                    fragment.binding.ivPower.setImageResource(R.mipmap.ic_new_battery_100)
                } else if (fragment.batteryValue > 10) {
                    fragment.binding.ivPower.setImageResource(R.mipmap.ic_new_battery_50)
                } else {
                    fragment.binding.ivPower.setImageResource(R.mipmap.ic_new_battery_10)
                }
            }
        }
    }

    /**
     * A null or empty signal returns before any view changes. The string is parsed with toInt, so
     * it must be numeric. Bands: 80 and above is high, 60 to 79 normal, 1 to 59 low, and 0 or
     * below shows the offline icon with blank text. For example, "65" gives the normal icon and
     * "65%".
     */
    override fun onSignalValueFind(mode: String, signal: String?) {
        if (signal.isNullOrEmpty()) {
            return
        }
        fragment.activity?.runOnUiThread {
            fragment.binding.ivWifiSignal.visibility = View.VISIBLE
            fragment.binding.tvWifiSignal.visibility = View.VISIBLE
            val signalValue = signal.toInt()
            if (signalValue >= 80) {
                // 高信号 80-100
                fragment.binding.ivWifiSignal.setImageResource(R.mipmap.ic_new_wifi_high)
                fragment.binding.tvWifiSignal.text = "$signal%"
            } else if (signalValue in 60..79) {
                // 正常 信号
                fragment.binding.ivWifiSignal.setImageResource(R.mipmap.ic_new_wifi_normal)
                fragment.binding.tvWifiSignal.text = "$signal%"
            } else if (signalValue in 1..59) {
                // 低信号 1-59
                fragment.binding.ivWifiSignal.setImageResource(R.mipmap.ic_new_wifi_low)
                fragment.binding.tvWifiSignal.text = "$signal%"
            } else {
                fragment.binding.ivWifiSignal.setImageResource(R.mipmap.ic_new_wifi_offline)
                fragment.binding.tvWifiSignal.text = ""
            }
        }
    }

    /**
     * In the offline branch only wireless devices get the offline battery icon, and both
     * percentage texts are hidden so just the offline icons remain.
     */
    override fun onDeviceStatusChanged(status: Boolean) {
        fragment.activity?.runOnUiThread {
            if (status) {
                //设备在线
                fragment.binding.tvOffline.visibility = View.INVISIBLE
            } else {
                //设备离线
                fragment.binding.tvOffline.visibility = View.INVISIBLE
                if (fragment.deviceType == DeviceType.DEVICE_CAMERA_WIRELESS) {
                    fragment.binding.ivPower.visibility = View.VISIBLE
                    fragment.binding.ivPower.setImageResource(R.mipmap.ic_new_battery_offline)
                }
                fragment.binding.ivWifiSignal.visibility = View.VISIBLE
                fragment.binding.ivWifiSignal.setImageResource(R.mipmap.ic_new_wifi_offline)
                fragment.binding.tvPowerValue.visibility = View.GONE
                fragment.binding.tvWifiSignal.visibility = View.GONE
            }
        }
    }

    /**
     * Only mute == 1 counts as muted; any other value shows the voice-on icon. The icon always
     * updates, while a message appears only when showMsg is true.
     */
    override fun onVoiceReset(mute: Int, showMsg: Boolean) {
        fragment.activity?.runOnUiThread {
            if (mute == 1) {
                fragment.binding.ivSetVoice.setImageResource(R.mipmap.ic_camera_set_voice_off)
            } else {
                fragment.binding.ivSetVoice.setImageResource(R.mipmap.ic_camera_set_voice_on)
            }
            if (showMsg) {
                if (mute == 1) {
                    //静音
                    ToastUtil.showSuccess(fragment.getString(R.string.stop_sound))
                } else {
                    // Low-power devices get a plain success toast; other devices get a centred,
                    // long custom toast built from the background-audio layout.
                    if (fragment.cameraController.isLowPowerDevice) {
                        ToastUtil.showSuccess(fragment.getString(R.string.start_sound))
                    } else {
                        val customToastView: View = View.inflate(fragment.context, R.layout.dialog_background_audio_on, null)
                        val audioToast = Toast(fragment.context)
                        audioToast.view = customToastView
                        audioToast.setGravity(Gravity.CENTER, 0, 0)
                        audioToast.duration = Toast.LENGTH_LONG
                        audioToast.show()
                    }
                }
            }
        }
    }

    /**
     * The talk icon always follows speaking; the centred toast is shown only when showMsg is true.
     */
    override fun onAudioTalkStatusChange(speaking: Boolean, showMsg: Boolean) {
        fragment.activity?.runOnUiThread {
            if (speaking) {
                fragment.binding.ivSetTalk.setImageResource(R.mipmap.ic_camera_set_talk_on)
            } else {
                fragment.binding.ivSetTalk.setImageResource(R.mipmap.ic_camera_set_talk_off)
            }
            if (showMsg) {
                if (speaking) {
                    ToastUtil.showCenter(R.string.start_mike)
                } else {
                    ToastUtil.showCenter(R.string.stop_mike)
                }
            }
        }
    }

    /**
     * Same panel layout as onPreviewFailure, plus hiding the private-mode layer, with the offline
     * description as text.
     */
    override fun onShowOfflineView() {
        fragment.activity?.runOnUiThread {
            fragment.binding.llLoadStatus.visibility = View.VISIBLE
            fragment.binding.llCameraSet.visibility = View.GONE
            fragment.binding.tvLoadStatus.text = fragment.getString(R.string.baby_offline_desc)
            fragment.binding.imgLoadStatus.visibility = View.VISIBLE
            fragment.binding.proBarVideo.visibility = View.GONE
            fragment.binding.rlPrivateMode.visibility = View.GONE
        }
    }

    /**
     * stopLoading runs before checking the result, so the loading state clears on both outcomes; a
     * null or empty path counts as failure.
     */
    override fun onSnapshotResultCallback(picPath: String?) {
        fragment.activity?.runOnUiThread {
            fragment.stopLoading()
            if (picPath.isNullOrEmpty()) {
                fragment.showErrorMsg(fragment.getString(R.string.failed_to_save_to_album))
            } else {
                fragment.showSuccessMsg(fragment.getString(R.string.save_photo_path))
            }
        }
    }

    override fun onCameraWifiSignalWeak() {
    }

    /**
     * Shows the spinner with the waking-up text and hides the private-mode layer, matching the
     * onPreviewStart layout.
     */
    override fun onCameraWakeUp() {
        fragment.activity?.runOnUiThread {
            fragment.binding.llLoadStatus.visibility = View.VISIBLE
            fragment.binding.tvLoadStatus.text = fragment.getString(R.string.camera_wakeing_up)
            fragment.binding.imgLoadStatus.visibility = View.GONE
            fragment.binding.proBarVideo.visibility = View.VISIBLE
            fragment.binding.rlPrivateMode.visibility = View.GONE
        }
    }

    override fun onVideoBitRateKbpsUpdate(bitRate: Int) {
    }
}
