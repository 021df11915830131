// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.bean;

public class PanelMenuBean {
    private int id;
    private int stringId;
    public void setId(int p0) {
        this.id = p0;
    }
    public void setStringId(int p0) {
        this.stringId = p0;
    }
}
