/*
 * Holds one string-valued light colour data point, decodes its current string into HSV floats plus
 * per-channel ranges, and encodes values back into the data point JSON sent to the device. Each
 * constructor ends by calling updateStatus, which picks one of two string formats from the
 * function schema's standard code and refills colorCurrent, mins and maxs. getDps builds the
 * outgoing JSON either directly under dpId or, when a function schema is present, through its
 * strategyValue template and relationDpIdMaps. getStringColorHSV encodes in whichever format
 * updateStatus chose, so updateStatus must run before it.
 */
package com.calverex.smart.commonbiz.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.device.bean.StringSchemaBean;
import com.calverex.smart.commonbiz.utils.ColorHsvUtils;
import com.calverex.smart.sdk.bean.ProductStandardConfig;

import java.util.HashMap;

import org.json.JSONException;

public class StringLightDpParseBean extends DpParseBean implements IStringLightParseBean {

    private static final String TAG = "StringLightDpParseBean";
    HashMap<String, String> mDisplayMsg;
    private int maxlen;

    float[] colorCurrent = new float[3];
    int[] maxs = new int[2];
    int[] mins = new int[2];
    boolean isNewColorData;

    public StringLightDpParseBean() {
    }

    public StringLightDpParseBean(String dpId, Object value, SchemaBean schemaBean,
                                  String uiid, HashMap<String, String> displayMsg) {
        super(dpId, value, schemaBean, uiid);
        StringSchemaBean bean =
                JSONObject.parseObject(schemaBean.getProperty(), StringSchemaBean.class);
        // The maximum string length comes from the schema's JSON property, read once here and
        // returned unchanged by getMaxLen.
        this.maxlen = bean.getMaxlen();
        this.mDisplayMsg = displayMsg;
        this.updateStatus();
    }

    public StringLightDpParseBean(String dpId, Object value, SchemaBean schemaBean,
                                  ProductStandardConfig.FunctionSchemaBean functionsSchemaBean,
                                  String uiid, HashMap<String, String> displayMsg) {
        // The delegated constructor has already run updateStatus, before functionSchemaBean was
        // assigned here.
        this(dpId, value, schemaBean, uiid, displayMsg);
        this.functionSchemaBean = functionsSchemaBean;
        // This second run lets the format choice see the function schema's standard code.
        this.updateStatus();
    }

    @Override
    protected void updateStatus() {
        // The status text is reset to empty on every update and is not filled in later by this
        // method.
        setStatus("");

        // the "colour_data" standard code uses the RGB+HSV string format
        isNewColorData = true;
        if (functionSchemaBean != null && !TextUtils.isEmpty(functionSchemaBean.standardCode)) {
            L.d(TAG, "standardCode  :" + functionSchemaBean.standardCode);
            if ("colour_data".equals(functionSchemaBean.standardCode)) {
                isNewColorData = false;
            }
        }

        // The current value is cast to String, so the data point must hold a string or null.
        String value = (String) getCurDpValue();
        L.d(TAG, "updateStatus  getCurDpValue:" + value);
        if (!TextUtils.isEmpty(value)) {
            if (isNewColorData) {
                // In this format index 0 spans 0..1000 and index 1 spans 10..1000.
                maxs[0] = 1000;
                maxs[1] = 1000;
                mins[0] = 0;
                mins[1] = 10;
                // A value shorter than 12 characters is not parsed, and colorCurrent keeps
                // whatever it held before.
                if (value.length() >= 12) {
                    colorCurrent = ColorHsvUtils.stringToHSV(value);
                }
            } else {
                // In this format both indexes top out at 255, with index 1 starting at 27.
                maxs[0] = 255;
                maxs[1] = 255;
                mins[0] = 0;
                mins[1] = 27;
                // This format needs at least 14 characters before it is parsed, or colorCurrent is
                // left unchanged.
                if (value.length() >= 14) {
                    colorCurrent = ColorHsvUtils.rgbHSVToHSV(value);
                }
            }

        }
    }

    @Override
    public int getMaxLen() {
        return maxlen;
    }

    @Override
    public String getDps() {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            if (functionSchemaBean != null) {
                String stemp = functionSchemaBean.strategyValue;
                L.d(TAG, "getDps stemp :" + stemp);
                if (TextUtils.isEmpty(stemp)) {
                    // An empty template yields the empty object "{}", not an error.
                    return object.toString();
                }
                // Every "$" in the template becomes the current string, e.g. {"c":"$"} with value
                // "ab" gives {"c":"ab"}, and a mapping c to "24" then yields {"24":"ab"}.
                stemp = stemp.replace("$", (String) getCurDpValue());
                L.d(TAG, "getDps val:" + stemp);
                org.json.JSONObject o = new org.json.JSONObject(stemp);
                if (functionSchemaBean.relationDpIdMaps != null && functionSchemaBean.relationDpIdMaps.size() > 0) {
                    for (String strKey : functionSchemaBean.relationDpIdMaps.keySet()) {
                        String dps = String.valueOf(functionSchemaBean.relationDpIdMaps.get(strKey));
                        if (!TextUtils.isEmpty(dps)) {
                            // org.json's get throws JSONException for a key that is absent from
                            // the template, so one unmapped key makes the whole method return "".
                            if (o.get(strKey) != null) {
                                object.put(dps, o.get(strKey));
                            }
                        }
                    }
                }

            } else {
                object.put(dpId, getCurDpValue());
            }
        } catch (JSONException e) {
            return "";
        }
        return object.toString();
    }

    @Override
    public String getDps(Object value) {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            if (functionSchemaBean != null) {
                String stemp = functionSchemaBean.strategyValue;
                L.d(TAG, "getDps stemp :" + stemp);
                if (TextUtils.isEmpty(stemp)) {
                    return object.toString();
                }
                // This works like the no-argument version, but substitutes the supplied value,
                // which must be a String, instead of the current one.
                stemp = stemp.replace("$", (String) value);
                L.d(TAG, "getDps val:" + stemp);
                org.json.JSONObject o = new org.json.JSONObject(stemp);
                if (functionSchemaBean.relationDpIdMaps != null && functionSchemaBean.relationDpIdMaps.size() > 0) {
                    for (String strKey : functionSchemaBean.relationDpIdMaps.keySet()) {
                        String dps = String.valueOf(functionSchemaBean.relationDpIdMaps.get(strKey));
                        if (!TextUtils.isEmpty(dps)) {
                            if (o.get(strKey) != null) {
                                object.put(dps, o.get(strKey));
                            }
                        }
                    }
                }

            } else {
                object.put(dpId, value);
            }
        } catch (JSONException e) {
            return "";
        }
        return object.toString();
    }



    @Override
    public int[] getColorMin() {
        // The live arrays are returned rather than copies, so a later updateStatus changes what
        // callers already hold.
        return mins;
    }

    @Override
    public int[] getColorMax() {
        return maxs;
    }

    @Override
    public float[] getColorCurrent() {
        return colorCurrent;
    }

    @Override
    public boolean isNewColorData() {
        return isNewColorData;
    }

    @Override
    public String getStringColorHSV(float[] hsv, int[] maxs) {
        if (!isNewColorData)
            return ColorHsvUtils.hsvToRGBHSV(hsv, maxs);
        else
            return ColorHsvUtils.hsvToString(hsv, maxs);
    }
}
