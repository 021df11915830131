// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.base.pad;

import android.content.Context;

public interface FakeConfiguratorGetter {
    public default int[] getSafeAreaSize(Context p0) {
        return null;
    }
    public default boolean isPadLandscape() {
        return false;
    }
    public default FakeConfigurator getFakeConfigurator() {
        return null;
    }
}
