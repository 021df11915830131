/*
 * Works out how a device's snapshots should be rotated from its data points, then loads an image
 * into a DecryptImageView through Fresco with that rotation. When a key is given, the image is
 * decrypted with AES/CBC/PKCS5Padding. getDeviceFlipType supplies the mode, getRotateOptions turns
 * it into Fresco options, and showImageWithFlip builds and attaches the controller.
 */
package com.calverex.smart.ipc.messagecenter;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.calverex.drawee.view.DecryptImageView;
import com.calverex.imagepipeline.okhttp3.DecryptImageRequest;
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode;
import com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper;

public class FlipUtils {
    private static final String DEFAULT_ALGORITHM = "AES";
    private static final String DEFAULT_FULL_ALGORITHM = "AES/CBC/PKCS5Padding";

    /**
     * A device that supports the "ipc_flip" data point is treated as CLOSE. Otherwise the current
     * "ipc_player_flip" value is parsed into a mode.
     */
    public static CameraFlipMode getDeviceFlipType(String devId) {
        if (DpStaticHelper.isDPSupport(devId, "ipc_flip")) {
            return CameraFlipMode.CLOSE;
        }
        String flipString = DpStaticHelper.getCurrentValue(devId, "ipc_player_flip", String.class);
        return CameraFlipMode.parse(flipString);
    }

    /**
     * CLOSE rotates from image metadata at render time. Any other mode, including null, yields
     * null, so no rotation option is set.
     */
    public static RotationOptions getRotateOptions(CameraFlipMode flipType) {
        if (flipType == CameraFlipMode.CLOSE) {
            return RotationOptions.autoRotateAtRenderTime();
        }
        if (flipType == CameraFlipMode.ROTATE90) {
            return RotationOptions.forceRotation(90);
        }
        if (flipType == CameraFlipMode.ROTATE180) {
            return RotationOptions.forceRotation(180);
        }
        if (flipType == CameraFlipMode.ROTATE270) {
            return RotationOptions.forceRotation(270);
        }
        return null;
    }

    public static void showImageWithFlip(DecryptImageView mSnapshot, String url, byte[] secretKey, CameraFlipMode flipType, Postprocessor postprocessor) {
        RotationOptions rotationOptions = getRotateOptions(flipType);
        try {
            // Disabling the disk cache keeps fetched snapshots out of Fresco's disk cache.
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).disableDiskCache();
            if (rotationOptions != null) {
                imageRequestBuilder.setRotationOptions(rotationOptions);
            }
            if (postprocessor != null) {
                imageRequestBuilder.setPostprocessor(postprocessor);
            }
            // A key switches to a DecryptImageRequest built from the same builder, while a null
            // key gives a plain request.
            ImageRequest request = secretKey != null ? new DecryptImageRequest(imageRequestBuilder, "AES", DEFAULT_FULL_ALGORITHM, secretKey) : imageRequestBuilder.build();
            // Passing the old controller lets Fresco reuse it for this view.
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(mSnapshot.getController()).build();
            mSnapshot.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
