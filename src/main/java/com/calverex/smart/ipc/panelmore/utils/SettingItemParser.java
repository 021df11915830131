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
        // Returns null for a null bean or for any type not listed below.
        IDisplayableItem item = null;
        // The checks run in order and the first matching type wins. A subclass of an earlier bean
        // type would be parsed as that earlier type.
        if(settingItemBean instanceof ClickItemBean){
            ClickItem clickItem = new ClickItem();
            ClickItemBean clickItemBean1 = (ClickItemBean) settingItemBean;
            clickItem.setId(id);
            clickItem.setClickable(clickItemBean1.isClickable());
            clickItem.setShowArrow(clickItemBean1.isShowArrow());
            clickItem.setIconUrl(clickItemBean1.getIconUrl());
            clickItem.setTitle(clickItemBean1.getTitle());
            clickItem.setSubTitle(clickItemBean1.getSubTitle());
            clickItem.setTitleBold(clickItemBean1.isTitleBold());
            item = clickItem;
        } else if(settingItemBean instanceof SwitchItemBean){
            SwitchItem switchItem = new SwitchItem();
            SwitchItemBean switchItemBean1 = (SwitchItemBean) settingItemBean;
            switchItem.setId(id);
            switchItem.setOpen(switchItemBean1.isOpen());
            // A switch item only takes id, open state and title. Any other fields on the bean are
            // dropped.
            switchItem.setTitle(switchItemBean1.getTitle());
            item = switchItem;
        } else if(settingItemBean instanceof TitleItemBean){
            TitleItem titleItem = new TitleItem();
            TitleItemBean titleItemBean1 = (TitleItemBean) settingItemBean;
            titleItem.setId(id);
            titleItem.setTitle(titleItemBean1.getTitle());
            titleItem.setTheme(titleItemBean1.getTheme());
            item = titleItem;
        } else if(settingItemBean instanceof ButtonItemBean){
            ButtonItemBean buttonItemBean1 = (ButtonItemBean) settingItemBean;
            // ButtonItem receives its id and text through the constructor, not through setters.
            ButtonItem buttonItem = new ButtonItem(id, buttonItemBean1.getBtText());
            buttonItem.setBold(buttonItemBean1.isBold());
            item = buttonItem;
        } else if(settingItemBean instanceof CheckClickItemBean){
            CheckClickItem checkClickItem = new CheckClickItem();
            CheckClickItemBean checkClickItemBean1 = (CheckClickItemBean) settingItemBean;
            checkClickItem.setId(id);
            checkClickItem.setTitle(checkClickItemBean1.getTitle());//显示标题
            checkClickItem.setClickable(checkClickItemBean1.isClickable());
            checkClickItem.setShowArrow(checkClickItemBean1.isShowArrow());
            checkClickItem.setTextIsSelectable(checkClickItemBean1.isTextIsSelectable());//是否可复制文本
            checkClickItem.setSubTitle(checkClickItemBean1.getSubTitle());//第二标题
            // Checkbox status 1 maps to ON and 2 maps to OFF. Every other value, including 0, maps
            // to NONE.
            CheckClickItem.CHECK_STATUS checkBoxStatu = CheckClickItem.CHECK_STATUS.NONE;
            if(checkClickItemBean1.getCheckboxStatus() == 1){
                checkBoxStatu = CheckClickItem.CHECK_STATUS.ON;
            } else if (checkClickItemBean1.getCheckboxStatus() == 2) {
                checkBoxStatu = CheckClickItem.CHECK_STATUS.OFF;
            }
            checkClickItem.setCheckStatus(checkBoxStatu);//显示指示状态
            item = checkClickItem;
        }
        return item;
    }
}
