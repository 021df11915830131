// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.camera.clouddisk.bean;

public class DiskSubIdPropertyBean {
    public Object getNodeName() {
        return null;
    }
    public boolean isOpenStatus() {
        return false;
    }
}
