// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.drawee.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/** Image view that shows a (possibly encrypted) picture from a URL; the stand-in shows it through Fresco as a plain URI. */
public class DecryptImageView extends SimpleDraweeView {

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
}
