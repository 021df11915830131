/*
 * Builds a CommonBottomSelectOptDialog in a new AppCompatActivity and checks its header. A given
 * title shows in the title view, and an empty title hides the view that holds it.
 */
package com.dravafen.baby.dialog;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravafen.baby.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class CommonBottomSelectOptDialogTest {

    /** The header's title view of the dialog opened with this title. */
    private static TextView titleOf(String title) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The dialog is built from this activity, so the app theme is set before the dialog
        // inflates its views.
        activity.setTheme(R.style.AppTheme);
        CommonBottomSelectOptDialog dialog = new CommonBottomSelectOptDialog(activity, title,
                Arrays.asList("Delete", "Filter"), position -> Unit.INSTANCE);
        return dialog.getContentView().findViewById(R.id.tv_dialog_title);
    }

    @Test
    public void theGivenTitleIsShownInTheHeader() {
        assertEquals("Choose an action", titleOf("Choose an action").getText().toString());
    }

    @Test
    public void anEmptyTitleShowsNoHeader() {
        // The whole header, the title view's parent, is GONE, not just its text.
        assertEquals(View.GONE, ((View) titleOf("").getParent()).getVisibility());
    }
}
