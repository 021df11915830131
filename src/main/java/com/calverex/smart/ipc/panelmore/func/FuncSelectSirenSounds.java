/*
 * Builds a single-choice list of siren sounds from the camera's siren sound range and sends the
 * chosen option to the host handler with message code 10008. Each option is labelled by the text
 * after its last underscore. Option ids are getId() plus the option string, which onOperate
 * removes again, and the option equal to the current siren value is checked. getRingtoneName is
 * static, so the same labelling can be used elsewhere.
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
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncSelectSirenSounds extends DpFunc {

    public FuncSelectSirenSounds(IThingMqttCameraDeviceManager mThingCamera) {
        super(mThingCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_siren_sound;
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera.isSupportSirenSound();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean bre, Handler handler) {
        final Message message = new Message();
        message.what = 10008;
        // Removes the getId() prefix, so "FuncSirenSounds" followed by an option gives back that
        // option.
        final String selector = id.substring(this.getId().length());
        message.obj = selector;
        handler.sendMessage(message);
    }

    public String getId() {
        return "FuncSirenSounds";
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
        items.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        final List<String> range = mIThingSmartCamera.getSirenSoundRange();
        for (int i = 0; i < range.size(); i++) {
            final String selector = range.get(i);
            String soundIndex = "";
            if (selector.contains("_")) {
                // For "siren_3" the index is "3"; an option with no underscore gets an empty
                // index.
                soundIndex = selector.substring(selector.lastIndexOf("_") + 1);
            }
            String title = getRingtoneName(context, soundIndex);
            items.add(DelegateUtil.generateCheckItem(getId() + selector, title,
                    NormaItem.LOCATE.MIDDLE, selector.equals(mIThingSmartCamera.getSirenSoundValue())));
        }
        return items;
    }

    /**
     * Looks up a string resource named ipc_ringtone_ plus the index, for example ipc_ringtone_3.
     * getIdentifier returns 0 when no such resource exists, and then the generic label with the
     * index formatted into it is used instead.
     */
    public static String getRingtoneName(Context context, String ringtoneIndex) {
        String defaultDescription = String.format(context.getString(R.string.ipc_settings_siren_sound_item), ringtoneIndex);
        int identifier = context.getResources().getIdentifier(String.format("ipc_ringtone_%s", ringtoneIndex), "string", context.getPackageName());
        return identifier != 0? context.getString(identifier) : defaultDescription;
    }
}
