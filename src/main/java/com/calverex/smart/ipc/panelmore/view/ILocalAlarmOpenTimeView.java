package com.calverex.smart.ipc.panelmore.view;

/**
 * The screen that sets the hours in which motion alarms are on.
 */
public interface ILocalAlarmOpenTimeView {

    void finishActivity();

    void setMitionTimePiece(String[] strings);

    void showErrorDialog();
}
