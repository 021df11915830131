// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.messagecenter.utils;

import android.app.Activity;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Saves a camera photo or video into a download folder: when the file is not there yet, the caller's
 * producer writes it and says so through onSuc(); the saved file is then handed to the media scanner so
 * the gallery shows it.
 */
public class DownloadUtil {
    public static void downloadCameraMedia(Activity activity, String fileName, String directory,
            ShareUtil.MediaProducer producer, boolean isPhoto) {
        final File file = new File(directory, fileName);
        ShareUtil.MediaReady saved = () -> MediaScannerConnection.scanFile(activity.getApplicationContext(),
                new String[]{file.getAbsolutePath()}, new String[]{isPhoto ? "image/jpeg" : "video/mp4"}, null);
        if (file.exists()) {
            saved.onSuc();
        } else if (producer != null) {
            producer.produce(saved);
        }
    }
}
