// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.tocopanel.view;

public interface ICameraPanelView {
    public default void screenToolBarShow(boolean isShow) {
    }
    public default boolean isScreenOperatorVisible() {
        return false;
    }
    public default void landscapeScreen() {
    }
    public default void startRecordRefresh() {
    }
    public default void stopRecordRefresh() {
    }
}
