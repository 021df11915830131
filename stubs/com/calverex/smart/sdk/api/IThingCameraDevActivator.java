// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

/**
 * One QR-code pairing run of a camera: createQRCode hands the code to show to the listener, start waits for
 * the camera to join.
 */
public interface IThingCameraDevActivator {
    void createQRCode();

    void start();

    void stop();

    void onDestroy();
}
