// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.audiomanager.show.bean;

public class AudioBean {
    public boolean getId() {
        return false;
    }
    public void setName(String p0) {
    }
    public Object getName() {
        return null;
    }
    public Object getUrl() {
        return null;
    }
    public AudioBean.Encryption getEncryption() {
        return null;
    }
    public static class Encryption {
    }

}
