// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.whitepanel.view;

public interface IThingControlBoardView {
    public default void shift2MoniterMode() {
    }
    public default void shift2PlayBackMode() {
    }
    public default void gotoMonitionMonitorActivity(String p0) {
    }
    public default void lockedPageTab(boolean p0) {
    }
    public default void gotoPhotosActivity(String p0) {
    }
    public default void updatePlayBackUIstatus() {
    }
    public default void updatePreviewUIstatus() {
    }
}
