package com.tuya.smart.bizbundle.camera;

import android.content.Context;

import com.calverex.smart.optimus.annotation.ThingOptimusService;
import com.calverex.smart.optimus.sdk.AbstractOptimusManager;

/**
 * Registers an ICamera implementation through the ThingOptimusService annotation. init does no
 * work, and the class only reports a fixed identifier and version string.
 */
@ThingOptimusService(ICamera.class)
public class CameraSDK extends AbstractOptimusManager implements ICamera {
    @Override
    public void init(Context context) { }

    @Override
    public Object identifier() {
        return "36";
    }

    @Override
    public String version() {
        return "5.2.0-11";
    }
}
