/*
 * Checks that a sitting-posture cell turns one day's JSON reply into a display row. It calls the
 * cell's private parser through reflection, then compares the first row's centre label and total
 * time with the string resource and with the formatter's own output.
 */
package com.dravafen.baby.server;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.SpannableStringBuilder;

import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.R;
import com.dravafen.baby.model.SitDetailData;
import com.dravafen.baby.util.SpannableResources;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Map;

/** One day's sitting-posture reply (seconds sitting well, badly and in all) turned into its display row. */
@RunWith(RobolectricTestRunner.class)
public class SitCellReqTest {

    @After
    public void tearDown() {
        // Clearing the static instance keeps this application object from leaking into later
        // tests.
        DravaFenApplication.INSTANCE = null;
    }

    @Test
    public void theCentreCellShowsTheDaysTotal() throws Exception {
        // The row reads the resources through DravaFenApplication.INSTANCE, here one on the test's context.
        DravaFenApplication app = new DravaFenApplication();
        // attachBaseContext is protected, so it is reached by reflection; without a base context,
        // the resource lookups the row makes through this application would have nothing to
        // delegate to.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication());
        DravaFenApplication.INSTANCE = app;
        SitCellReq cell = new SitCellReq(RequestManager.getInstance(), new SitDetailData(), Integer.MAX_VALUE - 1);
        Method parse = SitCellReq.class.getDeclaredMethod("parse_sit_info", String.class);
        parse.setAccessible(true);

        // The parser reports true once it has read a reply carrying ok, ng and total seconds.
        assertEquals(true, parse.invoke(cell, "{\"ok\":3600,\"ng\":1800,\"total\":5400}"));

        Map<String, Object> row = cell.getListData().get(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.day_sit_time), row.get("centershow"));
        SpannableStringBuilder total = new SpannableStringBuilder();
        // The expected text comes from the same formatter applied to 5400 seconds, the total; this
        // way the row is shown to use total rather than ok (3600) or ng (1800).
        SpannableResources.getSpecialTimeDigitIgnoreSeconds(total, 5400, 0, 28, false);
        assertEquals(total.toString(), row.get("centerinfo").toString());
    }
}
