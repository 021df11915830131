// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.utilscore.ui;

import android.app.Activity;
import com.calverex.utilscore.bean.RationaleBean;

public class AppSettingsDialog {
    public void show() {
    }
    public static class Builder {
        public Builder() {
        }
        public Builder(Activity p0) {
        }
        public AppSettingsDialog.Builder setRationaleBean(RationaleBean p0) {
            return null;
        }
        public AppSettingsDialog build() {
            return null;
        }
    }

}
