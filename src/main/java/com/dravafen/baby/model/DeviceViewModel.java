/*
 * Holds the latest DeviceBean for one device in an UnPeekLastVersionLiveData, updated through
 * updateDevice. Factory builds it with a given device id.
 */
package com.dravafen.baby.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.utils.UnPeekLastVersionLiveData;

public class DeviceViewModel extends ViewModel {

    private final String deviceId;

    /**
     * deviceModel管理
     */
    public final MutableLiveData<DeviceBean> deviceLiveData = new UnPeekLastVersionLiveData<>();

    public DeviceViewModel(String deviceId) {
        this.deviceId = deviceId;
    }

    public void updateDevice(DeviceBean deviceBean) {
        deviceLiveData.postValue(deviceBean);
    }

    public static class Factory implements ViewModelProvider.Factory {
        private final String deviceId;

        public Factory(String deviceId) {
            this.deviceId = deviceId;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // isAssignableFrom accepts DeviceViewModel or any of its supertypes, so a request for
            // ViewModel.class also gets a DeviceViewModel. Other classes get null.
            if (modelClass.isAssignableFrom(DeviceViewModel.class)) {
                return (T) new DeviceViewModel(deviceId);
            } else {
                return null;
            }
        }
    }
}
