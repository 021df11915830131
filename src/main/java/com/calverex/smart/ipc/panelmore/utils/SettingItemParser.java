/*
 * Converts a SettingItemBean into the matching displayable list item by checking its runtime type.
 * It copies the bean's fields onto a newly built ClickItem, SwitchItem, TitleItem, ButtonItem or
 * CheckClickItem, each given the supplied id. The method keeps no state, and each call returns a
 * new item.
 */
package com.calverex.smart.ipc.panelmore.utils;

import com.calverex.smart.camera.uiview.adapter.item.ButtonItem;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.ClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SwitchItem;
import com.calverex.smart.camera.uiview.adapter.item.TitleItem;
import com.calverex.smart.ipc.panel.api.bean.ButtonItemBean;
import com.calverex.smart.ipc.panel.api.bean.CheckClickItemBean;
import com.calverex.smart.ipc.panel.api.bean.ClickItemBean;
import com.calverex.smart.ipc.panel.api.bean.SettingItemBean;
import com.calverex.smart.ipc.panel.api.bean.SwitchItemBean;
import com.calverex.smart.ipc.panel.api.bean.TitleItemBean;

public final class SettingItemParser {
    private SettingItemParser() {}

    /**
     * Parse setting item bean to displayable item
     */
    public static IDisplayableItem parse(String id, SettingItemBean settingItemBean){
        IDisplayableItem item = null;
        if(settingItemBean instanceof ClickItemBean){
            ClickItem clickItem = new ClickItem();
            ClickItemBean clickItemBean = (ClickItemBean) settingItemBean;
            clickItem.setId(id);
            clickItem.setClickable(clickItemBean.isClickable());
            clickItem.setShowArrow(clickItemBean.isShowArrow());
            clickItem.setIconUrl(clickItemBean.getIconUrl());
            clickItem.setTitle(clickItemBean.getTitle());
            clickItem.setSubTitle(clickItemBean.getSubTitle());
            clickItem.setTitleBold(clickItemBean.isTitleBold());
            item = clickItem;
        } else if(settingItemBean instanceof SwitchItemBean){
            SwitchItem switchItem = new SwitchItem();
            SwitchItemBean switchItemBean = (SwitchItemBean) settingItemBean;
            switchItem.setId(id);
            // Only the open state and the title are copied for a switch. The switch bean has no
            // other fields it reads.
            switchItem.setOpen(switchItemBean.isOpen());
            switchItem.setTitle(switchItemBean.getTitle());
            item = switchItem;
        } else if(settingItemBean instanceof TitleItemBean){
            TitleItem titleItem = new TitleItem();
            TitleItemBean titleItemBean = (TitleItemBean) settingItemBean;
            titleItem.setId(id);
            titleItem.setTitle(titleItemBean.getTitle());
            titleItem.setTheme(titleItemBean.getTheme());
            item = titleItem;
        } else if(settingItemBean instanceof ButtonItemBean){
            ButtonItemBean buttonItemBean = (ButtonItemBean) settingItemBean;
            // Unlike the other items, ButtonItem gets its id and button text through the
            // constructor rather than through setters.
            ButtonItem buttonItem = new ButtonItem(id, buttonItemBean.getBtText());
            buttonItem.setBold(buttonItemBean.isBold());
            item = buttonItem;
        } else if(settingItemBean instanceof CheckClickItemBean){
            CheckClickItem checkClickItem = new CheckClickItem();
            CheckClickItemBean checkClickItemBean = (CheckClickItemBean) settingItemBean;
            checkClickItem.setId(id);
            checkClickItem.setTitle(checkClickItemBean.getTitle());//显示标题
            checkClickItem.setClickable(checkClickItemBean.isClickable());
            checkClickItem.setShowArrow(checkClickItemBean.isShowArrow());
            checkClickItem.setTextIsSelectable(checkClickItemBean.isTextIsSelectable());//是否可复制文本
            checkClickItem.setSubTitle(checkClickItemBean.getSubTitle());//第二标题
            // Status 1 maps to ON and 2 maps to OFF. Any other number, including 0, leaves the
            // default NONE.
            CheckClickItem.CHECK_STATUS checkBoxStatu = CheckClickItem.CHECK_STATUS.NONE;
            if(checkClickItemBean.getCheckboxStatus() == 1){
                checkBoxStatu = CheckClickItem.CHECK_STATUS.ON;
            } else if (checkClickItemBean.getCheckboxStatus() == 2) {
                checkBoxStatu = CheckClickItem.CHECK_STATUS.OFF;
            }
            checkClickItem.setCheckStatus(checkBoxStatu);//显示指示状态
            item = checkClickItem;
        }
        return item;
    }
}
