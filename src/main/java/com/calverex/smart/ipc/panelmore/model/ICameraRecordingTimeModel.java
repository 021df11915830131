/*
 * Contract for the recording time settings model: it provides display rows, handles row clicks,
 * and publishes slider progress through a supplied callback.
 */
package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

public interface ICameraRecordingTimeModel extends IPanelMoreModel {
    List<IDisplayableItem> getListShowData();

    void onOperateClickItem(String id);

    void onProgressChanged(String id,int progress,IPublishDpsCallback publishDpsCallback);
}
