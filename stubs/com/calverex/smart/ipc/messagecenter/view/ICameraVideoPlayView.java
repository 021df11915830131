// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.messagecenter.view;

import java.util.Map;

public interface ICameraVideoPlayView {
    public default void startPlay() {
    }
    public default Object updatePlayProgress(Map p0) {
        return null;
    }
    public default void finishPlay() {
    }
    public default void updatePlayStateView(Object p0) {
    }
    public default Object finishActivity() {
        return null;
    }
    public default void showDownloadProgress(Integer p0) {
    }
    public default void showDownloadDialog() {
    }
    public default Object hideDownloadDialog() {
        return null;
    }
}
