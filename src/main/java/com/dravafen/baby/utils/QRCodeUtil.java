/*
 * Renders text as a QR code bitmap using ZXing's QRCodeWriter. The short overload fills in UTF-8,
 * error correction H, margin 2 and black on white. The full overload turns each non-empty setting
 * into an encoding hint and asks ZXing for a bit matrix of the requested size. It then paints each
 * module with one of the two colors.
 */
package com.dravafen.baby.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtil {
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        return createQRCodeBitmap(content, width, height, "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
    }

    /**
     * 生成二维码Bitmap
     *
     * @param content // 二维码内容
     * @param width   // 二维码宽度
     * @param height  // 二维码高度
     * @param character_set   // 编码方式
     * @param error_correction   // 校错等级
     * @param margin  // 二维码周围空白区域大小 0,1,2,3,4
     * @param color_black   // 黑色色块
     * @param color_white   // 白色色块
     * @return Bitmap
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String character_set
            , String error_correction, String margin, int color_black, int color_white) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 宽和高>=0
        if (width < 0 || height < 0) {
            // Empty content or a negative size returns null before any encoding; a zero size is
            // not rejected here.
            return null;
        }
        try {
            /** 配置参数 */
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            // 字符转码格式
            if (!TextUtils.isEmpty(character_set)) {
                hst.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            // 容错级别
            if (!TextUtils.isEmpty(error_correction)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            // 空白边距
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }
            /** 生成二维矩阵,编码时指定大小 */
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hst);
            // The matrix is copied row by row into a flat ARGB array at index y * width + x; with
            // width 200, the cell at x 3, y 2 lands at index 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = color_black;
                    } else {
                        pixels[y * width + x] = color_white;
                    }

                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
