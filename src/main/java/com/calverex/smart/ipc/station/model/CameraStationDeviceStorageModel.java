/*
 * Drives SD-card operations for a station gateway: querying status, formatting, format progress,
 * capacity and unmounting. Each request method calls the gateway camera only when it exists and
 * reports support for that operation, so an unsupported request sends nothing and no reply
 * follows. Replies arrive as notifications or a data-point update and are forwarded to the handler
 * as numbered messages, carrying the payload when there is one.
 */
package com.calverex.smart.ipc.station.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.model.BaseStationModel;
import com.calverex.smart.camera.base.utils.MessageUtil;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.station.contract.CameraStationDeviceStorageContract;

public class CameraStationDeviceStorageModel extends BaseStationModel implements CameraStationDeviceStorageContract.ICameraStationDeviceStorageModel {
    public CameraStationDeviceStorageModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
    }

    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public boolean isInitCamera() {
        return false;
    }

    @Override
    public void isExistStorage(int mStorageType) {
        // Without the gateway camera object, every request here is a silent no-op.
        if (mMQTTGWCamera == null) {
            return;
        }

        if (mMQTTGWCamera.isSupportStationSDState()) {
            mMQTTGWCamera.requestStationSDState();
        }
    }

    @Override
    public void format(int mStorageType) {
        if (mMQTTGWCamera == null) {
            return;
        }

        if (mMQTTGWCamera.isSupportStationSDFormat()) {
            mMQTTGWCamera.formatStationSdcard();
        }
    }

    @Override
    public void onDeviceDpUpdate(String code) {
        super.onDeviceDpUpdate(code);
        // A format_status data-point change is forwarded under the same code, 9012, as a
        // format-state notification.
        if ("format_status".equals(code)) {
            handlerStationStorage(9012,
                    mMQTTGWCamera.queryValueByDPCode("format_status", Integer.class));
        }
    }

    @Override
    public void requestFormatPercent(int mStorageType) {
        if (mMQTTGWCamera == null) {
            return;
        }

        if (mMQTTGWCamera.isSupportStationSDFormatStatus()) {
            mMQTTGWCamera.requestStationSDFormatStatus();
        }
    }

    @Override
    public void requestStorage(int mStorageType) {
        if (mMQTTGWCamera == null) {
            return;
        }

        if (mMQTTGWCamera.isSupportStationSDStorage()) {
            mMQTTGWCamera.requestStationSDStorage();
        }
    }

    @Override
    public boolean isSupportUmountSDCard() {
        // Reports false rather than failing when the gateway camera is absent.
        if (mMQTTGWCamera != null) {
            return mMQTTGWCamera.isSupportStationSDUninstall();
        }
        return false;
    }

    @Override
    public void requestUmountSDCard() {
        if (mMQTTGWCamera == null) {
            return;
        }
        if (mMQTTGWCamera.isSupportStationSDUninstall()) {
            mMQTTGWCamera.uninstallStationSdcard();
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);
        // Only notifications tagged with this instance's identity hash are handled, so replies
        // meant for other model instances are ignored.
        if (notifyModel.getHashCode() != System.identityHashCode(this)) {
            return;
        }
        // Maps each station SD action to its message code; unlisted actions fall through and
        // nothing is sent.
        switch (notifyModel.getAction()) {
            case STATION_SD_STATUS:
                handlerStationStorage(9010, notifyModel.getObj());
                break;
            case STATION_SD_FORMAT:
                handlerStationStorage(9011, notifyModel.getObj());

                break;
            case STATION_SD_FORMAT_STATE:
                handlerStationStorage(9012, notifyModel.getObj());

                break;
            case STATION_SD_STORAGE:
                handlerStationStorage(9013, notifyModel.getObj());
                break;
            case STATION_SD_UMOUNT:
                handlerStationStorage(9021, notifyModel.getObj());
                break;
        }
    }

    /**
     * A non-null payload goes out with second argument 0 and the object. A null payload goes out
     * with argument 1 and no object, so a status notification without data becomes message 9010
     * with argument 1.
     */
    private void handlerStationStorage(int cmd, Object object) {
        if (object != null) {
            mHandler.sendMessage(MessageUtil.getMessage(cmd, 0, object));
        } else {
            mHandler.sendMessage(MessageUtil.getMessage(cmd, 1));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
