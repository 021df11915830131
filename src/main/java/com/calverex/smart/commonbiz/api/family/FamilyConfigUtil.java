package com.calverex.smart.commonbiz.api.family;

/**
 * What the family features of this app include.
 */
public class FamilyConfigUtil {

    private FamilyConfigUtil() {
    }

    /**
     * Whether the app manages the rooms of a home, so that room lists include the home's rooms.
     */
    public static boolean isSupportHomeManager() {
        return true;
    }
}
