/*
 * Keeps one device's settings in LiveData for the UI. It starts from the copy stored in
 * SPDeviceSettingInfo for deviceId. updateSetting pushes a new setting to the app-wide per-device
 * view model, then posts it locally. Factory creates the view model with the device id.
 */
package com.dravafen.baby.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo;

/**
 * 后续改为BaseDeviceViewModel子类进行管理
 */
@kotlin.Deprecated(message = "后续改为BaseDeviceViewModel子类进行管理")
public class DeviceSettingViewModel extends ViewModel {

    private final String deviceId;

    /**
     * deviceModel管理
     */
    public final MutableLiveData<BabyDeviceSettingResponse.DeviceSettingBean> settingLiveData = new MutableLiveData<>();

    public DeviceSettingViewModel(String deviceId) {
        this.deviceId = deviceId;
        // postValue delivers on the main thread later, so settingLiveData.getValue() may still be
        // null right after construction.
        settingLiveData.postValue(SPDeviceSettingInfo.getBabyDeviceSetting(deviceId));
    }

    @kotlin.Deprecated(message = "后续改为BaseDeviceViewModel子类进行管理")
    public void updateSetting(BabyDeviceSettingResponse.DeviceSettingBean setting) {
        // The global view model is looked up by the setting's own device id, not by the deviceId
        // field.
        DravafenGlobalViewModel.Companion.babyViewModel(String.valueOf(setting.getDevice_id())).updateSetting(setting);
        settingLiveData.postValue(setting);
    }

    public static class Factory implements ViewModelProvider.Factory {
        private final String deviceId;

        public Factory(String deviceId) {
            this.deviceId = deviceId;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom accepts DeviceSettingViewModel or any of its supertypes, so a
            // request for ViewModel.class also gets one. Any other class gets null.
            if (modelClass.isAssignableFrom(DeviceSettingViewModel.class)) {
                return (T) new DeviceSettingViewModel(deviceId);
            } else {
                return null;
            }
        }
    }
}
