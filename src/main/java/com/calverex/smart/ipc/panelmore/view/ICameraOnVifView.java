package com.calverex.smart.ipc.panelmore.view;

import com.calverex.smart.camera.base.view.IBaseListView;

/**
 * The ONVIF settings screen.
 */
public interface ICameraOnVifView extends IBaseListView {
}
