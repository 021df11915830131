// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.panel.base.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The SDK's React Native panel screen. The React Native host that loads and runs the panel's JS is
 * not here: the stand-in is a plain screen that keeps the extras it was opened with.
 */
public class ThingRCTSmartPanelActivity extends AppCompatActivity {

    /**
     * The extras handed to the panel's React view: a copy of the ones the screen was opened with.
     */
    protected Bundle getExtra() {
        Bundle extras = getIntent().getExtras();
        return extras == null ? new Bundle() : new Bundle(extras);
    }
}
