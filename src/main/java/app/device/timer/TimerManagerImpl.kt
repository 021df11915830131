/*
 * Sends timer-related requests through TimerBusinessProvider: fetching timers for a device by ids,
 * checking notice support for a business id, and pushing a device time zone change. Each builds
 * ApiParams with fixed endpoint names and versions and hands them to asyncRequest; nothing is sent
 * while businessProvider is null.
 */
package app.device.timer

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.device.timer.IDeviceTimerManager
import com.calverex.smart.device.timer.bean.BleTimerUTCBean
import com.calverex.smart.home.sdk.constant.TimerTypeEnum

class TimerManagerImpl : IDeviceTimerManager {
    /**
     * Public and replaceable from Java; null makes every method return silently.
     */
    @JvmField
    var businessProvider: TimerBusinessProvider? = TimerBusinessProvider()

    override fun getUTCTimerList(
        deviceId: String,
        timerIds: String,
        listener: Business.ResultListener<BleTimerUTCBean>
    ) {
        businessProvider?.let {
            ApiParams("thing.m.timer.clean.local.list", "1.0").apply {
                putPostData("devId", deviceId)
                // timerIds is one string posted as given, so any joining of several ids must
                // happen in the caller.
                putPostData("timerIds", timerIds)
                it.asyncRequest(this, BleTimerUTCBean::class.java, listener)
            }
        }
    }

    override fun isSupportTimerNotice(
        bizId: String,
        timerTypeEnum: TimerTypeEnum,
        listener: Business.ResultListener<Boolean>
    ) {
        businessProvider?.let {
            ApiParams("thing.m.timer.support.notice", "2.0").apply {
                // The session flag is set only here in this file.
                setSessionRequire(true)
                putPostData("bizId", bizId)
                // bizType is 0 for device timers, 1 for any other timer type
                putPostData(
                    "bizType",
                    if (timerTypeEnum == TimerTypeEnum.DEVICE) {
                        0
                    } else {
                        1
                    }
                )
                it.asyncRequest(this, Boolean::class.java, listener)
            }
        }
    }

    override fun updateDeviceTimeZone(deviceId: String, timezoneId: String) {
        businessProvider?.let {
            ApiParams("thing.m.device.timezone.update", "1.0").apply {
                putPostData("devId", deviceId)
                putPostData("timezoneId", timezoneId)
                // This overload gets no result class or listener, so the caller receives no
                // callback for this update.
                it.asyncRequest(this)
            }
        }
    }

    override fun onDestroy() {
        businessProvider?.onDestroy()
    }
}
