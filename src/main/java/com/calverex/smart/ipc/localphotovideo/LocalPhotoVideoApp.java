/*
 * Routes the ipc_album_panel URI to the local photo and video album screen. When the custom flag
 * is set, the caller's bundle is passed through with only the theme added. Otherwise the album
 * folders come from handleIPCAlbumSource, for the device itself or for each sub-device of a
 * binocular camera. updateIPCAlbumBundle then writes them into the bundle before
 * LocalPhotoOrVideoActivity starts.
 */
package com.calverex.smart.ipc.localphotovideo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.camera.base.utils.BinocularUtils;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.IntentUtils;
import com.calverex.smart.camera.utils.MediaScannerUtils;
import com.calverex.smart.ipc.localphotovideo.activity.LocalPhotoOrVideoActivity;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class LocalPhotoVideoApp extends ModuleApp {

    /**
     * These bundle keys are shared with the album screen; the paths and names keys are read as
     * string lists on input and written back as string arrays.
     */
    private static final String EXTRA_ALBUM_CUSTOM = "extra_album_custom";
    private static final String EXTRA_ABSOLUTE_PATHS = "extra_absolute_paths";
    private static final String EXTRA_ALBUM_NAMES = "extra_album_names";
    private static final String EXTRA_ALBUM_NAV_TITLE = "ipc_album_nav_title";
    private static final String EXTRA_ALBUM_THEME = "extra_album_theme";
    private static final String EXTRA_ALBUM_DOWNLOAD = "extra_support_download";

    @Override
    public void route(Context context, String uri, Bundle bundle, int requestCode) {
        if (TextUtils.equals(uri, "ipc_album_panel")) {
            final String devId = bundle.getString("extra_camera_uuid");
            // Only theme ids 1 and 2 are kept; a missing theme (-1) or any other value, such as 3,
            // falls back to CameraUIThemeUtils.getCurrentThemeId().
            int theme = bundle.getInt("theme", -1);
            if (theme != 1 && theme != 2) {
                theme = CameraUIThemeUtils.getCurrentThemeId();
            }
            boolean showCustom = bundle.getBoolean(LocalPhotoVideoApp.EXTRA_ALBUM_CUSTOM, false);
            if (showCustom) {
                bundle.putInt(EXTRA_ALBUM_THEME, theme);
                IntentUtils.startActivity(context, bundle, requestCode, LocalPhotoOrVideoActivity.class);
                return;
            }
            ArrayList<String> paths = bundle.getStringArrayList(LocalPhotoVideoApp.EXTRA_ABSOLUTE_PATHS);
            ArrayList<String> titles = bundle.getStringArrayList(LocalPhotoVideoApp.EXTRA_ALBUM_NAMES);
            // Caller-supplied folders are kept and the device folders are appended after them; a
            // list that is absent starts empty.
            if (paths == null) {
                paths = new ArrayList<>();
            }
            if (titles == null) {
                titles = new ArrayList<>();
            }
            final ArrayList<String> finalPaths = paths;
            final ArrayList<String> finalTitles = titles;
            final int finalTheme = theme;
            if (DeviceInfoUtils.isBinocular(devId)) {
                // The shared sub-device list is cleared and then fetched asynchronously. Inside
                // the callback each sub-device's folders are added and the activity starts with
                // theme 1 rather than the resolved theme.
                BinocularUtils.clearSubDevList();
                BinocularUtils.getSubDevList(context, devId, deviceBeans -> {
                    for (DeviceBean deviceBean : deviceBeans) {
                        handleIPCAlbumSource(deviceBean.devId, finalPaths, finalTitles);
                    }
                    String[] filePaths = finalPaths.toArray(new String[0]);
                    String[] names = finalTitles.toArray(new String[0]);
                    Bundle ipcAlbumBundle = updateIPCAlbumBundle(bundle, filePaths, names, 1);
                    IntentUtils.startActivity(context, ipcAlbumBundle, requestCode, LocalPhotoOrVideoActivity.class);
                    return null;
                }, null);
            } else {
                handleIPCAlbumSource(devId, finalPaths, finalTitles);
                final String[] filePaths = finalPaths.toArray(new String[0]);
                final String[] names = finalTitles.toArray(new String[0]);
                Bundle ipcAlbumBundle = updateIPCAlbumBundle(bundle, filePaths, names, finalTheme);
                IntentUtils.startActivity(context, ipcAlbumBundle, requestCode, LocalPhotoOrVideoActivity.class);
            }
        }
    }

    /**
     * In DCIM mode one record folder is added with the device id as its title. Otherwise separate
     * snapshot and record folders are added without titles, so the lists can differ in length, for
     * example two paths and no names.
     */
    private static void handleIPCAlbumSource(String devId, List<String> paths, List<String> titles) {
        if (MediaScannerUtils.whetherToSaveInDCIM()) {
            paths.add(IPCCameraUtils.recordPathSupportQ(devId));
            titles.add(devId);
        } else {
            paths.add(IPCCameraUtils.recordSnapshotPath(devId));
            paths.add(IPCCameraUtils.recordPath(devId));
        }
    }

    /**
     * A null bundle is replaced by a new one, and the path, name and theme entries are
     * overwritten; a bundle that was passed in is returned as the same object.
     */
    private static Bundle updateIPCAlbumBundle(Bundle bundle,
                                               String[] filePaths,
                                               String[] names,
                                               int theme) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putStringArray(EXTRA_ABSOLUTE_PATHS, filePaths);
        bundle.putStringArray(EXTRA_ALBUM_NAMES, names);
        bundle.putInt(EXTRA_ALBUM_THEME, theme);
        return bundle;
    }
}
