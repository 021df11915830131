/*
 * Settings entry that needs only a data point code. It counts as supported when the device reports
 * dpCode, and takes its name resource and dynamic type name as given to the constructor. mMsgClick
 * is passed to DevFunc.
 */
package com.calverex.smart.ipc.panelmore.func;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/**
 * 蓝条提供一种通用的公共样式，只提供dp code，在面板获取支持后，不用提供特殊的处理逻辑
 */
public class FuncCommonItem extends DevFunc {

    private final String dpCode;

    private final int nameResId;

    private final String dynamicTypeName;

    private final IThingMqttCameraDeviceManager mThingCamera;

    public FuncCommonItem(int mMsgClick, IThingMqttCameraDeviceManager iThingSmartCamera, int nameResId, String dpCode, String dynamicTypeName) {
        super(mMsgClick);
        this.mThingCamera = iThingSmartCamera;
        this.nameResId = nameResId;
        this.dpCode = dpCode;
        this.dynamicTypeName = dynamicTypeName;
    }

    @Override
    public int getNameResId() {
        return nameResId;
    }

    @Override
    public boolean isSupport() {
        // A null device manager makes the entry unsupported instead of failing.
        return mThingCamera != null && mThingCamera.querySupportByDPCode(dpCode);
    }

    @Override
    public String dynamicTypeName() {
        return dynamicTypeName;
    }
}
