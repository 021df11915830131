/*
 * Treats a group of boolean data points as a single switch. The switch is on when any value is
 * Boolean true. getDps() toggles it by writing the opposite state to every dp id in the map.
 */
package com.calverex.smart.commonbiz.bean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiSwitchDpParseBean extends MultiDpParseBean implements IMultiBoolDpParseBean {
    private boolean mSwitchValue;


    public MultiSwitchDpParseBean(Map<String, Object> dpVals) {
        super(dpVals);
        updateStatus();
    }

    public MultiSwitchDpParseBean() {
        super();
    }

    @Override
    public void updateStatus() {
        mSwitchValue = false;
        if (dpMaps == null) {
            return;
        }

        for (Map.Entry<String, Object> entry : dpMaps.entrySet()) {
            Object val = entry.getValue();
            // Values that are not Booleans, such as numbers or the string "true", count as off.
            if (val instanceof Boolean && (Boolean) val) {
                mSwitchValue = true;
                return;
            }
        }
    }

    @Override
    public String getDps() {
        JSONObject jsonObject = new JSONObject();
        try {
            for (String key : dpMaps.keySet()) {
                // Example: {1:true, 2:false} is on, so the payload is {"1":false, "2":false}.
                jsonObject.put(key, !mSwitchValue);
            }
        } catch (JSONException e) {
            return "";
        }
        return jsonObject.toString();
    }

    @Override
    public String getDps(Object value) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (String key : dpMaps.keySet()) {
                // Writes the negation of the argument, so passing true produces false for every
                // key. A non-Boolean argument throws ClassCastException, which is not caught here.
                jsonObject.put(key, !(Boolean) value);
            }
        } catch (JSONException e) {
            return "";
        }
        return jsonObject.toString();
    }

    @Override
    public int getSwitchType() {
        return 0;
    }

    @Override
    public boolean getCurSwitchValue() {
        // Recomputes on every call, because the map can be changed in place after the last update.
        updateStatus();
        return mSwitchValue;
    }

}
