package com.calverex.smart.ipc.camera.multi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.camera.utils.IntentUtils;
import com.calverex.smart.ipc.camera.multi.activity.CameraMultiActivity;

public class MultiPanelApp extends ModuleApp {
    @Override
    public void route(Context context, String target, Bundle bundle, int requestCode) {
        if (TextUtils.equals("camera_mutli_panel", target)) {
            IntentUtils.startActivity(context, bundle, requestCode, CameraMultiActivity.class);
        }
    }
}
