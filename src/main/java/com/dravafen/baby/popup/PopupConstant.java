/*
 * Groups integer event codes for popups into three nested interfaces: BABY_BL, BABY_STATION and
 * STATION. The same name can carry a different code in each group, so a code means something only
 * together with its group. For example, BABY_FACE_DOWN is 2 in BABY_BL but 3 in BABY_STATION.
 */
package com.dravafen.baby.popup;

public interface  PopupConstant {


  interface BABY_BL{

      /**
       * Codes below 12 for the baby's state are numbered differently from BABY_STATION
       * (BABY_BREATHING_SLOW is 9 here and 1 there), so one switch cannot serve both groups.
       */
      final static int BABY_FACE_DOWN = 2;
        final static int BABY_TEMPERATURE_HIGH = 3;
        final static int BABY_TEMPERATURE_LOW = 4;

        final static int BABY_BREATHING_SLOW = 9;
        final static int BABY_BREATHING_FAST = 8;
        final static int BABY_ACTIVITY = 11;
        /**
         * Similar names hold different codes: BABY_BREATH_SLOW_POSTURE is 65, while
         * BABY_BREATHING_SLOW_POSTURE is 10.
         */
        final static int BABY_BREATH_SLOW_POSTURE = 65;
        final static int BABY_BREATH_DETECTED = 66;

        final static int BABY_QUILT = 7;
        final static int BABY_BREATHING_SLOW_POSTURE = 10;

        final static int BABY_BREATHING_NORMAL = 19;
        final static int BATTERY_LOW= 16;

        final static int BLE_SOCK_ALERT_BLOOD_ABNORMAL = 54;
        final static int BLE_SOCK_ALERT_RATE_SLOW = 52;
        final static int BLE_SOCK_ALERT_RATE_FAST = 53;
        final static int BABY_DRAINS_BATTERY_QUICKLY = 80; //设备电量液位不正常


      /**
       * These are the only negative values in the group, so they cannot clash with the positive
       * event codes.
       */
      final static int BL_CONNECTED = -2;
      final static int BL_DISCONNECT = -1;
    final static int BABY_WAKE_UP = 1;
        final static int BABY_WEAR_NOT_WELL = 64;

        final static int DEVICE_NO_WEAR = 12;
        final static int DEVICE_WEARED = 13;

        /**
         * FEVER_TEMP_LOW (49) and ROOM_HUMIDITY (5) appear only in this group.
         */
        final static int FEVER_TEMP_LOW = 49;
        final static int FEVER_BREATHING_FAST = 48;
        final static int FEVER_BREATHING_SLOW = 51;

        final static int ROOM_HUMIDITY = 5;

        final static int BL_SIGNAL_WEAK = 14;
        final static int BL_SIGNAL_NORMAL = 17;

    }

    /**
     * Shares codes from 12 up with BABY_BL (battery 16, signal 14 and 17, sock alerts 52 to 54, 64
     * to 66, and 80), adds Wi-Fi codes 15 and 18, and numbers the baby states 1 to 8.
     */
    interface BABY_STATION {
        final static int BABY_WEAR_NOT_WELL = 64;
        final static int BABY_BREATH_SLOW_POSTURE = 65;
        final static int BABY_BREATH_DETECTED = 66;


        final static int DEVICE_NO_WEAR=12;
        final static int DEVICE_WEARED=13;
        final static int STATION_WIFI_NORMAL = 18;
        final static int STATION_WIFI_WEAK = 15;


        final static int BATTERY_LOW= 16;

        final static int BABY_FACE_DOWN = 3;
        final static int BABY_TEMPERATURE_HIGH = 4;
        final static int BABY_TEMPERATURE_LOW = 5;
        final static int BABY_BREATHING_SLOW = 1;
        final static int BABY_BREATHING_FAST  = 2;
        final static int BABY_ACTIVITY = 8;
        final static int BABY_QUILT=6;
        final static int BABY_BREATHING_SLOW_POSTURE=7;
        final static int BABY_DRAINS_BATTERY_QUICKLY = 80;
        final static int STATION_SOCK_ALERT_RATE_SLOW = 52;
        final static int STATION_SOCK_ALERT_RATE_FAST = 53;
        final static int STATION_SOCK_ALERT_BLOOD_ABNORMAL = 54;


       final static int FEVER_BREATHING_FAST=48;
        final static int FEVER_BREATHING_SLOW=51;


        final static int BL_SIGNAL_WEAK = 14;
        final static int BL_SIGNAL_NORMAL= 17;



        final static int BABY_BREATHING_NORMAL = 19;


    }

    /**
     * Codes 32 to 35 do not occur in either of the other groups.
     */
    interface STATION {
        final static int STATION_TEMP_HIGH = 32;
        final static int STATION_TEMP_LOW = 33;
        final static int STATION_HUMIDITY_HIGH = 34;
        final static int STATION_HUMIDITY_LOW = 35;
    }
}
