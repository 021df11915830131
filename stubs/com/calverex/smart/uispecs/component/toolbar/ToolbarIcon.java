// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.toolbar;

/** The toolbar's stock icons, each with the drawable it shows (the SDK's own back arrow, held in the app's resources). */
public enum ToolbarIcon {
    BACK(com.calverex.smart.uispecs.R.drawable.thingsmart_back);

    private final int resId;

    ToolbarIcon(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
