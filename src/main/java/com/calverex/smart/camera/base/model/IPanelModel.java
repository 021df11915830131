package com.calverex.smart.camera.base.model;

/**
 * What every camera panel model tells about its device, and the lifecycle calls its screen passes
 * on to it.
 */
public interface IPanelModel {

    String getDevId();

    String getDeviceName();

    String getProductId();

    String getUUID();

    boolean inOnline();

    boolean isShare();

    int getSdkProvider();

    void onResume();

    void onPause();

    void onDestroy();
}
