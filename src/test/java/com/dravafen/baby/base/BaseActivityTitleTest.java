package com.dravafen.baby.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.setting.personal.account.AccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A Kotlin page that sets its title with `title = ...` (the CharSequence form) shows it in its own title bar. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTitleTest {
    @Test
    public void kotlinTitlePropertyShowsInTheTitleBar() {
        Activity page = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals(page.getString(R.string.account), ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
    }
}
