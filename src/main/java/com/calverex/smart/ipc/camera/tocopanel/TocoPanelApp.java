/*
 * Module route handler that opens TOCOCameraPanelActivity, passing on the bundle and request code.
 */
package com.calverex.smart.ipc.camera.tocopanel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.camera.utils.IntentUtils;
import com.calverex.smart.ipc.camera.tocopanel.activity.TOCOCameraPanelActivity;

public class TocoPanelApp extends ModuleApp {
    @Override
    public void route(Context context, String originalUrl, Bundle bundle, int requestCode) {
        // Only an exact match of the URL to "toco_camera_panel" starts the activity; any other URL
        // is silently ignored.
        if (TextUtils.equals("toco_camera_panel", originalUrl)) {
            IntentUtils.startActivity(context, bundle, requestCode, TOCOCameraPanelActivity.class);
        }
    }
}
