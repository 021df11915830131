/*
 * Battery settings list screen that can also show and hide a low-power dialog.
 */
package com.calverex.smart.ipc.panelmore.view;

import com.calverex.smart.camera.base.view.IBaseListView;

/**
 * The battery settings screen.
 */
public interface ICameraElectricView extends IBaseListView {

    void showLowPowerDialog();

    void hideLowPowerDialog();
}
