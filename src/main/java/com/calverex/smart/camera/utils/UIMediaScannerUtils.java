/*
 * Publishes a captured photo or video to the system gallery. On Android R and later, notifyAlbum
 * inserts a MediaStore row under DCIM, copies the file's bytes into it through copyFile and
 * copyFileWithStream, deletes the source and returns the path MediaStore reports for the new row.
 * On older versions it asks MediaScannerConnection to scan the file in place from a one-thread
 * executor and returns the path unchanged. checkMediaFileExists uses the same version split,
 * querying MediaStore by display name or checking the file system, and the Context field is the
 * only state the methods share.
 */
package com.calverex.smart.camera.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UIMediaScannerUtils {
    private final Context context;

    private static final String TAG = "MediaScannerUtils";

    public UIMediaScannerUtils(Context context) {
        this.context = context;
    }

    /**
     * Returns allPath unchanged whenever publishing does not complete: empty path, no parent
     * directory, a failed relative-path build, a MIME type that is neither image nor video, or a
     * failed insert or copy. Only after a successful copy does it return the MediaStore DATA path,
     * which is "" if that lookup fails.
     */
    public String notifyAlbum(final String allPath, final String mimeType) {
        if (TextUtils.isEmpty(allPath)) {
            return allPath;
        }

        if (whetherToSaveInDCIM()) {
            File srcFile = new File(allPath);
            if (TextUtils.isEmpty(srcFile.getParent())) {
                return allPath;
            }
            String relativePath;
            try {
                // The index is taken from allPath but applied to the parent path; both share the
                // same prefix, so it lands at the same place. For "/sdcard/Camera/x/a.jpg" the
                // index is 8, the parent "/sdcard/Camera/x" yields "Camera/x", and relativePath
                // becomes "DCIM/Camera/x". If "Camera" is absent, indexOf gives -1, substring
                // throws, and the catch returns allPath.
                relativePath = Environment.DIRECTORY_DCIM
                        + "/"
                        + srcFile
                                .getParent()
                                .substring(allPath.indexOf("Camera"));
            } catch (Exception e) {
                e.printStackTrace();
                return allPath;
            }
            Uri insertedUri = null;
            if (mimeType.startsWith("image/")) {
                insertedUri =
                        insertImageFileIntoMediaStore(
                                srcFile, mimeType, relativePath);
            } else if (mimeType.startsWith("video/")) {
                insertedUri =
                        insertVideoFileIntoMediaStore(
                                srcFile, mimeType, relativePath);
            }

            if (insertedUri == null) {
                return allPath;
            }
            // The source file is removed only after its bytes reach the MediaStore entry, so a
            // failed copy leaves the original in place; a failed delete is only left unlogged.
            if (copyFile(allPath, insertedUri)) {
                com.calverex.smart.android.common.utils.L.d(
                        TAG,
                        "insert media into mediaStore success");
                if (srcFile.delete()) {
                    com.calverex.smart.android.common.utils.L.d(TAG, "delete srcFile success");
                }
                return getRealPathFromURI(insertedUri);
            } else {
                com.calverex.smart.android.common.utils.L.d(TAG, "insert media into mediaStore fail");
            }
        } else {
            // The one-element array lets the anonymous client, which is created first, reach the
            // connection built after it.
            final MediaScannerConnection[] scanner = new MediaScannerConnection[1];
            final MediaScannerConnection.MediaScannerConnectionClient mediaScannerConnectionClient =
                    new MediaScannerConnection
                            .MediaScannerConnectionClient() {
                        @Override
                        public void onMediaScannerConnected() {
                            // connect() is asynchronous, so the scan is requested here, once the
                            // service is bound, rather than right after connect().
                            if (scanner[0] != null) {
                                scanner[0].scanFile(allPath, mimeType);
                            }
                        }

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            // Disconnecting once the single requested scan completes releases the
                            // binding.
                            if (scanner[0] != null) {
                                scanner[0].disconnect();
                            }
                        }
                    };

            // The callbacks read this call's own connection from the local holder, so it must be
            // assigned before connect() runs on the worker thread.
            scanner[0] = new MediaScannerConnection(context, mediaScannerConnectionClient);

            // A single worker thread runs connect(); calling shutdown() right after execute()
            // still lets the queued task run, then the thread ends instead of idling.
            final ThreadPoolExecutor fixedThreadPool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1024), new ThreadPoolExecutor.AbortPolicy());
            fixedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    scanner[0].connect();
                }
            });
            fixedThreadPool.shutdown();
        }
        // On the scanner branch this returns before the scan has finished, since scanning
        // continues through the callbacks.
        return allPath;
    }

    public static boolean whetherToSaveInDCIM() {
        // R is API level 30.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * On R and later, true if MediaStore holds at least one image or video row whose DISPLAY_NAME
     * matches file.getName() under LIKE, so "%" or "_" in the name act as wildcards; below R, true
     * only if the file is non-null and exists on disk.
     */
    public boolean checkMediaFileExists(File file, boolean isPhoto) {
        if (whetherToSaveInDCIM()) {
            Uri uri = isPhoto ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = context.getContentResolver();
            // Ordering does not affect the result, as only the presence of a first row is checked.
            String sortOrder = MediaStore.Images.Media.DISPLAY_NAME + "  desc";
            String selection = MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?";
            String[] selectionArgs = new String[]{file.getName()};
            Cursor cursor = resolver.query(uri, new String[]{
                    MediaStore.Images.Media.DISPLAY_NAME}, selection, selectionArgs, sortOrder);
            boolean result = cursor != null && cursor.moveToNext();
            if (cursor != null) {
                cursor.close();
            }
            return result;
        }
        return (file != null && file.exists());
    }

    /**
     * Reads the DATA column of the given content URI; loadInBackground runs on the calling thread.
     * Returns "" when there is no row or when any step throws, such as a null cursor or a missing
     * column.
     */
    private String getRealPathFromURI(Uri contentUri) {
        try {
            String filePath = "";
            String[] projection = {MediaStore.Images.Media.DATA};
            CursorLoader loader = new CursorLoader(context, contentUri, projection,
                    null, null, null);
            Cursor cursor = loader.loadInBackground();
            int column_index =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(column_index);
            }
            cursor.close();
            return filePath;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private Uri insertImageFileIntoMediaStore(File srcFile, String mimeType,
            String relativePath) {
        // notifyAlbum calls this only on R or later, so within this class the Q check always
        // passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        if (TextUtils.isEmpty(relativePath)) return null;
        ContentResolver resolver = this.context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, srcFile.getName());
        values.put(MediaStore.Images.Media.DESCRIPTION, srcFile.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, srcFile.lastModified());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Mirrors the image insert, but targets the video collection and its DESCRIPTION column.
     */
    private Uri insertVideoFileIntoMediaStore(File srcFile, String mimeType,
            String relativePath) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }
        if (TextUtils.isEmpty(relativePath)) return null;
        ContentResolver resolver = this.context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, srcFile.getName());
        values.put(MediaStore.Video.Media.DESCRIPTION, srcFile.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, srcFile.lastModified());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        return resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns false for a null URI, a null output stream, a missing source file or any exception.
     * The output stream is opened before the source is checked, and both streams are closed in the
     * finally block even though copyFileWithStream closes them too.
     */
    public boolean copyFile(String srcFilePath, Uri insertedUri) {
        if (insertedUri == null) return false;

        OutputStream os = null;
        InputStream is = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            os = resolver.openOutputStream(insertedUri);
            if (os == null) {
                return false;
            }
            File srcFile = new File(srcFilePath);
            if (!srcFile.exists()) {
                return false;
            }
            is = new FileInputStream(srcFile);
            return copyFileWithStream(os, is);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies until read returns -1, flushing after each chunk, and returns true only if every read
     * and write succeeded; it closes both streams itself, whatever the outcome.
     */
    private boolean copyFileWithStream(OutputStream os, InputStream is) {
        if (os == null || is == null) return false;
        int readLen = -1;
        byte[] buffer = new byte[1444];
        try {
            while ((readLen = is.read(buffer)) != -1) {
                os.write(buffer, 0, readLen);
                os.flush();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                os.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
