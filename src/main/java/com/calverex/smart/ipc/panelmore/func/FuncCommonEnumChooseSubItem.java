/*
 * Generic check list for any enum data point named by dpCode. getDisplayableItemClassType lists
 * the schema range after a spacer. It labels each value either through the map, which also filters
 * it, or as the raw value plus valueUnit, and checks the value equal to the current one. onOperate
 * takes the raw value back from the row id and publishes it to dpCode, then posts 1327 on success
 * or 1328 on failure. setValueUnit should be called before the list is built when no map is given.
 */
package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.devicecontrol.operate.dp.bean.EnumSchemaExBean;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FuncCommonEnumChooseSubItem extends DpFunc {

    private static final String TAG = "FuncCommonEnumChooseSubItem";

    /**
     * Data point code used for the support check, the schema and value reads, and the publish.
     */
    private final String dpCode;

    /**
     * Maps a raw range value to its display text. When the map is non-empty, only range values
     * present as keys get a row.
     */
    private final HashMap<String, String> map;

    /**
     * Its own reference to the same manager passed to the superclass constructor.
     */
    private final IThingMqttCameraDeviceManager mIThingSmartCamera;

    /**
     * Suffix added after raw values when no map is used; setValueUnit turns null or empty into "".
     */
    private String valueUnit;

    /**
     * key-map为{@link EnumSchemaExBean#getRange}
     * value-map为要显示的文本
     *
     */
    public FuncCommonEnumChooseSubItem(IThingMqttCameraDeviceManager iThingSmartCamera, String dpCode, HashMap<String, String> map) {
        super(iThingSmartCamera);
        this.mIThingSmartCamera = iThingSmartCamera;
        this.dpCode = dpCode;
        this.map = map;
    }

    @Override
    public String getId() {
        // Every instance shares this id, so row ids are always "FuncCommonEnumChooseSubItem" plus
        // a raw value.
        return TAG;
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera != null && mIThingSmartCamera.querySupportByDPCode(dpCode);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(new SpaceItem());
        EnumSchemaExBean exBean = mIThingSmartCamera.querySchemaPropertyByDPCode(dpCode, EnumSchemaExBean.class);
        String curSelect = mIThingSmartCamera.queryValueByDPCode(dpCode, String.class);
        if (exBean != null) {
            for (String frequency : exBean.getRange()) {
                // A null or empty map falls back to raw values, e.g. "15" with unit "s" shows as
                // "15s".
                if (map != null && !map.isEmpty()) {
                    //当需要对字符进行本地化的情况，要重新设定字符内容
                    if (map.containsKey(frequency)) {
                        // Checked only when the raw value equals curSelect; a null current value
                        // checks no row.
                        list.add(DelegateUtil.generateCheckItem(getId() + frequency, map.get(frequency), NormaItem.LOCATE.MIDDLE,frequency.equals(curSelect)));
                    }
                } else {
                    list.add(DelegateUtil.generateCheckItem(getId() + frequency, frequency + valueUnit, NormaItem.LOCATE.MIDDLE, frequency.equals(curSelect)));
                }
            }
        }
        return list;
    }

    /**
     * 设置此modle的单位
     * @param unit
     */
    public void setValueUnit(String unit){
        this.valueUnit = unit;
        // Normalizes null or empty to "", so nothing extra is appended after the value.
        if(TextUtils.isEmpty(valueUnit)){
            this.valueUnit = "";
        }
    }



    @Override
    public void onOperate(String subId, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked, final Handler handler) {
        if (mIThingSmartCamera != null) {
            // The remainder after the fixed id is the raw range value, published as a String.
            String interval = subId.substring(getId().length());
            mIThingSmartCamera.publishDP(dpCode, interval, new IPublishDpsCallback() {
                @Override
                public void onPublishDpsSuccess() {
                    handler.sendEmptyMessage(1327);
                }

                @Override
                public void onPublishDpsFail(String code, String msg) {
                    handler.sendEmptyMessage(1328);
                }
            });
        }
    }

    @Override
    Object getCurrentValue() {
        // Not used for selection; the list reads the current value itself through dpCode.
        return null;
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }

}
