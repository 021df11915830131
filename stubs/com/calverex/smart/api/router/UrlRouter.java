// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.calverex.smart.api.ThingServiceRegistry;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.wrapper.api.ThingWrapper;

/** Opens a route: the registered interceptors first, then the module app registered for the name. */
public class UrlRouter {
    private static final String SCHEME = "thingSmart";

    public static String getScheme() {
        return SCHEME;
    }

    public static UrlBuilder makeBuilder(Context context, String target) {
        return new UrlBuilder(context, target);
    }

    public static UrlBuilder makeBuilder(Context context, String target, Bundle bundle) {
        return new UrlBuilder(context, target).putExtras(bundle);
    }

    public static void execute(Context context, String url) {
        Uri uri = Uri.parse(url);
        String target = uri.getHost() != null ? uri.getHost() : url;
        UrlBuilder builder = new UrlBuilder(context, target);
        for (String key : uri.getQueryParameterNames()) {
            builder.putString(key, uri.getQueryParameter(key));
        }
        execute(builder);
    }

    public static void execute(UrlBuilder builder) {
        if (builder == null) {
            return;
        }
        ThingWrapper.intercept(builder, () -> {
            Object handler = ThingServiceRegistry.routeHandler(builder.target);
            if (handler instanceof ModuleApp) {
                ((ModuleApp) handler).route(builder.context, builder.target, builder.params, builder.requestCode);
            } else {
                ThingWrapper.routeNotFound(builder);
            }
        });
    }
}
