package com.calverex.smart.commonbiz.api.family;

/**
 * Receives the id and name of the current family once they are known.
 */
public interface OnCurrentFamilyGetter {

    void onCurrentFamilyInfoGet(long familyId, String familyName);
}
