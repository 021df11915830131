// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.panel.base.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

public class ThingRCTSmartPanelActivity extends AppCompatActivity {
    public void onActivityResult(int p0, int p1, Intent p2) {
    }
    public void onCreate(Bundle p0) {
    }
    public Bundle getExtra() {
        return null;
    }
    public void onStart() {
    }
    public void onPause() {
    }
    public void onResume() {
    }
    public void onDestroy() {
    }
}
