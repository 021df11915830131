package com.dravafen.baby.util;

import android.os.Environment;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * Stream and external storage helpers of the download and cache code.
 */
public class IOUtilities {

    private static final String TAG = "IOUtilities";

    /**
     * A file or folder under the external storage root.
     */
    public static File getExternalFile(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /**
     * Closes the stream if there is one; a failure to close is only logged.
     */
    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Log.e(TAG, "Could not close stream", e);
            }
        }
    }
}
