/*
 * Starts CameraPresetPointActivity for the "camera_preset_point" router, passing the caller's
 * bundle and request code through IntentUtils; any other router does nothing.
 */
package com.calverex.smart.ipc.presetpoint;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.camera.utils.IntentUtils;
import com.calverex.smart.ipc.presetpoint.activity.CameraPresetPointActivity;

public class PresetPointApp extends ModuleApp {

    @Override
    public void route(Context context, String router, Bundle bundle, int requestCode) {
        // TextUtils.equals returns false for a null router, so nothing starts in that case.
        if (TextUtils.equals(router, "camera_preset_point")) {
            IntentUtils.startActivity(context, bundle, requestCode, CameraPresetPointActivity.class);
        }
    }
}
