/*
 * Keeps one CameraP2pHolder per provider and device id in a process-wide singleton and hands out
 * the ICameraP2P each holder returns. The map only grows here: this class never removes entries.
 */
package com.calverex.smart.camera.biz.impl;

import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.utils.L;

import java.util.concurrent.ConcurrentHashMap;

public class CameraP2pManager {

    private static final String TAG = "CameraP2pManager";

    static class CameraP2pManagerHolder {
        static CameraP2pManager instance = new CameraP2pManager();
    }

    private CameraP2pManager() {

    }

    public static CameraP2pManager getInstance() {
        return CameraP2pManagerHolder.instance;
    }

    private ConcurrentHashMap<String, CameraP2pHolder> cameraP2pHolderMap = new ConcurrentHashMap<>();

    public synchronized ICameraP2P get(int provider, String devId) {

        // The key joins both values, e.g. provider 2 and devId "abc" give "2-abc", so one device
        // under two providers gets two holders.
        String key = provider + "-" + devId;
        if (!cameraP2pHolderMap.containsKey(key)) {
            cameraP2pHolderMap.putIfAbsent(key, new CameraP2pHolder(provider, devId));
            L.d(TAG, "create CameraP2pHolder, key: " + key);
        }

        CameraP2pHolder cameraP2pHolder = cameraP2pHolderMap.get(key);
        return cameraP2pHolder != null ? cameraP2pHolder.getCameraP2P() : null;
    }

    public int getCameraSize() {
        return cameraP2pHolderMap.size();
    }
}
