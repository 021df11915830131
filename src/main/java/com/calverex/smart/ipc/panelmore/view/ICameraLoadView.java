package com.calverex.smart.ipc.panelmore.view;

/**
 * A camera settings screen that shows a loading indicator while a change is sent to the device.
 */
public interface ICameraLoadView {

    void showLoading();

    void hideLoading();
}
