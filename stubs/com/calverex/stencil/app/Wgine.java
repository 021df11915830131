// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.app;

public class Wgine {
    public static String appId;
    /** The stand-in cloud is the one the app runs against. */
    public static ApiConfig.EnvConfig getEnv() {
        return ApiConfig.EnvConfig.ONLINE;
    }
}
