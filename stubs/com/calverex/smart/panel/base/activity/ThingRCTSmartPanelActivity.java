// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.panel.base.activity;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

public class ThingRCTSmartPanelActivity extends AppCompatActivity {
    protected Bundle getExtra() {
        return null;
    }
}
