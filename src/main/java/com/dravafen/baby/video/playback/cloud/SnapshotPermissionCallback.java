/*
 * On the permission callback's success, starts a cloud playback snapshot. It builds a timestamped
 * jpg name and picks a pictures subfolder: in app-specific external storage from Android Q on, and
 * in shared external storage before that. It creates that folder if it is missing. It then hands
 * the folder to the camera's snapshot call, with a new SnapshotCallback holding the final file
 * path. A failed folder creation is only logged, and no snapshot starts.
 */
package com.dravafen.baby.video.playback.cloud;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.dravafen.baby.permission.PermissionManager;
import com.dravafen.baby.utils.AppContext;
import com.quaderix.aop.LogAspect;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class SnapshotPermissionCallback implements PermissionManager.PermissionCallback {
    private static JoinPoint.StaticPart dirFailureLogPart;
    final CameraPlaybackByCloudModel playbackModel;
    /**
     * Activity handed on to SnapshotCallback, which decodes the watermark bitmap from its
     * resources.
     */
    final FragmentActivity context;

    static {
        initJoinPoints();
    }

    // Static join point description of the Log.i call routed through LogAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("CameraPlaybackByCloudModel.java", SnapshotPermissionCallback.class);
        dirFailureLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 840);
    }

    SnapshotPermissionCallback(CameraPlaybackByCloudModel playbackModel, FragmentActivity context) {
        this.playbackModel = playbackModel;
        this.context = context;
    }

    @Override
    public void onSuccess() {
        try {
            String cameraFileName = "videoshare_";
            // With currentTimeMillis 12345 the name becomes videoshare_12345.jpg; snapshots taken
            // in the same millisecond share a name.
            cameraFileName = cameraFileName + System.currentTimeMillis() + ".jpg";
            String cameraPicturePath;
            // Branch on API level 29: newer devices write under the app's external files pictures
            // folder, older ones under the shared pictures folder on external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                cameraPicturePath = AppContext.INSTANCE.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + File.separator + "Sense-U";
            } else {
                cameraPicturePath = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Sense-U";
            }
            File directory = new File(cameraPicturePath);
            if (!directory.exists()) {
                // mkdir creates only the last path segment; a false result logs and returns
                // without starting a snapshot or telling the view.
                boolean result = directory.mkdir();
                if (!result) {
                    String msg = "截图失败：文件创建失败！";
                    //文件夹创建失败
                    JoinPoint joinPoint = Factory.makeJP(dirFailureLogPart, this, null, "PlaybackCloudModel", msg);
                    Object[] closureState = {this, "PlaybackCloudModel", msg, joinPoint};
                    Conversions.intValue(LogAspect.aspectOf().logAround(new SnapshotPermissionCallbackClosure1(closureState)
                            .linkClosureAndJoinPoint(4096)));
                    return;
                }
            }
            String newCameraFilePath = cameraPicturePath + File.separator + cameraFileName;
            // The camera call gets only the folder; the watermarked file is written to
            // newCameraFilePath later, in SnapshotCallback.onSuccess.
            playbackModel.cloudCamera.snapshot(cameraPicturePath, new SnapshotCallback(SnapshotPermissionCallback.this, newCameraFilePath));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns Log.i's result; the callback and join point arguments are unused.
     */
    static final int logSnapshotDirFailure(SnapshotPermissionCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    // Rethrows the aspect's throwables without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so the original throwable passes out of
        // onSuccess unchanged.
        throw (T) thrown;
    }
}
