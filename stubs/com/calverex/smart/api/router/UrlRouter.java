// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import com.calverex.stencil.base.activity.BaseActivity;

public class UrlRouter {
    public static void execute(UrlBuilder p0) {
    }
    public static UrlBuilder makeBuilder(Activity p0, String p1, Bundle p2) {
        return null;
    }
    public static UrlBuilder makeBuilder(Context p0, String p1, Bundle p2) {
        return null;
    }
    public static String getScheme() {
        return null;
    }
    public static UrlBuilder makeBuilder(BaseActivity p0, String p1) {
        return null;
    }
    public static UrlBuilder makeBuilder(Activity p0, String p1) {
        return null;
    }
    public static UrlBuilder makeBuilder(Context p0, String p1) {
        return null;
    }
    public static void execute(Context p0, String p1) {
    }
}
