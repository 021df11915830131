// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.base.pad;

import android.content.res.Configuration;
import android.view.View;

public interface FakeConfigurator {
    public default boolean isAdaptTheme() {
        return false;
    }
    public default void finish() {
    }
    public default void initToolbar() {
    }
    public default void initSystemBarColor() {
    }
    public default void setDisplayHomeAsUpEnabled(int p0, View.OnClickListener p1) {
    }
    public default void setDisplayHomeAsUpEnabled(View.OnClickListener p0) {
    }
    public default void onConfigurationChanged(Configuration p0) {
    }
    public default void fakeConfigurationChanged(boolean p0) {
    }
}
