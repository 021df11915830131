/*
 * Defines one-byte header codes for BLE requests, each an implicitly public static final byte.
 */
package com.dravafen.baby.ble.constant;

public interface BleRequestHeader {
    /**
     * Codes above 0x7f need the (byte) cast since Java bytes are signed: 0xe9 is stored as -23, so
     * it equals an int 0xe9 only after that int is cast to byte.
     */
    byte DfuType           = (byte) 0xe9;
    byte LeaningType           = (byte) 0xf5;
    byte BabyAlertAck           = (byte) 0xf6;
    byte ShakeStrength       = (byte) 0xf7;
    /**
     * Codes up to 0x7f, such as 0x70, fit a byte unchanged and need no cast.
     */
    byte ConnectionType       = 0x70;

    byte BLE_MSG_TYPE_ACTIVITY       = (byte) 0xb5;

    byte BLE_MSG_GET_BABY_DATA       = (byte) 0xba;
    byte DataGuideType        = 0x58;
    byte SitPostureType       = (byte) 0x80;
    byte RegisterUID       = 0x69;
    byte RegisterType       = 0x68;
    byte BLE_BABY_POSITION_CALIBRATION      = (byte) 0xb7;
    byte BLE_BABY_DEVICE_SOUND      = (byte) 0xb9;
    byte ScheduleSet      = (byte) 0xb6;
    byte AlarmSetType = (byte)0xf4;
    byte HSENSENAlarm = (byte) 0xb4;
    byte KickingAlarm = (byte) 0xb3;
    byte TemAlarm = (byte) 0xb2;
    byte FaceDownAlarm = (byte) 0xb1;
    byte BreathAlarm = (byte) 0xb0;
    byte FrontBackSwitchType        = 0x78;


    byte BLE_MSG_GET_BATCH       = (byte) 0xc0;
    byte BLE_SOCK_SET_BLOOD      = (byte) 0xbf;
    byte BLE_SOCK_SET_RATE      = (byte) 0xbe;
    byte BLE_SOCK_SWITCH_CHECK      = (byte) 0xbd;


}
