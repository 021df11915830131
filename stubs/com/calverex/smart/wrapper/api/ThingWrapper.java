// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.wrapper.api;

import android.app.Application;
import com.calverex.smart.api.service.RedirectService;

public class ThingWrapper {
    public static void onLogin() {
    }
    public static void init(Application p0, Object p1, Object p2) {
    }
    public static void registerRouter(RedirectService.UrlInterceptor p0) {
    }
}
