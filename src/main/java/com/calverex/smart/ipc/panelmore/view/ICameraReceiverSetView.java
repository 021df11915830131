package com.calverex.smart.ipc.panelmore.view;

import com.calverex.smart.camera.base.view.IBaseListView;

/**
 * The indoor receiver settings screen.
 */
public interface ICameraReceiverSetView extends IBaseListView {

    void showConnectReceiverDialog();
}
