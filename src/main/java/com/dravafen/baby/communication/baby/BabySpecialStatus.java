/*
 * Integer codes 1 to 5 for special package types; alarm is 2 and sleep is 3.
 */
package com.dravafen.baby.communication.baby;

class BabySpecialStatus {
    static final int SPECIAL_TYPE_HT = 1;
    static final int SPEICAL_TYPE_SLEEP = 3;
    static final int SPECIAL_TYPE_ALARM = 2;
    static final int SPECIAL_TYPE_RT_GESTURE = 4;
    static final int SPECIAL_TYPE_RT_BREATH = 5;
}
