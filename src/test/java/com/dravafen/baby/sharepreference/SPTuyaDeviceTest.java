/*
 * Checks that removing a cloud device when no device list has been stored leaves the list
 * unwritten rather than saving an empty one.
 */
package com.dravafen.baby.sharepreference;

import static org.junit.Assert.assertNull;

import com.dravafen.baby.bean.TuyaDeviceBean;
import com.dravafen.baby.utils.sp.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stored list of the cloud devices. */
@RunWith(RobolectricTestRunner.class)
public class SPTuyaDeviceTest {

    @Test
    public void removingADeviceBeforeAnyIsStoredWritesNoList() {
        TuyaDeviceBean plug = new TuyaDeviceBean();
        plug.setClient_id("plug-1");

        SPTuyaDevice.deleteBabyDevice(plug);

        // The key reads null because it was never written.
        assertNull(SPUtils.getString("THING_DEVICE_BINDED_INFO"));
    }
}
