// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.bean;

import java.util.Map;

public class CollectionPointBean {
    public String getMpId() {
        return null;
    }
    public void setName(String p0) {
    }
    public CharSequence getName() {
        return null;
    }
    public Map<String,Object> getEncryption() {
        return null;
    }
    public String getPic() {
        return null;
    }
    public String getId() {
        return null;
    }
}
