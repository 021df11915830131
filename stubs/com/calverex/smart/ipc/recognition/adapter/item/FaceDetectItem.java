// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.recognition.adapter.item;

public class FaceDetectItem {
    public Object getEncryption() {
        return null;
    }
    public String getAver() {
        return null;
    }
}
