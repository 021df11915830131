// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.audiomanager.network.bean;

import java.util.Map;

public class AudioUrlGetBean {
    public String bucket;
    public Map<String, String> headers;
    public String key;
    public String localKey;
    public String url;
}
