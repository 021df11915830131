// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.sec.storage;

import android.content.Context;

public class ThingSecuritySharePreference {
    public ThingSecuritySharePreference() {
    }
    public ThingSecuritySharePreference(Context p0, String p1, boolean p2) {
    }
    public Object getBooleanValue(String p0, boolean p1) {
        return null;
    }
    public void putBooleanValue(String p0, boolean p1) {
    }
    public Object getLongValue(String p0, long p1) {
        return null;
    }
    public void putLongValue(String p0, long p1) {
    }
    public Object getIntValue(String p0, int p1) {
        return null;
    }
    public void putIntValue(String p0, int p1) {
    }
    public Object getStringValue(String p0, String p1) {
        return null;
    }
    public void putStringValue(String p0, String p1) {
    }
    public void clear() {
    }
}
