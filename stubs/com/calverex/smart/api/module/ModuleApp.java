// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api.module;

import android.content.Context;
import android.os.Bundle;

/** A module's entry for the routes it is registered for. */
public abstract class ModuleApp {
    public void route(Context context, String target, Bundle bundle, int requestCode) {
    }

    public void invokeEvent(String event, Bundle bundle) {
    }
}
