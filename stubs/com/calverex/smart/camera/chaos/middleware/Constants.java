// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.chaos.middleware;

public class Constants {
    public static Object sNetExecutors;
}
