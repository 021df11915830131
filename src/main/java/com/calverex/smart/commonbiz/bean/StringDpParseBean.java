/*
 * Models a string data point whose status is the raw string value and whose maximum length comes
 * from the schema. getDps builds the payload in one of two ways. Without a function schema it
 * sends {dpId: value}. With one, it puts the value into the strategyValue template, parses the
 * result as JSON, and copies each template key's value under the dp id that relationDpIdMaps
 * assigns to it.
 */
package com.calverex.smart.commonbiz.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.device.bean.StringSchemaBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;

import java.util.HashMap;

import org.json.JSONException;

public class StringDpParseBean extends DpParseBean implements IStringDpParseBean {

    private static final String TAG = "StringDpParseBean";
    HashMap<String, String> mDisplayMsg;
    private int maxlen;

    public StringDpParseBean(String dpId, Object curDpValue, SchemaBean schemaBean, String showType, HashMap<String, String> displayMsg) {
        this(dpId, curDpValue, schemaBean, null, showType, displayMsg);
    }

    public StringDpParseBean(String dpId, Object curDpValue, SchemaBean schemaBean, ProductStandardConfig.FunctionSchemaBean functionSchemaBean, String showType, HashMap<String, String> displayMsg) {
        super(dpId, curDpValue, schemaBean, functionSchemaBean, showType);
        StringSchemaBean stringSchemaBean = JSONObject.parseObject(schemaBean.getProperty(), StringSchemaBean.class);
        // Only reported through getMaxLen; the length is not checked anywhere here.
        maxlen = stringSchemaBean.getMaxlen();
        mDisplayMsg = displayMsg;
        updateStatus();
        L.d(TAG, "dpId id :" + dpId + (getFunctionSchemaBean() != null ? getFunctionSchemaBean().relationDpIdMaps : ""));
    }

    @Override
    protected void updateStatus() {
        // A non-String curDpValue throws ClassCastException, which is not caught here or in the
        // constructor.
        setStatus((String) curDpValue);
    }

    @Override
    public int getMaxLen() {
        return maxlen;
    }

    @Override
    public String getDps() {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        ProductStandardConfig.FunctionSchemaBean functionSchemaBean = getFunctionSchemaBean();
        try {
            // When a function schema is present but its template is empty, or relationDpIdMaps is
            // null or empty, the result is "{}". The plain {dpId: value} form is used only when no
            // function schema exists.
            if (functionSchemaBean != null) {
                String stemp = functionSchemaBean.strategyValue;
                L.d(TAG, "getDps stemp :" + stemp);
                if (!TextUtils.isEmpty(stemp)) {
                    // Every "$" is replaced verbatim, without quoting. Example: the template
                    // {"power":$} with value "true" becomes {"power":true}, and the mapping
                    // {power:1} yields {"1":true}. A result that is not valid JSON throws
                    // JSONException, so the method returns "".
                    String val = stemp.replace("$", (String) getCurDpValue());
                    L.d(TAG, "getDps val:" + val);
                    org.json.JSONObject jsonObject1 = new org.json.JSONObject(val);
                    if (functionSchemaBean.relationDpIdMaps != null && functionSchemaBean.relationDpIdMaps.size() > 0) {
                        for (String key : functionSchemaBean.relationDpIdMaps.keySet()) {
                            // The local dpId hides the field. A null mapping becomes the text
                            // "null", which passes the emptiness check.
                            String dpId = String.valueOf(functionSchemaBean.relationDpIdMaps.get(key));
                            // opt returns null only for absent keys, so template keys missing from
                            // the parsed JSON are skipped, while JSON null values are still
                            // copied.
                            if (!TextUtils.isEmpty(dpId) && jsonObject1.opt(key) != null) {
                                jsonObject.put(dpId, jsonObject1.get(key));
                            }
                        }
                    }
                }
            } else {
                jsonObject.put(dpId, getCurDpValue());
            }
        } catch (JSONException e) {
            return "";
        }
        return jsonObject.toString();
    }

    /**
     * Same template mapping as getDps(), but it uses the supplied value, which must be a String
     * when a template is present.
     */
    @Override
    public String getDps(Object value) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        ProductStandardConfig.FunctionSchemaBean functionSchemaBean = getFunctionSchemaBean();
        try {
            if (functionSchemaBean != null) {
                String stemp = functionSchemaBean.strategyValue;
                L.d(TAG, "getDps stemp :" + stemp);
                if (!TextUtils.isEmpty(stemp)) {
                    String val = stemp.replace("$", (String) value);
                    L.d(TAG, "getDps val:" + val);
                    org.json.JSONObject jsonObject1 = new org.json.JSONObject(val);
                    if (functionSchemaBean.relationDpIdMaps != null && functionSchemaBean.relationDpIdMaps.size() > 0) {
                        for (String key : functionSchemaBean.relationDpIdMaps.keySet()) {
                            String dpId = String.valueOf(functionSchemaBean.relationDpIdMaps.get(key));
                            if (!TextUtils.isEmpty(dpId) && jsonObject1.opt(key) != null) {
                                jsonObject.put(dpId, jsonObject1.get(key));
                            }
                        }
                    }
                }
            } else {
                // Without a function schema, the value is sent as is, with no String cast and no
                // length check.
                jsonObject.put(dpId, value);
            }
        } catch (JSONException e) {
            return "";
        }
        return jsonObject.toString();
    }

    public StringDpParseBean() {
        super();
    }

}
