/*
 * Media-store helpers: resolving a content Uri to the file path in its data column, inserting
 * image or video rows on Android 10 and above under a relative path, and streaming a local file's
 * bytes into a Uri. The insert methods return a Uri that copyFile can take as its destination,
 * since inserting creates only the entry and not the content.
 */
package com.calverex.smart.camera.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.loader.content.CursorLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * description: 多媒体资源相关的简单工具类
 */
public final class MediaStoreUtils {

    private MediaStoreUtils() {

    }

    /**
     * Get a file path from a content Uri by querying its _data column.
     * @param context
     * @param contentUri
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        @SuppressWarnings("deprecation")
        CursorLoader loader = new CursorLoader(context, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        // getColumnIndexOrThrow throws IllegalArgumentException when the query result lacks the
        // data column.
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        String result = null;
        if (cursor.moveToFirst()) {
            result = cursor.getString(column_index);
        }
        cursor.close();
        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static Uri insertImageFileIntoMediaStore(Context context, File srcFile, String mimeType, String path) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, srcFile.getName());
        contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, srcFile.getName());
        contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, srcFile.lastModified());
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, path);
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        return uri;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static Uri insertVideoFileIntoMediaStore(Context context, File srcFile, String mimeType, String path) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        if(TextUtils.isEmpty(path)) {
            return null;
        }

        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, srcFile.getName());
        contentValues.put(MediaStore.Video.VideoColumns.DESCRIPTION, srcFile.getName());
        contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, srcFile.lastModified());
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, path);
        Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        return uri;
    }

    /**
     * 通过文件流的方式，将文件拷贝到新的文件保存位置。
     * @param sourceFilePath  源文件路径
     * @param insertUri  新文件保存位置
     * @return 拷贝是否成功
     */
    public static boolean copyFile(Context context, String sourceFilePath, @NonNull final Uri insertUri) {
        if (insertUri == null) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            outputStream = resolver.openOutputStream(insertUri);
            if (outputStream == null) {
                return false;
            }
            File sourceFile = new File(sourceFilePath);
            if (!sourceFile.exists()) {
                return false;
            }
            inputStream = new FileInputStream(sourceFile);

            // copyFileWithStream closes both streams itself, so the finally block below closes
            // them a second time.
            boolean result = copyFileWithStream(outputStream, inputStream);
            return result;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Copies in 1444-byte reads, writing only the bytes actually read each pass, and returns true
     * once the end of the input is reached. Both streams are closed in its finally block whatever
     * the outcome.
     */
    private static boolean copyFileWithStream(OutputStream outputStream, InputStream inputStream ) {
        if (outputStream == null || inputStream == null) {
            return false;
        }

        try {
            int lenth;
            byte[] bff = new byte[1444];
            while (( lenth = inputStream.read(bff)) != -1) {
                outputStream.write(bff, 0, lenth);
                // Flushing after every chunk pushes each write through immediately rather than
                // only at close.
                outputStream.flush();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                outputStream.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
