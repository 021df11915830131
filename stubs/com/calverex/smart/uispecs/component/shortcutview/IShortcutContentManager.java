// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.shortcutview;

public class IShortcutContentManager {
    protected Object activityWeakReference;
    protected Object mContentView;
    public void setData(Object p0, Object p1) {
    }
    public Object getData() {
        return null;
    }
    public void onDestroy() {
    }
}
