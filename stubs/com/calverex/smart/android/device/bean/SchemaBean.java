// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.device.bean;

public class SchemaBean {
    public Object mode;
    public String getCode() {
        return null;
    }
    public Object getSchemaType() {
        return null;
    }
    public Object getIconname() {
        return null;
    }
    public Object getProperty() {
        return null;
    }
    public Object getId() {
        return null;
    }
}
