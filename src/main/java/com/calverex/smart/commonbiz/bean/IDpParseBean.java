package com.calverex.smart.commonbiz.bean;

/**
 * One data point of a device as shown on its card: it takes the current value, and it gives the
 * dps JSON that sets the point to its toggled value (getDps) or to a given value (getDps(value)).
 */
public interface IDpParseBean {

    void updateCurDpValue(Object curDpValue);

    String getDps();

    String getDps(Object value);
}
