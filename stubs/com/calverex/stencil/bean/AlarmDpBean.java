// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.bean;

import java.util.List;

public class AlarmDpBean {
    private String dpId;
    private String dpName;
    private List<Object> rangeKeys;
    private List<String> rangeValues;
    private int selected;
    public void setDpId(String p0) {
        this.dpId = p0;
    }
    public void setDpName(String p0) {
        this.dpName = p0;
    }
    public void setRangeKeys(List<Object> p0) {
        this.rangeKeys = p0;
    }
    public void setSelected(int p0) {
        this.selected = p0;
    }
    public void setRangeValues(List<String> p0) {
        this.rangeValues = p0;
    }
}
