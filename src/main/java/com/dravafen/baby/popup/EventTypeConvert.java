package com.dravafen.baby.popup;

/**
 * Converts alert codes between the groups of PopupConstant.
 */
public class EventTypeConvert {

    /**
     * Turns a code of PopupConstant.BABY_BL into the code of the same alert in
     * PopupConstant.BABY_STATION. Codes both groups share keep their value.
     */
    public static int bleConvertToStation(int bleType) {
        switch (bleType) {
            case PopupConstant.BABY_BL.BABY_FACE_DOWN:
                return PopupConstant.BABY_STATION.BABY_FACE_DOWN;
            case PopupConstant.BABY_BL.BABY_TEMPERATURE_HIGH:
                return PopupConstant.BABY_STATION.BABY_TEMPERATURE_HIGH;
            case PopupConstant.BABY_BL.BABY_TEMPERATURE_LOW:
                return PopupConstant.BABY_STATION.BABY_TEMPERATURE_LOW;
            case PopupConstant.BABY_BL.BABY_BREATHING_SLOW:
                return PopupConstant.BABY_STATION.BABY_BREATHING_SLOW;
            case PopupConstant.BABY_BL.BABY_BREATHING_FAST:
                return PopupConstant.BABY_STATION.BABY_BREATHING_FAST;
            case PopupConstant.BABY_BL.BABY_ACTIVITY:
                return PopupConstant.BABY_STATION.BABY_ACTIVITY;
            case PopupConstant.BABY_BL.BABY_QUILT:
                return PopupConstant.BABY_STATION.BABY_QUILT;
            case PopupConstant.BABY_BL.BABY_BREATHING_SLOW_POSTURE:
                return PopupConstant.BABY_STATION.BABY_BREATHING_SLOW_POSTURE;
            default:
                return bleType;
        }
    }
}
