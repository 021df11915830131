// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.utils;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;

public class MenuPopUtil {
    public Object showPopWindow(BaseCameraActivity p0, Object p1, boolean p2, boolean p3, MenuPopUtil.MenuItemCallback p4) {
        return null;
    }
    public interface MenuItemCallback {
        public default void reviewCall() {
        }
        public default void messageCall() {
        }
        public default void setCall() {
        }
        public default void photoCall() {
        }
        public default void privacyCall() {
        }
        public default void multiviewCall() {
        }
    }

}
