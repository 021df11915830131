// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.base.pad;

import android.content.Context;
import android.os.Bundle;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.stencil.base.activity.PadStyleAdapter;

/** The pad style of an HD panel page; the stand-in knows no pad, so the page keeps its screen's own size. */
public class CameraPanelStyleDelegator {
    private Context context;

    public CameraPanelStyleDelegator() {
    }
    public CameraPanelStyleDelegator(Object page, FakeConfiguratorGetter p1) {
        context = page instanceof Context ? (Context) page : null;
    }
    public boolean isPadLandscape() {
        return false;
    }
    public PadStyleAdapter getCustomPadStyleAdapter() {
        return null;
    }
    public void onCreate(Bundle p0) {
    }
    public boolean isDefaultScreenOrientation() {
        return false;
    }
    public void getLayoutParamsForVideoView(boolean p0) {
    }
    public boolean operateWindowFullScreenFlag() {
        return false;
    }
    public void switchToLandscape() {
    }
    public void switchToPortrait() {
    }
    public int getScreenWidth() {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }
    public int getScreenHeight() {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }
    public void getLayoutParamsForVideoViewNew(Object p0, Object p1) {
    }
}
