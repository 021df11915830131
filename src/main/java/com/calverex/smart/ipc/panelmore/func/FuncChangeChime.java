/*
 * Builds a check list of doorbell chime types and publishes the one picked to "chime_settings".
 * getDataList maps each ChimeMode dp value to a label, keeps only range entries the device reports
 * that have a label, and marks the one matching the current chime value. Each row id is getId()
 * plus the ChimeMode constant name. onOperate strips the getId() prefix to recover that name,
 * turns it back into a ChimeMode and publishes its dp value. Results go to the handler as 1101 on
 * success and 1102 on failure.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.mode.ChimeMode;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 门铃铃声设置
 */
public class FuncChangeChime extends  DpFunc{


    public FuncChangeChime(IThingMqttCameraDeviceManager iThingSmartCamera) {
        super(iThingSmartCamera);
    }

    @Override
    public int getNameResId() {
        // No name resource; the rows carry their own labels.
        return 0;
    }

    @Override
    Object getCurrentValue() {
        return mIThingSmartCamera.getChimeValue();
    }

    @Override
    public String getId() {
        return "FuncChangeChime";
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera != null && mIThingSmartCamera.isSupportChime();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return getDataList(context);
    }

    private List<IDisplayableItem> getDataList(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        Map<String, Integer> map = new HashMap<>();
        // Lookup from dp value to label string resource; a device range entry missing from this
        // map is left out of the list.
        map.put(ChimeMode.WITHOUT.getDpValue(), R.string.ipc_chime_type_without);
        map.put(ChimeMode.MECHIANEL.getDpValue(), R.string.ipc_chime_type_mechanical);
        map.put(ChimeMode.DIGITAL.getDpValue(), R.string.ipc_chime_type_digital);
        map.put(ChimeMode.DIGIT.getDpValue(), R.string.ipc_chime_type_digit);
        List<String> list = mIThingSmartCamera.getChimeRange();
        String value = (String) mIThingSmartCamera.getChimeValue();
        // Rows follow the order of the range the device reports, not the order of the map.
        for (String chime : list) {
            if (map.containsKey(chime)) {
                Integer id = map.get(chime);
                ChimeMode mode = ChimeMode.getModeByValue(chime);
                // An exact match also satisfies endsWith, so the entry equal to the current value
                // is the one shown checked.
                if (chime.endsWith(value)) {
                    // Example id: "FuncChangeChime" + "DIGITAL" gives "FuncChangeChimeDIGITAL",
                    // which onOperate splits back into the mode name.
                    items.add(DelegateUtil.generateCheckItem(getId()+mode.name(), context.getString(id), NormaItem.LOCATE.MIDDLE, true));
                } else {
                    items.add(DelegateUtil.generateCheckItem(getId()+mode.name(), context.getString(id), NormaItem.LOCATE.MIDDLE, false));
                }
            }
        }
        return items;
    }

    @Override
    public void onOperate(String subId, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked, final Handler handler) {
        // Cuts the 15-character "FuncChangeChime" prefix, so "FuncChangeChimeDIGITAL" yields
        // "DIGITAL". ChimeMode.valueOf throws IllegalArgumentException if the remainder is not a
        // constant name.
        String name = subId.substring(getId().length(), subId.length());
        mIThingSmartCamera.publishDP("chime_settings", ChimeMode.valueOf(name).getDpValue(), new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                handler.sendEmptyMessage(1101);
            }

            @Override
            public void onPublishDpsFail(String code, String msg) {
                handler.sendEmptyMessage(1102);
            }
        });
    }

    @Override
    public String getDescribe(Context context) {
        // No description text for this list.
        return null;
    }
}
