// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.recyclerView.swipe;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;

public class SwipeMenuItem {
    public SwipeMenuItem() {
    }
    public SwipeMenuItem(BaseCameraActivity p0) {
    }
}
