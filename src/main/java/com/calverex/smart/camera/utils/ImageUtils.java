/*
 * Loads a Bitmap from a file path, returning null when the file does not exist or BitmapFactory
 * cannot decode it.
 */
package com.calverex.smart.camera.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap getImage(String filepath) {
        File bitmapfile = new File(filepath);
        if (bitmapfile.exists()) {
            Bitmap decodeFile = BitmapFactory.decodeFile(filepath);
            if (null != decodeFile) {
                return decodeFile;
            }
        }
        return null;
    }

}
