/*
 * Holds integer codes for BLE record types, with two nested interfaces holding the subtype codes
 * for common status and special status records; every field is implicitly public, static and
 * final.
 */
package com.dravafen.baby.ble.constant;

public interface BleRecordType {
    int TYPE_STATUS_SWITCH        = 5;
    int TYPE_STATUS_RUNNING_RECORD = 6;
    int TYPE_EVENT_TRIGGER = 7;
    int TYPE_SPECIAL_RECORD        = 8;

    /**
     * Subtype codes for common status records, numbered 0 through 4.
     */
    interface BleCommonStatusType {
        int TYPE_INIT_SYS        = 0;
        int TYPE_BATTERY_PERCENT = 1;
        int TYPE_WEAR_NO         = 2;
        int TYPE_WEAR_YES        = 3;
        int TYPE_SLEEP           = 4;
    }
    interface BleSpecialStatusType {
        int SPECIAL_TYPE_HT            = 1;
        int SPECIAL_TYPE_ALARM         = 0x2;
        int SPECIAL_TYPE_SLEEP           = 0x3;
        int SPECIAL_TYPE_RT_GESTURE      = 0x04;
        int SPECIAL_TYPE_RT_BREATH       = 0x05;
        int SPECIAL_TYPE_ACTIVITY = 0x07;
        int SPECIAL_TYPE_BL_SIGNAL       = 0x08;

        int SPECIAL_TYPE_SOCK_DATA     = 0xa;

    }

}
