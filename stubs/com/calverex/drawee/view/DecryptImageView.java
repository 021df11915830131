// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.calverex.imagepipeline.okhttp3.DecryptImageRequest;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/** Image view that shows a (possibly encrypted) picture from a URL; the stand-in shows it through Fresco as a plain URI. */
public class DecryptImageView extends SimpleDraweeView {

    public DecryptImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }
    public DecryptImageView(Context context) {
        super(context);
    }
    public DecryptImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public DecryptImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public DecryptImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** Shows the picture at uri, its bytes encrypted (AES/CBC) with key. */
    public void setImageURI(String uri, byte[] key) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri));
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(new DecryptImageRequest(builder, "AES", "AES/CBC/PKCS5Padding", key))
                .setOldController(getController())
                .build());
    }
}
