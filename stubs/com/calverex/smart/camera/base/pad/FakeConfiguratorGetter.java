// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.base.pad;

import android.content.Context;
import android.widget.RelativeLayout;
import com.calverex.stencil.base.activity.PadStyleAdapter;

public interface FakeConfiguratorGetter {
    public default int[] getSafeAreaSize(Context p0) {
        return null;
    }
    public default boolean isPadLandscape() {
        return false;
    }
    public default PadStyleAdapter getCustomPadStyleAdapter() {
        return null;
    }
    public default boolean isDefaultScreenOrientation() {
        return false;
    }
    public default void fakeConfigurationChanged(boolean p0) {
    }
    public default Object getFakeConfigurator() {
        return null;
    }
    public default RelativeLayout.LayoutParams getLayoutParamsForVideoView(boolean p0) {
        return null;
    }
    public default boolean operateWindowFullScreenFlag() {
        return false;
    }
    public default void switchToLandscape() {
    }
    public default void switchToPortrait() {
    }
    public default int getScreenWidth() {
        return 0;
    }
    public default int getScreenHeight() {
        return 0;
    }
}
