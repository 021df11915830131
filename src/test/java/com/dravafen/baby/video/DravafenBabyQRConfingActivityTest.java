/*
 * Robolectric tests of the QR pairing page. Each test opens the page the way a caller would,
 * through startForResult, then presses one control and reads the result code the page set. Device
 * type 2 is used for the confirm and no-prompt-tone cases, and type 8 for the hidden auto-scan
 * link and the back key.
 */
package com.dravafen.baby.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.dravafen.baby.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DravafenBabyQRConfingActivityTest {

    /**
     * The caller is a plain, set-up Activity. The intent its shadow recorded from startForResult
     * is then used to build the page, so the page gets exactly the extras that startForResult puts
     * in.
     */
    private DravafenBabyQRConfingActivity open(int deviceType) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DravafenBabyQRConfingActivity.startForResult(caller, "{\"s\":\"home\",\"p\":\"pw\",\"t\":\"tok\"}", deviceType, 201, 7);
        ActivityController<DravafenBabyQRConfingActivity> controller = Robolectric.buildActivity(
                DravafenBabyQRConfingActivity.class, Shadows.shadowOf(caller).getNextStartedActivity());
        return controller.setup().get();
    }

    @Test
    public void theCameraScansTheShownCodeAndTheUserConfirmsIt() {
        DravafenBabyQRConfingActivity activity = open(2);
        ImageView code = activity.findViewById(R.id.imgQcr);
        // The cast fails if the image is not a BitmapDrawable, and a non-null bitmap shows the
        // page drew an image into it during setup.
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());

        activity.findViewById(R.id.tvConfig).performClick();
        // The shadow exposes the code passed to setResult, and isFinishing shows the page also
        // called finish.
        assertEquals(DravafenBabyQRConfingActivity.CONNECT_SUCCESS, Shadows.shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWirelessCameraOffersNoAutoScanAndBackReportsReturn() {
        DravafenBabyQRConfingActivity activity = open(8);
        assertEquals(View.GONE, activity.findViewById(R.id.tvTryAutoScan).getVisibility());

        activity.onBackPressed();
        assertEquals(DravafenBabyQRConfingActivity.RETURN, Shadows.shadowOf(activity).getResultCode());
    }

    @Test
    public void noPromptToneEndsThePairingAsFailed() {
        DravafenBabyQRConfingActivity activity = open(2);
        activity.findViewById(R.id.tvNotPromot).performClick();
        assertEquals(DravafenBabyQRConfingActivity.CONNECT_FAILED, Shadows.shadowOf(activity).getResultCode());
    }
}
