package com.calverex.smart.camera.optimize;

import com.calverex.smart.camera.optimize.api.IOptimizeConfiguration;
import com.calverex.smart.camera.optimize.api.IOptimizeTimeCallback;
import com.calverex.smart.camera.optimize.api.ISktCameraManager;

/**
 * Entry of the camera connection optimization: keeps the per-device capability flags
 * (OptimizeConfiguration) and the held connections (SktCameraManager), and runs the optimization
 * timing (OptimizeTime) while a user is signed in.
 */
public class ConnectOptimizer {

    private static final ConnectOptimizer INSTANCE = new ConnectOptimizer();

    private final IOptimizeConfiguration configuration = new OptimizeConfiguration();
    private final ISktCameraManager sktCameraManager = new SktCameraManager();
    private IOptimizeTimeCallback optimizeTime;

    private ConnectOptimizer() {
    }

    public static ConnectOptimizer getInstance() {
        return INSTANCE;
    }

    public synchronized void afterLogin() {
        if (optimizeTime == null) {
            optimizeTime = new OptimizeTime(configuration, sktCameraManager);
        }
    }

    /** Closes the held connections of the home and stops the optimization until the next login. */
    public synchronized void afterLogout() {
        if (optimizeTime != null) {
            optimizeTime.onLogout();
            optimizeTime = null;
        }
    }

    public void setConnectOptimizeEnabled(String devId, boolean enabled) {
        configuration.setSupportOptimize(devId, enabled);
    }

    /** Whether the device's connection is held by the optimizer, so a closing panel keeps it. */
    public boolean keepConnectAlive(String devId) {
        return configuration.isSupportOptimize(devId) && sktCameraManager.contains(devId);
    }

    /** The device's packed capability flags (see OptimizeConfiguration). */
    public int getOptimizeConfig(String devId) {
        return configuration.getConfigValue(devId);
    }
}
