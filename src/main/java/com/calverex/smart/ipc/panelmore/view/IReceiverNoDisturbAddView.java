package com.calverex.smart.ipc.panelmore.view;

/**
 * The screen that adds a do-not-disturb period to a receiver.
 */
public interface IReceiverNoDisturbAddView extends ICameraLoadView {

    void saveAlarmSuccess();
}
