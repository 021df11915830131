/*
 * Saves a bitmap into a folder and reports the usual failures as false rather than throwing: a
 * null bitmap, a folder that cannot be made, an I/O error, or a compress call that fails.
 */
package com.calverex.smart.camera.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap as JPEG into a folder, creating the folder when needed.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    public static boolean savePhotoToSDCard(Bitmap bitmap, String path, String fileName) {
        if (bitmap == null) {
            return false;
        }
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // Quality 100 is the highest JPEG quality. Try-with-resources closes the file even
            // when compress returns false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
