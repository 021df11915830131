// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.view;

public interface ICameraCruiseModeView {
    void setSuccess();
    void setFailed();
}
