/*
 * Finds the plug whose id equals idInTuya among one home's devices and sets the controller up for
 * it. The home-list callback takes a home, saves its id in preferences and requests that home's
 * details. The detail callback joins own and shared devices and looks for the matching id. On a
 * match it passes the device to the utils and the view callback, then calls onInitSuccess. Every
 * other path, including both error callbacks, ends in onInitFailure.
 */
package com.dravafen.baby.main2.plug

import android.util.Log
import com.dravafen.baby.utils.sp.SPUtils
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback
import com.calverex.smart.sdk.bean.DeviceBean
import org.aspectj.lang.JoinPoint

class InitDeviceHomeListCallback(
    private val idInTuya: String,
    private val utils: PlugControllerUtils,
    private val callback: IPlugViewCallback?,
    private val onInitSuccess: (DeviceBean) -> Unit,
    private val onInitFailure: () -> Unit
) : IThingGetHomeListCallback {

    override fun onSuccess(homeBeans: MutableList<HomeBean>?) {
        // A null or empty home list reports failure.
        if (!homeBeans.isNullOrEmpty()) {
            // Only the last home in the list is searched; with homes A, B and C, only C's devices
            // are checked.
            val homeBean = homeBeans.last()
            // The id is saved before the detail request, so it stays stored even if that request
            // fails or no device matches.
            SPUtils.putLong("TUYA_HOME_ID", homeBean.homeId)
            val homeManager = ThingHomeSdk.newHomeInstance(homeBean.homeId)
            homeManager.getHomeDetail(object : IThingHomeResultCallback {
                override fun onSuccess(bean: HomeBean) {
                    val mDeviceBeans = bean.deviceList
                    val mDeviceListBeans = bean.sharedDeviceList
                    // Own devices followed by devices shared with this home
                    val newList: MutableList<DeviceBean> = if (mDeviceBeans.isNullOrEmpty()) {
                        mDeviceListBeans
                    } else {
                        // apply adds the shared devices to the own-device list itself and returns
                        // it, so bean.deviceList grows as well.
                        mDeviceBeans.apply { addAll(mDeviceListBeans) }
                    }
                    if (newList.size > 0) {
                        var currentDeviceBean: DeviceBean? = null
                        // The first device with a matching id is taken, and any later device with
                        // the same id is ignored.
                        for (deviceBean in newList) {
                            if (deviceBean.devId == idInTuya) {
                                currentDeviceBean = deviceBean
                                break
                            }
                        }
                        // If no device matches idInTuya, onInitFailure is called.
                        currentDeviceBean?.let { deviceBean ->
                            Log.i(utils.TAG, "查询到插排设备，执行初始化操作 ${deviceBean.isOnline}")
                            // At the start of setup, the view shows Wi-Fi level ONE with an empty
                            // label.
                            callback?.onPlugWifiChangeListener(IPlugViewCallback.WIFI_LEVEL.ONE, "")
                            utils.initView(deviceBean, callback)
                            // initView gets the bean as an argument; this field is set only after
                            // initView returns.
                            utils.deviceBean = deviceBean
                            callback?.onInitTuyaHomeId(homeBean.homeId)
                            callback?.onDeviceStatusChanged(deviceBean.isOnline)
                            callback?.onShowPlugName(deviceBean.name)
                            // The device instance must exist before registerDeviceListener, which
                            // is given this instance.
                            utils.iTuyaDevice = ThingHomeSdk.newDeviceInstance(deviceBean.devId)

                            utils.registerDeviceListener(utils.iTuyaDevice)

                            utils.getDeviceSchedules(deviceBean.devId)

                            // onInitSuccess runs last, after the listener is registered and the
                            // schedule request has been sent.
                            onInitSuccess.invoke(deviceBean)
                        } ?: onInitFailure.invoke()
                    } else {
                        Log.i(utils.TAG, "queryHomeList -> deviceList.size = 0")
                        onInitFailure.invoke()
                    }
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    Log.i(
                        utils.TAG,
                        "getHomeDetail onError: errorCode:$errorCode errorMsg $errorMsg"
                    )
                    onInitFailure.invoke()
                }
            })
        } else {
            onInitFailure.invoke()
        }
    }

    /**
     * A failed home-list query is logged and then reported the same way as the other failure
     * paths.
     */
    override fun onError(errorCode: String?, error: String?) {
        Log.i(utils.TAG, "queryHomeList onError: errorCode:$errorCode errorMsg $error")
        onInitFailure.invoke()
    }

    // Log calls of this callback and of its home-detail callback, as the woven build ran them
    // through its around closures.
    companion object {
        @JvmStatic
        fun i_aroundBody0(callback: InitDeviceHomeListCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody0(callback: IThingHomeResultCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody2(callback: IThingHomeResultCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
        @JvmStatic
        fun i_aroundBody4(callback: IThingHomeResultCallback?, tag: String?, msg: String?, joinPoint: JoinPoint?): Int = Log.i(tag, msg)
    }
}
