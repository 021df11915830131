package com.calverex.smart.camera.base.utils;

import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The theme the camera screens use: 1 is the dark panel theme (newCameraTheme), any other id the
 * light one (oldCameraTheme). A screen either sets the id, or pushes one in onCreate and pops it in
 * onDestroy, which brings back the id that was current before.
 */
public class CameraUIThemeUtils {

    public static final int THEME_DARK = 1;
    public static final int THEME_LIGHT = 2;

    private static volatile int sCurrentThemeId = THEME_LIGHT;

    private final Deque<Integer> mThemeStack = new ArrayDeque<>();

    private CameraUIThemeUtils() {
    }

    public static CameraUIThemeUtils getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final CameraUIThemeUtils INSTANCE = new CameraUIThemeUtils();
    }

    public static int getCurrentThemeId() {
        return sCurrentThemeId;
    }

    public static void setCurrentThemeId(int themeId) {
        sCurrentThemeId = themeId;
    }

    public static int getCurrentThemeResId() {
        return sCurrentThemeId == THEME_DARK ? R.style.newCameraTheme : R.style.oldCameraTheme;
    }

    public synchronized void pushTheme(int themeId) {
        mThemeStack.push(sCurrentThemeId);
        sCurrentThemeId = themeId;
    }

    public synchronized void popTopTheme() {
        if (!mThemeStack.isEmpty()) {
            sCurrentThemeId = mThemeStack.pop();
        }
    }
}
