// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.messagecenter.view;

/** The message photo page as its presenter drives it. */
public interface ICameraPhotoView {
    void finishActivity();
}
