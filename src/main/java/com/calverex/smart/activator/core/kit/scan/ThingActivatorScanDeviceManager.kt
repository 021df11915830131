/*
 * Offers one entry point per kind of device search. Each builds a ThingActivatorScanBuilder
 * holding a single scan type plus the inputs that type uses, then passes it to startScan.
 * startScan wraps the builder and callback in a new ThingActivatorScanKey, gets or creates a
 * ScanDeviceManager for it in a concurrent cache, and starts it. Callers hand the returned key
 * back to stopScan or stopPartScan. stopScan, whether the caller calls it or the manager's timeout
 * does, stops the manager and removes it from the cache.
 */
package com.calverex.smart.activator.core.kit.scan

import android.content.Context
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey
import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.logw
import com.calverex.smart.android.ble.api.ScanType
import java.util.concurrent.ConcurrentHashMap

/**
 *@Description:
 * 扫描入口单例，按 ThingActivatorScanKey 缓存对应的 ScanDeviceManager
 */

object ThingActivatorScanDeviceManager {

    /**
     *@Description:
     *    每个扫描 key 对应一个 ScanDeviceManager
     */
    private val mCacheScanMap = ConcurrentHashMap<ThingActivatorScanKey, ScanDeviceManager>()

    /**
     *@Description:
     *       ssid必传
     */
    fun startEzDeviceSearch(
        context: Context,
        ssid: String,
        pwd: String = "",
        token: String,
        millisTimeOut: Long,
        thingActivatorScanCallback: ThingActivatorScanCallback,
    ): ThingActivatorScanKey? {

        // Passes context, ssid, pwd and token with the EZ type. The type list is never empty here,
        // so startScan always returns a key.
        return startScan(
            scanBuilder = ThingActivatorScanBuilder()
                .setScanTypeList(arrayListOf(ThingActivatorScanType.EZ))
                .setContext(context)
                .setMillisTimeOut(millisTimeOut)
                .setSSid(ssid)
                .setPwd(pwd)
                .setToken(token),
            scanCallback = thingActivatorScanCallback
        )
    }

    fun startFreePwdDeviceSearch(
        context: Context,
        devIdList: MutableList<String>? = null,
        token: String,
        millisTimeOut: Long,
        thingActivatorScanCallback: ThingActivatorScanCallback
    ): ThingActivatorScanKey? {

        // A null or empty devIdList is logged and returns null; no scan is started and nothing is
        // cached.
        if (devIdList.isNullOrEmpty()) {
            "startFreePwdDeviceSearch need devIdList !!!".loge()
            return null;
        }

        return startScan(
            scanBuilder = ThingActivatorScanBuilder()
                .setScanTypeList(arrayListOf(ThingActivatorScanType.FREE_PWD))
                .setContext(context)
                .setMillisTimeOut(millisTimeOut)
                .setToken(token)
                .setFreePwdIdList(devIdList)
            ,
            scanCallback = thingActivatorScanCallback
        )
    }

    /**
     * Sets no context, unlike the EZ and free-password searches.
     */
    fun startLightningDeviceSearch(
        devIdList: MutableList<String>? = null,
        millisTimeOut: Long,
        thingActivatorScanCallback: ThingActivatorScanCallback
    ): ThingActivatorScanKey? {

        // Same rule as the free-password search: a null or empty id list returns null before
        // anything starts.
        if (devIdList.isNullOrEmpty()) {
            "startLightningDeviceSearch need devIdList !!!".loge()
            return null;
        }

        return startScan(
            ThingActivatorScanBuilder()
                .setScanTypeList(arrayListOf(ThingActivatorScanType.LIGHTNING))
                .setMillisTimeOut(millisTimeOut)
                .setLightningIdList(devIdList),
            thingActivatorScanCallback
        )
    }


    /**
     * Only the scan type and timeout are set; no context, token or ids.
     */
    fun startLocalGatewayDeviceSearch(
        millisTimeOut: Long,
        thingActivatorScanCallback: ThingActivatorScanCallback
    ): ThingActivatorScanKey? {

        return startScan(
            ThingActivatorScanBuilder()
                .setScanTypeList(arrayListOf(ThingActivatorScanType.LOCAL_GATEWAY))
                .setMillisTimeOut(millisTimeOut),
            thingActivatorScanCallback
        )
    }

    /**
     * The gateway id is the only input besides the type and timeout.
     */
    fun startGatewaySubDeviceSearch(
        gatewayId: String,
        millisTimeOut: Long,
        thingActivatorScanCallback: ThingActivatorScanCallback
    ): ThingActivatorScanKey? {
        return startScan(
            ThingActivatorScanBuilder()
                .setScanTypeList(arrayListOf(ThingActivatorScanType.SUB))
                .setMillisTimeOut(millisTimeOut)
                .setGwId(gatewayId),
            thingActivatorScanCallback
        )
    }

    /**
     * devIdList is non-null by type and is passed on without an emptiness check, unlike the
     * free-password and lightning searches.
     */
    fun startGatewayRouterDeviceSearch(
        context: Context,
        token: String,
        devIdList: MutableList<String>,
        millisTimeOut: Long,
        thingActivatorScanCallback: ThingActivatorScanCallback
    ): ThingActivatorScanKey? {
        return startScan(
            ThingActivatorScanBuilder()
                .setScanTypeList(arrayListOf(ThingActivatorScanType.GW_ROUTER))
                .setContext(context)
                .setToken(token)
                .setMillisTimeOut(millisTimeOut)
                .setGwRouterIdList(devIdList),
            thingActivatorScanCallback
        )
    }

    /**
     * The ScanType list chooses which Bluetooth device kinds to look for and goes into the builder
     * alongside the BLUETOOTH scan type.
     */
    fun startBlueToothDeviceSearch(
        millisTimeOut: Long,
        scanTypeList: List<ScanType>,
        thingActivatorScanCallback: ThingActivatorScanCallback
    ): ThingActivatorScanKey? {
        return startScan(
            ThingActivatorScanBuilder()
                .setBlueScanDeviceTypeList(scanTypeList)
                .setScanTypeList(arrayListOf(ThingActivatorScanType.BLUETOOTH))
                .setMillisTimeOut(millisTimeOut),
            thingActivatorScanCallback
        )
    }

    /**
     * Only the MATTER type and the timeout are set.
     */
    fun startMatterDeviceSearch(
        millisTimeOut: Long,
        thingActivatorScanCallback: ThingActivatorScanCallback,
    ): ThingActivatorScanKey? {

        return startScan(
            ThingActivatorScanBuilder()
                .setScanTypeList(arrayListOf(ThingActivatorScanType.MATTER))
                .setMillisTimeOut(millisTimeOut),
            thingActivatorScanCallback
        )
    }


    /**
     * Returns the cached manager for the key, or creates and stores one when none exists; the !!
     * reads the entry just found or put.
     */
    private fun init(scanKey: ThingActivatorScanKey): ScanDeviceManager {
        if (mCacheScanMap[scanKey] == null) {
            mCacheScanMap[scanKey] = ScanDeviceManager()
        }

        return mCacheScanMap[scanKey]!!
    }


    /*
      * ScanKey 绑定每次启动的ScanBuilder和回调
      */
    fun startScan(
        scanBuilder: ThingActivatorScanBuilder,
        scanCallback: ThingActivatorScanCallback
    ): ThingActivatorScanKey? {

        // A null or empty type list is logged and returns null, so no key is built and no manager
        // is created.
        if (scanBuilder.scanTypeList.isNullOrEmpty()) {
            "thingActivatorScanBuilder.scanTypeList".loge(this::class.java.simpleName)
            return null;
        }

        "------------- realStartScan ------------ : ${scanBuilder.scanTypeList}".logd(this::class.java.simpleName)

        // A new key is built on every call from this builder and callback, and that key is used to
        // look up or create the manager.
        val scanKey = ThingActivatorScanKey(scanBuilder, scanCallback)
        init(scanKey).startScan(scanKey)

        return scanKey
    }

    /**
     *@Description: 关闭扫描，并从缓存中移除
     */

    fun stopScan(scanKey: ThingActivatorScanKey?) {

        // A null key is only logged, and nothing is stopped.
        if (scanKey == null) {
            "stopScan failure , scanKey is null !!! ".logd(this::class.java.simpleName)
            return
        }

        // The manager is stopped before it is removed. An unknown key only logs a warning.
        mCacheScanMap[scanKey]?.apply {
            stopScan()
            mCacheScanMap.remove(scanKey)
            "remove success !!!,$mCacheScanMap".logi()
        } ?: "remove failure,dont has this scankey!".logw()
    }


    /**
     *@Description: 关闭部分通道扫描
     */

    fun stopPartScan(
        scanKey: ThingActivatorScanKey?,
        scanType: ThingActivatorScanType,
    ) {

        if (scanKey == null) {
            "stopScan failure , scanKey is null !!! ".logd(this::class.java.simpleName)
            return
        }

        // A partial stop leaves the manager cached even after all its use cases are removed; only
        // stopScan removes it. An unknown key is ignored without a log.
        mCacheScanMap[scanKey]?.apply {
            stopPartScan(scanType)
        }
    }

}
