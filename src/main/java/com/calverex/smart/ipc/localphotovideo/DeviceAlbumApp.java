/*
 * Module router that opens LocalAlbumActivity with the given bundle and request code when the URI
 * equals ipc_device_album_panel, and ignores any other URI.
 */
package com.calverex.smart.ipc.localphotovideo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.camera.utils.IntentUtils;
import com.calverex.smart.ipc.localphotovideo.activity.LocalAlbumActivity;

public class DeviceAlbumApp extends ModuleApp {

    @Override
    public void route(Context context, String url, Bundle bundle, int requestCode) {
        if (TextUtils.equals(url, "ipc_device_album_panel")) {
            IntentUtils.startActivity(context, bundle, requestCode, LocalAlbumActivity.class);
        }
    }
}
