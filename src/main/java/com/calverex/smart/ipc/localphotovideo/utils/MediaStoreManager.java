/*
 * Copies a local image or video file into the shared DCIM collection through MediaStore. It first
 * inserts a row under DCIM/relativePath on the caller's thread, which happens only on Android Q
 * and later. It then streams the file's bytes into that row's URI on a thread pool. Once the copy
 * ends, it looks up the row's file path on the main thread, deletes the source if asked, and
 * reports through the callback. The executor is shared state: cancelAllTask shuts it down, which
 * aborts copies between chunks, and the next copy builds a fresh pool.
 */
package com.calverex.smart.ipc.localphotovideo.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;

import com.calverex.smart.camera.utils.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MediaStoreManager {
    /**
     * Used as a separator inside the generated display name, written after each of its two
     * numbers.
     */
    static final String MEDIA_NAME_TAG = "migr";
    private static final String TAG = "MediaStoreManager";

    public interface ISaveFileIntoDCIMCallback {
        void onResult(boolean success, String uri);
    }

    /**
     * Posts the final result of every submitted copy back to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Sized to the CPU count. copyFile replaces it after a shutdown, and copyFileWithStream polls
     * it to detect cancellation.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    /**
     * Invoked on the worker thread, or directly when the URI is null, with only whether the bytes
     * were copied.
     */
    private interface IMediaStoreCopyCallback {
        void onResult(boolean success);
    }

    /**
     * An empty path fails at once on the caller's thread. Otherwise the row is inserted
     * synchronously, so relativePath "Camera" becomes "DCIM/Camera". A null URI, as on devices
     * before Q, also ends in an immediate failure.
     */
    public void saveImageFileIntoDCIM(final Context context, String filePath, String relativePath, String mimeType, final boolean deleteSrcFile, final ISaveFileIntoDCIMCallback callback) {
        if (TextUtils.isEmpty(filePath)) {
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        final File file = new File(filePath);
        copyFileWithURI(context, file, insertImageFileIntoMediaStore(context, file, mimeType, Environment.DIRECTORY_DCIM + "/" + relativePath), deleteSrcFile, callback);
    }

    /**
     * Same flow as the image variant, but the row goes into the video collection.
     */
    public void saveVideoFileIntoDCIM(Context context, String filePath, String relativePath, String mimeType, boolean deleteSrcFile, ISaveFileIntoDCIMCallback callback) {
        if (TextUtils.isEmpty(filePath)) {
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        File file = new File(filePath);
        copyFileWithURI(context, file, insertVideoFileIntoMediaStore(context, file, mimeType, Environment.DIRECTORY_DCIM + "/" + relativePath), deleteSrcFile, callback);
    }

    /**
     * shutdownNow interrupts the workers, and any running copy reports failure at its next chunk.
     * Later saves still work because copyFile recreates the pool.
     */
    public void cancelAllTask() {
        if (!this.executorService.isShutdown()) {
            this.executorService.shutdownNow();
        }
    }

    /**
     * Once copyFile has submitted the task, the callback runs on the main thread. Early failures,
     * and exceptions thrown while submitting, call back on the caller's thread instead.
     */
    private void copyFileWithURI(final Context context, final File srcFile, final Uri uri, final boolean deleteSrcFile, final ISaveFileIntoDCIMCallback callback) {
        if (uri == null) {
            if (callback != null) {
                callback.onResult(false, null);
                return;
            }
            return;
        }
        try {
            copyFile(context, srcFile.getAbsolutePath(), uri, new IMediaStoreCopyCallback() {
                @Override
                public void onResult(final boolean result) {
                    MediaStoreManager.this.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The path is resolved on both outcomes, because the failure branch
                            // needs it to remove the partial file.
                            String realPath = getRealPathFromURI(context, uri);
                            if (result) {
                                // With deleteSrcFile this acts as a move, which succeeds only if
                                // both the copy and the source deletion succeed.
                                if (deleteSrcFile) {
                                    if (srcFile.delete()) {
                                        L.i(TAG, "delete srcFile success");
                                        if (callback != null) {
                                            callback.onResult(true, realPath);
                                        }
                                    } else {
                                        // source could not be removed: drop the copy and report failure
                                        if (!TextUtils.isEmpty(realPath) && new File(realPath).delete()) {
                                            L.i(TAG, "deleteRet success");
                                        }
                                        if (callback != null) {
                                            callback.onResult(false, null);
                                        }
                                    }
                                } else if (callback != null) {
                                    callback.onResult(true, realPath);
                                }
                            } else {
                                // On a failed copy, the file behind the inserted row is deleted so
                                // that no partial media is left.
                                L.i(TAG, "insert media into mediaStore fail, delete error file: " + new File(realPath).delete());
                                if (callback != null) {
                                    callback.onResult(false, null);
                                }
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // This reaches the caller when copyFile throws synchronously, for example when the
            // executor rejects the task.
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    /**
     * Returns null before Q because the relative_path column exists only from Q onward. The
     * display name joins the current time and the file's lastModified, each followed by the tag,
     * so times 5000 and 3000 give "5000migr3000migr". The original file name is kept in the
     * description column.
     */
    private Uri insertImageFileIntoMediaStore(Context context, File file, String mimeType, String relativePath) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        if (TextUtils.isEmpty(relativePath)) {
            return null;
        }
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", System.currentTimeMillis() + MEDIA_NAME_TAG + file.lastModified() + MEDIA_NAME_TAG);
        contentValues.put("description", file.getName());
        contentValues.put("date_modified", file.lastModified());
        contentValues.put("mime_type", mimeType);
        contentValues.put("relative_path", relativePath);
        return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * Same row layout as the image insert, but it targets the video collection.
     */
    private static Uri insertVideoFileIntoMediaStore(Context context, File file, String mimeType, String relativePath) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        if (TextUtils.isEmpty(relativePath)) {
            return null;
        }
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", System.currentTimeMillis() + MEDIA_NAME_TAG + file.lastModified() + MEDIA_NAME_TAG);
        contentValues.put("description", file.getName());
        contentValues.put("date_modified", file.lastModified());
        contentValues.put("mime_type", mimeType);
        contentValues.put("relative_path", relativePath);
        return contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
    }

    /**
     * Reads the _data column of the inserted row. loadInBackground runs the query synchronously on
     * the calling thread, here the main thread. If no row is found, the result is an empty string.
     */
    private static String getRealPathFromURI(Context context, Uri contentUri) {
        String[] proj = {"_data"};
        Cursor cursor = new CursorLoader(context, contentUri, proj, null, null, null).loadInBackground();
        int columnIndex = cursor.getColumnIndexOrThrow("_data");
        String result = "";
        if (cursor.moveToFirst()) {
            result = cursor.getString(columnIndex);
        }
        cursor.close();
        return result;
    }

    private void copyFile(final Context context, final String srcFile, final Uri uri, final IMediaStoreCopyCallback callback) {
        if (uri == null) {
            callback.onResult(false);
            return;
        }
        // Rebuilds the pool after cancelAllTask so that later saves are not rejected.
        if (this.executorService.isShutdown()) {
            this.executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        }
        this.executorService.submit(new Runnable() {
            @Override
            public void run() {
                ContentResolver contentResolver = context.getContentResolver();
                InputStream in = null;
                OutputStream out = null;
                try {
                    // Writes go into the row that was just inserted, not to a file path.
                    out = contentResolver.openOutputStream(uri);
                    if (out == null) {
                        callback.onResult(false);
                        return;
                    }
                    File src = new File(srcFile);
                    if (src.exists()) {
                        in = new FileInputStream(src);
                        // copyFileWithStream closes both streams itself, and the finally block
                        // below closes them again.
                        callback.onResult(MediaStoreManager.this.copyFileWithStream(out, in));
                    } else {
                        callback.onResult(false);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    callback.onResult(false);
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Copies in 1444-byte chunks and returns true only on reaching end of input. A 3000-byte file
     * could arrive as reads of 1444, 1444 and 112 bytes and then -1. Returns false on an IO error
     * or a shutdown, and always closes both streams.
     */
    private boolean copyFileWithStream(OutputStream os, InputStream inputStream) {
        if (os == null || inputStream == null) {
            return false;
        }
        try {
            try {
                byte[] buf = new byte[1444];
                while (true) {
                    int read = inputStream.read(buf);
                    if (read == -1) {
                        return true;
                    }
                    // The check runs before each write, so cancelAllTask stops the copy within one
                    // chunk. The thrown IOException is caught below and becomes false.
                    if (this.executorService.isShutdown()) {
                        break;
                    }
                    os.write(buf, 0, read);
                    os.flush();
                }
                L.i(TAG, "ExecutorService is shutdown!!");
                throw new IOException("ExecutorService is shutdown!!");
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } finally {
            try {
                os.close();
                inputStream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }
}
