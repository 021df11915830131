/*
 * Models a switch that is only written, never read back: it keeps one boolean shared by every
 * instance because the field is static. Each getDps() call sends the inverse of that boolean to
 * all data points, then flips it.
 */
package com.calverex.smart.commonbiz.bean;

import java.util.Map;

import org.json.JSONObject;

public class WriteOnlySwitchDpParseBean extends MultiDpParseBean implements IMultiBoolDpParseBean {

    private static boolean switchValue;

    public WriteOnlySwitchDpParseBean(Map<String, Object> dps) {
        super(dps);
    }

    @Override
    protected void updateStatus() {
    }

    @Override
    public boolean getCurSwitchValue() {
        return switchValue;
    }

    @Override
    public String getDps() {
        // If switchValue is false, every data point is sent true, and switchValue then becomes
        // true, so the next call sends false.
        String result = getDps(switchValue);
        switchValue = !switchValue;
        return result;
    }

    @Override
    public String getDps(Object value) {
        JSONObject object = new JSONObject();
        try {
            for (String dpId : dpMaps.keySet()) {
                // The value written is the negation of the argument, and a non-Boolean argument
                // makes the cast throw, which returns "".
                object.put(dpId, !((Boolean) value));
            }
        } catch (Exception e) {
            return "";
        }
        return object.toString();
    }

    @Override
    public int getSwitchType() {
        return 1;
    }
}
