// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.recognition.adapter.item;

public class FaceDetectItem {
    public String id;
    public boolean isSelect;
    public String name;
    public Object getEncryption() {
        return null;
    }
    public String getAver() {
        return null;
    }
    public boolean getName() {
        return false;
    }
    public long getId() {
        return 0L;
    }
}
