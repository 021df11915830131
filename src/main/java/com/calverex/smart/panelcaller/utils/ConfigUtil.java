/*
 * Static config helpers: a BLE-support check based on two boolean resources, and a split of a
 * UiInfo's ui string into two parts.
 */
package com.calverex.smart.panelcaller.utils;

import android.content.Context;
import android.util.Pair;

import com.calverex.smart.panelcaller.R;
import com.calverex.smart.sdk.bean.UiInfo;

public final class ConfigUtil {

    private ConfigUtil() {
    }

    public static boolean hasSupportBLE(Context context) {
        boolean isNeedBlemeshSupport = context.getResources().getBoolean(R.bool.is_need_blemesh_support);
        boolean isNeedBleSupport = context.getResources().getBoolean(R.bool.is_need_ble_support);

        // The result is true when either the plain BLE flag or the BLE mesh flag is set.
        return isNeedBleSupport || isNeedBlemeshSupport;
    }

    public static Pair<String, String> getUiInfos(UiInfo uiInfo) {
        String[] splits = uiInfo.getUi().split("_");

        // Needs at least one underscore, because otherwise splits[1] throws. For example,
        // "abc_def_x" gives ("abc", "def"), and any later parts are dropped.
        return new Pair<>(splits[0], splits[1]);
    }
}
