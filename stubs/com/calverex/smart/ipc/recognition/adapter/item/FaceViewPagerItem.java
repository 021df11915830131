// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.recognition.adapter.item;

import com.alibaba.fastjson.JSONObject;

public class FaceViewPagerItem {
    public FaceViewPagerItem() {
    }
    public FaceViewPagerItem(String p0, String p1, long p2, String p3, long p4, String p5) {
    }
    public String getId() {
        return null;
    }
    public JSONObject getEncryption() {
        return null;
    }
    public String getBackGround() {
        return null;
    }
    public String getProfile() {
        return null;
    }
    public String getTime() {
        return null;
    }
    public String getLocation() {
        return null;
    }
}
