/*
 * Shows the digital chime playback time as one clickable row, with the current time in seconds as
 * its value text. A tap only forwards message 10007 to the handler. The row appears only when the
 * device supports chime time and the constructor's isRing flag is true.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 门铃点击数字铃声播放时长
 */
public class FuncChimeTime extends DpFunc {

    /**
     * Set once in the constructor; when false, isSupport returns false whatever the device
     * reports.
     */
    private boolean mIsRing;

    public FuncChimeTime(IThingMqttCameraDeviceManager iThingSmartCamera, boolean isRing) {
        super(iThingSmartCamera);
        mIsRing = isRing;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_digital_chime_time;
    }

    @Override
    Object getCurrentValue() {
        // Returns no value; the row reads the time directly in getDisplayableItemClassType.
        return null;
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    public String getId() {
        return "FuncChimeTime";
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera.isSupportChimeTime() && mIsRing;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The cast needs getChimeTimeValue to return an Integer. For example, 10 shows as "10"
        // followed by the seconds string.
        int time  = (Integer) mIThingSmartCamera.getChimeTimeValue();
        list.add(DelegateUtil.generateCheckClickItem(
                getId(), context.getString(getNameResId()), time + context.getResources().getString(R.string.thing_countdown_second),
                NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    @Override
    public void onOperate(String subId, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked, Handler handler) {
        // subId, operateType and isChecked are ignored; only the message is sent.
        handler.sendEmptyMessage(10007);
    }

}
