// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.doorbell.bean;

public class AudioBean {
    public Object duration;
    public Object encryption;
    private String id;
    public String name;
    public Object preset;
    public int size;
    public String url;
    public String getId() {
        return id;
    }
}
