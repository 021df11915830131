// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api.router;

import android.app.Activity;
import android.content.Context;

public class UrlBuilder {
    public Object target;
    public UrlBuilder() {
    }
    public UrlBuilder(Context p0, String p1) {
    }
    public UrlBuilder(Activity p0, String p1) {
    }
    public void putString(String p0, String p1) {
    }
    public void setRequestCode(int p0) {
    }
}
