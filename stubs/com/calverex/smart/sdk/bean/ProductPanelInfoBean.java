// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

public class ProductPanelInfoBean {
    private String id;
    public String getId() {
        return id;
    }
}
