// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.utils;

public class ThingRCTFileUtil {
    public static boolean isI18nExists(String p0, String p1, long p2) {
        return false;
    }
    public static Object getProductKey(String p0, String p1) {
        return null;
    }
    public static String getI18nFileName(String p0, String p1, long p2) {
        return null;
    }
    public static void checkTheUi(String p0, boolean p1) {
    }
    public static String generateRNFileDirName(String p0, String p1, String p2) {
        return null;
    }
}
