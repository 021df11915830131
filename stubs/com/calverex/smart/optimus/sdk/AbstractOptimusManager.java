// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.optimus.sdk;

import android.content.Context;

public class AbstractOptimusManager {
    public void init(Context p0) {
    }
    public Object identifier() {
        return null;
    }
    public String version() {
        return null;
    }
}
