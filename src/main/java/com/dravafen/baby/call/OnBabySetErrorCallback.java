/*
 * Single no-argument callback used to signal that setting a baby failed.
 */
package com.dravafen.baby.call;

public interface OnBabySetErrorCallback {

    void onBabySetError();
}
