package com.calverex.smart.camera.base.utils;

import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.SharedPreferencesUtil;

/**
 * Whether the multi-camera panel is open (its previews keep running while it is, so the other
 * pages leave the cameras connected), and the panel's wake-up settings, cached from the
 * "ipc_multi_wakeup" store when the panel resumes.
 */
public class CameraMultiLifeCycleUtils {

    private static final CameraMultiLifeCycleUtils INSTANCE = new CameraMultiLifeCycleUtils();

    private static final String KEY_WAKEUP_NEED = "camera_multi_wakeup_set_need";
    private static final String KEY_WAKEUP = "camera_multi_wakeup_set";

    private volatile boolean inMultiCameraPanel;
    private volatile boolean need;
    private volatile boolean wakeup;

    private CameraMultiLifeCycleUtils() {
    }

    public static CameraMultiLifeCycleUtils getInstance() {
        return INSTANCE;
    }

    public boolean isInMultiCameraPanel() {
        return inMultiCameraPanel;
    }

    public void setInMultiCameraPanel(boolean inMultiCameraPanel) {
        this.inMultiCameraPanel = inMultiCameraPanel;
    }

    /** Reads the wake-up settings again; the multi panel writes the "need" flag when it opens. */
    public void updateSpCache() {
        SharedPreferencesUtil sp = new SharedPreferencesUtil(AppUtils.getContext(),
                SharedPreferencesUtil.SHARE_PREFERENCE_IPC_MULTI_WAKEUP);
        need = sp.getBooleanValue(KEY_WAKEUP_NEED, false);
        wakeup = sp.getBooleanValue(KEY_WAKEUP, false);
    }

    /** Whether the multi panel asks for a wake-up check of its cameras. */
    public boolean isNeed() {
        return need;
    }

    /** Whether the cameras count as woken while the check is asked for. */
    public boolean isWakeup() {
        return wakeup;
    }
}
