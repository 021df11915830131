// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.panel.usecase.panelmore.interactor.bean;

public class UpdateOffLineBean {
    public boolean isStatus() {
        return false;
    }
    public String getWarnText() {
        return null;
    }
}
