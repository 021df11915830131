/*
 * Connects one smoke detector to an ISmokeViewCallback. initDevice first shows the stored battery
 * and offline state, then asks ThingHomeSdk for the home list, searches the last home's own and
 * shared devices for the id, and registers a listener for live data-point updates. initView and
 * parseDp both send data point "1" (compared with "alarm") and "14" (battery level, compared with
 * "low") to the callback and write the battery level back to the cached TuyaDeviceBean through
 * SPTuyaDevice. The fields hold the single active device handle and callback; each initDevice call
 * releases the previous handle, and destroyDevice clears both. getTuyaSmokeInCacheByChild reads
 * stored data only.
 */
package com.dravafen.baby.newhome.smoke

import android.text.TextUtils
import android.util.Log
import com.dravafen.baby.R
import com.dravafen.baby.bean.NotificationBean
import com.dravafen.baby.bean.TuyaDeviceBean
import com.dravafen.baby.manager.ForegroundNotificationManager
import com.dravafen.baby.model.ChildModel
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

class SmokeControllerUtils {
    private val TAG = "amos ___Smoke"

    private var deviceBean: DeviceBean? = null
    /**
     * Device handle whose listener is live. It is replaced on each successful lookup and must be
     * released with unRegisterDevListener and onDestroy before it is dropped.
     */
    private var iTuyaDevice: IThingDevice? = null

    /**
     * Current receiver of updates, also used as a token: asynchronous results are ignored once
     * this no longer matches the callback given to the initDevice call that started them.
     */
    private var iWindowViewCallback: ISmokeViewCallback? = null
    /**
     * Stored copy loaded at init; when nothing is stored for the id it is null, and battery
     * updates then reach the callback but are not persisted.
     */
    private var tuyaSmokeCache: TuyaDeviceBean? = null
    private var lastSelectDeviceId = ""
    private var childName: String? = ""

    /**
     * 初始化涂鸦设备
     */
    fun initDevice(
        idInTuya: String,
        childName: String?,
        onInitSuccess: (deviceBean: DeviceBean) -> Unit,
        onInitFailure: () -> Unit,
        iWindowViewCallback: ISmokeViewCallback
    ) {
        // Kept for the low-battery notification text built in parseDp.
        this.childName = childName
        //缓存
        tuyaSmokeCache = SPTuyaDevice.getTuyaDeviceByDevId(idInTuya)
        // Stored values reach the view before any network reply; only the offline state is pushed
        // here, and online waits for the home detail.
        tuyaSmokeCache?.also {
            iWindowViewCallback.onBatteryLevel(it.batteryLevel)
            if (!it.isOnline) {
                iWindowViewCallback.onDeviceStatusChanged(false)
            }
        }
        // The old handle is released before the query starts, so its listener can no longer push
        // updates into the new callback.
        iTuyaDevice?.unRegisterDevListener()
        iTuyaDevice?.onDestroy()
        iTuyaDevice = null
        if (lastSelectDeviceId != idInTuya) {
            this.iWindowViewCallback = null
            lastSelectDeviceId = idInTuya
        }
        this.iWindowViewCallback = iWindowViewCallback
        val mHomeManager = ThingHomeSdk.getHomeManagerInstance()
        // If the home list comes back null or empty, neither onInitSuccess nor onInitFailure is
        // called.
        mHomeManager.queryHomeList(object : IThingGetHomeListCallback {
            override fun onSuccess(homeBeans: MutableList<HomeBean>?) {
                homeBeans?.apply {
                    if (isNotEmpty()) {
                        // Only the last home in the list is used; its id is stored under
                        // "TUYA_HOME_ID".
                        val last = last()
                        SPUtils.putLong("TUYA_HOME_ID", last.homeId)
                        ThingHomeSdk.newHomeInstance(last.homeId)
                            .getHomeDetail(object : IThingHomeResultCallback {
                                override fun onSuccess(bean: HomeBean) {
                                    // Shared devices are added to the owned list, or used alone
                                    // when the owned list is null or empty.
                                    var deviceList = bean.deviceList
                                    if (deviceList.isNullOrEmpty()) {
                                        deviceList = bean.sharedDeviceList
                                    } else {
                                        deviceList.addAll(bean.sharedDeviceList)
                                    }
                                    if (deviceList.size > 0) {
                                        val find =
                                            deviceList.find { it.devId == idInTuya }?:return
                                        // Stale-result check: if initDevice ran again with another
                                        // callback, or destroyDevice set the field to null, the
                                        // references differ and this reply is dropped.
                                        if (this@SmokeControllerUtils.iWindowViewCallback !== iWindowViewCallback) return
                                        Log.i(TAG, "查询到烟雾设备，执行初始化操作")
                                        deviceBean = find
                                        iWindowViewCallback.onDeviceStatusChanged(find.isOnline)
                                        initView(find, iWindowViewCallback)
                                        // Releases any handle that an overlapping init set in the
                                        // meantime, before a new one is created.
                                        iTuyaDevice?.unRegisterDevListener()
                                        iTuyaDevice?.onDestroy()
                                        iTuyaDevice = ThingHomeSdk.newDeviceInstance(find.devId)
                                        registerDeviceListener(iTuyaDevice)
                                        onInitSuccess(find)
                                    } else {
                                        Log.i(TAG, "queryHomeList -> deviceList.size = 0")
                                        onInitFailure()
                                    }
                                }

                                override fun onError(errorCode: String, errorMsg: String) {
                                    Log.i(
                                        TAG,
                                        "getHomeDetail onError: errorCode:" + errorCode + " errorMsg " + errorMsg
                                    )
                                    onInitFailure()
                                }
                            })
                    }
                }


            }

            override fun onError(errorCode: String, error: String) {
                Log.i(TAG, "queryHomeList onError: errorCode:" + errorCode + " errorMsg " + error)
                onInitFailure()
            }
        })
    }

    /**
     * 初始化界面
     */
    private fun initView(deviceBean: DeviceBean, iWindowViewCallback: ISmokeViewCallback) {
        // Values are read by data-point id and acted on only when they are Strings; a missing or
        // non-string value leaves the view unchanged for that item.
        val dps = deviceBean.dps
        val smokeAlarm = dps["1"]
        val batteryLevel = dps["14"]
        // "alarm" calls onSmokeAlarm; any other string, for example "normal", calls onSmokeNormal.
        if (smokeAlarm is String) {
            if (TextUtils.equals("alarm", smokeAlarm)) {
                iWindowViewCallback.onSmokeAlarm()
            } else {
                iWindowViewCallback.onSmokeNormal()
            }
        }
        if (batteryLevel is String) {
            tuyaSmokeCache?.also {
                it.batteryLevel = batteryLevel
            }
            iWindowViewCallback.onBatteryLevel(batteryLevel)
        }
        // Persists the cached bean after the battery level may have changed.
        tuyaSmokeCache?.also {
            SPTuyaDevice.updateBabyDevice(it)
        }
    }

    private fun registerDeviceListener(mDevice: IThingDevice?) {
        Log.i(TAG, "注册烟雾dp监听")
        // Unregistering first keeps at most one listener on this handle.
        mDevice?.unRegisterDevListener()
        mDevice?.registerDevListener(object : IDevListener {
            // devId is not checked; the update goes to whichever callback is current when it
            // arrives.
            override fun onDpUpdate(devId: String?, dpStr: String) {
                Log.i(TAG, "dpStr:" + dpStr)
                parseDp(dpStr)
            }

            override fun onRemoved(devId: String?) {

            }

            override fun onStatusChanged(devId: String?, online: Boolean) {
                Log.i(TAG, "onStatusChanged:devId:" + devId + " online:" + online)
                iWindowViewCallback?.onDeviceStatusChanged(online)
            }

            override fun onNetworkStatusChanged(devId: String?, status: Boolean) {

            }

            override fun onDevInfoUpdate(devId: String?) {

            }

        })
    }

    /**
     * 处理dp数据
     */
    private fun parseDp(dpStr: String) {
        // dpStr is a JSON object keyed by data-point id, for example {"1":"alarm","14":"low"}.
        // Either key may come alone, and each present key is handled independently.
        val jsonObject = JSONObject(dpStr)
        if (jsonObject.has("1")) {
            val smokeAlarm = jsonObject["1"] as String  //正常normal  异常 alarm
            iWindowViewCallback?.also {
                if ("alarm" == smokeAlarm) {
                    it.onSmokeAlarm()
                } else {
                    it.onSmokeNormal()
                }

            }
            val notificationBean = NotificationBean()
            notificationBean.recordTime = StringUtil.getCurrentTimestamp()
            notificationBean.nickname = childName
            if ("alarm" == smokeAlarm) {
                notificationBean.alarmType = "20"
            } else {
                notificationBean.alarmType = "21"
            }
        }
        if (jsonObject.has("14")) {
            val batteryLevel = jsonObject["14"] as String
            tuyaSmokeCache?.also {
                it.batteryLevel = batteryLevel
            }
            iWindowViewCallback?.onBatteryLevel(batteryLevel)
            // Only the exact value "low" sends the foreground notification, and it is sent again
            // for every update that carries "low".
            if ("low" == batteryLevel) {
                //发送通知
                val notificationBean = NotificationBean()
                notificationBean.alarmType = "22"
                notificationBean.recordTime = StringUtil.getCurrentTimestamp()
                notificationBean.nickname = childName
                val title = childName + AppContext.getAppContext().resources.getString(R.string.s_smoke)
                val content = childName + "'s " + AppContext.getAppContext().resources.getString(R.string.smoke_battery_low)
                ForegroundNotificationManager.sendSuspensionNotification(
                    AppContext.getAppContext(),
                    title,
                    content,
                    false
                )
            }
        }
        // Runs after every update, even when neither key was present.
        tuyaSmokeCache?.also {
            SPTuyaDevice.updateBabyDevice(it)
        }
    }


    /**
     * Returns the cached smoke device whose devId equals a client_id of one of the child's
     * devices. Null if the child is unknown, has no devices, or nothing matches.
     */
    fun getTuyaSmokeInCacheByChild(childId: String): TuyaDeviceBean? {
        Log.i(TAG, "getTuyaSmokeInCacheByChild -> childId:" + childId)
        val childByChildId = ChildModel.getInstance().getChildByChildId(childId)
        var thingDeviceBean: TuyaDeviceBean? = null
        if (childByChildId?.device != null && childByChildId.device.size > 0) {
            // break only leaves the inner loop, so a match for a later child device overwrites an
            // earlier one. The stored list is read again for each device.
            for (device in childByChildId.device) {
                val tuyaSmokeDeviceList: List<TuyaDeviceBean>? = SPTuyaDevice.getTuyaSmokeDeviceList()
                tuyaSmokeDeviceList?.also {
                    for (tuyaDevice in it) {
                        if (tuyaDevice.devId == device.client_id) {
                            thingDeviceBean = tuyaDevice
                            break
                        }
                    }
                }
            }
        }
        Log.i(TAG, "getTuyaSmokeInCacheByChild -> thingDeviceBean:" + thingDeviceBean)
        return thingDeviceBean
    }

    /**
     * Clearing the callback makes any pending init reply fail the check in initDevice, so it is
     * dropped. The cached bean and deviceBean are kept.
     */
    fun destroyDevice() {
        iTuyaDevice?.unRegisterDevListener()
        iTuyaDevice?.onDestroy()
        iTuyaDevice = null
        lastSelectDeviceId= ""
        iWindowViewCallback=null
    }

}
