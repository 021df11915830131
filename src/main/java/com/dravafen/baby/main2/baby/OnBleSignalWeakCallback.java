/*
 * Single-method listener that passes the triggering BabyAlertPackage along with the event.
 */
package com.dravafen.baby.main2.baby;

import com.dravafen.baby.communication.BabyAlertPackage;

/**
 * 蓝牙信号弱
 */
public interface OnBleSignalWeakCallback {
    void onBleSignalWeak(BabyAlertPackage babyAlertPackage);
}
