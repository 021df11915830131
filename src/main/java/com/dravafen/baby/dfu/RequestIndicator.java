/*
 * Holds nine public static int fields, each starting at 0, which any code in the app can read and
 * overwrite.
 */
package com.dravafen.baby.dfu;

public class RequestIndicator {
    public static int CFrontBackSwitchType = 0;
    public static int CSitPostureType = 0;
    public static int CLeaningType = 0;
    public static int CAlarmSetType = 0;
    public static int CShakeStrengthType = 0;
    public static int BREATEALARM = 0;
    public static int SET_TMP_TYPE = 0;
    public static int KickingType = 0;

    public static int HSENSETYPE = 0;
}
