/*
 * Runs one scan session: it turns the builder's list of scan types into one use case per type and
 * starts them all with a shared ScanDeviceInnerCallbackPresenter. It also posts a main-looper
 * timeout that ends the session through the singleton ThingActivatorScanDeviceManager. The state,
 * use-case map, presenter and key are shared by start, stop and the partial calls. Only startScan
 * sets mScanKey and posts the timeout, and the partial calls read the key only after a RUNNING
 * check, so startScan has to run before either of them uses it.
 */
package com.calverex.smart.activator.core.kit.scan

import android.os.Handler
import android.os.Looper
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey
import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.scan.base.AbsScanUseCase
import com.calverex.smart.activator.core.kit.scan.usecase.BlueToothScanUsecase
import com.calverex.smart.activator.core.kit.scan.usecase.EzScanUseCase
import com.calverex.smart.activator.core.kit.scan.usecase.FreePwdScanUseCase
import com.calverex.smart.activator.core.kit.scan.usecase.GatewayScanUseCase
import com.calverex.smart.activator.core.kit.scan.usecase.GwRouterScanUseCase
import com.calverex.smart.activator.core.kit.scan.usecase.LightningScanUseCase
import com.calverex.smart.activator.core.kit.scan.usecase.MatterScanUseCase
import com.calverex.smart.activator.core.kit.scan.usecase.SubScanUseCase
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi

/**
 *@Description:
 * 一次扫描的生命周期管理：按扫描类型创建扫描用例，统一启动、停止，并在超时后结束扫描
 */
internal class ScanDeviceManager {

    private val TAG = "ScanDeviceManager"

    /**
     * Holds at most one use case per scan type; initScanList overwrites an entry when a type
     * appears again, and stopPartScan removes entries.
     */
    private val mScanMap = mutableMapOf<ThingActivatorScanType, AbsScanUseCase>()

    /**
     * Rebuilt on every startScan and destroyed by stopScan.
     */
    private var mPresenter: ScanDeviceInnerCallbackPresenter? = null

    /**
     * Volatile so a state change made on one thread is seen by reads on others; a new manager
     * starts READY.
     */
    @Volatile
    private var currentState = ScanState.READY

    private lateinit var mScanKey: ThingActivatorScanKey

    private val mCountDownHandler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main looper once millisTimeout has passed. It reports scanFinish to the caller,
     * then goes through the singleton's stopScan, which stops this manager and drops it from the
     * cache. stopScan removes this runnable if the scan ends earlier.
     */
    private var timeOutRunnable = Runnable {
        (" -----  stopScan by countDownHandler !").logd(TAG)
        mScanKey.apply {
            scanCallback.scanFinish()
            ThingActivatorScanDeviceManager.stopScan(mScanKey)
        }
    }

    /**
     *@Description: 外部启动扫描的函数
     *    先得关闭之前的 扫描。
     *    就是给setScanTypeList配置的类型去生成scanUseCase再去使用
     */
    fun startScan(scanKey: ThingActivatorScanKey) {
        // Stopping first ends the previous run's use cases, pending timeout and presenter before
        // their fields are replaced. It does not read mScanKey, so the first call works while that
        // is still unset.
        stopScan();//先停止之前的

        this.mScanKey = scanKey
        "startScan --- scanKey = $scanKey".logi(TAG)

        currentState = ScanState.RUNNING
        initScanList(mScanKey.scanBuilder.scanTypeList)

        // Every use case gets this same presenter, so all scan types report to the same callback.
        mPresenter = ScanDeviceInnerCallbackPresenter(mScanKey, mScanKey.scanCallback);
        mScanMap.values.forEach {
            it.startScan(mScanKey.scanBuilder, mPresenter!!)
        }

        // Example: with millisTimeout 60000, timeOutRunnable runs 60 seconds after this post
        // unless stopScan removes it first.
        mCountDownHandler.postDelayed(timeOutRunnable, mScanKey.scanBuilder.millisTimeout)
    }


    /**
     * 根据扫描类型生成对应的扫描用例
     */
    private fun initScanList(scanTypeList: List<ThingActivatorScanType>) {
        // Types with no case here fall into the else branch and start nothing. A type listed twice
        // still yields one use case, because the later one replaces the earlier one in the map.
        scanTypeList.forEach {
            when (it) {
                ThingActivatorScanType.EZ -> {
                    mScanMap[ThingActivatorScanType.EZ] = EzScanUseCase()
                }

                ThingActivatorScanType.FREE_PWD -> {
                    mScanMap[ThingActivatorScanType.FREE_PWD] = FreePwdScanUseCase()
                }

                ThingActivatorScanType.BLUETOOTH -> {
                    mScanMap[ThingActivatorScanType.BLUETOOTH] = BlueToothScanUsecase()
                }

                ThingActivatorScanType.LOCAL_GATEWAY -> {
                    mScanMap[ThingActivatorScanType.LOCAL_GATEWAY] = GatewayScanUseCase()
                }

                ThingActivatorScanType.GW_ROUTER -> {
                    mScanMap[ThingActivatorScanType.GW_ROUTER] = GwRouterScanUseCase()
                }

                ThingActivatorScanType.LIGHTNING -> {
                    mScanMap[ThingActivatorScanType.LIGHTNING] = LightningScanUseCase()
                }

                ThingActivatorScanType.SUB -> {
                    mScanMap[ThingActivatorScanType.SUB] = SubScanUseCase()
                }
                ThingActivatorScanType.MATTER -> {
                    mScanMap[ThingActivatorScanType.MATTER] = MatterScanUseCase()
                }

                else -> {}
            }
        }
    }


    /**
     *@Description: 停止全部扫描用例，取消超时并销毁回调
     */
    fun stopScan() {
        // Only a RUNNING manager moves to STOP; a READY one stays READY.
        if (isRunning()) {
            currentState = ScanState.STOP
        }

        // Stopped use cases stay in the map until a later initScanList overwrites them or
        // stopPartScan removes them.
        mScanMap.values.forEach {
            it.stopScan()
        }

        // Removing the pending timeout keeps it from sending scanFinish and a second stop after an
        // early stop.
        mCountDownHandler.removeCallbacks(timeOutRunnable)
        mPresenter?.destory()

    }

    private fun isRunning(): Boolean {
        return currentState == ScanState.RUNNING
    }

    /**
     * Returns early when no scan is running or when the type is already in the builder's type
     * list.
     */
    fun startPartScan(
        scanType: ThingActivatorScanType,
        builder: ThingActivatorScanBuilder
    ) {

        if (!isRunning()) {
            "this scanManager isnot in scanning".logi()
            return
        }

        if (mScanKey.scanBuilder.scanTypeList.contains(scanType)) {
            "current scanmanager already support this type".loge();
            return
        }
    }

    fun stopPartScan(scanType: ThingActivatorScanType) {


        if (!isRunning()) {
            "this scanManager isnot in scanning".logi()
            return
        }

        // A type missing from the list is only logged; the method goes on and still tries to
        // remove it from the map.
        if (!mScanKey.scanBuilder.scanTypeList.contains(scanType)) {
            "current scanmanager isnot support this type".loge();
        }

        // remove returns null when no use case exists for the type, so nothing is stopped then.
        // scanTypeList is left unchanged, so later checks still find the type.
        mScanMap.remove(key = scanType)?.apply {
            stopScan()
        }
    }

    /**
     * READY before any start, RUNNING after startScan, STOP after stopScan on a running manager.
     */
    private enum class ScanState {
        READY, RUNNING, STOP
    }

}
