/*
 * Checks that SnoozeAdapter's companion getTimeList gives four snooze options in minutes, from
 * longest to shortest (480, 60, 30, 5), with only the five-minute one selected.
 */
package com.dravafen.baby.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravafen.baby.utils.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SnoozeAdapterTest {

    @Test
    public void snoozeOptionsRunLongestFirstWithFiveMinutesChosen() {
        AppContext.INSTANCE.setAppContext(RuntimeEnvironment.getApplication());

        List<SnoozeAdapter.SnoozeBean> options = SnoozeAdapter.Companion.getTimeList();

        assertEquals(4, options.size());
        assertEquals(480, options.get(0).getMin());
        assertEquals(60, options.get(1).getMin());
        assertEquals(30, options.get(2).getMin());
        assertEquals(5, options.get(3).getMin());
        // Indexes 0 to 2 are unselected and index 3 is selected, so exactly one option starts
        // chosen.
        for (int i = 0; i < 3; i++) {
            assertFalse(options.get(i).getSelect());
        }
        assertTrue(options.get(3).getSelect());
    }
}
