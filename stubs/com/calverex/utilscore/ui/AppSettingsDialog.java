// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.utilscore.ui;

import android.app.Activity;

public class AppSettingsDialog {
    public static class Builder {
        public Builder() {
        }
        public Builder(Activity p0) {
        }
    }

}
