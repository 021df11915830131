/*
 * Checks the scale rename screen. Before each test, setUp initialises SPUtils and saves a scale
 * MAC, because the screen keys the name by that MAC. Saving stores the typed name under the MAC
 * followed by "_NAME" and finishes the activity. Pressing the delete icon empties the field and
 * leaves the save button disabled.
 */
package com.dravafen.baby.main2.babyscale.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dravafen.baby.R;
import com.dravafen.baby.utils.sp.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BabyScaleNameEditActivityTest {

    @Before
    public void setUp() {
        SPUtils.initContent(RuntimeEnvironment.getApplication());
        // The key checked in the first test is built from this exact value, so both must change
        // together.
        SPUtils.putString("BABY_SCALE_MAC", "AA:BB:CC:DD:EE:FF");
    }

    @Test
    public void saveStoresTheNameUnderTheScalesMac() {
        BabyScaleNameEditActivity screen = Robolectric.buildActivity(BabyScaleNameEditActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_scale_name)).setText("Nursery scale");

        // The click is handled synchronously, so the stored name and the finishing state can be
        // checked right after it.
        screen.findViewById(R.id.btn_save).performClick();

        assertEquals("Nursery scale", SPUtils.getString("AA:BB:CC:DD:EE:FF_NAME"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void clearingTheNameDisablesSave() {
        BabyScaleNameEditActivity screen = Robolectric.buildActivity(BabyScaleNameEditActivity.class).setup().get();

        // No text is typed. The test relies on the delete icon alone to empty the field that the
        // screen filled on start.
        screen.findViewById(R.id.iv_delete).performClick();

        assertFalse(screen.findViewById(R.id.btn_save).isEnabled());
    }
}
