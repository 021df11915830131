// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.bean;

import java.util.Map;

public class CollectionPointBean {
    public Object getMpId() {
        return null;
    }
    public void setName(String p0) {
    }
    public Object getName() {
        return null;
    }
    public Map<String,Object> getEncryption() {
        return null;
    }
    public Object getPic() {
        return null;
    }
    public Object getId() {
        return null;
    }
}
