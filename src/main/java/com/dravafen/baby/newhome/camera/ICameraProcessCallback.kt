/*
 * Receives camera session events: data point updates, online and session status, signal and
 * electric readings, video quality, connection and preview stages, snapshots and talk state. Every
 * method has an empty default body, so an implementer overrides only the events it needs.
 */
package com.dravafen.baby.newhome.camera

import com.calverex.smart.sdk.bean.DeviceBean

interface ICameraProcessCallback {

    fun onDpUpdate(devId: String, dpStr: String) {}

    fun onShowOfflineView() {}

    fun onInitDeviceSuccess(device: DeviceBean) {}

    fun onCameraDisconnect() {}

    fun onDeviceStatusChanged(onLine: Boolean) {}

    fun onSessionStatusChanged(statusError: Boolean) {}

    /**
     * The signal string is nullable, so handlers must cope with a mode that has no reading.
     */
    fun onSignalValueFind(mode: String, signal: String?) {}

    fun onElectricChange(mode: String, value: Int) {}

    fun onVideoClarityUpdate(clarity: Int) {}

    fun onVideoBitRateKbpsUpdate(videoBitRateKbps: Int) {}

    fun onVoiceReset(mute: Int, showMsg: Boolean) {}

    fun onCameraViewClick() {}

    fun onInitDevice() {}


    fun onConnectStart() {}

    fun onConnectSuccess() {}

    fun onConnectFailure() {}

    fun onPreviewStart() {}

    fun onPreviewSuccess() {}

    fun onPreviewFailure() {}

    /**
     * 正在准备做预览
     */
    fun onCameraWakeUp() {}

    /**
     * 开始熄屏，设备已经关闭预览
     */
    fun onCameraStopPreview() {}

    /**
     * Here the snapshot data may be null, unlike the non-null string in ICameraSnapshotCallback.
     */
    fun onSnapshotResultCallback(data: String?) {}

    fun onCameraWifiSignalWeak() {}

    /**
     * 当摄像头打开与关闭了 对讲
     * @param isSpeaking 则是对讲
     */
    fun onAudioTalkStatusChange(isSpeaking: Boolean,showMsg:Boolean){}
}
