package com.calverex.smart.camera.panelimpl.base.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Firmware upgrade manager of one camera, kept per devId while a panel model of that camera
 * lives. The panel models create it with {@link #getInstance(String)} and release it in their
 * onDestroy.
 */
public class IPCOTAManager {
    private static final ConcurrentHashMap<String, IPCOTAManager> sManagers = new ConcurrentHashMap<>();

    private final String mDevId;

    private IPCOTAManager(String devId) {
        mDevId = devId;
    }

    /** The manager of the camera devId; the same one until it is destroyed. */
    public static IPCOTAManager getInstance(String devId) {
        IPCOTAManager manager = sManagers.get(devId);
        if (manager == null) {
            sManagers.putIfAbsent(devId, new IPCOTAManager(devId));
            manager = sManagers.get(devId);
        }
        return manager;
    }

    /** Releases this camera's manager; the next getInstance makes a new one. */
    public void onDestroy() {
        sManagers.remove(mDevId, this);
    }
}
