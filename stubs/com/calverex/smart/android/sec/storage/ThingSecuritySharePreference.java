// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.sec.storage;

import android.content.Context;

public class ThingSecuritySharePreference {
    public ThingSecuritySharePreference() {
    }
    public ThingSecuritySharePreference(Context p0, String p1, boolean p2) {
    }
    public boolean getBooleanValue(String p0, boolean p1) {
        return false;
    }
    public void putBooleanValue(String p0, boolean p1) {
    }
    public long getLongValue(String p0, long p1) {
        return 0L;
    }
    public void putLongValue(String p0, long p1) {
    }
    public int getIntValue(String p0, int p1) {
        return 0;
    }
    public void putIntValue(String p0, int p1) {
    }
    public String getStringValue(String p0, String p1) {
        return null;
    }
    public void putStringValue(String p0, String p1) {
    }
    public void clear() {
    }
}
