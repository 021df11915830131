package com.calverex.smart.commonbiz.bean;

import java.util.List;
import java.util.Map;

/**
 * Several data points shown as one control (e.g. all switches of a multi-gang switch): their ids,
 * their current values as a list and as a map from id, and setting the values at once.
 */
public interface IMultiDpParseBean {

    List<Integer> getDpIdList();

    List<Object> getCurDpListValue();

    Map<String, Object> getCurDpMapsValue();

    void setCurDpMapValue(Map<String, Object> curDpValue);
}
