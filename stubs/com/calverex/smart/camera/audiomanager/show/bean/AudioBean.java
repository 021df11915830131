// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.audiomanager.show.bean;

/** One recorded or preset doorbell voice of the cloud play list. */
public class AudioBean {
    private AudioBean.Encryption encryption;
    private long id;
    private String name;
    private String url;
    private int duration;
    private int size;
    private boolean preset;
    public long getId() {
        return id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }
    public String getUrl() {
        return url;
    }
    public int getDuration() {
        return duration;
    }
    public int getSize() {
        return size;
    }
    public boolean isPreset() {
        return preset;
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
