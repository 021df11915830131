// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.audiomanager.show.bean;

public class AudioBean {
    private AudioBean.Encryption encryption;
    private boolean id;
    private String name;
    private Object url;
    public boolean getId() {
        return id;
    }
    public void setName(String p0) {
        this.name = p0;
    }
    public String getName() {
        return name;
    }
    public Object getUrl() {
        return url;
    }
    public AudioBean.Encryption getEncryption() {
        return encryption;
    }
    public static class Encryption {
        private String key;
        public String getKey() {
            return key;
        }
    }

}
