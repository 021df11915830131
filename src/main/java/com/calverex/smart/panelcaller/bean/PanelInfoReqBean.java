package com.calverex.smart.panelcaller.bean;

/**
 * Request for the panel information of a product: product id, the scene the panel opens in and extra data.
 */
public class PanelInfoReqBean {
    private String pid;
    private String scene;
    private String extension;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
