/*
 * Finishes a cloud playback snapshot started by SnapshotPermissionCallback. On success the reply
 * data is taken as the path of the raw picture. That picture is copied with a watermark to the
 * destination chosen before the snapshot, and the copy is registered through CameraModel and
 * reported to the view. On failure the error code is logged and an error message is shown.
 */
package com.dravafen.baby.video.playback.cloud;

import android.graphics.BitmapFactory;
import android.util.Log;

import com.dravafen.baby.R;
import com.dravafen.baby.model.CameraModel;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.BitmapUtils;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class SnapshotCallback implements OperationDelegateCallBack {
    private static JoinPoint.StaticPart snapshotSuccessLogPart;
    private static JoinPoint.StaticPart snapshotFailureLogPart;
    /**
     * Source of the activity used for resources and of the playback model whose view gets the
     * result messages.
     */
    final SnapshotPermissionCallback permissionCallback;
    /**
     * Destination of the watermarked copy; it differs from the path that arrives in data.
     */
    final String newCameraFilePath;

    static {
        initJoinPoints();
    }

    // Static join point descriptions of the Log.i calls routed through LogAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("CameraPlaybackByCloudModel.java", SnapshotCallback.class);
        snapshotSuccessLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 848);
        snapshotFailureLogPart = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 856);
    }

    SnapshotCallback(SnapshotPermissionCallback permissionCallback, String newCameraFilePath) {
        this.permissionCallback = permissionCallback;
        this.newCameraFilePath = newCameraFilePath;
    }

    @Override
    public void onSuccess(int sessionId, int requestId, String data) {
        try {
            String tempOriginPictureFilePath = data;
            JoinPoint joinPoint = Factory.makeJP(snapshotSuccessLogPart, this, null, "PlaybackCloudModel",
                    "调用api截图成功，开始添加水印");
            // Layout callback, tag, message, join point must match the casts in
            // SnapshotCallbackClosure1.run.
            Object[] closureState = {this, "PlaybackCloudModel", "调用api截图成功，开始添加水印", joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new SnapshotCallbackClosure1(closureState)
                    .linkClosureAndJoinPoint(4096)));
            // The watermark bitmap is decoded from the activity's resources on every success; the
            // source is the path from data and the output is newCameraFilePath.
            BitmapUtils.addWatermarkToPicture(tempOriginPictureFilePath, newCameraFilePath,
                    BitmapFactory.decodeResource(permissionCallback.context.getResources(), R.mipmap.ic_water_mask));
            // Registration uses the watermarked path, not the reply path, and happens only after
            // addWatermarkToPicture returns without throwing.
            CameraModel.INSTANCE.savePathNotifyUrl(newCameraFilePath);
            // The message text is resolved through the application context rather than the stored
            // activity.
            permissionCallback.playbackModel.iViewCallback.onShowMsg(AppContext.INSTANCE.getAppContext().getString(R.string.save_photo_path));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Both helpers drop the callback and join point arguments and return what Log.i returns.
     */
    static final int logSnapshotFailure(SnapshotCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    static final int logSnapshotSuccess(SnapshotCallback callback, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    @Override
    public void onFailure(int sessionId, int requestId, int errorCode) {
        try {
            String msg = "调用api截图失败，errCode:" + errorCode;
            JoinPoint joinPoint = Factory.makeJP(snapshotFailureLogPart, this, null, "PlaybackCloudModel", msg);
            Object[] closureState = {this, "PlaybackCloudModel", msg, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new SnapshotCallbackClosure3(closureState)
                    .linkClosureAndJoinPoint(4096)));
            // Only the view is told; no file is written and no path is registered on failure.
            permissionCallback.playbackModel.iViewCallback.onShowErrorMsg(AppContext.INSTANCE.getAppContext().getString(R.string.failed_to_save_to_album));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the aspect's throwables without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Unchecked cast erases to Throwable, so checked exceptions pass out of onSuccess and
        // onFailure unchanged.
        throw (T) thrown;
    }
}
