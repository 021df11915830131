package com.calverex.smart.camera.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders of the camera module, each ending in a separator so a file name can be appended:
 * recordings and snapshots per device under the app's external files, the silent cover snapshot
 * per device in the cache, and the shared DCIM folders used from Android 10 on.
 */
public class IPCCameraUtils {

    public static final String CACHE_PATH = cacheRoot() + "camera" + File.separator;
    public static final String DOWNLOAD_PATH = filesRoot() + "Download" + File.separator;

    private IPCCameraUtils() {
    }

    private static String filesRoot() {
        Context context = AppUtils.getContext();
        File dir = context == null ? null : context.getExternalFilesDir(null);
        if (dir == null && context != null) {
            dir = context.getFilesDir();
        }
        return dir == null ? "" : dir.getAbsolutePath() + File.separator;
    }

    private static String cacheRoot() {
        Context context = AppUtils.getContext();
        File dir = context == null ? null : context.getCacheDir();
        return dir == null ? "" : dir.getAbsolutePath() + File.separator;
    }

    public static String recordPath(String devId) {
        return filesRoot() + "Camera" + File.separator + "Record" + File.separator + devId + File.separator;
    }

    public static String recordSnapshotPath(String devId) {
        return filesRoot() + "Camera" + File.separator + "Thumbnail" + File.separator + devId + File.separator;
    }

    public static String silenceSnapshotPath(String devId) {
        return cacheRoot() + "Camera" + File.separator + "Snapshot" + File.separator + devId + File.separator;
    }

    /**
     * Where the device's driving-recorder files are kept once downloaded from the camera.
     */
    public static String drivingRecorderOriginPath(String devId) {
        return filesRoot() + "Camera" + File.separator + "DrivingRecorder" + File.separator + devId + File.separator;
    }

    /**
     * The thumbnails of the device's driving-recorder files.
     */
    public static String drivingRecorderThumbnailPath(String devId) {
        return filesRoot() + "Camera" + File.separator + "DrivingRecorder" + File.separator + "Thumbnail" + File.separator + devId + File.separator;
    }

    /**
     * The gallery's camera folder, shared by all devices.
     */
    public static String getDCIMCameraPath(String devId) {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                + File.separator + "Camera" + File.separator;
    }

    /**
     * The device's own folder in DCIM, for recordings and snapshots from Android 10 on.
     */
    public static String recordPathSupportQ(String devId) {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                + File.separator + "Camera" + File.separator + devId + File.separator;
    }
}
