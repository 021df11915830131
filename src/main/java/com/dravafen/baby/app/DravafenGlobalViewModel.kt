/*
 * Keeps one process-wide ViewModelStore so that view models can be shared beyond any single
 * activity or fragment. Each accessor builds a throwaway ViewModelProvider over that store. The
 * provider returns the instance already stored under the key, or creates one with the given
 * factory. Device-scoped models are keyed by a prefix plus the id. App-wide models use the
 * provider's default class-based key. clearViewModelByDevId drops one device's models and clear
 * drops all of them, and the next accessor call after either builds a fresh instance.
 */
package com.dravafen.baby.app

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.dravafen.baby.bean.DeviceBean
import com.dravafen.baby.model.AdViewModel
import com.dravafen.baby.model.ChildDeviceViewModel
import com.dravafen.baby.model.DeviceSettingViewModel
import com.dravafen.baby.model.DeviceViewModel
import com.dravafen.baby.model.NeedStopPreviewViewModel
import com.dravafen.baby.model.StationDataViewModel
import com.dravafen.baby.model.TestGlobalLifecycleViewModel
import com.dravafen.baby.model.TuyaHomeViewModel
import com.dravafen.baby.model.UserViewModel
import com.dravafen.baby.model.VideoViewModel
import com.dravafen.baby.model.viewmodel.AppViewModel
import com.dravafen.baby.newhome.baby.model.BabyRealTimeDataViewModel
import com.dravafen.baby.newhome.baby4.model.BabyViewModel
import com.dravafen.baby.newhome.baby4.model.BleBabyRunningViewModel
import com.dravafen.baby.newhome.baby4.model.StationBabyRunningViewModel
import com.dravafen.baby.newhome.common.BaseDeviceViewModel
import com.dravafen.baby.newhome.scenes.ScenesViewModel
import com.dravafen.baby.newhome.sock.model.BleSockRunningViewModel
import com.dravafen.baby.newhome.sock.model.StationSockRunningViewModel
import com.dravafen.baby.newhome.sock.viewmodel.SockViewModel
import com.dravafen.baby.setting.appsetting.temperature.TemperatureViewModel
import com.dravafen.baby.setting.station.model.StationSettingViewModel
import com.dravafen.baby.utils.AppContext

/**
 * Used only through its companion object, and instances of the class itself hold no state.
 */
class DravafenGlobalViewModel {
    companion object {
        private const val TAG = "DravafenGlobalViewModel"
        /**
         * Created on first access, so whichever accessor or clear call runs first allocates the
         * store. It is never replaced, so clear empties this same store instead of swapping it
         * out.
         */
        private val dravafenGlobalViewModelStore by lazy {
            ViewModelStore()
        }

        /**
         * 根据设备id清空对应的viewModel
         */
        fun clearViewModelByDevId(id: String) {
            // Reaches into the store's internal map by reflection, because ViewModelStore has no
            // public way to remove one entry. Any failure, such as the field not being found, is
            // caught and only logged. Keys removed before the failure stay removed.
            runCatching {
                val field = dravafenGlobalViewModelStore.javaClass.getDeclaredField("mMap")
                field.isAccessible = true
                val mMap = field.get(dravafenGlobalViewModelStore) as HashMap<String, ViewModel>
                // Matching is by suffix, so for id "42" the keys "baby_42", "sock_ble_running_42"
                // and "device_setting_42" all match. The default keys of the app-wide models end
                // in a class name instead of an id.
                val keys = mMap.keys.filter { it.endsWith(id) }
                // The matching keys are copied into a list first, so removing entries here does
                // not change the map while it is being iterated.
                keys.forEach {
                    val viewModel = mMap.remove(it)
                    // clear is not public on ViewModel, so it is invoked reflectively. This runs
                    // the model's onCleared, as ViewModelStore.clear would for every entry.
                    val clearMethod = ViewModel::class.java.getDeclaredMethod("clear")
                    clearMethod.isAccessible = true
                    clearMethod.invoke(viewModel)
                }
            }.exceptionOrNull()?.apply {
                Log.e(TAG, "clearViewModelByDevId: 根据id $id 清空viewmodel报错", this)
            }
        }

        /**
         * Clears every stored model and empties the store. References obtained earlier now point
         * to cleared instances, and later accessor calls create new ones.
         */
        fun clear() {
            dravafenGlobalViewModelStore.clear()
        }

        /**
         * Unkeyed accessors like this one share a single instance per class for the whole process.
         * The cast assumes AppContext returns the Application, which the factory passes to
         * AndroidViewModel subclasses.
         */
        fun sceneViewModel() = ViewModelProvider(
            dravafenGlobalViewModelStore,
            ViewModelProvider.AndroidViewModelFactory(AppContext.getAppContext() as Application),
        )[ScenesViewModel::class.java]

        fun needStopPreviewViewModel() = ViewModelProvider(
            dravafenGlobalViewModelStore,
            ViewModelProvider.AndroidViewModelFactory(AppContext.getAppContext() as Application),
        )[NeedStopPreviewViewModel::class.java]

        fun homeDetailViewModel() = ViewModelProvider(
            dravafenGlobalViewModelStore,
            ViewModelProvider.AndroidViewModelFactory(AppContext.getAppContext() as Application),
        )[TuyaHomeViewModel::class.java]

        /**
         * The device id given to the factory is used only when nothing is stored under
         * "device_setting_<id>" yet. Later calls with the same id return the existing instance and
         * ignore the new factory.
         */
        fun deviceSettingViewModel(deviceId: String): DeviceSettingViewModel {
            return ViewModelProvider(
                dravafenGlobalViewModelStore,
                DeviceSettingViewModel.Factory(deviceId)
            )["device_setting_${deviceId}", DeviceSettingViewModel::class.java]
        }

        fun videoViewModel(devId: String): VideoViewModel {
            return ViewModelProvider(
                dravafenGlobalViewModelStore,
                VideoViewModel.Factory(devId)
            )["video_setting_${devId}", VideoViewModel::class.java]
        }

        fun deviceViewModel(deviceId: String): DeviceViewModel {
            return ViewModelProvider(
                dravafenGlobalViewModelStore,
                DeviceViewModel.Factory(deviceId)
            )["device_info_${deviceId}", DeviceViewModel::class.java]
        }

        fun tempUnitViewModel(): TemperatureViewModel {
            return ViewModelProvider(
                dravafenGlobalViewModelStore,
                ViewModelProvider.AndroidViewModelFactory(AppContext.getAppContext() as Application)
            )[TemperatureViewModel::class.java]
        }

        /**
         * stationId may be null, and the template then gives the key "station_setting_null", so
         * all null calls share one instance.
         */
        fun stationSettingViewModel(stationId: String?): StationSettingViewModel {
            return ViewModelProvider(
                dravafenGlobalViewModelStore,
                StationSettingViewModel.Factory(stationId)
            )["station_setting_${stationId}", StationSettingViewModel::class.java]
        }

        fun stationDataViewModel(stationId: String?): StationDataViewModel {
            return ViewModelProvider(
                dravafenGlobalViewModelStore,
                StationDataViewModel.Factory(stationId)
            )["station_data_${stationId}", StationDataViewModel::class.java]
        }

        fun advertiseViewModel(): AdViewModel {
            return ViewModelProvider(
                dravafenGlobalViewModelStore,
                ViewModelProvider.AndroidViewModelFactory(AppContext.getAppContext() as Application)
            )[AdViewModel::class.java]
        }

        /**
         * Keyed by clientId, so clearViewModelByDevId removes it only when this clientId ends with
         * the id passed there.
         */
        fun babyRealTimeDataViewModel(clientId: String): BabyRealTimeDataViewModel {
            return ViewModelProvider(
                dravafenGlobalViewModelStore,
                BabyRealTimeDataViewModel.Factory(clientId)
            )["baby_real_time_data_${clientId}", BabyRealTimeDataViewModel::class.java]
        }

        fun userViewModel(): UserViewModel {
            return ViewModelProvider(
                dravafenGlobalViewModelStore,
                ViewModelProvider.AndroidViewModelFactory(AppContext.getAppContext() as Application)
            )[UserViewModel::class.java]
        }

        fun appViewModel(): AppViewModel {
            return ViewModelProvider(
                dravafenGlobalViewModelStore,
                ViewModelProvider.AndroidViewModelFactory(AppContext.getAppContext() as Application)
            )[AppViewModel::class.java]
        }

        fun childDeviceViewModel(): ChildDeviceViewModel {
            return ViewModelProvider(
                dravafenGlobalViewModelStore,
                ViewModelProvider.AndroidViewModelFactory(AppContext.getAppContext() as Application)
            )[ChildDeviceViewModel::class.java]
        }

        fun sockViewModel(sockDevId: String): SockViewModel {
            return ViewModelProvider(
                dravafenGlobalViewModelStore,
                SockViewModel.Factory(sockDevId)
            )["sock_${sockDevId}", SockViewModel::class.java]
        }

        /**
         * Chooses between two keyed families by isSock. A sock device with id "7" gets the model
         * under "sock_7", and any other device gets the one under "baby_7". Both are returned as
         * their common BaseDeviceViewModel type.
         */
        fun deviceBasicViewModel(deviceBean: DeviceBean): BaseDeviceViewModel<*> {
            return if (deviceBean.isSock) sockViewModel(deviceBean.id) else babyViewModel(deviceBean.id)
        }

        /**
         * Running-state models have their own prefixes, so the BLE and station variants for one
         * sock are separate instances from each other and from sockViewModel. All of them still
         * end in the device id and are removed together by clearViewModelByDevId.
         */
        fun sockBleRunningViewModel(sockDevId: String): BleSockRunningViewModel {
            return ViewModelProvider(
                dravafenGlobalViewModelStore,
                BleSockRunningViewModel.Factory(sockDevId)
            )["sock_ble_running_${sockDevId}", BleSockRunningViewModel::class.java]
        }

        fun sockStationRunningViewModel(sockDevId: String): StationSockRunningViewModel {
            return ViewModelProvider(
                dravafenGlobalViewModelStore,
                StationSockRunningViewModel.Factory(sockDevId)
            )["sock_station_running_${sockDevId}", StationSockRunningViewModel::class.java]
        }

        fun babyViewModel(devId: String): BabyViewModel {
            return ViewModelProvider(
                dravafenGlobalViewModelStore,
                BabyViewModel.Factory(devId)
            )["baby_${devId}", BabyViewModel::class.java]
        }

        /**
         * As with the sock variants, "baby_ble_running_<id>" is kept apart from "baby_<id>" and
         * from the station variant, so each of the three holds its own state for the same device.
         */
        fun babyBleRunningViewModel(devId: String): BleBabyRunningViewModel {
            return ViewModelProvider(
                dravafenGlobalViewModelStore,
                BleBabyRunningViewModel.Factory(devId)
            )["baby_ble_running_${devId}", BleBabyRunningViewModel::class.java]
        }

        fun babyStationRunningViewModel(devId: String): StationBabyRunningViewModel {
            return ViewModelProvider(
                dravafenGlobalViewModelStore,
                StationBabyRunningViewModel.Factory(devId)
            )["baby_station_running_${devId}", StationBabyRunningViewModel::class.java]
        }

        /**
         * Stored under its class key like the other unkeyed models, so clearViewModelByDevId
         * leaves it in place and only clear removes it.
         */
        fun testLifecycleViewModel() = ViewModelProvider(
            dravafenGlobalViewModelStore,
            ViewModelProvider.AndroidViewModelFactory(AppContext.getAppContext() as Application),
        )[TestGlobalLifecycleViewModel::class.java]
    }
}
