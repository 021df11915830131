/*
 * Runs after the recording permission is granted and toggles local recording while playback is
 * active. If the model is already recording, it asks the model to stop. Otherwise it notes the
 * start time, builds a timestamped file name and a target folder that depends on the platform
 * version, and starts MP4 recording. A CameraPlaybackByCloudModel$12$1 receives the result. If the
 * folder cannot be found or created, it only logs through LogAspect.
 */
package com.dravafen.baby.video.playback.cloud;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.dravafen.baby.permission.PermissionManager;
import com.dravafen.baby.utils.AppContext;
import com.quaderix.aop.LogAspect;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class CameraPlaybackByCloudModel$12 implements PermissionManager.PermissionCallback {
    /**
     * Static description of the Log.i call made when the folder cannot be created, built once in
     * ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final CameraPlaybackByCloudModel model;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CameraPlaybackByCloudModel.java", CameraPlaybackByCloudModel$12.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 704);
    }

    CameraPlaybackByCloudModel$12(CameraPlaybackByCloudModel model) {
        this.model = model;
    }

    @Override
    public void onSuccess() {
        try {
            // Without active playback a granted permission does nothing: recording neither starts
            // nor stops.
            if (this.model.isInPlaying) {
                if (this.model.isRecording) {
                    this.model.stopRecordLocalMp4();
                } else {
                    // startRecordingTime and the file name read the clock separately, so the two
                    // values may differ by a few milliseconds.
                    this.model.startRecordingTime = System.currentTimeMillis();
                    String mp4FilePath;
                    String fileName = "videoshare_" + System.currentTimeMillis();
                    // From Android Q the folder sits in the app's own external Pictures directory;
                    // earlier versions use the public Pictures folder on external storage, in both
                    // cases under the same fixed subfolder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        mp4FilePath = AppContext.INSTANCE.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + File.separator + "Sense-U";
                    } else {
                        mp4FilePath = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Sense-U";
                    }
                    File file = new File(mp4FilePath);
                    // mkdir creates only the last folder level, so if its parent is missing this
                    // fails and the else branch logs, with no view message and no recording
                    // started.
                    if (file.exists() || file.mkdir()) {
                        // The result callback gets this instance, not the model, and reaches the
                        // model as parent.model.
                        this.model.cloudCamera.startRecordLocalMp4(mp4FilePath, fileName, new CameraPlaybackByCloudModel$12$1(this));
                    } else {
                        // Log.i is routed through LogAspect
                        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "PlaybackCloudModel", "录制视频失败：文件创建失败！");
                        Object[] args = {this, "PlaybackCloudModel", "录制视频失败：文件创建失败！", joinPoint};
                        Conversions.intValue(LogAspect.aspectOf().logAround(new CameraPlaybackByCloudModel$12$AjcClosure1(args)
                                .linkClosureAndJoinPoint(4096)));
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable from the checks, file work or camera call is rethrown unchanged
            // through rethrow$, checked exceptions included.
            throw rethrow$(thrown);
        }
    }

    static final int i_aroundBody0(CameraPlaybackByCloudModel$12 callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
