// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.stencil.bean;

public class PanelMenuBean {
    public void setId(int p0) {
    }
    public void setStringId(int p0) {
    }
}
