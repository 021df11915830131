// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api.service;

/** A service of the framework: made once, when first asked for. */
public abstract class MicroService {
    public void onCreate() {
    }

    public void onDestroy() {
    }
}
