/*
 * Static helpers with no shared state. The type checks go through getMimeType. Cache files go to
 * the external cache, or to the internal one when that is null. zipMultiFolder walks each folder
 * through the recursive zip into one timestamped archive. Stream copies read 8 KB at a time and
 * close their streams through try-with-resources.
 */
package com.dravafen.baby.utils.file;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * File helpers: media type by name, copies, temporary files and zipping folders for upload.
 */
public class FileUtils {

    public static boolean isVideoFile(String path) {
        String mimeType = getMimeType(path);
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static boolean isImageFile(String path) {
        String mimeType = getMimeType(path);
        return mimeType != null && mimeType.startsWith("image/");
    }

    private static String getMimeType(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        // When the url parse yields nothing, the text after the last dot of the raw path is used,
        // or an empty extension when there is no dot.
        if (TextUtils.isEmpty(extension)) {
            int dot = path.lastIndexOf('.');
            extension = dot >= 0 ? path.substring(dot + 1) : "";
        }
        // Lower-cased so an extension such as MP4 looks up as mp4 and gives video/mp4; an unknown
        // extension gives null, which both type checks treat as false.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }

    /**
     * The file path behind a content:// or file:// uri, or null.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri without a scheme is taken to be a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the media data column is asked for; a provider without it gives index -1 and
            // the path stays null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        // Null also for any scheme other than file and content, or for an empty cursor.
        return path;
    }

    /**
     * A new empty file in the app's cache, named by the time.
     */
    public static File createTmpFile(Context context) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // Only the File is built here; nothing is written to disk, and two calls within the same
        // second give the same name.
        return new File(dir, "tmp_" + timeStamp + ".jpg");
    }

    /**
     * The file fileName in the folder dirName of the app's cache, the folder made if missing.
     */
    public static File createDiskCacheDir(Context context, String dirName, String fileName) {
        // The external cache is null when shared storage is not available, so the internal cache
        // is used instead.
        File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(cache, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    public static void copyFileUsingStream(File source, File dest) throws IOException {
        File parent = dest.getParentFile();
        // Missing parent folders are made first, as FileOutputStream cannot create them.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream is = new FileInputStream(source); OutputStream os = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        }
    }

    /**
     * Copies the file at srcPath into os and closes os. Returns false if the copy fails.
     */
    public static boolean copyFile(String srcPath, OutputStream os) {
        // Taking os as a resource closes the caller's stream when the copy ends, on success or
        // failure.
        try (InputStream is = new FileInputStream(srcPath); OutputStream out = os) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = is.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            return true;
        } catch (IOException | NullPointerException e) {
            return false;
        }
    }

    /**
     * The file name after the last separator of an absolute path, or null if the path has none.
     */
    public static String getFileNameByAbsolutePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // With no separator, lastIndexOf is -1 and the whole string is returned; a path ending in
        // a separator, like /a/b/, gives an empty name and so null.
        String name = path.substring(path.lastIndexOf(File.separatorChar) + 1);
        return name.isEmpty() ? null : name;
    }

    /**
     * Zips the given folders (each under its own name) into one file in the app's cache. Folders
     * that do not exist are left out.
     */
    public static File zipMultiFolder(Context context, File... folders) throws IOException {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File zipFile = new File(dir, "log_" + timeStamp + ".zip");
        // The stream is closed even when a folder fails, but the partly written zip file stays in
        // the cache.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File folder : folders) {
                if (folder != null && folder.exists()) {
                    zip(zos, folder, folder.getName());
                }
            }
        }
        return zipFile;
    }

    private static void zip(ZipOutputStream zos, File file, String entryName) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // Each folder gets its own entry ending in a slash, so empty folders still appear in
            // the archive.
            zos.putNextEntry(new ZipEntry(entryName + "/"));
            zos.closeEntry();
            // listFiles returns null on an I/O error, so such a folder is kept as an empty entry.
            if (children != null) {
                for (File child : children) {
                    // Entry names are joined with / whatever the platform separator is, e.g.
                    // logs/app/today.txt.
                    zip(zos, child, entryName + "/" + child.getName());
                }
            }
            return;
        }
        zos.putNextEntry(new ZipEntry(entryName));
        try (InputStream is = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = is.read(buffer)) > 0) {
                zos.write(buffer, 0, length);
            }
        }
        zos.closeEntry();
    }
}
