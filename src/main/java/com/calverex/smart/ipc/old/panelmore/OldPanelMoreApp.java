/*
 * Routes two fixed path strings to their activities, passing the caller's bundle and request code
 * through. Any other path does nothing.
 */
package com.calverex.smart.ipc.old.panelmore;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.camera.utils.IntentUtils;
import com.calverex.smart.ipc.old.panelmore.activity.CameraSettingActivity;
import com.calverex.smart.ipc.old.panelmore.activity.MotionMonitorActivity;

public class OldPanelMoreApp extends ModuleApp {

    /**
     * Path matching is exact. TextUtils.equals also treats a null urlPath as simply unmatched.
     */
    @Override
    public void route(Context context, String urlPath, Bundle data, int requestCode) {
        if (TextUtils.equals(urlPath, "camera_old_motion_monitor")) {
            IntentUtils.startActivity(context, data, requestCode, MotionMonitorActivity.class);
        } else if (TextUtils.equals(urlPath, "camera_old_panel_more")) {
            IntentUtils.startActivity(context, data, requestCode, CameraSettingActivity.class);
        }
    }
}
