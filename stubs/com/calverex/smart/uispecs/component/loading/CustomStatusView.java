// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.loading;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomStatusView extends FrameLayout {
    public CustomStatusView(Context p0) {
        super(p0);
    }
    public CustomStatusView(Context p0, AttributeSet p1) {
        super(p0, p1);
    }
    public CustomStatusView(Context p0, AttributeSet p1, int p2) {
        super(p0, p1, p2);
    }
    public void loadFial() {
    }
    public void loadFial(AnimatorListenerAdapter p0) {
    }
    public void loadSuccess(AnimatorListenerAdapter p0) {
    }
    public void loadSuccess() {
    }
}
