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

    @Test
    public void theGivenTitleIsShownInTheHeader() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        CommonBottomSelectOptDialog dialog = new CommonBottomSelectOptDialog(activity, "Choose an action",
                Arrays.asList("Delete", "Filter"), position -> Unit.INSTANCE);

        TextView title = dialog.getContentView().findViewById(R.id.tv_dialog_title);

        assertEquals("Choose an action", title.getText().toString());
    }

    @Test
    public void anEmptyTitleShowsNoHeader() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        CommonBottomSelectOptDialog dialog = new CommonBottomSelectOptDialog(activity, "",
                Arrays.asList("Delete", "Filter"), position -> Unit.INSTANCE);

        TextView title = dialog.getContentView().findViewById(R.id.tv_dialog_title);

        assertEquals(View.GONE, ((View) title.getParent()).getVisibility());
    }
}
