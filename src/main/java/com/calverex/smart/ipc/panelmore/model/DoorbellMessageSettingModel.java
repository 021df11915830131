/*
 * Builds the doorbell message settings list from a fixed, ordered list of camera functions, each
 * created with a support flag read from one device data point. getListShowData walks that list in
 * order and joins the display items of the supported entries. The click, operate and seek handlers
 * send each UI event to the first function whose id matches. When any of the five data points used
 * here changes, onDeviceDpUpdate posts MSG_UPDATE so the screen can read the list again.
 */
package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.func.CallMissTimeoutFun;
import com.calverex.smart.ipc.panelmore.func.DoorbellMessageLengthFun;
import com.calverex.smart.ipc.panelmore.func.DoorbellMessageSwitchFun;
import com.calverex.smart.ipc.panelmore.func.FuncDynamicTitle;
import com.calverex.smart.ipc.panelmore.func.FuncEmpty;
import com.calverex.smart.ipc.panelmore.func.VoiceManagerFun;
import com.calverex.smart.ipc.panelmore.func.VoiceManagerSetFun;
import com.calverex.smart.ipc.panelmore.utils.DynamicSettingItemName;

import java.util.ArrayList;
import java.util.List;

public class DoorbellMessageSettingModel extends BasePanelMoreModel {

    public static final int MSG_UPDATE = 101;
    public static final int MSG_UPDATE_SUCCESS = 102;
    public static final int MSG_UPDATE_FAIL = 103;

    public static final int MSG_CLICK_DOORBELL_LENGTH = 104;
    public static final int MSG_CLICK_VOICE_MANAGER = 105;
    public static final int MSG_CLICK_VOICE_MANAGER_SET = 106;

    /**
     * Insertion order in initFuns is the display order, since getListShowData keeps it when it
     * joins the items.
     */
    private List<ICameraFunc> funcList = new ArrayList<>();
    /**
     * One list is reused: each getListShowData call clears and refills it, so a reference returned
     * by an earlier call changes with it.
     */
    private List<IDisplayableItem> displayableItems = new ArrayList<>();

    public DoorbellMessageSettingModel(Context context, String cid, SafeHandler handler) {
        super(context, cid, handler);
        // The function list is filled once here, so support flags are read only when the model is
        // built; a later data point change updates values but never adds or removes rows.
        initFuns();
    }

    private void initFuns() {
        funcList.add(new FuncEmpty(""));
        boolean needVoiceManage = mMQTTCamera.querySupportByDPCode("voice_manager");
        funcList.add(new VoiceManagerFun(MSG_CLICK_VOICE_MANAGER, needVoiceManage));
        boolean supportSound = mMQTTCamera.querySupportByDPCode("leave_message");
        // The header shares supportSound with the switch below it, so when "leave_message" is
        // unsupported both drop out together and no empty section title is left behind.
        funcList.add(new FuncDynamicTitle(DynamicSettingItemName.BASIC_HEADER.getName(), R.string.doorbell_overtime_vmsg_conf, supportSound));
        funcList.add(new DoorbellMessageSwitchFun(mMQTTCamera, supportSound));
        boolean supportVoiceLength = mMQTTCamera.querySupportByDPCode("leave_message_length");
        funcList.add(new DoorbellMessageLengthFun(mMQTTCamera, MSG_CLICK_DOORBELL_LENGTH, supportVoiceLength));
        boolean supportCallTime = mMQTTCamera.querySupportByDPCode("call_miss_timeout");
        funcList.add(new CallMissTimeoutFun(mMQTTCamera, supportCallTime));
        boolean supportSet = mMQTTCamera.querySupportByDPCode("voice_message_set");
        funcList.add(new VoiceManagerSetFun(MSG_CLICK_VOICE_MANAGER_SET, mMQTTCamera, supportSet));
    }


    public List<IDisplayableItem> getListShowData() {
        displayableItems.clear();
        for (ICameraFunc func : funcList) {
            if (func.isSupport()) {
                List<IDisplayableItem> datas = func.getDisplayableItemClassType(mContext);
                displayableItems.addAll(datas);
            }
        }
        return displayableItems;
    }

    /**
     * Id must be non-null, because it is the receiver of equals. An id that matches no function is
     * ignored silently, and only the first match is called.
     */
    public void onClick(String Id) {
        for (ICameraFunc func : funcList) {
            if (Id.equals(func.getId())) {
                func.onOperate(Id, ICameraFunc.OPERATE_TYPE.CLICK, true, mHandler);
                return;
            }
        }
    }


    public void onOperateClickItem(String Id, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked) {
        for (ICameraFunc func : funcList) {
            if (Id.equals(func.getId())) {
                func.onOperate(Id, operateType, isChecked, mHandler);
                return;
            }
        }
    }

    public void onSeekChanged(String Id, int progress) {
        for (ICameraFunc func : funcList) {
            if (Id.equals(func.getId())) {
                // Seek events pass the int progress where clicks pass a boolean, so the receiving
                // function gets the slider value through the same onOperate entry point.
                func.onOperate(Id, ICameraFunc.OPERATE_TYPE.SEEK, progress, mHandler);
                return;
            }
        }
    }

    @Override
    public void onDeviceDpUpdate(String dpId) {
        super.onDeviceDpUpdate(dpId);
        // Only these five codes trigger a list rebuild. Every other data point is left to the base
        // class call above, so the screen does not refresh for unrelated device changes.
        if (("leave_message".equals(dpId) || "leave_message_length".equals(dpId) ||
                "voice_manager".equals(dpId) || "voice_message_set".equals(dpId) || "call_miss_timeout".equals(dpId))) {
            mHandler.sendEmptyMessage(MSG_UPDATE);
        }
    }

}
