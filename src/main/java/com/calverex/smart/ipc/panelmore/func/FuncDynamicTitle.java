package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A group title row. Support is fixed by the caller (whether the group has a row to show); the tag
 * names its place in the dynamic setting order.
 */
public class FuncDynamicTitle extends DevFunc {
    private final String tag;
    private final int titleResId;
    private final boolean isSupport;

    public FuncDynamicTitle(String tag, int titleResId, boolean isSupport) {
        super(0);
        this.tag = tag;
        this.titleResId = titleResId;
        this.isSupport = isSupport;
    }

    @Override
    public String getId() {
        return "FuncDynamicTitle" + tag;
    }

    @Override
    public int getNameResId() {
        return titleResId;
    }

    @Override
    public boolean isSupport() {
        return isSupport;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> res = new ArrayList<>();
        res.add(DelegateUtil.generateTitleItem(getId(), context.getString(titleResId)));
        return res;
    }

    @Override
    public String dynamicTypeName() {
        return tag;
    }
}
