/*
 * Builds a single-choice list of doorbell ring sounds from the range the camera reports, and
 * passes the chosen one back to the host. Each option's id is getId() followed by the option
 * string. onOperate strips that prefix to recover the option and sends it in a message with code
 * 10005. The option equal to the camera's current ring sound is shown checked.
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

/**
 * select bell ring sounds
 */
public class FuncSelectBellRingSounds extends DpFunc {
    public FuncSelectBellRingSounds(IThingMqttCameraDeviceManager mThingCamera) {
        super(mThingCamera);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_ring_tune_select;
    }

    @Override
    public boolean isSupport() {
        // Requires a non-null camera manager.
        return mIThingSmartCamera.isSupportDoorBellRingSounds();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean bre, Handler handler) {
        final Message message = new Message();
        message.what = 10005;
        // An id of "FuncDoorBellRingSounds2" yields "2"; the id must begin with getId(), as the
        // ids built below do.
        final String selector = id.substring(this.getId().length());
        message.obj = selector;
        handler.sendMessage(message);
    }

    public String getId() {
        return "FuncDoorBellRingSounds";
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
        final List<String> range = mIThingSmartCamera.getBellRingSoundModeRange();
        for (int i = 0; i < range.size(); i++) {
            final String selector = range.get(i);
            // The option string is put into the formatted label resource unchanged.
            String title = String.format(context.getString(R.string.ipc_doorbell_bell_title), selector);
            items.add(DelegateUtil.generateCheckItem(getId() + selector, title,
                    NormaItem.LOCATE.MIDDLE, selector.equals(mIThingSmartCamera.getDoorBellRingSounds())));
        }
        return items;
    }
}
