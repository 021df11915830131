/*
 * Robolectric tests of CustomSettingItemView's switch listener. A tap on its SwitchButton must
 * report the row's view id and its new state. Calling setCheck with the state the row already has
 * must report nothing.
 */
package com.dravafen.baby.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dravafen.baby.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomSettingItemViewTest {

    @Test
    public void tappingTheSwitchReportsTheRowIdAndNewState() {
        Context context = RuntimeEnvironment.getApplication();
        // AppTheme is applied to the application context before the row is built from it.
        context.setTheme(R.style.AppTheme);
        CustomSettingItemView row = new CustomSettingItemView(context);
        row.setId(42);
        List<Object> reported = new ArrayList<>();
        row.setOnItemViewSwitchChangeListener((id, isChecked) -> {
            reported.add(id);
            reported.add(isChecked);
        });

        SwitchButton switchButton = row.findViewById(R.id.sb_switch);
        switchButton.performClick();

        // A new row starts unchecked, so one click turns it on, and the listener gets the id given
        // by setId followed by true.
        assertTrue(row.getCheck());
        assertArrayEquals(new Object[]{42, true}, reported.toArray());
    }

    @Test
    public void settingTheStateWithoutChangeReportsNothing() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        CustomSettingItemView row = new CustomSettingItemView(context);
        List<Object> reported = new ArrayList<>();
        row.setOnItemViewSwitchChangeListener((id, isChecked) -> reported.add(isChecked));

        // A new row is already unchecked, so false is no change.
        row.setCheck(false);

        assertFalse(row.getCheck());
        assertTrue(reported.isEmpty());
    }
}
