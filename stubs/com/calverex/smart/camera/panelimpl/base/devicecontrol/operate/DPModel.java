// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.panelimpl.base.devicecontrol.operate;

import android.content.Context;

public enum DPModel {
    INSTANCE;
    public Object getLevelDpMultiLanguage(Context p0) {
        return null;
    }
}
