/*
 * Models a numeric data point. The constructor reads max, min, step and scale from the schema
 * property JSON and resolves the unit through the display message map before formatting the
 * status. updateStatus chooses between "percent", "percent1" or scaled decimal plus unit,
 * depending on showType. getDps() with no argument moves the raw value one step in the direction
 * set by setAddFlag or setReduce.
 */
package com.calverex.smart.commonbiz.bean;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.device.bean.ValueSchemaBean;
import com.calverex.smart.commonbiz.utils.PercentUtil;
import com.calverex.smart.sdk.bean.ProductStandardConfig;

import java.util.HashMap;

import org.json.JSONException;

public class NumDpParseBean extends DpParseBean implements INumDpParseBean {

    private static final String TAG = "NumDpParseBean";
    private static final int NUM_100 = 100;
    /**
     * Appended to the code when building unit lookup keys, for example "dp_temp_unit".
     */
    private static final String DP_UNIT_KEY_SUFFIX = "_unit";

    private int max;
    private int min;
    /**
     * Number of decimal places: the raw integer is divided by 10^scale for display.
     */
    private int scale;
    private int step;
    //增减方向，默认为增
    private boolean isAddFlag = true;
    private String unit;

    public NumDpParseBean(String dpId, Object curDpValue, SchemaBean schemaBean, String showType, HashMap<String, String> displayMsg) {
        this(dpId, curDpValue, schemaBean, null, showType, displayMsg);
    }

    public NumDpParseBean(String dpId, Object curDpValue, SchemaBean schemaBean, ProductStandardConfig.FunctionSchemaBean functionSchemaBean, String showType, HashMap<String, String> displayMsg) {
        super(dpId, curDpValue, schemaBean, functionSchemaBean, showType);
        ValueSchemaBean valueSchemaBean = JSONObject.parseObject(schemaBean.getProperty(), ValueSchemaBean.class);
        max = valueSchemaBean.getMax();
        min = valueSchemaBean.getMin();
        step = valueSchemaBean.getStep();
        scale = valueSchemaBean.getScale();
        // updateStatus comes last because it reads scale, min, max and unit, all set above.
        unit = getValueTypeDpUnitDisplayValue(schemaBean.getCode(), displayMsg, valueSchemaBean);
        updateStatus();
    }

    /**
     * Unit precedence is the "quickop_dp_<code>_unit" entry, then the "dp_<code>_unit" entry, then
     * the schema's own unit. With a null map, the schema unit is used as is.
     */
    private String getValueTypeDpUnitDisplayValue(String code, HashMap<String, String> displayMessage, ValueSchemaBean valueSchemaBean) {
        String quickOpDpUnitDisplayKey = getQuickOpDpUnitDisplayKey(code);
        String dpUnitDisplayKey = getDpUnitDisplayKey(code);
        String unit = valueSchemaBean.getUnit();
        if (displayMessage != null) {
            // getOrDefault needs API 24 or later. The else branch applies the same quick-op, then
            // plain, then schema order using get() and null checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                unit = displayMessage.getOrDefault(quickOpDpUnitDisplayKey, displayMessage.getOrDefault(dpUnitDisplayKey, unit));
            } else {
                String quickOpDpUnitDisplayKeyName = displayMessage.get(quickOpDpUnitDisplayKey);
                String dpUnitDisplayKeyName = displayMessage.get(dpUnitDisplayKey);
                if (quickOpDpUnitDisplayKeyName == null) {
                    if (dpUnitDisplayKeyName != null) {
                        unit = dpUnitDisplayKeyName;
                    }
                } else {
                    unit = quickOpDpUnitDisplayKeyName;
                }
            }
        }
        return unit;
    }

    private String getQuickOpDpUnitDisplayKey(String code) {
        return (DpParseBean.QUICK_OP_DP_KEY_PREFIX + code + DP_UNIT_KEY_SUFFIX).toLowerCase();
    }

    private String getDpUnitDisplayKey(String code) {
        return (DpParseBean.DP_KEY_PREFIX + code + DP_UNIT_KEY_SUFFIX).toLowerCase();
    }


    @Override
    public void updateStatus() {
        // Replaced with "" so the text "null" is never appended to the value.
        if (unit == null) {
            unit = "";
        }
        try {
            // curDpValue must be an Integer. Any other type throws ClassCastException, which is
            // caught and logged, leaving status and display status unchanged.
            if (DpParseBean.INPUT_TYPE_PERCENT.equals(showType)) {
                setStatus(PercentUtil.valueToPercent(((Integer) curDpValue), min, max) + "%");
            } else if ("percent1".equals(showType)) {
                setStatus(PercentUtil.valueToPercentFromOne(((Integer) curDpValue), min, max) + "%");
            } else {
                if (scale > 0) {
                    // Example: scale 1, raw value 235 and unit "°C" give 23.5, shown as "23.5°C".
                    // String.format uses the default locale, so the decimal separator can be a
                    // comma.
                    double scaleVal = Math.pow(10d, scale);
                    double scaleDu = ((Integer) curDpValue) / scaleVal;
                    setStatus(String.format("%." + scale + "f", scaleDu) + unit);
                } else {
                    setStatus(curDpValue + unit);
                }
            }
            // Display status is always the same text as status whenever formatting succeeds.
            setDisplayStatus(getStatus());
        } catch (ClassCastException e) {
            L.d(TAG, "ClassCastException:" + e.getLocalizedMessage());
        }
    }

    public NumDpParseBean() {
        super();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public boolean isAddFlag() {
        return isAddFlag;
    }

    public void setAddFlag(boolean isAddFlag) {
        this.isAddFlag = isAddFlag;
    }

    /**
     * Sets the direction to decrease. Only setAddFlag(true) switches it back.
     */
    public void setReduce() {
        isAddFlag = false;
    }

    public int getScale() {
        return scale;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    @Override
    public String getDps(Object value) {
        // Unboxes the argument, so it must be an Integer. The value is sent without clamping to
        // min or max.
        int num = (int) value;
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put(dpId, num);
        } catch (JSONException e) {
            return "";
        }
        return jsonObject.toString();
    }


    @Override
    public String getDps() {
        // Moves by step raw units, bounded by max when adding and by min when reducing.
        int value = (int) curDpValue;
        // Example: current 20, step 5 and max 22 give 22. Reducing with current 3, step 5 and min
        // 0 gives 0. curDpValue is not changed here, so repeated calls return the same payload
        // until the value is updated.
        if (isAddFlag) {
            value = Math.min(value + step, max);
        } else {
            value = Math.max(value - step, min);
        }

        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put(dpId, value);
        } catch (JSONException e) {
            return "";
        }
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        return "ValueDpOperateBean{" +
                "max=" + max +
                ", min=" + min +
                ", step=" + step +
                ", scale=" + scale +
                ", isAddFlag=" + isAddFlag +
                '}';
    }
}
