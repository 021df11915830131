/*
 * Tests the review popup under Robolectric. Tapping rl_select starts MarketplaceActivity for a
 * result. A result that carries a name and a url puts the name in tv_marketplace, and tv_confirm
 * then opens the url with ACTION_VIEW and finishes the popup. The second test presses confirm with
 * nothing chosen and expects no activity started and the popup still open.
 */
package com.dravafen.baby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dravafen.baby.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PopupReviewActivityTest {

    @Test
    public void chosenMarketplaceIsShownAndConfirmOpensItsPage() {
        ActivityController<PopupReviewActivity> controller = Robolectric.buildActivity(PopupReviewActivity.class).setup();
        PopupReviewActivity activity = controller.get();
        ShadowActivity shadow = Shadows.shadowOf(activity);

        activity.findViewById(R.id.rl_select).performClick();
        // Taking the request off the shadow's queue matters: the later getNextStartedActivity then
        // sees only what confirm starts.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(MarketplaceActivity.class.getName(), picker.intent.getComponent().getClassName());

        Intent result = new Intent().putExtra("name", "Store").putExtra("url", "https://example.org/review");
        // receiveResult hands the result back as if the picker had returned RESULT_OK. The
        // assertions below show that "name" feeds the label and "url" the page opened.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, result);
        assertEquals("Store", ((TextView) activity.findViewById(R.id.tv_marketplace)).getText().toString());

        activity.findViewById(R.id.tv_confirm).performClick();
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/review", view.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmWithoutChoiceKeepsThePopupOpen() {
        PopupReviewActivity activity = Robolectric.buildActivity(PopupReviewActivity.class).setup().get();
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
        assertTrue(!activity.isFinishing());
    }
}
