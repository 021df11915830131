// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScaleButtonView extends FrameLayout {
    public ScaleButtonView(Context p0) {
        super(p0);
    }
    public ScaleButtonView(Context p0, AttributeSet p1) {
        super(p0, p1);
    }
    public ScaleButtonView(Context p0, AttributeSet p1, int p2) {
        super(p0, p1, p2);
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
