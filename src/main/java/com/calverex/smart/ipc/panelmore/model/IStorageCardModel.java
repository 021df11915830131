package com.calverex.smart.ipc.panelmore.model;

import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * The memory card page: its rows and their actions, and the card requests (status, capacity,
 * unmount, format and format progress) whose answers come back as handler messages.
 */
public interface IStorageCardModel extends IPanelMoreModel {

    List<IDisplayableItem> getListShowData();

    void onOperateClick(String itemId);

    void onOperateCheck(String itemId, boolean newStatus);

    void onOperateSwitch(String itemId, boolean newStatus);

    void isExistSDCard();

    void requestSDStorage();

    void requestSDCardUMount();

    void formatSDCard();

    void requestSDFormatPercent();

    boolean isSDCardRecordSwitch();
}
