package com.dravafen.baby.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Makes saved snapshots and videos show up in the phone's album, through the media scanner.
 */
public class CmpPhotoUtils {

    /**
     * 更新相册: the media scanner picks up the file at filePath.
     */
    public static void updatePhotoGallery(Context context, String filePath) {
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
    }

    /**
     * Scans the file fileName in the folder path (Android 10 and later).
     */
    public static void scanFile(Context context, String path, String fileName) {
        updatePhotoGallery(context, new File(path, fileName).getAbsolutePath());
    }
}
