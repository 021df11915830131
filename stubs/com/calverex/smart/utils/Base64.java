// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.utils;

public class Base64 {
    public static byte[] encodeBase64(Object p0) {
        return null;
    }
}
