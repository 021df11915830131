/*
 * Tracks one window sensor device for a view. initDevice first paints the view from the record
 * stored in SPTuyaDevice. It then asks ThingHomeSdk for the last home, finds the device by id,
 * applies its current data points and registers a listener. Later pushes go through parseDp, which
 * updates the stored record, forwards open, closed and battery values to the current
 * IWindowViewCallback, and posts a notification when the battery reads "low". The stored record,
 * the device handle and the callback are state shared by these paths, and the old handle is
 * released before a new one is created.
 */
package com.dravafen.baby.newhome.window

import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.bean.NotificationBean
import com.dravafen.baby.bean.TuyaDeviceBean
import com.dravafen.baby.manager.ForegroundNotificationManager
import com.dravafen.baby.sharepreference.SPTuyaDevice
import com.dravafen.baby.utils.AppContext
import com.dravafen.baby.utils.StringUtil
import com.dravafen.baby.utils.sp.SPUtils
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean
import org.json.JSONObject

class WindowControllerUtils {
    /**
     * Id from the latest initDevice call; destroyDevice resets it to empty, so the next call
     * always counts as a new device.
     */
    private var lastSelectDeviceId = ""

    /**
     * Null when preferences hold no record for the id; view updates still happen then, but nothing
     * is persisted.
     */
    private var tuyaWindowCache: TuyaDeviceBean? = null
    val TAG = "amos ___Window"
    var deviceBean: DeviceBean? = null
    var iWindowViewCallback: IWindowViewCallback? = null
    var iTuyaDevice: IThingDevice? = null
    private var childName: String? = ""
    fun initDevice(
        idInTuya: String,
        childName: String?,
        onInitSuccess: ((deviceBean: DeviceBean) -> Unit),
        onInitFailure: (() -> Unit),
        iWindowViewCallback: IWindowViewCallback
    ) {
        this.childName = childName

        // Painting from the stored record first gives the view a state before the slower network
        // query returns.
        tuyaWindowCache = SPTuyaDevice.getTuyaDeviceByDevId(idInTuya)
        tuyaWindowCache?.let { tuyaWindowCache ->
            //初始化数据
            if (tuyaWindowCache.isOnline) {
                if (tuyaWindowCache.isOpen) {
                    iWindowViewCallback.onWindowOpened()
                } else {
                    iWindowViewCallback.onWindowClosed()
                }
            } else {
                iWindowViewCallback.onDeviceStatusChanged(false)
            }
            iWindowViewCallback.onBatteryLevel(tuyaWindowCache.batteryLevel)
        }
        // Releases the previous handle before the async query starts, so its listener stops
        // pushing events while the new lookup runs.
        iTuyaDevice?.unRegisterDevListener()
        iTuyaDevice?.onDestroy()
        iTuyaDevice = null
        if (lastSelectDeviceId != idInTuya) {
            this.iWindowViewCallback = null
            lastSelectDeviceId = idInTuya
        }
        this.iWindowViewCallback = iWindowViewCallback
        // Async; results arrive later through the callbacks. A null or empty home list calls
        // neither onInitSuccess nor onInitFailure.
        ThingHomeSdk.getHomeManagerInstance().queryHomeList(object : IThingGetHomeListCallback {
            override fun onSuccess(homeBeans: MutableList<HomeBean>?) {
                if (!homeBeans.isNullOrEmpty()) {
                    // Only the last home in the list is searched, and its id is saved under
                    // "TUYA_HOME_ID".
                    val tuyaHomeId = homeBeans.last().homeId
                    SPUtils.putLong("TUYA_HOME_ID", tuyaHomeId)
                    val homeDetailBean = ThingHomeSdk.newHomeInstance(tuyaHomeId)
                    homeDetailBean.getHomeDetail(object : IThingHomeResultCallback {
                        override fun onSuccess(bean: HomeBean) {
                            // Own devices and shared devices are merged; addAll appends the shared
                            // ones into the list held by the returned bean.
                            var deviceList = bean.deviceList
                            if (deviceList.isNullOrEmpty()) {
                                deviceList = bean.sharedDeviceList
                            } else {
                                deviceList.addAll(bean.sharedDeviceList)
                            }
                            if (deviceList.size > 0) {
                                val targetDevice = deviceList.firstOrNull { it.devId == idInTuya }
                                // A missing device returns without calling onInitFailure.
                                targetDevice ?: return
                                // If another initDevice call or removeViewCallback replaced the
                                // callback meanwhile, this result is stale and dropped, so only
                                // the newest call completes.
                                if (this@WindowControllerUtils.iWindowViewCallback !== iWindowViewCallback) return
                                Log.i(TAG, "查询到门窗设备，执行初始化操作")
                                initView(targetDevice, iWindowViewCallback)
                                deviceBean = targetDevice
                                iWindowViewCallback.onDeviceStatusChanged(targetDevice.isOnline)
                                // A handle from an overlapping earlier query may exist by now, so
                                // it is released before the new one is stored.
                                iTuyaDevice?.unRegisterDevListener()
                                iTuyaDevice?.onDestroy()
                                val mDevice =
                                    ThingHomeSdk.newDeviceInstance(targetDevice.devId)
                                this@WindowControllerUtils.iTuyaDevice = mDevice
                                registerDeviceListener(mDevice)
                                onInitSuccess(targetDevice)
                            } else {
                                Log.i(TAG, "queryHomeList -> deviceList.size = 0")
                                onInitFailure()
                                return
                            }
                        }

                        override fun onError(errorCode: String, errorMsg: String) {
                            Log.i(
                                TAG,
                                "getHomeDetail onError: errorCode:$errorCode errorMsg $errorMsg"
                            )
                            onInitFailure()
                        }
                    })
                }
            }

            override fun onError(errorCode: String, error: String) {
                Log.i(TAG, "queryHomeList onError: errorCode:$errorCode errorMsg $error")
                onInitFailure()
            }
        })
    }

    /**
     * Reads data point "1" as the open flag and "3" as the battery string; values of any other
     * type are skipped. Persists the record afterwards.
     */
    private fun initView(deviceBean: DeviceBean, iWindowViewCallback: IWindowViewCallback) {
        val dpCodes = deviceBean.dps
        val windowStatus = dpCodes["1"]
        val windowVoltage = dpCodes["3"]
        if (windowStatus is Boolean) {
            tuyaWindowCache?.isOpen = windowStatus
            if (windowStatus) {
                iWindowViewCallback.onWindowOpened()
            } else {
                iWindowViewCallback.onWindowClosed()
            }
        }
        if (windowVoltage is String) {
            tuyaWindowCache?.batteryLevel = windowVoltage
            iWindowViewCallback.onBatteryLevel(windowVoltage)
        }
        tuyaWindowCache?.let {
            SPTuyaDevice.updateBabyDevice(it)
        }
    }

    /**
     * Unregistering first keeps repeated registration on the same handle from stacking listeners.
     */
    private fun registerDeviceListener(mDevice: IThingDevice?) {
        Log.i(TAG, "注册门窗dp监听")
        mDevice?.unRegisterDevListener()
        mDevice?.registerDevListener(object : IDevListener {
            override fun onDpUpdate(devId: String?, dpStr: String) {
                Log.i(TAG, "dpStr:$dpStr")
                parseDp(dpStr)
            }

            override fun onRemoved(devId: String?) {

            }

            override fun onStatusChanged(devId: String?, online: Boolean) {
                Log.i(TAG, "onStatusChanged:devId:$devId online:$online")
                // Reads the field at event time, so after removeViewCallback or destroyDevice the
                // event goes nowhere.
                iWindowViewCallback?.onDeviceStatusChanged(online)
            }

            override fun onNetworkStatusChanged(devId: String?, status: Boolean) {

            }

            override fun onDevInfoUpdate(devId: String?) {

            }
        })
    }

    /**
     * dpStr is a JSON object of changed points, for example {"1":true}: isOpen becomes true,
     * onWindowOpened fires and alarm type "17" is chosen; {"3":"low"} stores "low" and posts a
     * notification. Malformed JSON throws JSONException, and a non-Boolean "1" or non-String "3"
     * throws ClassCastException.
     */
    fun parseDp(dpStr: String) {
        val dpJsonObj = JSONObject(dpStr)
        if (dpJsonObj.has("1")) {
            val get = dpJsonObj.get("1")
            val windowStatus = get as Boolean
            tuyaWindowCache?.isOpen = windowStatus
            if (windowStatus) {
                iWindowViewCallback?.onWindowOpened()
            } else {
                iWindowViewCallback?.onWindowClosed()
            }
            val notificationBean = NotificationBean()
            notificationBean.recordTime = StringUtil.getCurrentTimestamp()
            notificationBean.nickname = childName
            if (windowStatus){
                notificationBean.alarmType = "17"
            }else{
                notificationBean.alarmType = "18"
            }
        }
        if (dpJsonObj.has("3")) {
            val get = dpJsonObj.get("3")
            val windowBattery = get as String
            tuyaWindowCache?.batteryLevel = windowBattery
            iWindowViewCallback?.onBatteryLevel(windowBattery)
            if ("low" == windowBattery) {
                val notificationBean = NotificationBean()
                notificationBean.alarmType = "19"
                notificationBean.recordTime = StringUtil.getCurrentTimestamp()
                notificationBean.nickname = childName
                // String concatenation turns a null childName into the text "null".
                val title = childName + AppContext.appContext.resources.getString(R.string.s_window)
                val desc = childName + "'s " + AppContext.appContext.resources.getString(R.string.window_battery_low)
                ForegroundNotificationManager.sendSuspensionNotification(
                    AppContext.appContext,
                    title,
                    desc,
                    false
                )
            }
        }
        // One write per push, after both keys are handled.
        tuyaWindowCache?.let {
            SPTuyaDevice.updateBabyDevice(it)
        }
    }

    /**
     * Clears the current callback field whichever callback is passed; a pending query then fails
     * the identity check in initDevice.
     */
    fun removeViewCallback(viewCallback: IWindowViewCallback) {
        this.iWindowViewCallback = null
    }

    /**
     * Full teardown: the listener and handle are released, and clearing the id makes the next
     * initDevice treat any id as new.
     */
    fun destroyDevice() {
        iTuyaDevice?.unRegisterDevListener()
        iTuyaDevice?.onDestroy()
        iTuyaDevice = null
        lastSelectDeviceId = ""
        iWindowViewCallback = null
    }
}
