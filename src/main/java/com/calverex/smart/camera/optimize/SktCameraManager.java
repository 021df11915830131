/*
 * Creates and caches one ISktCamera per device id. get builds the object through the factory on
 * first request, and remove hands it back and forgets it.
 */
package com.calverex.smart.camera.optimize;

import com.calverex.smart.camera.optimize.api.ISktCameraManager;
import com.calverex.smart.camera.skt.api.ISktCamera;
import com.calverex.smart.camera.skt.api.SktCameraFactory;

import java.util.HashMap;
import java.util.Map;

public class SktCameraManager implements ISktCameraManager {

    private Map<String, ISktCamera> cameraMap = new HashMap<>();

    @Override
    public ISktCamera get(String devId) {
        // containsKey is checked rather than a null result, so a null from the factory is cached
        // too and is not rebuilt on later calls.
        if (!cameraMap.containsKey(devId)) {
            ISktCamera skt = SktCameraFactory.createCameraSkt(devId);
            cameraMap.put(devId, skt);
        }

        return cameraMap.get(devId);
    }

    @Override
    public ISktCamera remove(String devId) {
        return cameraMap.remove(devId);
    }

    @Override
    public boolean contains(String devId) {
        return cameraMap.containsKey(devId);
    }
}
