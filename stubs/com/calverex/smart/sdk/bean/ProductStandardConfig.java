// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

public class ProductStandardConfig {
    public Object functionSchemaList;
    public Object productId;
    public Object statusSchemaList;
    public static class FunctionSchemaBean {
    }

    public static class StatusSchemaBean {
    }

}
