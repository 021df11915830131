// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.bean;

import java.util.List;

public class AlarmDpBean {
    private String dpId;
    private String dpName;
    private List<Object> rangeKeys;
    private List<String> rangeValues;
    private int selected;
    public void setDpId(String dpId) {
        this.dpId = dpId;
    }
    public void setDpName(String dpName) {
        this.dpName = dpName;
    }
    public void setRangeKeys(List<Object> rangeKeys) {
        this.rangeKeys = rangeKeys;
    }
    public void setSelected(int selected) {
        this.selected = selected;
    }
    public void setRangeValues(List<String> rangeValues) {
        this.rangeValues = rangeValues;
    }
}
