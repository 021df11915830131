/*
 * Declares the two sides of the camera station screen. The model reads gateway state, loads and
 * watches sub-devices, drives the alert siren, and fetches panel settings and cover pictures. The
 * view displays titles, connection state, loading, the sub-device list, siren state, covers and
 * errors. Model methods such as getStationSubList and requestSubDeviceCoverPic return nothing; in
 * the implementation their results come back later as handler messages rather than as return
 * values.
 */
package com.calverex.smart.ipc.station.contract;

import com.calverex.smart.camera.base.utils.CameraSettingThemeUtils;
import com.calverex.smart.ipc.station.bean.SubDeviceCoverBean;
import com.calverex.smart.sdk.api.ISubDevListener;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public interface CameraStationContract {
    interface ICameraStationModel {

        /**
         * 获取子设备的在线状态
         */
        boolean inOnline();

        /**
         * 是否分享的设备
         */
        boolean isShare();

        /**
         * 获取设备名称
         */
        String getDeviceName();

        /**
         * 获取子设备列表
         */
        void getStationSubList(String devId);

        /**
         * 监听子设备行为
         * @param devId 子设备ID
         */
        void registerListener(String devId, ISubDevListener listener);

        /**
         * 注销监听
         * @param devId 子设备ID
         */
        void unRegisterListener(String devId);

        void requestAlertSiren(boolean isSwitch);

        boolean isOpenAlertSiren();

        boolean isSupportAlertSiren();

        //Nvr
        boolean isNVRDevice(String devId);

        void loadSubCameraPanelConfig(String subDevId, CameraSettingThemeUtils.OnGetCameraUIConfigListener listener);

        /**
         * Each id in devList is fetched for its cover, and encrypted covers also get their key
         * attached before delivery.
         */
        void requestSubDeviceCoverPic(ArrayList<String> devList);
    }

    interface ICameraStationView {
        boolean isFinishing();
        void finish();
        void updateTitle(String value);
        void setStationOnline(boolean isOnline);

        /**
         * 网关连接状态
         */
        void showStationConnected(boolean ok);

        void showLoading();

        void hideLoading();

        void showDeviceList(List<DeviceBean> deviceBeans);

        void updateAlertSirenState(boolean isOpen);

        void showError();

        void updateSubDeviceCover(ArrayList<SubDeviceCoverBean> deviceBeans);

        void gotoCameraPanelMoreActivity(String subDevId);
        //Nvr
        void setNvrConnecting();
    }
}
