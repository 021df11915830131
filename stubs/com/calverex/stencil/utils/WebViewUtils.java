// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.utils;

public class WebViewUtils {
    public static boolean isH5UIExists(String p0) {
        return false;
    }
}
