package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * A settings list page: its rows, and a tap or a switch on one of them.
 */
public interface ICommonSetModel extends IPanelMoreModel {

    List<IDisplayableItem> getListShowData();

    void onOperateClick(String itemId);

    void onOperateSwitch(String itemId, boolean isOpen);
}
