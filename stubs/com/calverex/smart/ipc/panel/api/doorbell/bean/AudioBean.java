// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.doorbell.bean;

/** A doorbell quick-reply voice as the panel shows it. */
public class AudioBean {
    public int duration;
    public String encryption;
    private long id;
    public String name;
    public boolean preset;
    public int size;
    public String url;
    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }
}
