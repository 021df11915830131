/*
 * Checks the message center calendar in two ways. The selected day should come back as a compact
 * yyyyMMdd string and as a dashed yyyy-MM-dd string. Paging between months should hide the right
 * arrow at the current month.
 */
package com.calverex.smart.camera.uiview.calendar;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.calverex.smart.ipc.camera.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageCenterCalendarViewTest {

    @Test
    public void theChosenDayIsGivenInBothFormats() {
        MessageCenterCalendarView view = new MessageCenterCalendarView(RuntimeEnvironment.getApplication());

        // Month 3 comes back as "03" (March), and month and day are zero padded, giving 20240305
        // and 2024-03-05.
        view.setCurrentSelectedDay(2024, 3, 5);

        assertEquals("20240305", view.getChooseDayString());
        assertEquals("2024-03-05", view.getChooseDayString2());
    }

    @Test
    public void pagingStopsAtTheCurrentMonth() {
        MessageCenterCalendarView view = new MessageCenterCalendarView(RuntimeEnvironment.getApplication());
        View left = view.findViewById(R.id.btn_left);
        View right = view.findViewById(R.id.btn_right);

        // A freshly built view shows the current month, so there is no later month to page to and
        // only the left arrow shows.
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(View.VISIBLE, left.getVisibility());

        // Paging back one month makes the right arrow visible again.
        left.performClick();

        assertEquals(View.VISIBLE, right.getVisibility());
    }
}
