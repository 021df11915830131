// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api.router;

import android.content.Context;
import android.os.Bundle;

/** A route request: the route name (target), its parameters and where it comes from. */
public class UrlBuilder {
    public Context context;
    public String target;
    public Bundle params = new Bundle();
    public int requestCode = -1;
    public String url;

    public UrlBuilder(Context context, String target) {
        this.context = context;
        this.target = target;
    }

    /** A route request that also carries the url it was parsed from. */
    public UrlBuilder(Context context, String target, String url) {
        this(context, target);
        this.url = url;
    }

    public UrlBuilder putString(String key, String value) {
        params.putString(key, value);
        return this;
    }

    public UrlBuilder putExtras(Bundle bundle) {
        if (bundle != null) {
            params.putAll(bundle);
        }
        return this;
    }

    public UrlBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
