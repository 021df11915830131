/*
 * Starts a station screen chosen by the path string, passing on the caller's extras and request
 * code. A path that matches neither string starts nothing.
 */
package com.calverex.smart.ipc.station;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.camera.utils.IntentUtils;
import com.calverex.smart.ipc.station.activity.CameraStationActivity;
import com.calverex.smart.ipc.station.activity.CameraStationStorageManageActivity;

public class StationApp extends ModuleApp {

    @Override
    public void route(Context context, String path, Bundle extras, int requestCode) {
        // TextUtils.equals also accepts a null path, which matches no branch, so nothing is
        // started.
        if (TextUtils.equals("ipc_base_station", path)) {
            IntentUtils.startActivity(context, extras, requestCode, CameraStationActivity.class);
        } else if (TextUtils.equals("ipc_base_station_storage", path)) {
            IntentUtils.startActivity(context, extras, requestCode, CameraStationStorageManageActivity.class);
        }
    }
}
