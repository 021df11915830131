// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.api.infrared;

public class OnInfraredSubDevDisplaySettingsListener {
    public void onDisplaySettingsChanged(Long p0, String p1, Boolean p2) {
    }
    public void onDisplaySettingsRemoved(Long p0, String p1) {
    }
}
