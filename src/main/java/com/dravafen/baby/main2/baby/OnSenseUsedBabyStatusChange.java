/*
 * Listener reporting a status change as one boolean telling whether a baby is present.
 */
package com.dravafen.baby.main2.baby;

public interface OnSenseUsedBabyStatusChange {
    void onStatusChange(boolean hasBaby);
}
