package com.calverex.smart.ipc.panelmore.view;

/**
 * The screen that changes the ONVIF password: it hands over what the user typed and is told when the change went through.
 */
public interface ICameraOnvifChangePwdView extends ICameraLoadView {

    String getCurrentPwd();

    String getNewPwd();

    void changeSucc();
}
