// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.common.task;

public class ThingExecutor {
    public static ThingExecutor getInstance() {
        return null;
    }
    public void executeSingleThread(Runnable p0) {
    }
}
