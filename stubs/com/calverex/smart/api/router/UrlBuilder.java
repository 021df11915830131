// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class UrlBuilder {
    public CharSequence target;
    public UrlBuilder() {
    }
    public UrlBuilder(Context p0, String p1) {
    }
    public UrlBuilder(Activity p0, String p1) {
    }
    public UrlBuilder putString(String p0, String p1) {
        return null;
    }
    public void setRequestCode(int p0) {
    }
    public UrlBuilder putExtras(Bundle p0) {
        return null;
    }
}
