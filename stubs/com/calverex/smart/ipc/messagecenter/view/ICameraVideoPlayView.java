// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.messagecenter.view;

import java.util.Map;

public interface ICameraVideoPlayView {
    void startPlay();
    Object updatePlayProgress(Map p0);
    void finishPlay();
    void updatePlayStateView(Object p0);
    Object finishActivity();
    void showDownloadProgress(Integer p0);
    void showDownloadDialog();
    Object hideDownloadDialog();
}
