// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.bean;

public class PanelMenuBean {
    private int id;
    private int stringId;
    public void setId(int id) {
        this.id = id;
    }
    public void setStringId(int stringId) {
        this.stringId = stringId;
    }
}
