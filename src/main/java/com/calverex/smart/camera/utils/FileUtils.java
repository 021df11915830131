/*
 * Static file helpers: a recursive delete that logs failures instead of throwing, a byte-stream
 * copy that first creates the target's parent directories, and a size lookup in kilobytes that
 * returns 0 for empty, missing or non-file paths.
 */
package com.calverex.smart.camera.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    public static void deletePath(String path) {
        FileUtils.delete(new File(path));
    }

    public static void delete(File fileOrDirectory) {
        if (fileOrDirectory == null || !fileOrDirectory.exists()) {
            return;
        }
        // Children go first because File.delete fails on a non-empty directory. listFiles returns
        // null on an I/O error; the directory delete is then still tried.
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        // A failure is only logged, so callers are not told that something remains on disk.
        if (!fileOrDirectory.delete()) {
            L.e(TAG, "delete method delete fileOrDirectory fail, path: " + fileOrDirectory.getAbsolutePath());
        }
    }

    public static void copy(File src, File dst) throws IOException {
        // mkdirs creates every missing level; without it FileOutputStream would throw
        // FileNotFoundException.
        if(!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(src)) {
            try (OutputStream out = new FileOutputStream(dst)) {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream. Both streams close through try-with-resources,
                // even when a write throws.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }

    /**
     * Returns the file size in KB, or 0 if the path is empty or not a file.
     */
    public static float getFileSizeKB(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0.f;
        }
        try {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                // 2048 bytes gives 2.0 and 1536 gives 1.5.
                double fileSizeKB = ((double) file.length()) / 1024;
                return (float) fileSizeKB;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.f;
    }
}
