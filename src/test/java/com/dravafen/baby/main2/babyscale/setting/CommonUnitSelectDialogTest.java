/*
 * Checks that the generic unit picker, saved without scrolling its wheel, returns the unit it was
 * opened on. The options are "kg" and "lb", and the preselected "lb" is the second entry. A dialog
 * that returned the first item would therefore fail.
 */
package com.dravafen.baby.main2.babyscale.setting;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.dravafen.baby.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class CommonUnitSelectDialogTest {

    @Test
    public void saveHandsBackTheUnitTheWheelStartsOn() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        String[] chosen = new String[1];
        // The arguments are the title, the options, the current unit, and a callback that returns
        // Unit.INSTANCE as a Kotlin function type requires.
        CommonUnitSelectDialog dialog = new CommonUnitSelectDialog(activity, "Weight unit",
                new ArrayList<>(Arrays.asList("kg", "lb")), "lb", unit -> {
                    chosen[0] = unit;
                    return Unit.INSTANCE;
                });

        // The click runs the callback at once, so chosen[0] is set before the assertion.
        dialog.getContentView().findViewById(R.id.tv_save).performClick();

        assertEquals("lb", chosen[0]);
    }
}
