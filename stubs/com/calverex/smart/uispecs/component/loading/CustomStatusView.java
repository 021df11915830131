// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.loading;

import android.animation.AnimatorListenerAdapter;

public class CustomStatusView {
    public void loadFial() {
    }
    public void loadFial(AnimatorListenerAdapter p0) {
    }
    public void loadSuccess(AnimatorListenerAdapter p0) {
    }
    public void loadSuccess() {
    }
}
