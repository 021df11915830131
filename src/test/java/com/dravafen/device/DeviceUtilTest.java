package com.dravafen.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravafen.baby.model.ProductType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {

    /**
     * Flags, then a 16-bit service UUID list holding 20 ca, as a baby clip advertises it.
     */
    private static final byte[] BABY_CLIP_RECORD = {0x02, 0x01, 0x06, 0x03, 0x03, 0x20, (byte) 0xca, 0x00};

    @After
    public void restoreProductType() {
        ProductType.mCurreentProductType = ProductType.BabyCare;
    }

    @Test
    public void theProductTypeChoosesWhichServiceUuidMakesAClip() {
        ProductType.mCurreentProductType = ProductType.BabyCare;
        assertTrue(DeviceUtil.isClip(BABY_CLIP_RECORD));

        ProductType.mCurreentProductType = ProductType.RunShoe;
        assertFalse(DeviceUtil.isClip(BABY_CLIP_RECORD));
    }

    @Test
    public void onlyServiceUuidListsAreSearched() {
        ProductType.mCurreentProductType = ProductType.BabyCare;
        // The same bytes under type 0xff (manufacturer data) do not count.
        byte[] manufacturerData = {0x03, (byte) 0xff, 0x20, (byte) 0xca};
        assertFalse(DeviceUtil.isClip(manufacturerData));
    }
}
