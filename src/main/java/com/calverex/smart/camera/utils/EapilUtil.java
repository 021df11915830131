/*
 * Holds an app key read from ThirdPartyTool once, at class initialization, and two template
 * strings, one for HD and one for SD. Static getters and setters expose the templates, so a setter
 * changes the value every later getter call in the process returns.
 */
package com.calverex.smart.camera.utils;

import com.calverex.smart.android.thirdparty.duck.ThirdPartyTool;

public final class EapilUtil {
    private EapilUtil() {
    }

    public static final String EAPIL_APP_KEY = ThirdPartyTool.getString("single_half_fish_eye_appkey_android");
    private static String EAPIL_TEMPLE_HD = "960 540 960 1920 1080 T: 7";
    private static String EAPIL_TEMPLE_SD = "320 180 320 640 360 T: 7";

    public static String getEAPILTempleHd() {
        return EAPIL_TEMPLE_HD;
    }

    public static void setEAPILTempleHd(String EAPILTempleHd) {
        EAPIL_TEMPLE_HD = EAPILTempleHd;
    }

    public static String getEAPILTempleSd() {
        return EAPIL_TEMPLE_SD;
    }

    public static void setEAPILTempleSd(String EAPILTempleSd) {
        EAPIL_TEMPLE_SD = EAPILTempleSd;
    }
}
