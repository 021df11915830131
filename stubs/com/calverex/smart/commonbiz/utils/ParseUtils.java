// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.utils;

public class ParseUtils {
    public static long parse2Long(String p0, int p1) {
        return 0L;
    }
}
