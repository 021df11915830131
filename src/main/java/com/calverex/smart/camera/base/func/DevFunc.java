/*
 * Base for settings-list functions. Each is always supported, identified by its name string
 * resource, and shown as one check-click row. On selection it posts a fixed message code to the
 * Handler.
 */
package com.calverex.smart.camera.base.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.List;

public abstract class DevFunc implements ICameraFunc {

    protected int mMsgClick;

    public DevFunc(int msgClick) {
        this.mMsgClick = msgClick;
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public String getId() {
        // Two functions with the same name resource would therefore share an ID.
        return String.valueOf(getNameResId());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return items;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean isSelected, Handler handler) {
        // Posts the code given at construction; id, type and isSelected are all ignored.
        handler.sendEmptyMessage(mMsgClick);
    }

    /**
     * Position-based operations do nothing in this base.
     */
    @Override
    public void onOperate(String id, OPERATE_TYPE type, int selectPosition, Handler handler) {

    }
}
