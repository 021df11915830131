package com.calverex.smart.ipc.panelmore.view;

/**
 * A settings screen whose values are redrawn after each change.
 */
public interface ICameraUpdateView extends ICameraLoadView {

    void showToast(int res);

    void updateView();
}
