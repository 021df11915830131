package com.calverex.smart.home.sdk;

import com.calverex.smart.sdk.bean.DeviceBean;

/** For tests: no device joins the stand-in cloud by itself (pairing reaches none), so a test puts one in its memory. */
public final class TestCloud {

    private TestCloud() {
    }

    public static void putDevice(DeviceBean device) {
        ThingCloudMemory.INSTANCE.devices.put(device.getDevId(), device);
    }
}
