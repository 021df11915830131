package com.calverex.smart.ipc.panelmore.model;

/**
 * The motion detection area drawn over a snapshot: reading the area the device has, setting a new
 * one, sending it, and the snapshot it is drawn on.
 */
public interface IScreenNapShotModel extends IPanelMoreModel {

    String getDevId();

    void getScreenNapShot();

    void setScreenNapShot(int x, int y, int endx, int endy);

    void publishScreenNapshot();

    void cancelSnapshot();
}
