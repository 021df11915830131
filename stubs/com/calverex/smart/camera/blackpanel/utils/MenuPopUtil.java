// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.utils;

public class MenuPopUtil {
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
