/*
 * Decides, per failure category, when to zip several cache folders and post them to the
 * fault-upload endpoint. Each category keeps a count_time string and a matching _uploaded flag in
 * SPUtils, and a limit caps how many failures a day are counted. Once the limit is reached, one
 * upload per day is queued on a private single-thread executor. That upload zips four folders
 * under the external cache directory and blocks its thread on the request. UploadObserver then
 * logs the outcome.
 */
package com.dravafen.baby.diagnosis;

import android.util.Log;

import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.file.FileUtils;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.baby.utils.time.DateUtil;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadLogModel {
    private static final String TAG = "UploadLogModel";

    public static UploadLogModel getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final UploadLogModel INSTANCE = new UploadLogModel();
    }

    private UploadLogModel() {
    }

    /**
     * Station, baby-bind and camera-bind failures each use their own preference key, so their
     * daily counts and upload flags never mix.
     */
    public void uploadBindStationLog() {
        uploadLog("Diagnosis.StationFault.ERROR_CODE_count_time");
    }

    public void uploadBindBabyLog() {
        uploadLog("Diagnosis.BabyFault.BindError.ERROR_CODE_count_time");
    }

    public void uploadBindCameraLog() {
        uploadLog("Diagnosis.CameraFault.BindError.ERROR_CODE_count_time");
    }

    /**
     * Operate and play camera failures tolerate 10 counted failures a day before uploading,
     * instead of the default 3.
     */
    public void uploadOperatorCameraLog() {
        uploadLog("Diagnosis.CameraFault.OperatorError.ERROR_CODE_count_time", 10);
    }

    public void uploadPlayCameraLog() {
        uploadLog("Diagnosis.CameraFault.PlayError.ERROR_CODE_count_time", 10);
    }

    private void uploadLog(String prefKey) {
        uploadLog(prefKey, 3);
    }

    // 当天失败次数达到上限后，只上传一次日志
    private void uploadLog(String prefKey, int upLimit) {
        // With the limit at 3, the first failure of a day stores 1 and the next two store 2 and 3.
        // The fourth finds count 3 >= 3, sets the flag and queues an upload. Later calls that day
        // find the flag set and do nothing, so the upload happens on failure limit + 1.
        String message = SPUtils.getString(prefKey);
        if (StringUtil.isNotEmpty(message) && message.contains("_")) {
            String[] strings = message.split("_");
            // A stored value with non-numeric parts around '_' makes parsing throw
            // NumberFormatException back to the caller.
            int count = Integer.parseInt(strings[0]);
            long time = Long.parseLong(strings[1]);
            if (DateUtil.isToday(time)) {
                if (count >= upLimit) {
                    // The _uploaded flag is cleared when a new day starts, so later days that
                    // reach the limit upload again.
                    if (!SPUtils.getBoolean(prefKey + "_uploaded")) {
                        SPUtils.putBoolean(prefKey + "_uploaded", true);
                        singleService.execute(this::uploadLog);
                    }
                } else {
                    // The original time is kept when the count is increased, so isToday checks the
                    // day of the first failure, not the latest one.
                    SPUtils.putString(prefKey, (count + 1) + "_" + time);
                }
            } else {
                // On a new day, the flag is reset before the counter restarts at 1, so that day
                // can upload once again.
                SPUtils.putBoolean(prefKey + "_uploaded", false);
                SPUtils.putString(prefKey, 1 + "_" + System.currentTimeMillis());
            }
        } else {
            // A missing value, or one without '_', starts the count at 1 with the current time;
            // the _uploaded flag is left unchanged.
            SPUtils.putString(prefKey, 1 + "_" + System.currentTimeMillis());
        }
    }

    /**
     * A single worker thread runs queued uploads one at a time, in order. Each upload blocks until
     * its request ends, so a second upload waits for the first. The field is initialized during
     * construction, so it exists before getInstance returns.
     */
    private final ExecutorService singleService = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // Each thread name includes the creation time, so UploadObserver's thread-name log can
            // tell worker threads apart.
            return new Thread(r, "fault_upload_" + System.currentTimeMillis());
        }
    });

    /**
     * Zips four cache folders and posts them as one multipart file. blockingSubscribe keeps the
     * calling thread until the request ends, and a null zip is logged and skipped.
     */
    public void uploadLog() {
        try {
            // getExternalCacheDir can return null. In that case new File(null, name) treats each
            // name as a relative path.
            File dir = AppContext.INSTANCE.getAppContext().getExternalCacheDir();
            File zipFile = FileUtils.zipMultiFolder(AppContext.INSTANCE.getAppContext(),
                    new File(dir, "context"),
                    new File(dir, "crash"),
                    new File(dir, "logcat"),
                    new File(dir, "database"));
            if (zipFile == null) {
                Log.e(TAG, "众包长传文件压缩失败");
                return;
            }
            // The zip file is wrapped as the body of the file part; the description text gets the
            // same multipart/form-data media type.
            RequestBody compressedFile = RequestBody.create(MediaType.parse("multipart/form-data"), zipFile);
            RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "众包日志上报");

            // The form field is named "file", and the zip's own name is sent as the part's
            // filename.
            MultipartBody.Part file = MultipartBody.Part.createFormData("file", zipFile.getName(), compressedFile);
            // blockingSubscribe delivers the observer callbacks on the calling thread, even after
            // observeOn(io). UploadObserver therefore logs the executor's fault_upload thread when
            // the call comes from the queued task.
            NetWorks.getInstance().commonSendRequest(ServiceManager
                    .getInstance().getService(IDiagnosisAPI.class)
                    .faultLogUpload(description, file))
                    .observeOn(Schedulers.io())
                    .blockingSubscribe(new UploadObserver());
        } catch (IOException e) {
            Log.e(TAG, "run: 压缩上传众包日志报错", e);
        }
    }
}
