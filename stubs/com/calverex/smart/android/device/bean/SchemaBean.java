// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.device.bean;

public class SchemaBean {
    public Object mode;
    public String getCode() {
        return null;
    }
    public String getSchemaType() {
        return null;
    }
    public String getIconname() {
        return null;
    }
    public Object getProperty() {
        return null;
    }
    public String getId() {
        return null;
    }
}
