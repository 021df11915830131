/*
 * Base view model for a device screen that streams real-time chart data of type T and decides when
 * periodic fetching runs. Subclasses supply the device lookup, the initial chart value, status
 * updates and the fetch itself; the fetch is expected to store its subscription in
 * realDataFetchDisposable so this class can stop it. Fetching starts when the device's alert
 * setting turns on or when the observed lifecycle resumes while connected. It stops when the
 * setting turns off, on pause, on destroy or on disconnect. The same lifecycle events also
 * register and unregister this object with the default EventBus.
 */
package com.dravafen.baby.newhome.devices.baseopt.model

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dravafen.baby.app.DravafenGlobalViewModel
import com.dravafen.baby.bean.BabyDeviceSettingResponse
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity
import com.dravafen.baby.db.entity.SockSettingEntity
import com.dravafen.baby.model.DeviceModel
import com.dravafen.baby.newhome.devices.IDeviceRunning
import com.dravafen.baby.newhome.devices.baseopt.bean.DeviceViewStatusLiveDataBean
import com.dravafen.baby.utils.UnPeekLastVersionLiveData

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

abstract class BaseSenseDeviceRunningViewModel<T>(val devId: String) : ViewModel(),
	IDeviceRunning, LifecycleEventObserver
{
	companion object
	{
		private const val TAG = "BaseSenseDeviceRunningViewModel"
	}

	/**
	 * 图表实时数据
	 */
	var chartRealDataLiveData = MutableLiveData<T>()

	/**
	 * 设备总状态
	 */
	var viewStatusLiveData: MutableLiveData<DeviceViewStatusLiveDataBean> =
		UnPeekLastVersionLiveData<DeviceViewStatusLiveDataBean>() as MutableLiveData<DeviceViewStatusLiveDataBean>

	/**
	 * 设备基本信息
	 */
	var deviceInfo: DeviceBasicInfoEntity? = null
		get() = initDeviceInfoById(devId)

	// These abstract hooks run during base-class construction, so overrides run before the
	// subclass's own properties are initialized and must not rely on them.
	init
	{
		deviceInfo = initDeviceInfoById(devId)
		chartRealDataLiveData.value = initChartRealDataBeanById(devId)
	}

	/**
	 * 根据状态值更新对应的状态
	 */
	abstract fun updateStatus(status: Int)

	/**
	 * 通过Id获取具体的实体类
	 */
	abstract fun initDeviceInfoById(devId: String): DeviceBasicInfoEntity?

	/**
	 * 通过Id获取存储图表中使用的实时数据的实体类
	 */
	abstract fun initChartRealDataBeanById(devId: String): T

	/**
	 * 获取实时数据
	 */
	abstract fun fetchRealTimeData()

	/**
	 * 初始阶段
	 * 监听报警开关,状态为开启,则开启加载数据,否则停止
	 */
	open fun initFragment(lifecycleOwner: LifecycleOwner)
	{
		// The !! throws if deviceInfo or its converted bean is null; a baby device picks the baby
		// view model, and any other type picks the sock view model.
		val model = with(DeviceModel.getInstance().deviceEntity2DeviceBean(deviceInfo)!!)
		{
			when
			{
				isBaby() -> DravafenGlobalViewModel.babyViewModel(devId)
				else -> DravafenGlobalViewModel.sockViewModel(devId)
			}
		}
		model.settingLiveData.observe(lifecycleOwner)
		{
			Log.i(TAG, "报警开关发生变化,后续需要执行开始/停止定时加载数据逻辑")
			val deviceBasicInfoEntity = DeviceModel.getInstance().deviceEntity2DeviceBean(deviceInfo)
				?: return@observe
			// For example, a baby setting with on_alert 1 starts fetching, while a device that is
			// neither baby nor sock gets -1 and stops fetching.
			val alertOn = when
			{
				deviceBasicInfoEntity.isBaby() -> (it as BabyDeviceSettingResponse.DeviceSettingBean).on_alert
				deviceBasicInfoEntity.isSock() -> (it as SockSettingEntity).alert
				else                           -> -1
			}
			//若该设备已开启报警开关,则立刻开启定时访问
			if (alertOn == 1)
			{
				fetchRealTimeData()
			}
			else
			{
				stopFetchData()
			}
		}
	}

	/**
	 * 断开设备时停止定时加载
	 */
	override fun disconnectDevice()
	{
		realDataFetchDisposable?.dispose()
	}

	// Kept apart from compositeDisposable, so onCleared does not dispose it; pause, destroy,
	// disconnect and stopFetchData do.
	protected var realDataFetchDisposable: Disposable? = null

	// One-off request subscriptions, disposed when the view model is cleared.
	private val compositeDisposable = CompositeDisposable()

	protected fun addDisposable(disposable: Disposable) {
		compositeDisposable.add(disposable)
	}

	override fun onCleared() {
		super.onCleared()
		compositeDisposable.clear()
	}

	/**
	 * 停止定时
	 */
	fun stopFetchData()
	{
		Log.i(TAG, "stopFetchData 停止定时实时数据定时加载逻辑")
		if (realDataFetchDisposable != null && !realDataFetchDisposable!!.isDisposed)
		{
			realDataFetchDisposable?.dispose()
		}
	}

	/**
	 * 监听界面生命周期,伴随生命周期执行/停止定时任务
	 */
	override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event)
	{
		when (event)
		{
			Lifecycle.Event.ON_CREATE  ->
			{
				// The default EventBus throws when the same subscriber registers twice, so
				// registration is checked first.
				if (!EventBus.getDefault().isRegistered(this))
				{
					EventBus.getDefault().register(this)
				}
			}
			Lifecycle.Event.ON_RESUME  ->
			{
				if (isConnectedToDevice())
				{
					Log.i(TAG,
						"lifecycle: onResume -> 设备已连接, 开始执行定时加载数据逻辑")
					fetchRealTimeData()
				}
				else
				{
					Log.i(TAG,
						"lifecycle: onResume -> 设备未连接, 不执行定时加载数据逻辑")
				}
			}
			Lifecycle.Event.ON_PAUSE   ->
			{
				Log.i(TAG,
					"lifecycle: onPause -> 界面不可见,停止首页定时加载数据逻辑")
				// Pause stops fetching but keeps the EventBus registration; the next resume
				// restarts fetching only if the device is connected.
				realDataFetchDisposable?.dispose()
			}
			Lifecycle.Event.ON_DESTROY ->
			{
				Log.i(TAG,
					"lifecycle: onDestroy -> 界面销毁,停止首页定时加载数据逻辑")
				realDataFetchDisposable?.dispose()
				if (EventBus.getDefault().isRegistered(this))
				{
					EventBus.getDefault().unregister(this)
				}
			}
			else                       -> Unit
		}
	}
}
