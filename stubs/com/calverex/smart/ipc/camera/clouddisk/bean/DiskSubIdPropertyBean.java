// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.clouddisk.bean;

public class DiskSubIdPropertyBean {
    private boolean isOpenStatus;
    private String nodeName;
    public String getNodeName() {
        return nodeName;
    }
    public boolean isOpenStatus() {
        return isOpenStatus;
    }
}
