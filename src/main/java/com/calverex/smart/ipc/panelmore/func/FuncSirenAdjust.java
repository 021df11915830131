/*
 * Settings entry that opens siren adjustment. It is shown when the camera supports either a siren
 * volume setting or a siren duration setting. Its display items come unchanged from DevFunc, and a
 * click uses the message code passed to the constructor.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.utils.DynamicSettingItemName;

import java.util.List;

/**
 * The entrance Siren adjust
 */
public class FuncSirenAdjust extends DevFunc {
    private IThingMqttCameraDeviceManager mThingCamera;

    public FuncSirenAdjust(IThingMqttCameraDeviceManager camera, int msgClick) {
        super(msgClick);
        this.mThingCamera = camera;
    }

    @Override
    public boolean isSupport() {
        // Requires a non-null camera manager; one supported setting is enough.
        return mThingCamera.isSupportSirenVolumeProgress()
                || mThingCamera.isSupportSirenDurationProgress();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return super.getDisplayableItemClassType(context);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_siren_adjust_title;
    }

    @Override
    public String dynamicTypeName() {
        return DynamicSettingItemName.SIREN.getName();
    }
}
