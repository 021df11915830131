/*
 * Component service registered for ISktCameraPlugin. init only calls L.d, dependencies declares
 * nothing, and each createCameraSkt call returns a new SktCameraImpl for the given device id with
 * nothing cached.
 */
package com.calverex.smart.camera.skt.impl;

import android.app.Application;

import com.calverex.sdk.core.AbstractComponentService;
import com.calverex.smart.camera.skt.api.ISktCamera;
import com.calverex.smart.camera.skt.api.ISktCameraPlugin;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.components.annotation.ThingComponentsService;

@ThingComponentsService(ISktCameraPlugin.class)
public class SktCameraPluginImpl extends AbstractComponentService implements ISktCameraPlugin {

    @Override
    public void init(Application app) {
        L.d("SktCameraPluginImpl"," init");
    }

    @Override
    public ISktCamera createCameraSkt(String devId) {
        return new SktCameraImpl(devId);
    }

    @Override
    public void dependencies() {

    }
}
