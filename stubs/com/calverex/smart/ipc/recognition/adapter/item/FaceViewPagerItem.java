// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.recognition.adapter.item;

public class FaceViewPagerItem {
    public Object getId() {
        return null;
    }
    public void getEncryption() {
    }
    public Object getBackGround() {
        return null;
    }
    public Object getProfile() {
        return null;
    }
    public Object getTime() {
        return null;
    }
    public Object getLocation() {
        return null;
    }
}
