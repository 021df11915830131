/*
 * Adds the face recognition entry to the settings list when the device manager reports face
 * recognition support. Display items come unchanged from the DevFunc base, which also receives the
 * constructor's message code; the row's name and dynamic type key come from a string resource and
 * DynamicSettingItemName.FACE.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.utils.DynamicSettingItemName;

import java.util.List;

public class FaceDetectModel extends DevFunc {
    private IThingMqttCameraDeviceManager mThingCamera;

    public FaceDetectModel(IThingMqttCameraDeviceManager manager, int mMsgWhat) {
        super(mMsgWhat);
        mThingCamera = manager;
    }

    @Override
    public boolean isSupport() {
        return mThingCamera.isSupportFaceRecognition();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // Only forwards to the base, so the row's items are whatever DevFunc builds.
        return super.getDisplayableItemClassType(context);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_ai_fr;
    }

    @Override
    public String dynamicTypeName() {
        return DynamicSettingItemName.FACE.getName();
    }
}
