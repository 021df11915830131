/*
 * Checks that MonthSelectDialog keeps the MM-dd-yyyy date it is given and returns the same string
 * from getCurrentDate. The activity is given the app theme before the dialog is built from it.
 */
package com.dravafen.baby.main2.babyscale.history;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.dravafen.baby.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MonthSelectDialogTest {

    @Test
    public void opensOnTheMonthItIsGiven() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);

        MonthSelectDialog dialog = new MonthSelectDialog(activity, "02-29-2024");

        assertEquals("02-29-2024", dialog.getCurrentDate());
    }
}
