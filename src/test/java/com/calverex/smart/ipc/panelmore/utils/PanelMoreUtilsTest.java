package com.calverex.smart.ipc.panelmore.utils;

import static org.junit.Assert.assertEquals;

import com.calverex.smart.ipc.panelmore.bean.CameraMotionDesignatedScreenBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PanelMoreUtilsTest {

    @Test
    public void aDrawnAreaBecomesHundredthsOfThePictureAndStopsAtItsEdge() {
        // With unit ratios the drawn pixels are the hundredths themselves; 80..120 would run past
        // the right edge, so its width is cut to 20.
        CameraMotionDesignatedScreenBean.Region region =
                PanelMoreUtils.nativeToRegion(80, 10, 120, 40, 1f, 1f, 1f, 1f);

        assertEquals(80f, region.getX(), 0f);
        assertEquals(20f, region.getXlen(), 0f);
        assertEquals(10f, region.getY(), 0f);
        assertEquals(30f, region.getYlen(), 0f);

        int[] back = PanelMoreUtils.regionToNative(region, 1f, 1f, 1f, 1f);
        assertEquals(100, back[2]);
        assertEquals(40, back[3]);
    }
}
