/*
 * Adds one arrow row that opens the voice message library configuration. Whether the row appears
 * is not queried from the device. It is fixed by the flag given to the constructor, and the click
 * message code is passed to DevFunc.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.uiview.adapter.item.ClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class VoiceManagerFun extends DevFunc {
    /**
     * The flag is captured once at construction, so later capability changes are not reflected
     * until a new instance is created.
     */
    private final boolean isSupport;

    public VoiceManagerFun(int msgClick, boolean supportVoiceManage) {
        super(msgClick);
        isSupport = supportVoiceManage;
    }

    @Override
    public boolean isSupport() {
        return isSupport;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> res = new ArrayList<>();

        ClickItem voiceManagerItem = DelegateUtil.generateClickItem(getId(),
                context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, true);
        // The arrow marks the row as leading to another screen.
        voiceManagerItem.setShowArrow(true);
        res.add(voiceManagerItem);
        return res;
    }

    @Override
    public int getNameResId() {
        return R.string.doorbell_vmsg_library_conf;
    }

    @Override
    public String dynamicTypeName() {
        // This fixed key identifies the row for dynamic settings ordering.
        return "camerasetting_voice_manager";
    }
}
