// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.messagecenter.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.calverex.smart.camera.utils.IPCCameraUtils;

import java.io.File;

/**
 * Shares a camera photo or video from the camera cache folder (IPCCameraUtils.CACHE_PATH). When the file is
 * not there yet, the caller's producer writes it first and says so through onSuc(); then the system share
 * sheet is opened for it.
 */
public class ShareUtil {
    public interface MediaReady {
        void onSuc();
    }

    public interface MediaProducer {
        void produce(MediaReady ready);
    }

    public static void shareCameraMedia(Activity activity, String fileName, MediaProducer producer, boolean isPhoto) {
        final File file = new File(IPCCameraUtils.CACHE_PATH, fileName);
        MediaReady share = () -> activity.runOnUiThread(() -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(isPhoto ? "image/*" : "video/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, null));
        });
        if (file.exists()) {
            share.onSuc();
        } else if (producer != null) {
            producer.produce(share);
        }
    }
}
