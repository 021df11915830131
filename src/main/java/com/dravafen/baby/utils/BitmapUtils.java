/*
 * Bitmap helpers for screenshots, saving, YUV conversion and watermarking. viewSnapshot draws a
 * view into a new ARGB_8888 bitmap, and the context overload of saveBitmap2File writes that bitmap
 * as a fixed-name PNG in the app's external Pictures folder. The other overload writes a JPEG to a
 * folder and name the caller chooses. getYUVBitmap packs separate Y, U and V planes into one
 * buffer and converts it with RenderScript's YUV-to-RGB intrinsic. addWatermarkToPicture decodes a
 * file, stamps it through createWatermarkBitmap and saves the result. The save methods (on
 * success) and createWatermarkBitmap recycle the source bitmap they are given, so callers must not
 * reuse it afterwards.
 */
package com.dravafen.baby.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理工具类
 */
public class BitmapUtils {
    /**
     * TAG
     */
    private static final String TAG = "BitmapUtils";

    /**
     * 获取View的截屏图片
     *
     * @param view 待截屏的view
     * @return 截屏bitmap
     */
    public static Bitmap viewSnapshot(View view) {
        // The bitmap takes the view's current size, so a view not yet laid out (width or height 0)
        // makes createBitmap throw.
        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888/*图片的像素格式*/);
        Canvas canvas = new Canvas();
        canvas.setBitmap(screenshot);
        view.draw(canvas);
        return screenshot;
    }

    /**
     * 将截图保存为文件
     *
     * @param bitmap 要保存的图片
     * @return 保存的图片文件路径
     */
    public static String saveBitmap2File(Context context, Bitmap bitmap) {
        //1、指定图片保存的路径
        String filePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
        File dirFile = new File(filePath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        //2、检测该名称的图片文件是否存在
        File picFile = new File(dirFile, "saveBitmap.png");
        // The file name is fixed, so every call replaces the previous screenshot; the old file is
        // deleted before writing.
        if (picFile.exists()) {
            picFile.delete();
        }
        //3、使用FileOutputStream开始将bitmap写入文件中
        try {
            FileOutputStream out = new FileOutputStream(picFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100/*质量为100*/, out);
            out.flush();
            out.close();
            // The bitmap is recycled only after a successful write; on an exception it is left as
            // is and null is returned.
            bitmap.recycle();
            return picFile.getPath();
        } catch (final Exception e) {
            final String msg = "saveBitmap2File: \u4fdd\u5b58bitmap\u5230\u6587\u4ef6\u62a5\u9519";
            Log.e("BitmapUtils", msg, e);
            return null;
        }
    }


    /**
     * 将截图保存为文件
     *
     * @param bitmap     要保存的图片
     * @param filePath   保存到本地的图片文件所在的文件夹路径
     * @param picFileStr 保存到本地的图片文件名称
     * @return 保存的图片文件的绝对路径
     */
    public static String saveBitmap2File(Bitmap bitmap, String filePath, String picFileStr) {
        //1、指定图片保存的路径
        File dirFile = new File(filePath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        //2、检测该名称的图片文件是否存在
        File picFile = new File(dirFile, picFileStr);
        if (picFile.exists()) {
            picFile.delete();
        }
        //3、使用FileOutputStream开始将bitmap写入文件中
        try {
            FileOutputStream out = new FileOutputStream(picFile);
            // JPEG at quality 100, unlike the PNG of the other overload, and the returned path is
            // absolute rather than as built.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            bitmap.recycle();
            return picFile.getAbsolutePath();
        } catch (final Exception e) {
            final String msg = "saveBitmap2File: \u4fdd\u5b58bitmap\u5230\u6587\u4ef6\u62a5\u9519";
            Log.e("BitmapUtils", msg, e);
            return null;
        }
    }


    /**
     * 将YUV数据转化为Bitmap
     *
     * @param context 上下文对象
     * @param dataY   Y值数组
     * @param dataU   U值数组
     * @param dataV   V值数组
     * @param width   帧宽度
     * @param height  帧高度
     */
    public static Bitmap getYUVBitmap(Context context, byte[] dataY, byte[] dataU, byte[] dataV, int width, int height) {
        // A missing plane or a zero size yields null before any RenderScript object is created.
        if (dataY == null || dataU == null || dataV == null || width == 0 || height == 0) {
            return null;
        }

        int lengthY = dataY.length;
        int lengthU = dataU.length;
        int lengthV = dataV.length;

        String yuvInfo = " lengthY:" + lengthY + " lengthU:" + lengthU + " lengthV:" + lengthV;

        Log.i(TAG, yuvInfo);

        int length = lengthY + lengthU + lengthV;

        byte[] yuv = new byte[length];
        System.arraycopy(dataY, 0, yuv, 0, lengthY);


        // The chroma follows the whole Y plane as interleaved V,U pairs (NV21 order), with V at
        // even and U at odd offsets. For a 4x2 frame with 8 Y, 2 U and 2 V bytes: yuv[8]=V0,
        // yuv[9]=U0, yuv[10]=V1, yuv[11]=U1.
        for (int i = 0; i < lengthV; i++) {
            yuv[lengthY + 2 * i] = dataV[i];
        }

        for (int i = 0; i < lengthU; i++) {
            yuv[lengthY + 2 * i + 1] = dataU[i];
        }

        RenderScript rs = RenderScript.create(context);

        ScriptIntrinsicYuvToRGB yuvToRGB = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));


        // Reached only when all three arrays are empty; the script and context already created are
        // destroyed before returning null.
        if (length < 1) {/*RenderScript does not support a type with X dimension equal to 0*/
            yuvToRGB.destroy();
            rs.destroy();
            return null;
        }

        // The input is a flat one-dimensional byte allocation holding the packed buffer, while the
        // output is a width x height RGBA grid, so the planes must match that frame size.
        Type.Builder yuvType = new Type.Builder(rs, Element.U8(rs))
                .setX(length);

        Allocation  in    = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);
        Type.Builder rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs))
                .setX(width)
                .setY(height);
        Allocation   out      = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT);

        in.copyFrom(yuv);
        yuvToRGB.setInput(in);

        yuvToRGB.forEach(out);
        Bitmap bmpOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.copyTo(bmpOut);

        // All four RenderScript objects are released here; the pixels have already been copied
        // into bmpOut, which stays valid.
        in.destroy();
        out.destroy();
        yuvToRGB.destroy();
        rs.destroy();

        return bmpOut;
    }

    /**
     * 给图片添加watermark
     *
     * @param srcPath 原图片的路径
     * @param destPath 保存到本地添加watermark图片文件路径
     * @param watermark 标记图
     */
    public static void addWatermarkToPicture(String srcPath, String destPath, Bitmap watermark) {
        File srcPicFile = new File(srcPath);
        File destPicFile = new File(destPath);

        // Any old destination file is removed first, so a failed decode leaves no stale
        // watermarked copy.
        if (destPicFile.isFile() && destPicFile.exists()) {
            destPicFile.delete();
        }

        try {
            // If the source cannot be decoded, decodeFile returns null, and the method returns
            // without writing a watermarked copy.
            Bitmap srcBitmap = BitmapFactory.decodeFile(srcPath);
            if (srcBitmap == null) {
                Log.e(TAG, "addWatermarkToPicture: decodeFile returned null for " + srcPath);
                return;
            }
            Bitmap destBitmap = createWatermarkBitmap(srcBitmap, watermark);
            FileOutputStream out = new FileOutputStream(destPath);
            destBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            destBitmap.recycle();
            // The source file is deleted only after the watermarked copy has been written; on an
            // IOException it is kept.
            if (srcPicFile.isFile()) {
                srcPicFile.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 向图片右下角添加watermark
     *
     * @param src   底图
     * @param watermark 标记图
     * @return 新的bitmap
     */
    public static Bitmap createWatermarkBitmap(Bitmap src, Bitmap watermark) {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); // 创建一个新的和src长度宽度一样的位图

        // Example: a 1000x800 source gives a watermark 200 px wide and 200*224/704 = 63.6,
        // truncated to 63 px high. It is drawn at (800, 737), so it touches the bottom-right
        // corner.
        final int watermarkWidth = (int) (w / 5.0f);
        final int watermarkHeight = (int) (watermarkWidth * 224.0f / 704.0f);

        // 标记图宽度为原图的1/5，按704x224的比例缩放
        watermark = Bitmap.createScaledBitmap(watermark, watermarkWidth, watermarkHeight, false);
        Canvas cv = new Canvas(newb);
        cv.save();

        cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入src
        cv.drawBitmap(watermark, src.getWidth() - watermarkWidth, src.getHeight() - watermarkHeight, null);
        cv.restore();// 恢复画布状态
        // Both the caller's src and the scaled watermark copy are recycled; only the returned
        // bitmap stays usable.
        src.recycle();
        watermark.recycle();
        return newb;
    }}
