/*
 * Checks that the schedule screen titles itself "Add schedules" by default and "Edit schedules"
 * when the option type extra is OPTION_TYPE_EDIT. Both intents carry the same device id "plug-1"
 * and data point key "1".
 */
package com.dravafen.baby.main2.plug.schedule;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dravafen.baby.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PowerStripScheduleActivityTest {

    @Test
    public void opensAsAddUnlessToldToEdit() {
        Intent add = new Intent(RuntimeEnvironment.getApplication(), PowerStripScheduleActivity.class)
                .putExtra("extra_device_id", "plug-1").putExtra("extra_dp_key", "1");
        // Copies the add intent with all its extras and adds only the option type, so the two
        // screens differ in that one extra.
        Intent edit = new Intent(add).putExtra("extra_option_type", PowerStripScheduleActivity.OPTION_TYPE_EDIT);

        PowerStripScheduleActivity adding = Robolectric.buildActivity(PowerStripScheduleActivity.class, add).setup().get();
        PowerStripScheduleActivity editing = Robolectric.buildActivity(PowerStripScheduleActivity.class, edit).setup().get();

        // The titles are compared as literal English text, so the test expects the default English
        // resources.
        assertEquals("Add schedules", ((TextView) adding.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Edit schedules", ((TextView) editing.findViewById(R.id.tvTitle)).getText().toString());
    }
}
