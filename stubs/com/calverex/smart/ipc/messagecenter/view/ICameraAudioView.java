// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.messagecenter.view;

import java.util.Map;

public interface ICameraAudioView {
    public default void updatePlayProgress(Map<String, Long> p0) {
    }
    public default void showAudioPlaying() {
    }
    public default void showAudioPause() {
    }
}
