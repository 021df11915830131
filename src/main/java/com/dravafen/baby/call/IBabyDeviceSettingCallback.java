/*
 * Reports a baby update's outcome: the baby id on success, and no details on failure.
 */
package com.dravafen.baby.call;

public interface IBabyDeviceSettingCallback {

    void onBabyUpdateSuccess(String babyId);

    void onBabyUpdateFailed();


}
