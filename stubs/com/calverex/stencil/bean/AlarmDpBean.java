// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.bean;

import java.util.List;

public class AlarmDpBean {
    public void setDpId(String p0) {
    }
    public void setDpName(String p0) {
    }
    public void setRangeKeys(List<Object> p0) {
    }
    public void setSelected(int p0) {
    }
    public void setRangeValues(List<String> p0) {
    }
}
