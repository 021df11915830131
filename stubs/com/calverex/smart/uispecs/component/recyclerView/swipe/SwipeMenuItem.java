// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.recyclerView.swipe;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;

public class SwipeMenuItem {
    private int backgroundRes;
    private int textRes;
    private int textColor;
    private int width;
    private int height;
    public SwipeMenuItem() {
    }
    public SwipeMenuItem(BaseCameraActivity p0) {
    }
    /** The menu item's look, kept for the menu that shows it; each setter returns the item for chaining. */
    public SwipeMenuItem setBackground(int resId) {
        this.backgroundRes = resId;
        return this;
    }
    public SwipeMenuItem setText(int resId) {
        this.textRes = resId;
        return this;
    }
    public SwipeMenuItem setTextColor(int color) {
        this.textColor = color;
        return this;
    }
    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }
    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
