/*
 * Rewrites an image file in place, either rotated by a quarter-turn multiple or resized to exact
 * dimensions. Both methods decode the file into a bitmap and build a transformed copy. They then
 * overwrite the same path with quality-100 JPEG data and recycle both bitmaps in a finally block,
 * whether or not the write succeeded.
 */
package com.calverex.smart.camera.biz.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class MediaFileUtils {
    private MediaFileUtils() {
    }

    /**
     * Maps rotatePattern 1, 2 and 3 to 90, 180 and 270 degrees. Any other value returns 0 without
     * touching the file. A write that compress reports as done returns 0; a decode failure, a
     * false compress result or a thrown exception returns -1.
     */
    public static int rotateImageFile(String imageFilePath, int rotatePattern) {
        int angle = 0;
        if (rotatePattern == 1) {
            angle = 90;
        } else if (rotatePattern == 2) {
            angle = 180;
        } else if (rotatePattern == 3) {
            angle = 270;
        }
        if (angle == 0) {
            return 0;
        }
        int errorCode = -1;
        Bitmap oldBitmap = BitmapFactory.decodeFile(imageFilePath);
        if (oldBitmap == null || TextUtils.isEmpty(imageFilePath)) {
            return -1;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Filtering smooths the rotated pixels, and for 90 and 270 the bounds swap, so a 640x480
        // image with pattern 1 comes out 480x640.
        Bitmap rotateBitmap = Bitmap.createBitmap(oldBitmap, 0, 0,
                oldBitmap.getWidth(), oldBitmap.getHeight(), matrix, true);
        File outputFile = new File(imageFilePath);
        OutputStream oss = null;
        try {
            // Opening the stream empties the existing file before any new data is written to it.
            oss = new FileOutputStream(outputFile);
            boolean result = rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, oss);
            if (result) {
                errorCode = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The bitmaps are recycled on every path out of the try, so neither may be used after
            // this method returns.
            rotateBitmap.recycle();
            oldBitmap.recycle();
            try {
                if (oss != null) {
                    oss.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return errorCode;
    }

    /**
     * Returns silently on an empty path, a non-positive size or an undecodable file, and write
     * errors are only logged, so callers get no result. The aspect ratio is not kept: 800x600
     * scaled to 100x100 is stretched to a square.
     */
    public static void scaleImageFile(String imageFilePath, int width, int height) {
        if (TextUtils.isEmpty(imageFilePath) || width <= 0 || height <= 0) {
            return;
        }
        Bitmap oldBitmap = BitmapFactory.decodeFile(imageFilePath);
        if (oldBitmap == null) {
            return;
        }
        Bitmap rotateBitmap = Bitmap.createScaledBitmap(oldBitmap, width, height, true);
        File outputFile = new File(imageFilePath);
        OutputStream oss = null;
        try {
            oss = new FileOutputStream(outputFile);
            rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, oss);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            rotateBitmap.recycle();
            oldBitmap.recycle();
            try {
                if (null != oss) {
                    oss.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
