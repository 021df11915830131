package com.dravafen.baby.utils;

/**
 * What the app-wide helpers ask of the app: the breathing icon a notice shows for a device, and whether a US
 * region language (the FDA variant of the icons) is chosen.
 */
public interface AppDelegate {
    int getBreathResIdInNoticeFragment(String devId, int pageType, int deviceType, int subType);

    boolean isFDAPre();
}
