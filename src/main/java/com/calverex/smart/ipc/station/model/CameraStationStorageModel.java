/*
 * Reads the station's storage type and its current storage selection from the gateway camera held
 * by BaseStationModel, and posts each result to the handler given at construction for a presenter
 * to turn into view updates. getStorageInfo and getCurStorage are independent of each other. Both
 * return without posting anything when there is no gateway camera or the capability is
 * unsupported, so the caller gets no reply in those cases.
 */
package com.calverex.smart.ipc.station.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.model.BaseStationModel;
import com.calverex.smart.ipc.station.contract.CameraStationStorageContract;

/**
 * 集团存储信息展示model
 *
 */
public class CameraStationStorageModel extends BaseStationModel implements CameraStationStorageContract.ICameraStationStorageModel {

    /**
     * Codes sent as msg.what; CameraStationStorageManagePresenter switches on 101 and 103.
     */
    public static final int MSG_STATION_STORAGE_INFO_SUC = 101;
    public static final int MSG_STATION_STORAGE_INFO_FAIL = 102;
    public static final int MSG_STATION_STORAGE_CUR_SET = 103;

    public CameraStationStorageModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
    }

    @Override
    public boolean isInitCamera() {
        return false;
    }

    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public String getDeviceName() {
        return super.getDeviceName();
    }

    @Override
    public boolean inOnline() {
        return super.inOnline();
    }

    @Override
    public void getStorageInfo() {
        if(mMQTTGWCamera == null) {
            return;
        }

        if(!mMQTTGWCamera.isSupportStationStorageType()) {
            return;
        }

        Object storageTypeObj = mMQTTGWCamera.getStationStorageType();
        // Only an Integer counts as a valid storage type; any other value, including null, is
        // posted as a failure.
        if(storageTypeObj instanceof Integer) {
            resultSuccess(MSG_STATION_STORAGE_INFO_SUC, storageTypeObj);
        } else {
            resultError(MSG_STATION_STORAGE_INFO_FAIL, null, null);
        }
    }


    @Override
    public void getCurStorage() {

        if(mMQTTGWCamera == null) {
            return;
        }

        if(!mMQTTGWCamera.isSupportStationStorageCurSet()) {
            return;
        }

        Object curObj = mMQTTGWCamera.getStationStorageCurSet();
        // Unlike getStorageInfo, a non-Integer current setting posts no message at all, so the
        // presenter is never told.
        if(curObj instanceof Integer) {
            resultSuccess(MSG_STATION_STORAGE_CUR_SET, curObj);
        }
    }

}
