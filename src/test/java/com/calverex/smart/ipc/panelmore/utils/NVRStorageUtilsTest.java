/*
 * Checks that parseSupportDev splits a storage bit mask into one bean per set bit, lowest bit
 * first. Each bean keeps its bit value and a name read from string resources.
 */
package com.calverex.smart.ipc.panelmore.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.bean.StorageSupportBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NVRStorageUtilsTest {

    @Test
    public void eachSetBitOfTheStorageValueIsOneStorageInBitOrder() {
        Application app = RuntimeEnvironment.getApplication();
        // The application is registered with MicroContext before parsing; the expected names come
        // from this same application's resources.
        MicroContext.setApplication(app);

        // 5 = binary 101: the SD card (bit 0) and the second hard disk (bit 2).
        List<StorageSupportBean> beans = NVRStorageUtils.parseSupportDev(5);

        assertEquals(2, beans.size());
        assertEquals(1, beans.get(0).getBitValue());
        assertEquals(app.getString(R.string.ipc_bases_storage_sdcard), beans.get(0).getDevName());
        // The second bean holds 4, the mask value of bit 2, not the bit index 2.
        assertEquals(4, beans.get(1).getBitValue());
        assertEquals(app.getString(R.string.ipc_bases_storage_hdd2), beans.get(1).getDevName());
    }
}
