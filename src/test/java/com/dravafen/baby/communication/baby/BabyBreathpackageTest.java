package com.dravafen.baby.communication.baby;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A breath record (type 8, status 5) with the rate in byte 5, as ReceiveBabyProtocol hands it over. */
@RunWith(RobolectricTestRunner.class)
public class BabyBreathpackageTest {

    @Test
    public void theJsonFilesTheRateUnderTheBreathKey() throws Exception {
        BabyBreathpackage breath = BabyBreathpackage.createPackage(8, 5, 0L, new byte[]{0x41, 0x40, 0, 0, 0, 30, 1});

        JSONObject json = new JSONObject(breath.toJsonString());
        assertEquals(30, json.getJSONArray("breath").getJSONObject(0).getInt("mBreathRate"));
        assertEquals(false, json.has("gesture"));
    }
}
