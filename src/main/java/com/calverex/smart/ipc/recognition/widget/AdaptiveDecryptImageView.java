/*
 * Image view that loads an encrypted image through Fresco and reports when the final image is
 * shown. The key-taking setImageURI builds a request that rotates at render time and skips the
 * disk cache. It wraps that request in a DecryptImageRequest using AES in CBC mode with PKCS5
 * padding. It then installs a new controller that forwards only the final-image event to the
 * registered OnFinalImageSetListener.
 */
package com.calverex.smart.ipc.recognition.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.calverex.drawee.view.DecryptImageView;
import com.calverex.imagepipeline.okhttp3.DecryptImageRequest;

public class AdaptiveDecryptImageView extends DecryptImageView {

    /**
     * The listener is read when the image arrives, not when the request is built. A listener set
     * after setImageURI still gets that load's result if it is set before the load finishes; null
     * means no callback.
     */
    private OnFinalImageSetListener mListener;

    public void setOnFinalImageSetListener(OnFinalImageSetListener listener) {
        mListener = listener;
    }

    /**
     * Fired only on success; failures and intermediate images produce no callback.
     */
    public interface OnFinalImageSetListener {
        void onFinalImageSet(ImageInfo imageInfo);
    }

    public AdaptiveDecryptImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public AdaptiveDecryptImageView(Context context) {
        super(context);
    }

    public AdaptiveDecryptImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveDecryptImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public AdaptiveDecryptImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setImageURI(String uri, byte[] decriptKey) {
        try {
            ImageRequestBuilder imageRequestBuilder =
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                            .setRotationOptions(
                                    RotationOptions.autoRotateAtRenderTime())
                            .disableDiskCache();
            DecryptImageRequest imageRequest = new DecryptImageRequest(imageRequestBuilder, "AES", "AES/CBC/PKCS5Padding"
                    , decriptKey);
            PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder =
                    Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest)
                            .setOldController(getController());
            pipelineDraweeControllerBuilder.setControllerListener(new ControllerListener<ImageInfo>() {
                @Override
                public void onSubmit(String id, Object callerContext) {

                }

                @Override
                public void onFinalImageSet(String id,
                                            ImageInfo imageInfo,
                                            Animatable animatable) {
                    if (mListener != null) {
                        mListener.onFinalImageSet(imageInfo);
                    }
                }

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {

                }

                @Override
                public void onFailure(String id, Throwable throwable) {

                }

                @Override
                public void onRelease(String id) {

                }
            });
            setController(pipelineDraweeControllerBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
