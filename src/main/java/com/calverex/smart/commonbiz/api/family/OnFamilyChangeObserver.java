package com.calverex.smart.commonbiz.api.family;

/**
 * Told when the user switches to another family.
 */
public interface OnFamilyChangeObserver {

    void onFamilyShift(long familyId, String familyName);
}
