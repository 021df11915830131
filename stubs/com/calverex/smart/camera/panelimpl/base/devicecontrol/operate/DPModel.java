// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.panelimpl.base.devicecontrol.operate;

import android.content.Context;

import java.util.HashMap;

public enum DPModel {
    INSTANCE;

    /**
     * The names to show for the values of a level data point, by value. The SDK's table of level values and
     * their translations is not here, so the map is empty and the setting page shows the raw values.
     */
    public HashMap<String, String> getLevelDpMultiLanguage(Context context) {
        return new HashMap<>();
    }
}
