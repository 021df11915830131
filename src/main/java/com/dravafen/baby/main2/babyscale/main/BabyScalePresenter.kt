/*
 * Connects to a baby scale whose address is saved under "BABY_SCALE_MAC", turns its weight
 * readings into unit-labelled strings and reports connection, weight and battery events to an
 * IBabyScaleView. startBind or the polling in startConnectReverse starts a connection. The
 * onConnectCallback then calls notifyDate, which wraps the connected BleDevice in BabyDeviceData
 * and attaches the data listeners. Once notifyDate finds the device, it disposes the polling
 * subscription. Building the presenter also fetches each child's latest scale record from the
 * server when a scale address is saved.
 */
package com.dravafen.baby.main2.babyscale.main

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import cn.net.aicare.modulelibrary.module.babyscale.BabyDeviceData
import com.pingwang.bluetoothlib.AILinkBleManager
import com.pingwang.bluetoothlib.bean.BleValueBean
import com.pingwang.bluetoothlib.device.BleDevice
import com.pingwang.bluetoothlib.listener.OnCallbackBle
import com.pingwang.bluetoothlib.listener.OnMcuParameterListener
import com.pingwang.bluetoothlib.utils.BleDensityUtil
import com.pingwang.bluetoothlib.utils.BleStrUtils
import com.dravafen.baby.api.IServerAPI
import com.dravafen.baby.communication.BleModel
import com.dravafen.baby.main2.babyscale.history.RecordBean
import com.dravafen.baby.main2.babyscale.history.SpLastScaleRecord
import com.dravafen.baby.model.ChildModel
import com.dravafen.baby.net.base.UISafeBaseObserver
import com.dravafen.baby.utils.sp.SPUtils
import com.dravafen.net.NetWorks
import com.dravafen.net.ServiceManager
import com.dravafen.net.exception.ApiException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The view passed in must also be a LifecycleOwner, because resetLastRecord casts it to one for
 * its request observers.
 */
class BabyScalePresenter(val iview: IBabyScaleView) {
	private var babyDevice: BabyDeviceData? = null

	/**
	 * Unit labels mapped to the numeric codes the scale uses; the same codes are matched against
	 * incoming unit bytes and sent by setUnit.
	 */
	private val weightUnitMap = LinkedHashMap<String, Int>()
	private val heightUnitMap = LinkedHashMap<String, Int>()

	private var scaleConnectSubscribe: Disposable? = null

	init {
		weightUnitMap["kg"] = 0
		weightUnitMap["lbs"] = 6
		weightUnitMap["st:lb"] = 4
		weightUnitMap["g"] = 5
		heightUnitMap["cm"] = 0
		heightUnitMap["inches"] = 1
		// The unit maps are filled before this check, and the server lookup runs only when a scale
		// address is already saved.
		if (!SPUtils.getString("BABY_SCALE_MAC").isNullOrEmpty()) {
			resetLastRecord()
		}
	}

	private var heightUnit: String? = null
	private var weightUnit: String? = null

	private val onConnectCallback = object : OnCallbackBle {
		override fun onStartScan() {
			super.onStartScan()
			Log.d(TAG, "开始扫描设备")
		}

		override fun onScanning(data: BleValueBean?) {
			super.onScanning(data)
			Log.d(TAG, "每扫描到一个设备就会回调一次,mac:${data?.mac} name:${data?.name} isBroadcastModule:${data?.isBroadcastModule}")
			// Scanning stops at the first result with any non-empty address, and that device is
			// connected; the result is not compared with the saved address.
			if (data?.mac?.isNotEmpty() == true) {
				//Stop scanning
				AILinkBleManager.getInstance().stopScan()
				//Connect Device
				AILinkBleManager.getInstance().connectDevice(data)
			}
		}

		override fun onScanTimeOut() {
			super.onScanTimeOut()
			Log.d(TAG, "扫描超时(完成)")
			// Scan timeout, scan error, disconnection and Bluetooth being switched off all report
			// a failed bind with onBindStop(false, true).
			iview.onBindStop(false, true)
		}

		override fun onScanErr(time: Long) {
			super.onScanErr(time)
			Log.d(TAG, "扫描异常,多少ms后才可以再次进行扫描")
			iview.onBindStop(false, true)
		}

		override fun onConnecting(mac: String?) {
			super.onConnecting(mac)
			Log.d(TAG, "正在连接")
		}

		override fun onDisConnected(device: String?, code: Int) {
			super.onDisConnected(device, code)
			Log.d(TAG, "连接断开,在UI线程,mac:$device")
			iview.onBindStop(false, true)
		}

		override fun onServicesDiscovered(mac: String?) {
			super.onServicesDiscovered(mac)
			Log.d(TAG, "连接成功(发现服务),在UI线程")
			Log.d(TAG, "连接成功后开始获取连接对象")
			// Passing true tells the view, through onBindStop, that binding followed a fresh
			// connection.
			notifyDate(true)
		}

		override fun bleOpen() {
			super.bleOpen()
			Log.d(TAG, "已开启蓝牙,在触发线程")
		}

		override fun bleClose() {
			super.bleClose()
			Log.d(TAG, "未开启蓝牙,在触发线程")
			iview.onBindStop(false, true)
		}
	}

	fun startBind(updateUi: Boolean = false, connected: Boolean = false) {
		if (updateUi) iview.onBindStart()
		if (SPUtils.getString("BABY_SCALE_MAC").isNullOrEmpty()) return
		// The callback is registered before connectDevice, so that this connection's events reach
		// onConnectCallback.
		AILinkBleManager.getInstance().setOnCallbackBle(onConnectCallback)
		//If connected perform notify else connect
		if (connected) {
			notifyDate(false)
			Log.i(TAG, "已连接，直接notifyDate")
		} else {
			Log.i(TAG, "未连接，执行connectDevice")
			AILinkBleManager.getInstance().connectDevice(SPUtils.getString("BABY_SCALE_MAC"))
		}
	}

	private fun notifyDate(executeConnect: Boolean) {
		val device: BleDevice? =
			AILinkBleManager.getInstance().getBleDevice(SPUtils.getString("BABY_SCALE_MAC")) //获取连接集合的蓝牙对象
		// A null device means the saved address is not yet in the manager's connected set, so the
		// else branch asks for a new connection.
		if (device != null) {
			Log.d(TAG, "获取连接对象成功(绑定成功)：${device.name}")
			// Polling from startConnectReverse is stopped once the device is bound.
			removeConnectSubscribe()
			babyDevice = BabyDeviceData.getInstance(device)
			iview.onBindStop(true, executeConnect)
			babyDevice?.setOnNotifyData(object : BabyDeviceData.onNotifyData {
				override fun onData(data: ByteArray?, type: Int) {
					super.onData(data, type)
					if (data != null) {
						val byte2HexStr = BleStrUtils.byte2HexStr(data)
						// Type 100 is logged as bytes sent to the scale; every other type is
						// logged as data notified by it.
						if (type == 100) {
							Log.d(TAG, "send -> $byte2HexStr")
						} else {
							Log.d(TAG, "notify -> $byte2HexStr")//硬件返回的数据
						}
					}
				}

				override fun getWeight(weight_g: Int, decimal: Int, unit: Byte) {
					super.getWeight(weight_g, decimal, unit)
					BleDensityUtil.getInstance().holdDecimals(weight_g, decimal)
					//体重广播  weight_g 体重 decimal 小数位数 unit 单位
					for (key in weightUnitMap.keys) {
						if (weightUnitMap[key] == unit.toInt()) {
							val stableWeight = formatWeight(weight_g, key)
							iview.onWeightStable(stableWeight, key)
						}
					}
				}

				override fun getWeightNow(weight_g: Int, decimal: Int, unit: Byte) {
					super.getWeightNow(weight_g, decimal, unit)
					BleDensityUtil.getInstance().holdDecimals(weight_g, decimal)
					//体重广播  weight_g 体重 decimal 小数位数 unit 单位
					for (key in weightUnitMap.keys) {
						if (weightUnitMap[key] == unit.toInt()) {
							val nowWeight = formatWeight(weight_g, key)
							iview.onWeightNow(nowWeight, key)
						}
					}
				}
			})
			// Battery status and level are passed to the view unchanged.
			babyDevice?.setOnMcuParameterListener(object : OnMcuParameterListener {
				override fun onMcuBatteryStatus(status: Int, battery: Int) {
					super.onMcuBatteryStatus(status, battery) //电池信息
					iview.onMcuBatteryStatus(status, battery)
				}
			})
		} else {
			Log.d(TAG, "获取连接对象失败(绑定成功)：重新连接该设备:connectDevice")
			startBind(updateUi = false, connected = false)
		}
	}

	private fun formatWeight(weight: Int, key: String): String {
		// The weight arrives as an integer: kg divides it by 1000 (3250 gives "3.25"), lbs by 100
		// (725 gives "7.25"), g uses it as is. Callers only pass keys of weightUnitMap, so the "0"
		// fallback is not reached from here.
		when (key) {
			"kg" -> return String.format("%.2f", weight / 1000f)
			"lbs" -> return String.format("%.2f", weight / 100f)
			"st:lb" -> {
				//Split the raw value into parts and trim the zero parts
				val a1 = weight / 1400
				val a2 = weight % 1400
				val a3 = a2 / 1000
				val a4 = a2 % 1000
				val a5 = a4 / 100
				val a6 = a4 % 100

				// For 2345 the first replace drops the "0." after the colon and the second drops
				// ".00", giving "1:9.45".
				return "$a1:$a3.$a5.${String.format("%.2f", a6.toFloat())}".replaceFirst("0.", "")
					.replaceFirst(".00", "").let {
					// Any result of exactly eight characters is cut to its first seven.
					if (it.length == 8) return it.substring(0, 7) else it
				}
			}
			"g" -> return weight.toString()
			else -> return "0"
		}
	}

	fun startConnectReverse(isScalePage: Boolean) {
		// A live polling subscription makes repeat calls do nothing, so only one timer runs at a
		// time.
		if (scaleConnectSubscribe != null && scaleConnectSubscribe?.isDisposed == false) return

		// With no saved scale, any scan is stopped and all connections are dropped instead of
		// polling.
		if (SPUtils.getString("BABY_SCALE_MAC").isNullOrEmpty()) {
			AILinkBleManager.getInstance().stopScan()
			AILinkBleManager.getInstance().disconnectAll()
			return
		}
		removeConnectSubscribe()
		// The first tick comes at once and then one every five seconds, handled on the main thread
		// until removeConnectSubscribe disposes it.
		scaleConnectSubscribe =
			Observable.interval(0, 5, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
				.subscribe {
					// On the scale page the connection is always retried; elsewhere it is retried
					// only while BleModel reports no paired connection, otherwise scanning is
					// stopped.
					if (isScalePage || !BleModel.getInstance().isBlePairedConnected()) {
						startBind(updateUi = false, connected = false)
					} else
						if (!isScalePage && BleModel.getInstance().isBlePairedConnected()) {
							AILinkBleManager.getInstance().stopScan()
						}
				}
	}

	fun removeConnectSubscribe() {
		if (scaleConnectSubscribe != null && scaleConnectSubscribe?.isDisposed == false) {
			scaleConnectSubscribe?.dispose()
		}
	}

	fun setUnit(heightUnit: String, weightUnit: String) {
		// Labels must be keys of the maps ("cm" or "inches", and "kg", "lbs", "st:lb" or "g"), or
		// the !! throws. Before a device is bound this does nothing.
		babyDevice?.setUnit(heightUnitMap[heightUnit]!!, weightUnitMap[weightUnit]!!)
	}

	//Get the last weighing record
	@SuppressLint("CheckResult")
	private fun resetLastRecord() {
		// One request is sent per child, so replies can arrive in any order and each successful
		// one calls onCanShowLastRecord separately.
		ChildModel.getInstance().getAllChild().forEach { childBean ->
			val map = LinkedHashMap<String, String>()
			val id = childBean.id
			map["child_id"] = id
			val queryScaleRecord =
				ServiceManager.getInstance().getService(IServerAPI::class.java).queryScaleRecord(map)
			NetWorks.getInstance().commonSendRequest(queryScaleRecord)
				.subscribe(object : UISafeBaseObserver<RecordBean, LifecycleOwner>(iview as LifecycleOwner) {
					override fun onSuccess(response: RecordBean) {
						// Empty data, or an empty list in its first entry, leaves the stored
						// record unchanged.
						if (response.data.isEmpty()) {
							return
						}
						if (response.data.first().list.isEmpty()) {
							return
						}
						// Only the first item of the first data entry is kept as the latest
						// record.
						val first = response.data.first().list.first()
						SpLastScaleRecord.sInstance.setLastRecord(
							childId = childBean.id,
							weight = first.weight,
							weightUnit = first.weight_unit,
							height = first.height,
							heightUnit = first.height_unit,
							hc = first.head_size,
							hcUnit = first.height_unit
							)
						iview.onCanShowLastRecord()
					}

					override fun onFail(e: ApiException) {
						// Failures are only logged, and the view is not told about them.
						Log.e(TAG, "onFail: 获取scale最新记录报错", e)
					}
				})
		}
	}

	companion object {
		private const val TAG = "BabyScalePresenter"
	}

}
