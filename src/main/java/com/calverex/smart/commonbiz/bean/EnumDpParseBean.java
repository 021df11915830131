/*
 * Models an enumerated data point whose allowed values come from the "range" in the schema
 * property JSON, parsed with fastjson. updateStatus rebuilds one label per range entry, in range
 * order. For the entry equal to the current value, it also sets status to that label and display
 * status to a separately looked-up text. getDps() with no argument advances to the next range
 * value, wrapping to the first, and serializes it as {dpId: value}.
 */
package com.calverex.smart.commonbiz.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class EnumDpParseBean extends DpParseBean implements IEnumDpParseBean {

    /**
     * Keeps the schema's order, which decides both the label order and the cycling order in
     * getDps().
     */
    ArrayList<Object> rangList;
    HashMap<String, String> mDisplayMsg;
    ArrayList<String> displayNameList;
    String code;
    private SchemaBean schemaBean;

    public EnumDpParseBean(String dpId, Object curDpValue, SchemaBean schemaBean, String showType, HashMap<String, String> displayMsg) {
        this(dpId, curDpValue, schemaBean, null, showType, displayMsg);
    }

    public EnumDpParseBean(String dpId, Object curDpValue, SchemaBean schemaBean, ProductStandardConfig.FunctionSchemaBean functionSchemaBean, String showType, HashMap<String, String> displayMsg) {
        super(dpId, curDpValue, schemaBean, functionSchemaBean, showType);
        this.schemaBean = schemaBean;
        // Unlike the base constructor, this dereferences schemaBean without a null check.
        EnumSchemaExBean enumSchemaExBean = JSONObject.parseObject(schemaBean.getProperty(), EnumSchemaExBean.class);
        rangList = new ArrayList<>();
        rangList.addAll(enumSchemaExBean.getRange());

        code = schemaBean.getCode();
        mDisplayMsg = displayMsg;
        displayNameList = new ArrayList<>();
        // displayNameList must exist before this call, because updateStatus clears it.
        updateStatus();
    }

    @Override
    public void updateStatus() {
        // Clearing prevents duplicate labels on repeated updates. Status is not reset, so if the
        // new value matches no range entry, the previous status and display status stay in place.
        displayNameList.clear();
        setStatus();
    }

    private void setStatus() {
        for (Object curVal : rangList) {
            String val = getEnumTypeDpDisplayValue(code, String.valueOf(curVal), mDisplayMsg);
            displayNameList.add(val);
            // equals is type-sensitive, so a range entry and a current value of different boxed
            // types, or a String and a number, do not match.
            if (curVal.equals(curDpValue)) {
                setDisplayStatus(getEnumTypeDpDisplayStatusValue(schemaBean.getCode(), String.valueOf(curDpValue), mDisplayMsg));
                setStatus(val);
            }
        }
    }

    private String getEnumTypeDpDisplayValue(String code, String dpValue, HashMap<String, String> displayMessage) {
        String dpValuesDisplayKey = getQuickOpDpValuesDisplayKey(code, dpValue);
        String displayName = displayMessage != null ? displayMessage.get(dpValuesDisplayKey) : null;
        // Example: code "Mode" and value "Auto" give the key "quickop_dp_mode_auto". If the map
        // has no non-empty text for that key, the key itself becomes the label.
        return !TextUtils.isEmpty(displayName) ? displayName : dpValuesDisplayKey;
    }

    private String getEnumTypeDpDisplayStatusValue(String code, String dpValue, HashMap<String, String> displayMessage){
        String dpValuesDisplayKey = getDpValuesDisplayKey(code, dpValue);
        String displayName = displayMessage != null ? displayMessage.get(dpValuesDisplayKey) : null;
        // Falls back to an empty string rather than the key, so display status is "" when the
        // "dp_..." key has no non-empty text.
        return TextUtils.isEmpty(displayName) ? "" : displayName;
    }

    private String getQuickOpDpValuesDisplayKey(String code, String dpValue) {
        return (DpParseBean.QUICK_OP_DP_KEY_PREFIX + code + "_" + dpValue).toLowerCase();
    }

    private String getDpValuesDisplayKey(String code, String dpValue) {
        return (DpParseBean.DP_KEY_PREFIX + code + "_" + dpValue).toLowerCase();
    }

    public EnumDpParseBean() {
        super();
    }

    public ArrayList<Object> getRangList() {
        return rangList;
    }

    public ArrayList<String> getDisplayNameList() {
        return displayNameList;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String getDps(Object value) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put(dpId, value);
        } catch (JSONException e) {
            return "";
        }
        return jsonObject.toString();
    }

    @Override
    public String getDps() {
        // Example: with range [a, b, c] and current value c, the index is 2 + 1 = 3, which is at
        // least 3, so the next value is a. A value not in the range gives -1 + 1 = 0, which is the
        // first entry. An empty range makes get(0) throw IndexOutOfBoundsException.
        int count = (rangList.indexOf(curDpValue) + 1);
        if (count >= rangList.size()) {
            count = 0;
        }
        Object value = rangList.get(count);
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put(dpId, value);
        } catch (JSONException e) {
            return "";
        }
        return jsonObject.toString();
    }

    public void setRangList(ArrayList<Object> rangList) {
        this.rangList = rangList;
    }

    public void setDisplayNameList(ArrayList<String> displayNameList) {
        this.displayNameList = displayNameList;
    }

}
