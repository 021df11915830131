/*
 * Opens the temperature wheel dialog in Celsius and Fahrenheit and checks how many degrees the
 * wheel offers and which one is selected at the start. It also checks that saving without
 * scrolling passes the current degree to the callback.
 */
package com.dravafen.baby.setting.baby.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.dravafen.baby.R;
import com.gynb.view.views.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class TemperatureSetDialogTest {

    private Activity activity;
    /**
     * NaN until the save callback runs, so a save that never fires fails the 37.5 check.
     */
    private float saved = Float.NaN;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private View open(String unit, float currentDegree, int tempType) {
        // The callback is a Kotlin function type returning Unit, so the Java lambda must return
        // Unit.INSTANCE.
        TemperatureSetDialog dialog = new TemperatureSetDialog(activity, unit, currentDegree, tempType, degree -> {
            saved = degree;
            return Unit.INSTANCE;
        });
        return dialog.getContentView();
    }

    @Test
    public void savingWithoutScrollingKeepsTheCurrentHighCelsiusDegree() {
        View content = open(TemperatureUnitSelectDialog.TEMP_TYPE_C, 37.5f, 0);
        WheelView degrees = content.findViewById(R.id.wv_degree);
        // 36.6 to 43.0 in 0.1 steps
        assertEquals(65, degrees.getAdapter().getItemsCount());
        // Counting from 36.6 in 0.1 steps, 37.5 sits at (37.5 - 36.6) / 0.1 = 9.
        assertEquals(9, degrees.getCurrentItem());

        content.findViewById(R.id.tv_save).performClick();
        assertEquals(37.5f, saved, 0f);
    }

    @Test
    public void lowFahrenheitDegreesRunFrom68To96Point5() {
        View content = open(TemperatureUnitSelectDialog.TEMP_TYPE_F, 70f, 1);
        WheelView degrees = content.findViewById(R.id.wv_degree);
        // From 68 to 96.5 in 0.1 steps gives 285 steps plus the first item, 286 in all; 70 sits at
        // (70 - 68) / 0.1 = 20.
        assertEquals(286, degrees.getAdapter().getItemsCount());
        assertEquals(20, degrees.getCurrentItem());
    }
}
