/*
 * Routes module URLs to activities; only the exact url camera_cloud_disk maps to the cloud disk
 * screen, and any other url starts nothing.
 */
package com.calverex.smart.ipc.camera.clouddisk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.camera.utils.IntentUtils;
import com.calverex.smart.ipc.camera.clouddisk.activity.CameraCloudDiskActivity;

public class CloudDiskApp extends ModuleApp {
    
    @Override
    public void route(Context context, String url, Bundle bundle, int requestCode) {
        Class activityClass = null;
        if (TextUtils.equals(url, "camera_cloud_disk")) {
            activityClass = CameraCloudDiskActivity.class;
        }
        if (activityClass != null) {
            // The caller's bundle and request code are passed on unchanged to the started
            // activity.
            IntentUtils.startActivity(context, bundle, requestCode, activityClass);
        }
    }
}
