// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.app;

public class ApiConfig {
    /** The cloud environment the app talks to. */
    public enum EnvConfig {
        ONLINE
    }

}
