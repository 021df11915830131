// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.audiomanager.show.bean;

public class AudioBean {
    public long getId() {
        return 0L;
    }
    public void setName(String p0) {
    }
    public CharSequence getName() {
        return null;
    }
    public Object getUrl() {
        return null;
    }
    public AudioBean.Encryption getEncryption() {
        return null;
    }
    public static class Encryption {
        public String getKey() {
            return null;
        }
    }

}
