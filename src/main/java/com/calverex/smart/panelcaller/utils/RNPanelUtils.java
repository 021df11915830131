package com.calverex.smart.panelcaller.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.calverex.smart.api.MicroContext;

/**
 * State of the app that the panel loading page follows.
 */
public class RNPanelUtils {

    private RNPanelUtils() {
    }

    /**
     * Whether the app is in night mode now.
     */
    public static boolean isAppCurrentDark() {
        Context context = MicroContext.getApplication();
        if (context == null) {
            return false;
        }
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
