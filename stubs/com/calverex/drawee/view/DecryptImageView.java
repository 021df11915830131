// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Image view that shows a (possibly encrypted) picture from a URL; the stand-in shows it as a plain URI. */
public class DecryptImageView extends ImageView {
    private Object controller;

    public DecryptImageView(Context context) {
        super(context);
    }
    public DecryptImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public DecryptImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setImageURI(String uri) {
        setImageURI(uri, null);
    }
    public void setImageURI(String uri, Object key) {
        setImageURI(uri == null ? null : Uri.parse(uri));
    }
    public Object getController() {
        return controller;
    }
}
