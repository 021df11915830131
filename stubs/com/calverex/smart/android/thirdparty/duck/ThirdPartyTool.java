// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.thirdparty.duck;

public class ThirdPartyTool {
    public static String getString(String p0) {
        return null;
    }
}
