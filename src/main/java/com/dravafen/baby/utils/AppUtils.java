/*
 * One shared instance passes the AppDelegate calls on to the registered delegates, but only ever
 * consults the first; later ones are stored and never asked.
 */
package com.dravafen.baby.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the delegates that answer app-wide lookups; the first delegate that is registered answers.
 */
public class AppUtils implements AppDelegate {

    private static final AppUtils INSTANCE = new AppUtils();

    private final List<AppDelegate> delegates = new CopyOnWriteArrayList<>();

    public static AppUtils getInstance() {
        return INSTANCE;
    }

    public void addDelegate(AppDelegate delegate) {
        // Null delegates and ones already registered (by equals) are ignored, so registration
        // order decides which delegate answers.
        if (delegate != null && !delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    @Override
    public int getBreathResIdInNoticeFragment(String devId, int pageType, int deviceType, int subType) {
        // With no delegate yet it answers 0, and isFDAPre answers false.
        if (delegates.isEmpty()) {
            return 0;
        }
        return delegates.get(0).getBreathResIdInNoticeFragment(devId, pageType, deviceType, subType);
    }

    @Override
    public boolean isFDAPre() {
        if (delegates.isEmpty()) {
            return false;
        }
        return delegates.get(0).isFDAPre();
    }
}
