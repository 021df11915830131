// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.loading;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomStatusView extends FrameLayout {
    public CustomStatusView(Context context) {
        super(context);
    }
    public CustomStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public CustomStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
