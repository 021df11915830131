// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.family.utils;

public class ParseUtils {
    public static Long parse2Long(String p0) {
        return null;
    }
}
