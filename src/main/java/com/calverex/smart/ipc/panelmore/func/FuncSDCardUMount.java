/*
 * Describes a clickable settings entry for removing the SD card, shown after a spacer. Whether it
 * is shown is fixed by the flag passed at construction. The row's id is getId(), so a click on it
 * can be matched back to this function.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * sdcard umount dev function
 */
public class FuncSDCardUMount extends DevFunc {

    /**
     * Set once in the constructor and returned unchanged by isSupport.
     */
    private boolean isSupport;

    public FuncSDCardUMount(int msgClick, boolean isSupport) {
        super(msgClick);
        this.isSupport = isSupport;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> result = new ArrayList<>();
        result.add(new SpaceItem());
        // The final true makes this row clickable, and the empty value string leaves it showing
        // only its label.
        result.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()),
                "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return result;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_remove;
    }

    @Override
    public boolean isSupport() {
        return isSupport;
    }

    @Override
    public String getId() {
        return "FuncSDCardUMount";
    }

    @Override
    public String dynamicTypeName() {
        return "camerasetting_sdcard_umount";
    }
}
