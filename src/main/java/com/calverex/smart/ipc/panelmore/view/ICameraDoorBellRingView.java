package com.calverex.smart.ipc.panelmore.view;

/**
 * The screen that pairs a doorbell with its ring (chime) receiver.
 */
public interface ICameraDoorBellRingView extends ICameraLoadView {

    void showNoMatchRingView();

    void exit();
}
