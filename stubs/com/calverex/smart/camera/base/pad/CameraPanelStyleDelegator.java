// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.base.pad;

import android.os.Bundle;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.stencil.base.activity.PadStyleAdapter;

public class CameraPanelStyleDelegator {
    public CameraPanelStyleDelegator() {
    }
    public CameraPanelStyleDelegator(Object p0, FakeConfiguratorGetter p1) {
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
        return 0;
    }
    public int getScreenHeight() {
        return 0;
    }
    public void getLayoutParamsForVideoViewNew(Object p0, Object p1) {
    }
}
