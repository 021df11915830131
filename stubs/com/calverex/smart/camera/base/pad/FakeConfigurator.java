// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.base.pad;

public interface FakeConfigurator {
    void fakeConfigurationChanged(boolean p0);
}
