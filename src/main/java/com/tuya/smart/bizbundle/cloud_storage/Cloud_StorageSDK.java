package com.tuya.smart.bizbundle.cloud_storage;

import android.content.Context;

import com.calverex.smart.optimus.annotation.ThingOptimusService;
import com.calverex.smart.optimus.sdk.AbstractOptimusManager;

/**
 * Registers an ICloud_Storage implementation through the ThingOptimusService annotation. init does
 * no work, and the class only reports a fixed identifier and version string.
 */
@ThingOptimusService(ICloud_Storage.class)
public class Cloud_StorageSDK extends AbstractOptimusManager implements ICloud_Storage {
    @Override
    public void init(Context context) { }

    @Override
    public Object identifier() {
        return "40";
    }

    @Override
    public String version() {
        return "5.2.0-11";
    }
}
