/*
 * Checks that DeviceServiceImpl builds a parse bean for a device and caches it under the device
 * id. A second update returns the same object, and getDeviceParse for "cam1" finds it.
 */
package com.calverex.smart.commonbiz;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.calverex.smart.commonbiz.bean.IClientParseBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DeviceServiceImplTest {

    @Test
    public void aDevicesParseDataIsCachedUnderItsIdAndUpdatedInPlace() {
        DeviceServiceImpl service = new DeviceServiceImpl();
        DeviceBean camera = new DeviceBean();
        camera.setDevId("cam1");
        // An empty dps map is enough for the service to produce a parse bean.
        camera.setDps(new HashMap<String, Object>());

        IClientParseBean first = service.updateDeviceParseData(camera);
        assertNotNull(first);

        // Updating again returns the cached instance rather than a new one, and lookup by id gives
        // that same object.
        assertSame(first, service.updateDeviceParseData(camera));
        assertSame(first, service.getDeviceParse("cam1"));
    }
}
