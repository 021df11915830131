/*
 * Builds a single-choice list of base station detection alarm sounds, headed by a spacer, from the
 * range the camera reports. It sends the chosen option to the host handler with message code
 * 10008. Option ids join getId() and the option string; onOperate cuts off the prefix to get the
 * option back. The option matching the station's current alarm audio is checked.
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

public class FuncSelectStationSirenSounds extends DpFunc {

    public FuncSelectStationSirenSounds(IThingMqttCameraDeviceManager mThingCamera) {
        super(mThingCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_detection_alarm_audio;
    }

    @Override
    public boolean isSupport() {
        // False when there is no camera manager, which getDisplayableItemClassType needs for the
        // range and the current value.
        return mIThingSmartCamera != null && mIThingSmartCamera.isSupportStationDetectionAlarmAudio();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean bre, Handler handler) {
        final Message message = new Message();
        message.what = 10008;
        // The id must start with getId(), as the ids built in getDisplayableItemClassType do.
        final String selector = id.substring(this.getId().length());
        message.obj = selector;
        handler.sendMessage(message);
    }

    public String getId() {
        return "FuncSelectStationSirenSounds";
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
        final List<String> range = mIThingSmartCamera.getStationDetectionAlarmAudioRange();
        for (int i = 0; i < range.size(); i++) {
            final String selector = range.get(i);
            String soundIndex = "";
            // For "alarm_4" the index is "4"; an option with no underscore gets an empty index.
            if (selector.contains("_")) {
                soundIndex = selector.substring(selector.lastIndexOf("_") + 1);
            }
            // Each label reuses this section's own name resource with the index appended directly,
            // so "alarm_4" is shown as that name followed by 4.
            String title = context.getString(R.string.ipc_detection_alarm_audio) + soundIndex;
            items.add(DelegateUtil.generateCheckItem(getId() + selector, title,
                    NormaItem.LOCATE.MIDDLE, selector.equals(mIThingSmartCamera.getStationDetectionAlarmAudio())));
        }
        return items;
    }
}
