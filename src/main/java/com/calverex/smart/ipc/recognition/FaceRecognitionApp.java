/*
 * Routes the target "camera_face_recognition" to FaceRecognitionActivity with the given bundle and
 * request code; any other target is ignored.
 */
package com.calverex.smart.ipc.recognition;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.camera.utils.IntentUtils;
import com.calverex.smart.ipc.recognition.activity.FaceRecognitionActivity;

public class FaceRecognitionApp extends ModuleApp {
    @Override
    public void route(Context context, String target, Bundle bundle, int requestCode) {
        // TextUtils.equals also accepts a null target, which simply matches nothing.
        if (TextUtils.equals("camera_face_recognition", target)) {
            IntentUtils.startActivity(context, bundle, requestCode, FaceRecognitionActivity.class);
        }
    }
}
