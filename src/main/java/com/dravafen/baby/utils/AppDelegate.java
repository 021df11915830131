package com.dravafen.baby.utils;

/**
 * What the app-wide helpers ask of the app: the breathing icon a notice shows for a device.
 */
public interface AppDelegate {
    int getBreathResIdInNoticeFragment(String devId, int pageType, int deviceType, int subType);
}
