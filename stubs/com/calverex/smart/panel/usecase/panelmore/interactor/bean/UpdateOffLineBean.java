// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.panel.usecase.panelmore.interactor.bean;

public class UpdateOffLineBean {
    private boolean isStatus;
    private String warnText;
    public boolean isStatus() {
        return isStatus;
    }
    public String getWarnText() {
        return warnText;
    }
}
