package com.calverex.smart.camera.whitepanel.activity;

import android.app.Activity;
import android.content.Intent;

import com.calverex.smart.ipc.panelmore.activity.CameraSelectBellChimeActivity;

/**
 * The white panel's page for the doorbell's bell (chime) type: the settings' chime type list,
 * opened for a result so the panel hears when it closes.
 */
public class CameraSelectBellTypeActivity extends CameraSelectBellChimeActivity {

    public static void gotoSelectBellTypeActivity(String devId, Activity activity, int requestCode) {
        Intent intent = gotoSelectBellChimeActivity(devId, activity);
        intent.setClass(activity, CameraSelectBellTypeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
