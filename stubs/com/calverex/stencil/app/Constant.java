// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.app;

import android.app.Activity;

public class Constant {
    public static Activity getForeActivity() {
        return null;
    }
}
