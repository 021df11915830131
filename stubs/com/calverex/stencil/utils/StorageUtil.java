// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.utils;

public class StorageUtil {
    public static Object getThingDeletableCacheDirectory() {
        return null;
    }
}
