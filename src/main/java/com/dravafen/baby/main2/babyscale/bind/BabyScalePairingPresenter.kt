/*
 * Drives a Bluetooth scale binding flow that scans for a device, connects to it, registers it with
 * the server and reports progress to the view. startBind resets the shared AILinkBleManager,
 * installs onConnectCallback and starts a 30-second scan. The first scan result with a MAC stops
 * the scan and connects. Once services are discovered, the device is registered over the network.
 * Scan timeout, scan error, disconnect, Bluetooth off and server failure all end in
 * onBindStop(false). The view must also be a LifecycleOwner for registration to work.
 */
package com.dravafen.baby.main2.babyscale.bind

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.pingwang.bluetoothlib.AILinkBleManager
import com.pingwang.bluetoothlib.bean.BleValueBean
import com.pingwang.bluetoothlib.config.BleConfig
import com.pingwang.bluetoothlib.device.BleDevice
import com.pingwang.bluetoothlib.listener.OnCallbackBle
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.net.BaseResponse
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import com.dravafen.net.exception.ApiException

/**
 *  小秤绑定流程
 */
class BabyScalePairingPresenter(val iview: IBabyScaleParingView) {


    companion object{
        private const val TAG = "BabyScalePairingPresent"
    }

    /**
     * The manager is a singleton, so this callback receives events only after startBind installs
     * it.
     */
    private val onConnectCallback: OnCallbackBle = object : OnCallbackBle {
        /**
         * 开始扫描后回调
         */
        override fun onStartScan() {
            super.onStartScan()

            Log.d(TAG, "开始扫描设备")

        }

        /**
         * 每扫描到一个设备就会回调一次
         * @param data 扫描到的设备
         */
        override fun onScanning(data: BleValueBean?) {
            super.onScanning(data)
            Log.d(TAG, "每扫描到一个设备就会回调一次,mac:${data?.mac} name:${data?.name} isBroadcastModule:${data?.isBroadcastModule}")
            // 添加判断条件，可以进行自定义过滤
            if (data != null && !data.mac.isNullOrEmpty()) {
                // Stopping the scan first prevents later onScanning calls from starting a second
                // connect.
                AILinkBleManager.getInstance().stopScan()
                AILinkBleManager.getInstance().connectDevice(data)
            }


        }


        /**
         * 扫描超时回调
         */
        override fun onScanTimeOut() {
            super.onScanTimeOut()
            Log.d(TAG, "扫描超时(完成)")
            // This fires when the 30000 ms limit set in startBind runs out without a connection.
            iview.onBindStop(false)
        }



        /**
         * 扫描异常,time 是 多少ms后才可以再次进行扫描
         */
        override fun onScanErr(time: Long) {
            super.onScanErr(time)
            Log.d(TAG, "扫描异常,多少ms后才可以再次进行扫描")
            iview.onBindStop(false)
        }

        /**
         * 正在连接
         */
        override fun onConnecting(mac: String) {
            super.onConnecting(mac)

            Log.d(TAG, "正在连接")
        }

        /**
         * 断开连接，在UI线程
         */
        override fun onDisConnected(mac: String, code: Int) {
            super.onDisConnected(mac, code)

            Log.d(TAG, "连接断开,在UI线程")
            // Any disconnect reported while this callback is installed is treated as a failed
            // bind.
            iview.onBindStop(false)
        }

        /**
         * 连接成功(发现服务),在UI线程
         */
        override fun onServicesDiscovered(mac: String) {
            super.onServicesDiscovered(mac)
            Log.d(TAG, "连接成功(发现服务),在UI线程")
            Log.d(TAG, "连接成功后开始获取连接对象")
            //1.获取连接对象
            val bleDevice = AILinkBleManager.getInstance().getBleDevice(mac)
            // If the manager has no device object for this MAC, scanning restarts silently,
            // without calling onBindStart again.
            if (bleDevice != null) {
                Log.d(TAG, "获取连接对象成功(绑定成功)：" + bleDevice.name)
                //2.注册到服务器
                registerToDravaFenServer(bleDevice)
                // This call does not wait for the server; the registration result arrives
                // separately through the observer in registerToDravaFenServer.
                iview.onBindRelation()
            } else {
                //重新扫描;false 不更新界面
                startBind(false)
            }
        }


        /**
         * 蓝牙开启，在触发线程
         */
        override fun bleOpen() {
            super.bleOpen()


            Log.d(TAG, "已开启蓝牙,在触发线程")


        }

        /**
         * 蓝牙关闭，在触发线程
         */
        override fun bleClose() {
            super.bleClose()

            Log.d(TAG, "未开启蓝牙,在触发线程")
            iview.onBindStop(false)
        }


    }

    /**
     *  是否做UI更新
     */
    fun startBind(isUpdateUI: Boolean){
        // Retries pass false, so the view's start state is shown only once per user-initiated
        // bind.
        if (isUpdateUI) {
            iview.onBindStart()
        }

        // Clearing any earlier scan and connections stops stale events from mixing into the new
        // attempt.
        AILinkBleManager.getInstance().stopScan()
        AILinkBleManager.getInstance().disconnectAll()
        // The callback is set before the scan starts so that onStartScan and the results reach it.
        AILinkBleManager.getInstance().setOnCallbackBle(onConnectCallback)
        AILinkBleManager.getInstance().startScan(30000, BleConfig.UUID_SERVER_AILINK)
    }

    /**
     * The callback and the view are left untouched, so no onBindStop is raised here.
     */
    fun stopBind() {
        AILinkBleManager.getInstance().stopScan()
        AILinkBleManager.getInstance().disconnectAll()
    }

    fun registerToDravaFenServer(bleDevice: BleDevice) {
        val params = HashMap<String, String>()
        // The device MAC is the server-side client_id and is also the value saved locally on
        // success.
        params["client_id"] = bleDevice.mac
        params["type"] = "7"
        params["is_blue"] = "1"

        val service = ServiceManager.getInstance().getService(IServerAPI::class.java)
        val observable = service.scaleRegister(params)
        NetWorks.getInstance().commonSendRequest(observable)
            .subscribe(object : UISafeBaseObserver<BaseResponse, LifecycleOwner>(iview as LifecycleOwner) {
                override fun onSuccess(response: BaseResponse) {
                    Log.i(TAG, "onSuccess: scale 注册成功")
                    SPUtils.putString("BABY_SCALE_MAC", bleDevice.mac)
                    // On success the MAC is persisted under BABY_SCALE_MAC, the bind is reported
                    // as successful, and then the scale page is shown.
                    iview.onBindStop(true)

                    iview.onShowBabyScalePage()
                }

                override fun onFail(e: ApiException?) {
                    Log.e(TAG, "onFail: scale 注册报错", e)
                    iview.onBindStop(false)
                }

            })
    }


}
