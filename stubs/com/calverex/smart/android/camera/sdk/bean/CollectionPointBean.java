// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.bean;

import java.util.Map;

public class CollectionPointBean {
    private Map<String,Object> encryption;
    private String id;
    private String mpId;
    private String name;
    private String pic;
    public String getMpId() {
        return mpId;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }
    public Map<String,Object> getEncryption() {
        return encryption;
    }
    public String getPic() {
        return pic;
    }
    public String getId() {
        return id;
    }
}
