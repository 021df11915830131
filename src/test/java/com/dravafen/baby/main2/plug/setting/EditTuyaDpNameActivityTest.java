/*
 * Opens the rename screen with a device id, a dp key and the current name in its intent. It then
 * types into the name field to see when the save button is enabled.
 */
package com.dravafen.baby.main2.plug.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.dravafen.baby.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditTuyaDpNameActivityTest {

    @Test
    public void saveIsOfferedOnlyForANewNonBlankName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditTuyaDpNameActivity.class)
                .putExtra("device_id", "dev1").putExtra("dp_key", "1").putExtra("dp_name", "Socket 1");
        // setup() runs the activity through create, start and resume, so the field already shows
        // the dp_name extra before any typing.
        EditTuyaDpNameActivity activity = Robolectric.buildActivity(EditTuyaDpNameActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.et_video_name);
        assertEquals("Socket 1", name.getText().toString());

        // The assertions expect padding around the unchanged name to still count as unchanged, and
        // a blank entry to be refused. Only a different non-blank name enables save.
        name.setText(" Socket 1 ");
        assertFalse(activity.findViewById(R.id.btn_save).isEnabled());
        name.setText("   ");
        assertFalse(activity.findViewById(R.id.btn_save).isEnabled());
        name.setText("Lamp");
        assertTrue(activity.findViewById(R.id.btn_save).isEnabled());
    }
}
