// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.audiomanager.network.bean;

public class AudioUrlGetBean {
    public Object bucket;
    public Object headers;
    public String key;
    public String localKey;
    public String url;
}
