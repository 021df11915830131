// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScaleButtonView extends FrameLayout {
    public ScaleButtonView(Context context) {
        super(context);
    }
    public ScaleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ScaleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void updateCurrentScaleFactor(float p0) {
    }
    public void setMaxScaleFactor(float p0) {
    }
    public void setClickCallback(ScaleButtonView.ClickCallback p0) {
    }
    public interface ClickCallback {
        void onScale(float p0);
    }

}
