// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.recognition.adapter.item;

public class FaceDetectItem {
    public static String STATUS = "STATUS";
    public String id;
    public boolean isSelect;
    public String name;
    public FaceDetectItem() {
    }
    public FaceDetectItem(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) {
    }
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
