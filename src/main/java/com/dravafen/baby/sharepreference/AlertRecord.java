/*
 * Two static helpers for alert data: one returns a new, empty list of notification beans, and one
 * tells whether an alarm type string is a type that AlertTypeFlag knows.
 */
package com.dravafen.baby.sharepreference;

import com.dravafen.baby.alert.AlertTypeFlag;
import com.dravafen.baby.bean.NotificationBean;

import java.util.ArrayList;
import java.util.List;

public class AlertRecord {
    private static final String TAG = "AlertRecord";

    public static List<NotificationBean> getAlertRecord() {
        return new ArrayList<>();
    }

    public static boolean isKnownAlarmType(String alarmType) {
        // -100 marks a failed parse, so a non-numeric input, and the input "-100" itself, are
        // checked only against the string list, while any other number passes if either the int
        // list or the string list holds it.
        int numericType = -100;
        try {
            numericType = Integer.parseInt(alarmType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (numericType != -100) {
            if (AlertTypeFlag.isKnownAlarmTypeInIntList(numericType) || AlertTypeFlag.isKnownAlarmTypeInStringList(alarmType)) {
                return true;
            }
            return false;
        } else {
            return AlertTypeFlag.isKnownAlarmTypeInStringList(alarmType);
        }
    }
}
