/*
 * Forwards SD card and sleep notifications and sd_status data-point updates to the two listener
 * fields, and exposes calls that wake the device, format the SD card and request format progress.
 * SD card events are forwarded only while isFront() holds, and sleep events only when they carry
 * this instance's identity hash.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.repos

import com.calverex.smart.camera.base.utils.sdCardState
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel

class CamPlaybackMQTTRepository(devId: String?): CamBaseMQTTRepository(devId) {

    var onSdcardListener: OnSDCardListener? = null
    var onDevSleepListener: OnDevSleepListener? = null

    fun wakeUpDevice(enableSleep: Boolean) {

        mMQTTCamera?.enableSleep(enableSleep)
    }

    fun requestSDFormatPercent() {

        mMQTTCamera?.requestFormatStatus()
    }

    fun formatSDCard() {

        mMQTTCamera?.formatSdcard()
    }

    /**
     * The base handler runs first, then the event is routed by its action; a null event or any
     * other action does nothing here.
     */
    override fun onEventMainThread(event: CameraNotifyModel?) {
        super.onEventMainThread(event)
        when (event?.action) {

            CameraNotifyModel.ACTION.SDCARD -> {

                if (isFront())
                    sdcardEventDeal(event)
            }

            CameraNotifyModel.ACTION.SLEEP -> {

                sleepEventDeal(event)
            }

            else -> {}
        }
    }

    override fun onDeviceDpUpdate(dpCode: String) {
        super.onDeviceDpUpdate(dpCode)

        if ("sd_status" == dpCode && isFront()) {
            onSdcardListener?.onSDCardStateChanged(sdCardState(mDeviceBean))
        }
    }

    private fun sleepEventDeal(event: CameraNotifyModel) {
        // Sleep events stamped with another object's identity hash are dropped, so each instance
        // reacts only to events meant for it.
        if (event.hashCode != System.identityHashCode(this)) return

        // Status 1 passes true with empty error strings, and status 2 passes false with the
        // event's error code and message; other statuses are ignored.
        when(event.status) {
            1 -> {
                onDevSleepListener?.onDevSleep(true, "", "")
            }

            2 -> {
                onDevSleepListener?.onDevSleep(false, event.errorCode, event.errorMsg)
            }
        }
    }

    private fun sdcardEventDeal(event: CameraNotifyModel) {

        // A format succeeds only when status is 1. For progress, status 1 passes event.obj and
        // status 2 passes the error message; other values do nothing.
        when(event.subAction) {

            CameraNotifyModel.SUB_ACTION.FORMAT -> onSdcardListener?.onSDCardFormat(event.status == 1, event.errorMsg)

            CameraNotifyModel.SUB_ACTION.PROGRESS -> {
                when(event.status) {

                    1 -> onSdcardListener?.onSDCardFormatPercent(true, event.obj)

                    2 -> onSdcardListener?.onSDCardFormatPercent(false, event.errorMsg)
                }
            }

            else -> {}
        }
    }
}
