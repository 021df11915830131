/*
 * Controls one power strip with two switched outlets and a USB outlet. Data points 1–3 are the
 * on/off state of each outlet, and 9–11 are their countdowns. The class mirrors those points into
 * the view callbacks and into a TuyaDeviceBean that is persisted through SPTuyaDevice, and it
 * publishes toggles back to the device. initDevice first paints the UI from the cached bean, then
 * releases any previous device handle, stores the callbacks and starts a home-list query.
 * registerDeviceListener attaches the dp and Wi-Fi signal listeners, and parseDp turns incoming dp
 * JSON into view updates and cache writes. A level FOUR Wi-Fi reading schedules a weak-signal
 * dialog on an Rx timer, limited to once an hour; destroyDevice and removeViewCallback cancel that
 * timer.
 */
package com.dravafen.baby.main2.plug

import android.text.TextUtils
import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.bean.TuyaDeviceBean
import com.dravafen.baby.main2.plug.IPlugViewCallback.ITimerViewCallback
import com.dravafen.baby.main2.plug.IPlugViewCallback.WIFI_LEVEL
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.sharepreference.SPTuyaDevice
import com.dravafen.baby.tuya.TuyaApi
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.baby.utils.str.StringUtil
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.api.WifiSignalListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.Timer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.aspectj.lang.JoinPoint

/**
 * Holds mutable state for one strip at a time: each initDevice call replaces the device handle,
 * the callbacks and the cached bean, so earlier state is not kept per device.
 */
class PlugControllerUtils {
    @JvmField
    val TAG = "lena ___PlugController"
    /**
     * Device handle used for publishing; every switch method returns without doing anything while
     * it is null, and both initDevice and destroyDevice release it and set it back to null.
     */
    @JvmField
    var iTuyaDevice: IThingDevice? = null
    @JvmField
    var iPlugViewCallback: IPlugViewCallback? = null
    @JvmField
    var iPlugTimerViewCallback: ITimerViewCallback? = null
    /**
     * Persisted bean for the current strip, loaded by id in initDevice. Each state or name written
     * to it is saved again through SPTuyaDevice.updateBabyDevice. While it is null, toggles treat
     * every outlet as off, and parseDp skips the recalculation of the total switch.
     */
    private var tuyaPowerStripCache: TuyaDeviceBean? = null


    fun initDevice(idInTuya: String, onInitSuccess: (DeviceBean) -> Unit, onInitFailure: () -> Unit, iPlugViewCallback: IPlugViewCallback?, iPlugTimerViewCallback: ITimerViewCallback?) {
        // Cancels a weak-signal reminder scheduled for the previous device, so that it cannot
        // raise a dialog while the new one is shown.
        wifiSignalWeakSubscribe?.dispose()

        // Paints the last known state straight from the cache before any network round trip. The
        // total switch counts as on when at least one outlet is on.
        tuyaPowerStripCache = getTuyaPlugInCacheById(idInTuya)
        tuyaPowerStripCache?.also {
            iPlugViewCallback?.onSwitch1StatusChangeListener(it.isSwitch1Open)
            iPlugViewCallback?.onSwitch2StatusChangeListener(it.isSwitch2Open)
            iPlugViewCallback?.onSwitchUSBStatusChangeListener(it.isSwitchUsbOpen)
            iPlugViewCallback?.onSwitchTotalStatusChangeListener(it.isSwitch1Open || it.isSwitch2Open || it.isSwitchUsbOpen)
            iPlugViewCallback?.onSwitch1NameChangeListener(it.switch1Name)
            iPlugViewCallback?.onSwitch2NameChangeListener(it.switch2Name)
            iPlugViewCallback?.onSwitchUSBNameChangeListener(it.switchUsbName)
        }

        // Releases the old handle before the new query starts, so its listener no longer pushes
        // dps into the callbacks stored next.
        iTuyaDevice?.unRegisterDevListener()
        iTuyaDevice?.onDestroy()
        iTuyaDevice = null

        this.iPlugViewCallback = iPlugViewCallback
        this.iPlugTimerViewCallback = iPlugTimerViewCallback

        // Shows the strongest level with an empty signal string until a real reading arrives.
        iPlugViewCallback?.onPlugWifiChangeListener(WIFI_LEVEL.ONE,"")
        // The home-list callback receives the device id, this controller, the view callback and
        // both result lambdas.
        ThingHomeSdk.getHomeManagerInstance().queryHomeList(InitDeviceHomeListCallback(idInTuya,this,iPlugViewCallback, onInitSuccess, onInitFailure))
    }

    /**
     * Supplies the name and devId that showWifiWeakRemind uses for the dialog text and for the
     * throttle key.
     */
    @JvmField
    var deviceBean:DeviceBean? = null
    /**
     * Applies a full DeviceBean snapshot. A value for 1–3 that is not a Boolean is skipped, so the
     * cache and UI keep their old value. The total is read back from the cache, so with no cached
     * bean it always reports off.
     */
    fun initView(deviceBean: DeviceBean, iPlugViewCallback: IPlugViewCallback?){
        deviceBean.dps.let {
            val switch1 = it["1"]
            val switch2 = it["2"]
            val switch3 = it["3"]
            if (switch1 is Boolean) {
                tuyaPowerStripCache?.isSwitch1Open = switch1
                iPlugViewCallback?.onSwitch1StatusChangeListener(switch1)
            }
            if (switch2 is Boolean) {
                tuyaPowerStripCache?.isSwitch2Open = switch2
                iPlugViewCallback?.onSwitch2StatusChangeListener(switch2)
            }
            if (switch3 is Boolean) {
                tuyaPowerStripCache?.isSwitchUsbOpen = switch3
                iPlugViewCallback?.onSwitchUSBStatusChangeListener(switch3)
            }

            iPlugViewCallback?.onSwitchTotalStatusChangeListener(tuyaPowerStripCache?.isSwitch1Open == true
                    || tuyaPowerStripCache?.isSwitch2Open == true
                    || tuyaPowerStripCache?.isSwitchUsbOpen == true)
        }
        // Names reach the view even without a cache; they are persisted only when a cached bean
        // exists.
        deviceBean.dpName.also {
            val switch1Name = it["1"]
            val switch2Name = it["2"]
            var switch3Name = it["3"]
            // An empty or null USB name falls back to the literal "Usb".
            if (TextUtils.isEmpty(switch3Name)) {
                switch3Name = "Usb"
            }
            iPlugViewCallback?.onSwitch1NameChangeListener(switch1Name)
            iPlugViewCallback?.onSwitch2NameChangeListener(switch2Name)
            iPlugViewCallback?.onSwitchUSBNameChangeListener(switch3Name)
            tuyaPowerStripCache?.also { cacheBean ->
                cacheBean.switch1Name = switch1Name
                cacheBean.switch2Name = switch2Name
                cacheBean.switchUsbName = switch3Name
                SPTuyaDevice.updateBabyDevice(cacheBean)
            }
        }

        // Each countdown value is rewrapped as single-key JSON so parseDp formats it; for example,
        // dps["9"] = 3600 becomes {"9":3600}.
        val switch1Countdown2 = deviceBean.dps["9"]
        val switch2Countdown2 = deviceBean.dps["10"]
        val switch3Countdown2 = deviceBean.dps["11"]
        switch1Countdown2?.let { parseDp("{\"9\":$it}") }
        switch2Countdown2?.let { parseDp("{\"10\":$it}") }
        switch3Countdown2?.let { parseDp("{\"11\":$it}") }

    }

    /**
     * Clears any prior dp listener on the handle before registering a new PlugDeviceListener bound
     * to this controller, then requests a Wi-Fi reading.
     */
    internal fun registerDeviceListener(mDevice: IThingDevice?) {
        Log.i(TAG, "注册插排dp监听")
        mDevice?.unRegisterDevListener()
        mDevice?.registerDevListener(PlugDeviceListener(this))

        Log.i(TAG, "注册插排Wifi信号监听")
        mDevice?.requestWifiSignal(object : WifiSignalListener {
            override fun onSignalValueFind(signal: String?) {
                changeWifiSign(signal)
            }

            // Signal errors are ignored, so the indicator keeps its last level.
            override fun onError(errorCode: String?, errorMsg: String?) {
            }
        })
    }

    /**
     * Pending reminder timer. While it is not disposed, further level FOUR readings do not
     * schedule another one.
     */
    private var wifiSignalWeakSubscribe: Disposable? = null
    private var wifiWeakRemindDelayTime: Long = 0
    /**
     * Parses the signal string as an integer and buckets it: "-40" gives ONE, "-55" gives TWO,
     * "-85" gives THREE and "-95" gives FOUR. Non-numeric text is only printed, with no view,
     * reminder or cache update. For a valid reading, the view is updated first, then the reminder
     * logic runs, then the raw string is persisted in the cache.
     */
    fun changeWifiSign(signal: String?) {
        if (signal.isNullOrEmpty())return
        Log.i(TAG, "signal:$signal")
        try {
            val intSignal = signal.toInt()
            val signalVal = when {
                intSignal >= -40 -> WIFI_LEVEL.ONE
                intSignal >= -70 -> WIFI_LEVEL.TWO
                intSignal >= -90 -> WIFI_LEVEL.THREE
                intSignal < -90 -> WIFI_LEVEL.FOUR
                else -> WIFI_LEVEL.ONE
            }
            iPlugViewCallback?.onPlugWifiChangeListener(signalVal,signal)
            showWifiWeakRemind(signalVal)
            tuyaPowerStripCache?.wifiSign = signal
            SPTuyaDevice.updateBabyDevice(tuyaPowerStripCache)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

    }

    /**
     * Limits the weak-signal dialog to one per hour per devId, with the last show time stored in
     * SPUtils. If the last show was 20 minutes ago, the delay is 40 minutes; if it was over an
     * hour ago, or never (stored 0), the delay is one minute. Any level other than FOUR cancels a
     * pending dialog.
     */
    private fun showWifiWeakRemind(level: WIFI_LEVEL) {

        if (level ==  WIFI_LEVEL.FOUR) {
            if (wifiSignalWeakSubscribe != null && !wifiSignalWeakSubscribe!!.isDisposed) {
                return
            }
            // The name is fixed when the timer is scheduled, not when it fires. A blank device
            // name falls back to the power strip title resource.
            var deviceName = this.deviceBean?.name?:""
            if (StringUtil.isEmpty(deviceName)) {
                deviceName = AppContext.getAppContext().getString(R.string.power_strip_title)
            }
            val lastShowTime = SPUtils.getLong(AppContext.getAppContext(), "BABY_BATTERY_LOW_SHOW_TIME_" + this.deviceBean?.devId, 0L)
            val nowTime = Date().time
            wifiWeakRemindDelayTime = if (nowTime - lastShowTime > 60 * 60 * 1000) {
                60 * 1000
            } else {
                60 * 60 * 1000 - (nowTime - lastShowTime)
            }

            wifiSignalWeakSubscribe = Observable.timer(wifiWeakRemindDelayTime, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The show time is stored when the dialog fires, not when it is scheduled,
                        // so a cancelled timer leaves the throttle untouched.
                        SPUtils.putLong("BABY_BATTERY_LOW_SHOW_TIME_" + this.deviceBean?.devId, Date().time)
                        iPlugViewCallback?.onShowWifiWeakDialog(this.deviceBean?.devId,deviceName)
                    }, WifiWeakRemindErrorLogger)

        } else {
            wifiSignalWeakSubscribe?.dispose()
        }

    }

    /**
     * Fetches every timer of the device; the result goes to the listener object, which is given
     * this controller.
     */
    fun getDeviceSchedules(devId: String?) {
        if (devId.isNullOrEmpty())return
        ThingHomeSdk.getTimerInstance()
                .getAllTimerList(devId, TimerDeviceTypeEnum.DEVICE, `PlugControllerUtils$getDeviceSchedules$1`(this))
    }

    /**
     * Returns the earliest upcoming enabled timer (status 1) as "MM-dd HH:mm" plus an on or off
     * label, or "" when none qualify. Candidates are compared as strings, so the zero-padded month
     * and day come first and the time breaks ties.
     */
    internal fun getLatestScheduleTime(timerList: ArrayList<Timer>): String {
        if (timerList.isEmpty()){return ""}
        val currentTime = SimpleDateFormat("MM-dd_HH:mm", Locale.ROOT).format(Date())
        val times = currentTime.split("_").toTypedArray()
        val currentDate = times[0]
        val currentDateTime = times[1]
        // Gives 0 for Sunday up to 6 for Saturday; the code treats position 0 of loops as Sunday.
        val currentWeek = Calendar.getInstance()[Calendar.DAY_OF_WEEK] - 1
        var latestTime: String? = null
        for (timerBean in timerList) {
            if (timerBean.status == 1) {
                // Doubling the mask and cutting it at today rotates it so that index 0 is today.
                // For example, mask "0100000" on a Wednesday (3) becomes "00000100000", and its
                // first 1 at index 5 means Monday is 5 days ahead.
                var loops: String = timerBean.loops + timerBean.loops
                loops = loops.substring(currentWeek)
                Log.i(TAG, "loops: $loops")
                // A mask with no 1 is a one-shot timer: it runs today if its time is still ahead,
                // otherwise tomorrow.
                val timeDetail: String = if (!loops.contains("1")) {
                    // String comparison orders "HH:mm" values correctly only when both are
                    // zero-padded.
                    if (timerBean.time.compareTo(currentDateTime) > 0) {
                        currentDate + " " + timerBean.time
                    } else {
                        val tomorrow =
                                SimpleDateFormat("MM-dd", Locale.ROOT).format(Date(Date().time + 24 * 3600 * 1000))
                        "$tomorrow ${timerBean.time}"
                    }
                } else {
                    var addDay = -1
                    if (timerBean.time.compareTo(currentDateTime) > 0) {
                        for (i in loops.indices) {
                            if (loops[i].toString() == "1") {
                                addDay = i
                                break
                            }
                        }
                    } else {
                        // Today's slot has passed, so the search starts at tomorrow and adds 1
                        // back. For example, a Wednesday-only mask on a Wednesday afternoon finds
                        // index 6, giving addDay 7, which is the next Wednesday.
                        val nextWeekLoops = loops.substring(1)
                        for (i in nextWeekLoops.indices) {
                            if (nextWeekLoops[i].toString() == "1") {
                                addDay = i
                                break
                            }
                        }
                        addDay += 1
                    }
                    val timeDetail =
                            SimpleDateFormat("MM-dd", Locale.ROOT).format(Date(Date().time + addDay * 24 * 3600 * 1000L))
                    "$timeDetail ${timerBean.time}"
                }
                // Any timer value that contains "true" is labelled as switching on; every other
                // value is labelled as off.
                val value: String =
                        timeDetail + " " + if (timerBean.value.contains("true")) AppContext.getAppContext().getString(R.string.on_A) else AppContext.getAppContext()
                                .getString(R.string.off_A)
                if (latestTime.isNullOrEmpty() || latestTime.compareTo(value) > 0) {
                    latestTime = value
                }
            }
        }
        return latestTime?:""
    }

    /**
     * Applies a JSON map of dps. Keys 1–3 must hold Booleans and 9–11 must hold Ints, because the
     * casts throw on other types, and malformed JSON throws from the JSONObject constructor. Each
     * outlet update also clears that outlet's progress indicator.
     */
    internal fun parseDp(dpStr: String?) {
        if (dpStr.isNullOrEmpty())return
        val jsonObject = JSONObject(dpStr)
        if (jsonObject.has("1")) {
            val switch1Open = jsonObject["1"] as Boolean
            iPlugViewCallback?.onSwitch1StatusChangeListener(switch1Open)
            iPlugViewCallback?.onSwitch1ProgressListener(false)
            if (tuyaPowerStripCache != null) {
                tuyaPowerStripCache?.isSwitch1Open = switch1Open
                SPTuyaDevice.updateBabyDevice(tuyaPowerStripCache)
            }
        }
        if (jsonObject.has("2")) {
            val switch2Open = jsonObject["2"] as Boolean
            iPlugViewCallback?.onSwitch2StatusChangeListener(switch2Open)
            iPlugViewCallback?.onSwitch2ProgressListener(false)
            if (tuyaPowerStripCache != null) {
                tuyaPowerStripCache?.isSwitch2Open = switch2Open
                SPTuyaDevice.updateBabyDevice(tuyaPowerStripCache)
            }
        }
        if (jsonObject.has("3")) {
            val switchUsbOpen = jsonObject["3"] as Boolean
            iPlugViewCallback?.onSwitchUSBStatusChangeListener(switchUsbOpen)
            iPlugViewCallback?.onSwitchUsbProgressListener(false)
            if (tuyaPowerStripCache != null) {
                tuyaPowerStripCache?.isSwitchUsbOpen = switchUsbOpen
                SPTuyaDevice.updateBabyDevice(tuyaPowerStripCache)
            }
        }

        // Recalculates the total switch from the cache, so it also reflects outlets that were not
        // in this message. It also clears the total progress indicator in both branches.
        if (tuyaPowerStripCache != null) {
            if (!tuyaPowerStripCache!!.isSwitch1Open
                    && !tuyaPowerStripCache!!.isSwitch2Open
                    && !tuyaPowerStripCache!!.isSwitchUsbOpen) {
                iPlugViewCallback?.onSwitchTotalStatusChangeListener(false)
                iPlugViewCallback?.onSwitchTotalProgressListener(false)
            } else {
                iPlugViewCallback?.onSwitchTotalStatusChangeListener(true)
                iPlugViewCallback?.onSwitchTotalProgressListener(false)
            }
        }

        // Countdowns are handled after keys 1–3, so when both arrive in one message the label uses
        // the freshly updated outlet state.
        val format = SimpleDateFormat("MM-dd HH:mm", Locale.ROOT)
        val currentTimeMillis = Date().time
        if (jsonObject.has("9")) {
            val switch1Countdown = jsonObject["9"] as Int
            Log.i(TAG, "switch1 countdown: $switch1Countdown")
            // A countdown of 0 means none is running, and the text is cleared to "".
            if (switch1Countdown == 0) {
                iPlugTimerViewCallback?.onSwitch1Countdown(switch1Countdown, "")
            } else {
                // The end time is now plus the countdown in seconds. The label names the action
                // the countdown will perform, which is the opposite of the current state: 90 s at
                // 10:00 with outlet 1 on gives "MM-dd 10:01" plus the off label.
                val timeStr = format.format(Date(currentTimeMillis + switch1Countdown * 1000))
                val switch1Countdown2 = if (tuyaPowerStripCache?.isSwitch1Open==true) {
                    "$timeStr ${AppContext.getAppContext().getString(R.string.off_A)}"
                } else {
                    "$timeStr ${AppContext.getAppContext().getString(R.string.on_A)}"
                }
                iPlugTimerViewCallback?.onSwitch1Countdown(switch1Countdown, switch1Countdown2)
            }
        }
        if (jsonObject.has("10")) {
            val switch2Countdown = jsonObject["10"] as Int
            Log.i(TAG, "switch2 countdown: $switch2Countdown")
            if (switch2Countdown == 0) {
                iPlugTimerViewCallback?.onSwitch2Countdown(switch2Countdown, "")
            } else {
                val timeStr = format.format(Date(currentTimeMillis + switch2Countdown * 1000))
                val switch2Countdown2 = if (tuyaPowerStripCache?.isSwitch2Open==true) {
                    "$timeStr ${AppContext.getAppContext().getString(R.string.off_A)}"
                } else {
                    "$timeStr ${AppContext.getAppContext().getString(R.string.on_A)}"
                }
                iPlugTimerViewCallback?.onSwitch2Countdown(switch2Countdown, switch2Countdown2)
            }
        }
        if (jsonObject.has("11")) {
            val switchUsbCountdown = jsonObject["11"] as Int
            Log.i(TAG, "switchUsb countdown: $switchUsbCountdown")
            if (switchUsbCountdown == 0) {
                iPlugTimerViewCallback?.onSwitchUsbCountdown(switchUsbCountdown, "")
            } else {
                val timeStr = format.format(Date(currentTimeMillis + switchUsbCountdown * 1000))
                val switchUsbCountdown2 = if (tuyaPowerStripCache?.isSwitchUsbOpen==true) {
                    "$timeStr ${AppContext.getAppContext().getString(R.string.off_A)}"
                } else {
                    "$timeStr ${AppContext.getAppContext().getString(R.string.on_A)}"
                }
                iPlugTimerViewCallback?.onSwitchUsbCountdown(switchUsbCountdown, switchUsbCountdown2)
            }
        }

    }

    /**
     * Requests the inverse of the cached state. The progress indicator stays on until a dp for key
     * 1 reaches parseDp or the result callback clears it.
     */
    fun switchPlug1() {
        if (iTuyaDevice==null)return
        iPlugViewCallback?.onSwitch1ProgressListener(true)
        TuyaApi.getInstance().publishDps(iTuyaDevice, "1",tuyaPowerStripCache?.isSwitch1Open!=true,
                SwitchPlug1ResultCallback(this)
        )
    }

    fun switchPlug2() {
        if (iTuyaDevice==null)return
        iPlugViewCallback?.onSwitch2ProgressListener(true)
        TuyaApi.getInstance().publishDps(iTuyaDevice, "2",tuyaPowerStripCache?.isSwitch2Open!=true,
                SwitchPlug2Callback(this)
        )
    }

    fun switchPlugUsb() {
        if (iTuyaDevice==null)return
        iPlugViewCallback?.onSwitchUsbProgressListener(true)
        TuyaApi.getInstance().publishDps(iTuyaDevice, "3",tuyaPowerStripCache?.isSwitchUsbOpen!=true,
                SwitchPlugUsbCallback(this)
        )
    }

    /**
     * If any outlet is on, one publish turns all three off; otherwise one publish turns all three
     * on. With no cache, the on branch is taken.
     */
    fun switchPlugTotal() {
        if (iTuyaDevice==null)return
        iPlugViewCallback?.onSwitchTotalProgressListener(true)
        if (tuyaPowerStripCache?.isSwitch1Open==true || tuyaPowerStripCache?.isSwitch2Open==true || tuyaPowerStripCache?.isSwitchUsbOpen==true) {
            iTuyaDevice?.publishDps("{\"1\": false,\"2\": false,\"3\": false}",
                    SwitchPlugTotalCallback1(this))
        } else {
            iTuyaDevice?.publishDps("{\"1\": true,\"2\": true,\"3\": true}",
                    SwitchPlugTotalCallback2(this))
        }

    }

    /**
     * Drops only the view callback and the pending reminder; the timer view callback and the
     * device listener stay in place.
     */
    fun removeViewCallback(viewCallback: IPlugViewCallback) {
        iPlugViewCallback = null
        wifiSignalWeakSubscribe?.dispose()

    }

    /**
     * Walks the selected child's devices and matches each client_id against the persisted strip
     * list, which is re-read for every device. The break only leaves the inner loop, so the last
     * matching device in the child's list wins.
     */
    val selectedChildTuyaPlugInCache: TuyaDeviceBean?
        get() {
            //Selected device
            val currentSelectChild = ChildModel.getInstance().currentSelectChild
            var selectedBean: TuyaDeviceBean? = null
            currentSelectChild?.device?.also {
                if (it.size > 0){
                    for (device in it) {
                        SPTuyaDevice.getTuyaPowerStripDeviceList()?.also { tuyaPowerStripDeviceList ->
                            for (tuyaDeviceBean in tuyaPowerStripDeviceList) {
                                if (tuyaDeviceBean.devId == device.client_id) {
                                    selectedBean = tuyaDeviceBean
                                    break
                                }
                            }
                        }
                    }
                }
            }

            return selectedBean
        }

    /**
     * Linear scan by devId. It returns null when no list is stored or no entry matches, and the
     * first match wins if an id repeats.
     */
    fun getTuyaPlugInCacheById(devId: String?): TuyaDeviceBean? {
        SPTuyaDevice.getTuyaPowerStripDeviceList()?.also {
            for (tuyaDeviceBean in it) {
                if (tuyaDeviceBean.devId == devId) {
                    return tuyaDeviceBean
                }
            }
        }
        return null
    }

    /**
     * Uses the same lookup and comparison as getTuyaPlugInCacheById.
     */
    fun getTuyaPlugInCacheByTuyaDevId(devId: String?): TuyaDeviceBean? {
        SPTuyaDevice.getTuyaPowerStripDeviceList()?.also {
            for (tuyaDeviceBean in it) {
                if (tuyaDeviceBean.devId == devId) {
                    return tuyaDeviceBean
                }
            }
        }
        return null
    }


    /**
     * Releases the handle, the view callback and the reminder timer. The timer view callback and
     * the cached bean are kept until the next initDevice.
     */
    fun destroyDevice() {
        iTuyaDevice?.unRegisterDevListener()
        iTuyaDevice?.onDestroy()
        iTuyaDevice = null

        this.iPlugViewCallback = null
        wifiSignalWeakSubscribe?.dispose()
    }

    // Log calls of this class as the woven build ran them through its around closures.
    companion object {
        /**
         * Each variant forwards tag and msg to Log.i and returns its result; utils and joinPoint
         * are not read.
         */
        @JvmStatic
        fun i_aroundBody0(utils: PlugControllerUtils?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody2(utils: PlugControllerUtils?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody4(utils: PlugControllerUtils?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody6(utils: PlugControllerUtils?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody8(utils: PlugControllerUtils?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody10(utils: PlugControllerUtils?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody12(utils: PlugControllerUtils?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
    }
}
