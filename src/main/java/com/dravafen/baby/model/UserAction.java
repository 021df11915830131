/*
 * Defines the string keys used for user-action reports: alarm types, plus video offline and baby
 * BLE offline events. All of them are compile-time constants.
 */
package com.dravafen.baby.model;

public interface UserAction {
    String ALARM_BREATH_SLOW = "alarm_breath_slow";
    String ALARM_BREATH_FAST = "alarm_breath_fast";
    String ALARM_POSTURE_BREATH_SLOW = "alarm_posture_breath_slow";
    String ALARM_ACTIVITY = "alarm_activity";
    String ALARM_TEMPERATURE_HIGH = "alarm_temperature_high";
    String ALARM_TEMPERATURE_LOW = "alarm_temperature_low";
    String ALARM_TEMPERATURE_DOWN = "alarm_temperature_down";
    String ALARM_POSTURE = "alarm_posture";
    String VIDEO_OFFLINE = "video_offline";
    String BABY_BLE_OFFLINE = "baby_ble_offline";
}
