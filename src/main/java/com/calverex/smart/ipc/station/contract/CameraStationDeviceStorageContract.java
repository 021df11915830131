package com.calverex.smart.ipc.station.contract;

import com.calverex.smart.camera.devicecontrol.bean.CameraSDInfoBean;

/**
 * Model and view contract for the detail screen of one storage of the station: its space, and
 * formatting or unmounting it.
 */
public interface CameraStationDeviceStorageContract {
    interface ICameraStationDeviceStorageModel {

        void isExistStorage(int mStorageType);

        void format(int mStorageType);

        void requestFormatPercent(int mStorageType);

        void requestStorage(int mStorageType);

        boolean isSupportUmountSDCard();

        void requestUmountSDCard();

        void onDestroy();
    }

    interface ICameraStationDeviceStorageView {

        void finish();

        void showLoading();

        void hideLoading();

        void updateStorageView(CameraSDInfoBean sdInfoBean);

        void showSDCardNoneDialog();

        void dismissSDCardNoneDialog();

        void showTimeOutDialog();

        void confirmSDCardFormatDialog();

        void showSDCardErrorDialog();

        void showSDCardMerroylessDialog();

        void showSDCardFormat();
    }
}
