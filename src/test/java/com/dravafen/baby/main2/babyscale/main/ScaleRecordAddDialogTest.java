/*
 * Checks that the manual record dialog, saved without moving any ruler, passes "0.0" for weight,
 * height and head circumference to its callback. It also passes today's date in MM-dd-yyyy. The
 * Java lambda returns Unit.INSTANCE, because the callback is a Kotlin function type.
 */
package com.dravafen.baby.main2.babyscale.main;

import static org.junit.Assert.assertArrayEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.dravafen.baby.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ScaleRecordAddDialogTest {

    @Test
    public void saveWithUntouchedRulersHandsBackZerosAndToday() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set before the dialog is built, so its views inflate with the app's
        // attributes.
        activity.setTheme(R.style.AppTheme);
        String[] saved = new String[4];
        ScaleRecordAddDialog dialog = new ScaleRecordAddDialog(activity, (weight, height, hc, date) -> {
            saved[0] = weight;
            saved[1] = height;
            saved[2] = hc;
            saved[3] = date;
            return Unit.INSTANCE;
        });

        // The click runs the callback synchronously, so the array is filled when the next line
        // runs.
        dialog.getContentView().findViewById(R.id.tv_save).performClick();

        // Today is formatted in the same MM-dd-yyyy pattern the dialog is expected to use.
        String today = new SimpleDateFormat("MM-dd-yyyy").format(new Date());
        assertArrayEquals(new String[]{"0.0", "0.0", "0.0", today}, saved);
    }
}
