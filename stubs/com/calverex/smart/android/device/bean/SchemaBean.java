// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.device.bean;

public class SchemaBean {
    private String code;
    private String iconname;
    private String id;
    public Object mode;
    private String property;
    private String schemaType;
    public String getCode() {
        return code;
    }
    public String getSchemaType() {
        return schemaType;
    }
    public String getIconname() {
        return iconname;
    }
    public String getProperty() {
        return property;
    }
    public String getId() {
        return id;
    }
}
