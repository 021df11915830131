package com.calverex.smart.camera.uiview.adapter;

/**
 * What the settings-list delegates report back, each with the id of the row: a tap, a check box,
 * a switch, a seek bar, and a tap on a third-party service tile (with the page to open).
 */
public interface OnItemOperateListener {

    void onClick(String id);

    void onChecked(String id, boolean isChecked);

    void onSwitched(String id, boolean isOpen);

    void onProgressChanged(String id, int progress);

    default void onThirdSupportClick(String url) {
    }
}
