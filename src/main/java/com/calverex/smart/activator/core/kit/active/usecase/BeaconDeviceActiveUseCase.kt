/*
 * Activates a batch of beacon devices with a single BLE activator call. start resolves each mesh
 * search bean into a ScanDeviceBean, collects them in mBeaconList, and passes a copy of that list
 * to the BLE activator along with the home id and timeout. Per-device success and failure
 * callbacks are forwarded to builder.listener, and the finish callback goes through the mesh
 * listener interface. stop(uuid) cancels one device; stop() cancels every beacon collected so far
 * and then calls nextStep, so it only reaches devices that start has already added.
 */
package com.calverex.smart.activator.core.kit.active.usecase

import android.text.TextUtils
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveStopExt
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.devicecore.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.listener.IThingMeshDeviceActiveListener
import com.calverex.smart.activator.core.kit.utils.ScanRealDeviceDataDisposeOperator
import com.calverex.smart.activator.core.kit.utils.deviceBeanTransform
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.logw
import com.calverex.smart.android.ble.api.ActivateBLEDeviceListener
import com.calverex.smart.android.ble.api.ScanDeviceBean
import com.calverex.smart.android.ble.bean.BatchBeaconActivatorBean
import com.calverex.smart.sdk.bean.DeviceBean

class BeaconDeviceActiveUseCase : BaseActiveUseCase(), IDeviceActiveStopExt {
    /**
     * Written by start and read by stop(). It holds every beacon that produced scan data, in
     * search order.
     */
    private val mBeaconList: MutableList<ScanDeviceBean> = ArrayList()

    override fun start(builder: ThingDeviceActiveBuilder) {
        val scanDeviceBeanList = builder.meshSearchBeans
        for (meshSearchBean in scanDeviceBeanList) {
            // A null from getDiscoverDeviceData skips that entry.
            // A null scanDeviceBean only skips that entry.
            val data =
                ScanRealDeviceDataDisposeOperator.getDiscoverDeviceData(meshSearchBean) ?: continue

            val scanDeviceBean = data.scanDeviceBean ?: continue
            mBeaconList.add(scanDeviceBean)
            logi("prepare Active  beacon device: ${scanDeviceBean.uuid}", TAG)
        }
        // toMutableList gives the activator a new list, so later changes to mBeaconList do not
        // reach this bean. timeOut is scaled by 1000; for example, 30 becomes 30000.
        val beaconActivatorBean = BatchBeaconActivatorBean.Builder()
            .setHomeId(builder.relationId)
            .setTimeout(builder.timeOut * 1000)
            .setScanDeviceList(mBeaconList.toMutableList())
            .build()
        ThingActivatorDeviceCoreKit.getActivator()
            .newBleActivator()
            .startBeaconActivator(beaconActivatorBean, object : ActivateBLEDeviceListener {
                // A null deviceBean sends nothing to builder.listener. Otherwise the uuid is
                // passed into deviceBeanTransform along with the bean.
                override fun onActivateSuccess(uuid: String?, deviceBean: DeviceBean?) {
                    deviceBean?.let {
                        trackLogi("onSuccess: deviceBean = ${it.name}")
                        builder.listener.onActiveSuccess(deviceBean.deviceBeanTransform(uuid))
                    }
                }

                // code.toString() turns a null code into the text "null" before checkErrorBean.
                // The uuid is kept so the error identifies the failed device.
                override fun onActivateFail(
                    uuid: String?, code: String?, msg: String?
                ) {
                    trackLoge("onActiveError: uuid${uuid},code = $code  msg = $msg ")
                    builder.listener.onActiveError(
                        checkErrorBean(
                            code.toString(), msg, ThingDeviceActiveModeEnum.BEACON, uuid
                        )
                    )
                }

                // The cast to IThingMeshDeviceActiveListener is what reaches onFinish, so
                // builder.listener must implement that interface.
                override fun onFinish() {
                    logw("onFinish:  ", TAG)
                    (builder.listener as IThingMeshDeviceActiveListener).onFinish()
                }
            })
    }

    /**
     * An empty uuid does nothing. Otherwise only that one device is stopped, and nextStep is not
     * called.
     */
    override fun stop(uuid: String) {
        if (!TextUtils.isEmpty(uuid)) {
            trackLogi("stop  beacon device: $uuid")
            ThingActivatorDeviceCoreKit.getActivator().newBleActivator().stopActivator(uuid)
        }
    }

    /**
     * Stops each collected beacon in turn, then calls nextStep whether or not the list was empty.
     */
    override fun stop() {
        trackLogi("stop")

        if (mBeaconList.isNotEmpty()) {
            for (it in mBeaconList) {
                logi("stop one device: ${it.uuid}", TAG)
                ThingActivatorDeviceCoreKit.getActivator().newBleActivator().stopActivator(it.uuid)
            }
        }
        nextStep()
    }

    companion object {
        private const val TAG = "BeaconDeviceActiveUseCase"
    }
}
