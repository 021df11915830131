/*
 * Builds a single-choice list of base station doorbell ringtones, headed by a spacer rather than a
 * title, and reports a selection to the host handler with message code 10008. Each option id is
 * getId() plus the option string. onOperate strips the prefix to recover the option, and the
 * option equal to the station's current ringtone is shown checked.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncSelectStationDoorbellRing extends DpFunc {

    public FuncSelectStationDoorbellRing(IThingMqttCameraDeviceManager mThingCamera) {
        super(mThingCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_doorbell_ringtone;
    }

    @Override
    public boolean isSupport() {
        // False when there is no camera manager, which the list building below needs for the range
        // and current ringtone.
        return mIThingSmartCamera != null && mIThingSmartCamera.isSupportStationDoorbellSet();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean bre, Handler handler) {
        final Message message = new Message();
        message.what = 10008;
        // Removing the prefix from "FuncSelectStationDoorbellRing" + "ring_2" gives back "ring_2".
        final String selector = id.substring(this.getId().length());
        message.obj = selector;
        handler.sendMessage(message);
    }

    public String getId() {
        return "FuncSelectStationDoorbellRing";
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {

        ArrayList<IDisplayableItem> items = new ArrayList<>();
        items.add(new SpaceItem());
        final List<String> range = mIThingSmartCamera.getStationDoorbellRingtoneRange();
        for (int i = 0; i < range.size(); i++) {
            final String selector = range.get(i);
            String soundIndex = "";
            // Takes the text after the last underscore, so "ring_2" gives "2"; with no underscore
            // the index is empty.
            if (selector.contains("_")) {
                soundIndex = selector.substring(selector.lastIndexOf("_") + 1);
            }
            // The index is appended straight after the ringtone label with no separator, so any
            // spacing must come from the label resource.
            String title = context.getString(R.string.ipc_doorbell_ringtone_ringtones) + soundIndex;
            items.add(DelegateUtil.generateCheckItem(getId() + selector, title,
                    NormaItem.LOCATE.MIDDLE, selector.equals(mIThingSmartCamera.getStationDoorbellRingtone())));
        }
        return items;
    }
}
