/*
 * Shared string constants, grouped in nested interfaces and read as AppConstants.Url,
 * AppConstants.DravafenString or AppConstants.TemperatureUnit values. Interface fields are
 * implicitly public static final, so each value is a compile-time constant.
 */
package com.dravafen.baby.constants;

public interface AppConstants {

    interface Url {
        /**
         * Both base addresses end in a slash, so a caller can append a path directly without
         * adding a separator.
         */
        String SENSE_SMS_DOMAIN = "http://m.monitor-vendor.example/";
        String HELP_BASE = "https://shop.monitor-vendor.example/";
    }

    interface DravafenString {
        String EMPTY_VALUE = "- -";
        /**
         * Held as one comma-separated string with no spaces, so a reader must split on commas
         * before matching a single entry. A new entry is added by appending a comma and the value.
         */
        String WHITE_NAME = "user01@mail.example,user02@mail.example,user03@mail.example,user04@mail.example,user05@mail.example,user06@mail.example,user07@mail.example,user08@mail.example,user09@mail.example,user10@mail.example,user11@mail.example,user12@mail.example,user13@mail.example,user14@mail.example,user15@mail.example,user16@mail.example,user17@mail.example,user18@mail.example,user19@mail.example,user20@mail.example,user21@mail.example,user22@mail.example,user23@mail.example,user24@mail.example,user25@mail.example,user26@mail.example,user27@mail.example,user28@mail.example,user29@mail.example,user30@mail.example,user31@mail.example,user32@mail.example,user33@mail.example,user34@mail.example,user35@mail.example,user36@mail.example,user37@mail.example,user38@mail.example,user39@mail.example,user40@mail.example,user41@mail.example,user42@mail.example,user43@mail.example,user44@mail.example,user45@mail.example,user46@mail.example,user47@mail.example,user48@mail.example,user49@mail.example,user50@mail.example,user51@mail.example,user52@mail.example,user53@mail.example,user54@mail.example";
    }

    interface TemperatureUnit{
        String TEMP_UNIT_C = "℃";
        String TEMP_UNIT_F = "℉";
    }
}
