package com.calverex.smart.ipc.station.contract;

/**
 * Model and view contract for the station's storage management screen: which storage types the
 * station supports and which one is in use.
 */
public interface CameraStationStorageContract {
    interface ICameraStationStorageModel {

        /**
         * Asks for the storage types the station supports; the answer is posted to the presenter.
         */
        void getStorageInfo();

        /**
         * Asks for the storage currently set; the answer is posted to the presenter.
         */
        void getCurStorage();

        void onDestroy();
    }

    interface ICameraStationStorageView {

        /**
         * @param type the supported storage types, -1 when unknown
         */
        void updateStorageView(int type);

        /**
         * @param value the storage currently set, -1 when unknown
         */
        void updateStorageShow(int value);
    }
}
