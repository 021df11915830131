package com.dravafen.baby.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Photos picked or taken in the app, made small enough to upload.
 */
public class PhotoUtils {
    private static final String TAG = "PhotoUtils";

    /**
     * Writes the image at path as a JPEG of the given quality (0-100) next to it, named with a
     * "compress_" prefix, and returns the new path; the original path when the image can't be
     * read or written.
     */
    public static String compressImage(String path, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        File src = new File(path);
        File out = new File(src.getParentFile(), "compress_" + src.getName());
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            return out.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "compressImage: " + path, e);
            return path;
        } finally {
            bitmap.recycle();
        }
    }
}
