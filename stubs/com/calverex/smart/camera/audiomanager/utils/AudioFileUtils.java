// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
// File helpers of the camera's audio manager: where recordings go, their MIME type and their length.
package com.calverex.smart.camera.audiomanager.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class AudioFileUtils {
    /** The folder for new recordings (created when missing), in the app's own files. */
    public static String getRecorderDir(Context context) {
        File dir = new File(context.getFilesDir(), "camera_audio");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The MIME type for the file's extension, or null when it has none or is unknown. */
    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    /** The length of the audio file, read from its metadata (0 when it can't be read). */
    public static AudioFileInformation getAudioFileInformation(String path) {
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) {
                duration = Long.parseLong(value);
            }
        } catch (RuntimeException e) {
            duration = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return new AudioFileInformation(duration);
    }

    public static class AudioFileInformation {
        public final long durationMillis;

        AudioFileInformation(long durationMillis) {
            this.durationMillis = durationMillis;
        }
    }
}
