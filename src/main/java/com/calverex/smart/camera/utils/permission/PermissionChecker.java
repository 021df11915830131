/*
 * Wraps Android runtime permission checks for the microphone and storage, plus two probes that
 * test the real capability rather than the granted flag. requestPermission checks a permission in
 * the way the app's target SDK calls for. When the system says a rationale is due it shows a
 * toast; otherwise it records in shared preferences that audio or storage was asked for, then asks
 * the system. It returns true only when the permission is already granted. hasStoragePermission
 * writes a scratch file on external storage, and hasRecordPermission opens the microphone briefly
 * and reads one buffer.
 */
package com.calverex.smart.camera.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;
import com.calverex.smart.utils.ToastUtil;

import java.io.File;

public final class PermissionChecker {
    /**
     * requestPermission relies on this order: index 0 (audio) and index 1 (storage) decide which
     * preference key it sets.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Request codes passed to requestPermissions come back with the result in the activity's
     * permission callback.
     */
    public static final int EXTERNAL_STORAGE_REQ_CODE = 10;
    public static final int EXTERNAL_AUDIO_REQ_CODE = 11;

    private static final String TAG = "PermissionChecker";

    private PermissionChecker() {
    }

    /**
     * 判断多个权限
     */
    public static boolean lacksPermissions(Context context, String... permissions) {
        // Stops at the first missing permission; an empty argument list returns false.
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否缺少权限
     */
    public static boolean lacksPermission(Context context, String permission) {
        // -1 is PackageManager.PERMISSION_DENIED, so any other result counts as not lacking.
        return ContextCompat.checkSelfPermission(context, permission) == -1;
    }

    /**
     * Returns the raw int so callers can tell granted from denied themselves.
     */
    public static int permissionState(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * Android returns true here when the user has denied the permission before without choosing
     * not to be asked again.
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Synchronized on the class, so concurrent calls run one at a time. The context must be an
     * Activity because it is cast to one, and tip is a string resource id. A false result only
     * means the request is pending or was refused; the outcome arrives later through the
     * activity's callback.
     */
    public static synchronized boolean requestPermission(Context context, String permission, int requestCode,
            int tip) {
        // Stays 0 if the package lookup fails, which sends the check down the androidx
        // PermissionChecker branch below.
        int targetSdkVersion = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // For targets of M or above ContextCompat reports the runtime grant; for older targets
        // androidx PermissionChecker also folds in app-op denial, which is not PERMISSION_GRANTED
        // and so counts as missing.
        int result = targetSdkVersion >= Build.VERSION_CODES.M
                ? ContextCompat.checkSelfPermission(context, permission)
                : androidx.core.content.PermissionChecker.checkSelfPermission(context, permission);
        boolean isPermissionOk = result == PackageManager.PERMISSION_GRANTED;

        if (!isPermissionOk) {
            // When a rationale is due the method shows the tip and returns without prompting,
            // leaving the prompt to a later call.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    (Activity) context, permission)) {
                ToastUtil.showToast(context, context.getResources().getString(tip));
                return false;
            }
            // Uses the application context from AppUtils, not the activity; permissions other than
            // the two in PERMISSIONS leave the preferences untouched.
            SharedPreferencesUtil util = new SharedPreferencesUtil(AppUtils.getContext(), "ipc_permission");
            if (PERMISSIONS[0].equals(permission)) {
                util.putBooleanValue("audio_permisson", true);
            } else if (PERMISSIONS[1].equals(permission)) {
                util.putBooleanValue("storage_permisson", true);
            }
            ActivityCompat.requestPermissions(
                    (Activity) context, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * On Android 10 or later without legacy external storage the method returns true without
     * probing.
     */
    public static synchronized boolean hasStoragePermission() {
        // >= 10
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                !Environment.isExternalStorageLegacy()) {
            return true;
        }
        // Probe path in the external storage root, where creating a file succeeds only with write
        // access.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "a.log";
        try {
            File file = new File(path);

            if (!file.exists()) {
                // A successful create proves write access; the probe file is removed straight
                // away, and a failed delete is only logged, so the result stays true.
                if (file.createNewFile()) {
                    boolean del = file.delete();
                    if (!del) {
                        L.e(TAG, "hasStoragePermission method, file not exists, delete fail, path: " + path);
                    }
                    return true;
                } else {
                    return false;
                }
            } else {
                boolean del = file.delete();
                if (!del) {
                    L.e(TAG, "hasStoragePermission method, file exists, delete fail, path: " + path);
                }
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Decides by trying to record 8000 Hz mono 16-bit PCM using the minimum buffer size for that
     * format.
     */
    public static boolean hasRecordPermission() {
        int bufferSize = AudioRecord.getMinBufferSize(8000,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // 640 bytes is 320 16-bit samples, which at 8000 Hz is 40 ms of audio.
        byte[] audioData = new byte[640];

        AudioRecord mAudioRecorder = null;
        try {
            mAudioRecorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT,
                    8000, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            mAudioRecorder.startRecording();

        } catch (Exception e) {
            // The constructor or startRecording can throw; if the recorder was built, release
            // frees it before false is returned.
            if (mAudioRecorder != null) {
                mAudioRecorder.release();
            }
            return false;
        }

        // startRecording can return without throwing yet leave the recorder outside the recording
        // state; that case also returns false after stopping and releasing.
        if (mAudioRecorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            mAudioRecorder.stop();
            mAudioRecorder.release();
            return false;
        }

        // read returns a byte count or a negative error code, so only a positive count means audio
        // was captured; the recorder is released on every path after it is built.
        int length = mAudioRecorder.read(audioData, 0, audioData.length);
        mAudioRecorder.stop();
        mAudioRecorder.release();
        return length > 0;
    }
}
