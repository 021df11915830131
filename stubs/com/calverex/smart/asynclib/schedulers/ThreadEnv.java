// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.asynclib.schedulers;

public class ThreadEnv {
    public static Object getGlobalThreadLooper() {
        return null;
    }
    public static Object computation() {
        return null;
    }
    public static ThreadEnv.Env ui() {
        return null;
    }
    public static Object io() {
        return null;
    }
    public static ThreadEnv.Env global() {
        return null;
    }
    public static class Env {
    }

}
