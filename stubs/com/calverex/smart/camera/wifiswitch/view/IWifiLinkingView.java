// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.wifiswitch.view;

public interface IWifiLinkingView {
    void startLink();

    void linkSuccess();

    void linkFail();

    void overTime();
}
