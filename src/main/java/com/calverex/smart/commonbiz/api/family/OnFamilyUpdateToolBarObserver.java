package com.calverex.smart.commonbiz.api.family;

/**
 * Told whether the home toolbar should show the family name.
 */
public interface OnFamilyUpdateToolBarObserver {

    void onToolbarUpdate(boolean isShowFamilyName);
}
