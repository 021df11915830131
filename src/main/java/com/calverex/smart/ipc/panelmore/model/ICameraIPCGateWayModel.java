package com.calverex.smart.ipc.panelmore.model;

/**
 * The gateway page: ask for the gateway's sub-devices, remove one of them, and let go of the
 * gateway.
 */
public interface ICameraIPCGateWayModel extends IPanelMoreModel {

    void getIPCGetWay();

    void removeDevice(String devId);

    void onDestroy();
}
