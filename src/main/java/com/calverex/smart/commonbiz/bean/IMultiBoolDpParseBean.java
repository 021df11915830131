package com.calverex.smart.commonbiz.bean;

/**
 * The main switch of a device made of one or more switch data points: its kind, its current
 * state, and the dps that toggle it or set it to a value.
 */
public interface IMultiBoolDpParseBean extends IMultiDpParseBean {

    int getSwitchType();

    boolean getCurSwitchValue();

    String getDps();

    String getDps(Object value);
}
