// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.bouncycastle.util;

public class Strings {
    public static Object toLowerCase(String p0) {
        return null;
    }
}
