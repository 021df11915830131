package com.calverex.smart.ipc.station.contract;

/**
 * Model and view contract for the screen that chooses the station's storage.
 */
public interface CameraStationDeviceStorageSelectContract {
    interface ICameraStationDeviceStorageSelectModel {

        boolean isSupportStationStorageCurSet();

        /**
         * Sets the storage to use; the device's answer comes back as a 9014 message.
         */
        void setStationStorageCurSet(int mode);

        void onDestroy();
    }

    interface ICameraStationDeviceStorageSelectView {

        void updateView(int selectValue);

        void showError();
    }
}
