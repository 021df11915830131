/*
 * Process-wide registry that maps a device id to a CameraStatusBean holding that device's P2P
 * camera object and playing flag. Callers put a camera under an id, read it back, update its
 * playing state, and remove or clear entries. onDestroy clears the map and drops the singleton, so
 * the next getInstance builds a new empty registry.
 */
package com.calverex.smart.camera.base.model;

import com.calverex.smart.camera.base.bean.CameraStatusBean;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;

import java.util.HashMap;
import java.util.Map;

public class ThingCameraObjectManager {
    private static ThingCameraObjectManager instance;

    /**
     * Plain HashMap keyed by devId, with at most one entry per id.
     */
    private Map<String, CameraStatusBean> cameraP2PMap = new HashMap<>();

    /**
     * Builds the instance lazily; the class lock keeps two threads from each creating one on first
     * access.
     */
    public static ThingCameraObjectManager getInstance() {
        if (instance == null) {
            synchronized (ThingCameraObjectManager.class) {
                if (instance == null) {
                    instance = new ThingCameraObjectManager();
                }
            }
        }
        return instance;
    }

    private ThingCameraObjectManager() {
    }

    /**
     * A repeat put for the same id replaces the camera inside the existing bean, so the bean's
     * other state, such as the playing flag, is kept.
     */
    public void put(String devId, IThingSmartCameraP2P<Object> thingSmartCameraP2P) {
        CameraStatusBean cameraStatusBean = cameraP2PMap.get(devId);
        if (cameraStatusBean == null) {
            cameraP2PMap.put(devId, new CameraStatusBean(thingSmartCameraP2P));
        } else {
            cameraStatusBean.setCameraP2P(thingSmartCameraP2P);
        }
    }

    public CameraStatusBean getCameraObject(String devId) {
        return cameraP2PMap.get(devId);
    }

    /**
     * Unknown ids are ignored; no entry is created.
     */
    public void updatePlayStatus(String devId, boolean isPlaying) {
        CameraStatusBean cameraStatusBean = cameraP2PMap.get(devId);
        if (cameraStatusBean != null) {
            cameraStatusBean.setPlaying(isPlaying);
        }
    }

    public void remove(String devId) {
        cameraP2PMap.remove(devId);
    }

    public void clear() {
        cameraP2PMap.clear();
    }

    /**
     * Clears the map before dropping the singleton, so a caller that still holds the old instance
     * sees it empty.
     */
    public void onDestroy(){
        cameraP2PMap.clear();
        instance = null;
    }

}
