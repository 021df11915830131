/*
 * Fetches one URL into a folder under the app's internal files directory and reports the outcome
 * on the main thread. startDownload posts onDownloadStart, then runs download on a new thread and
 * posts success or failure from its boolean. download writes the body to disk, checks the MD5 when
 * one is given, and only then stores the file's path in the static pathstr, which every instance
 * shares.
 */
package com.dravafen.baby.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file (a firmware package) into the app's files folder on a worker thread, checks
 * its MD5 when one is given, and reports start, success and failure on the main thread. The path
 * of the last file downloaded stays in pathstr.
 */
public class DownloadUtil {
    private static final String TAG = "DownloadUtil";

    public static final int FILE_TYPE_FIRMWARE = 1;

    /**
     * The path of the last file downloaded completely.
     */
    public static String pathstr;

    public interface OnDownloadCallback {
        void onDownloadStart();

        void onDownloadSuccessful();

        void onDownloadFailure();
    }

    private final Context context;
    private final String url;
    private final String fileName;
    private final int fileType;
    private final String md5;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnDownloadCallback onDownloadCallback;

    public DownloadUtil(Context context, String url, String fileName, int fileType, String md5) {
        // The application context, so the worker thread does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.url = url;
        this.fileName = fileName;
        this.fileType = fileType;
        this.md5 = md5;
    }

    public void setOnDownloadCallback(OnDownloadCallback onDownloadCallback) {
        this.onDownloadCallback = onDownloadCallback;
    }

    public void startDownload() {
        // Posted before the thread starts, so on the main looper the start callback always comes
        // before the result.
        mainHandler.post(() -> {
            if (onDownloadCallback != null) onDownloadCallback.onDownloadStart();
        });
        new Thread(() -> {
            boolean ok = download();
            mainHandler.post(() -> {
                // The callback is read when the result arrives, so one set after startDownload
                // still hears it.
                if (onDownloadCallback == null) return;
                if (ok) {
                    onDownloadCallback.onDownloadSuccessful();
                } else {
                    onDownloadCallback.onDownloadFailure();
                }
            });
        }, TAG).start();
    }

    private boolean download() {
        // Firmware goes to files/firmware, any other type to files/download.
        File dir = new File(context.getFilesDir(), fileType == FILE_TYPE_FIRMWARE ? "firmware" : "download");
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // Slashes are removed so the name makes no subfolder: "v1/fw.bin" is saved as "v1fw.bin".
        File file = new File(dir, fileName.replace("/", ""));
        Request request = new Request.Builder().url(url).build();
        // The response is closed on every path; network and file errors inside this block are
        // caught below and give false.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            // A status outside 200-299 or a missing body fails before the file is opened.
            if (!response.isSuccessful() || body == null) {
                Log.e(TAG, "download: " + url + " answered " + response.code());
                return false;
            }
            try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }
            }
            // The comparison ignores case, so an upper-case MD5 matches; on a mismatch the file
            // stays on disk, the result is failure and pathstr keeps its old value.
            if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(fileMd5(file))) {
                Log.e(TAG, "download: MD5 of " + file + " does not match " + md5);
                return false;
            }
            // Set only after the whole body was written and, when an MD5 was given, it matched.
            pathstr = file.getAbsolutePath();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "download: " + url, e);
            return false;
        }
    }

    private static String fileMd5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream is = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = is.read(buffer)) > 0) {
                digest.update(buffer, 0, length);
            }
        }
        // Signum 1 reads the digest as a positive number, and %032x pads it with leading zeros to
        // 32 hex digits, so a first byte of 0x0f prints as "0f", not "f".
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }
}
