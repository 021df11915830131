/*
 * Turns a boolean data point into display text and command payloads. The constructor stores the
 * message map and the schema code, then calls updateStatus, which reads the current value, looks
 * up a status string under a "quickop_dp_" key and a display status under a "dp_" key, and refills
 * a two-entry list of true and false labels. Both getDps overloads build a JSON object whose value
 * is the negation of the value they start from, so sending it flips the point.
 */
package com.calverex.smart.commonbiz.bean;

import android.text.TextUtils;
import android.util.Pair;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BoolDpParseBean extends DpParseBean implements IBoolDpParseBean {

    /**
     * Schema code used as the middle part of every lookup key; empty when no schema was given.
     */
    String code;

    HashMap<String, String> mDisplayMsg;

    /**
     * Holds exactly two pairs after each refill, true first and false second; stays null after the
     * no-argument constructor.
     */
    private List<Pair<Boolean,String>> boolDps;

    public BoolDpParseBean() {

    }

    public BoolDpParseBean(String dpId, Object curDpValue, SchemaBean dpSchema, String uiId, HashMap<String, String> msg) {
        this(dpId,curDpValue,dpSchema,null,uiId,msg);
    }

    public BoolDpParseBean(String dpId, Object val, SchemaBean dpSchema, ProductStandardConfig.FunctionSchemaBean dpStandardSchema, String uiId, HashMap<String, String> msg) {
        super(dpId, val, dpSchema, dpStandardSchema, uiId);
        mDisplayMsg = msg;
        // With no schema the code is empty, so keys take the form "quickop_dp__on".
        if (null != dpSchema) {
            this.code = dpSchema.getCode();
        } else {
            this.code = "";
        }
        boolDps = new ArrayList<>();
        // Must run last: updateStatus reads mDisplayMsg and code and clears boolDps, so all three
        // have to be set first.
        updateStatus();
    }

    @Override
    public void updateStatus() {
        // update status and displayStatus according to the curDpValue of DpParseBean
        boolean dpValue = false;
        // A value that is not a Boolean throws ClassCastException here; it is caught and dpValue
        // stays false.
        try {
            if(curDpValue!=null){
                dpValue = (boolean) curDpValue;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The two lookups use different key prefixes; with code "Switch_1" and true they read
        // "quickop_dp_switch_1_on" and "dp_switch_1_on".
        this.setStatus(getBoolTypeDpDisplayValue(code, dpValue, mDisplayMsg));
        this.setDisplayStatus(getBoolTypeDpDisplayStatusValue(code, dpValue, mDisplayMsg));
    }

    private String getBoolTypeDpDisplayValue(String dpCode, boolean dpValue, HashMap<String, String> displayMessage) {
        String infoKey = getQuickOpDpStatusDisplayKey(dpCode, dpValue);
        String status = null;
        if (null != displayMessage) {
            status = displayMessage.get(infoKey);
            // The label list is refilled only when a message map exists; with a null map it keeps
            // whatever it held before.
            addBooleanDps(dpCode,displayMessage);
        }
        // A missing or empty message becomes "" so callers never get null.
        status = TextUtils.isEmpty(status) ? "" : status;
        return status;
    }

    /**
     * add true and false dp to bool dps
     */
    private void addBooleanDps(String dpCode, HashMap<String, String> displayMessage){
        boolDps.clear();
        String infoKeyTrue = getQuickOpDpStatusDisplayKey(dpCode, true);
        String infoKeyFalse = getQuickOpDpStatusDisplayKey(dpCode, false);
        String statusTrue = displayMessage.get(infoKeyTrue);
        String statusFalse = displayMessage.get(infoKeyFalse);
        // When no label text exists, the lookup key itself becomes the label, for example
        // "quickop_dp_switch_1_on".
        if (TextUtils.isEmpty(statusTrue)){
            statusTrue = infoKeyTrue;
        }
        if (TextUtils.isEmpty(statusFalse)){
            statusFalse = infoKeyFalse;
        }
        boolDps.add(new Pair<>(true,statusTrue));
        boolDps.add(new Pair<>(false,statusFalse));
    }


    private String getBoolTypeDpDisplayStatusValue(String dpCode, boolean dpValue, HashMap<String, String> displayMessage) {
        String infoKey = getDpStatusDisplayKey(dpCode, dpValue);
        String status = null;
        if (null != displayMessage) {
            status = displayMessage.get(infoKey);
        }
        status = TextUtils.isEmpty(status) ? "" : status;
        return status;
    }

    private String getQuickOpDpStatusDisplayKey(String dpCode, boolean dp) {
        return ("quickop_dp_" + dpCode + (dp ? "_on" : "_off")).toLowerCase();

    }

    private String getDpStatusDisplayKey(String dpCode, boolean dp) {
        return ("dp_" + dpCode + (dp ? "_on" : "_off")).toLowerCase();
    }

    @Override
    public String getDps() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The payload holds the opposite of the current value: dpId "1" with curDpValue true
            // gives {"1":false}.
            jsonObject.put(dpId, !((Boolean)curDpValue));
        } catch (JSONException e) {
            // A JSON failure yields an empty string rather than a partial payload.
            return "";
        }
        return jsonObject.toString();
    }

    @Override
    public List<Pair<Boolean, String>> getBoolDps() {
        // Returns the field itself, so a later updateStatus clears and refills the very list the
        // caller holds.
        return boolDps;
    }

    @Override
    public String getDps(Object value) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same negation as getDps(), but starting from the given value instead of curDpValue.
            jsonObject.put(dpId, !((Boolean)value));
        } catch (JSONException e) {
            return "";
        }
        return jsonObject.toString();
    }
}
