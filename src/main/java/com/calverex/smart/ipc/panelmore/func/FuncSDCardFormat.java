package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The "format card" row of the memory card page. A click asks the page to confirm the format
 * (message 2064); the format itself is sent once the user confirms.
 */
public class FuncSDCardFormat extends DevFunc {

    public static final int MSG_CONFIRM_FORMAT = 2064;

    /**
     * Fixed at construction; the page offers either the remove row or this one.
     */
    private final boolean isSupport;

    public FuncSDCardFormat(IThingMqttCameraDeviceManager manager, boolean isSupport) {
        super(MSG_CONFIRM_FORMAT);
        this.isSupport = manager != null && isSupport;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> result = new ArrayList<>();
        result.add(new SpaceItem());
        result.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()),
                "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return result;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_format;
    }

    @Override
    public boolean isSupport() {
        return isSupport;
    }

    @Override
    public String getId() {
        return "FuncSDCardFormat";
    }
}
