// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.common.utils;

public class MD5Util {
    public static String md5AsBase64(String p0) {
        return null;
    }
}
