// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import java.util.List;

public class ProductStandardConfig {
    public List<ProductStandardConfig.FunctionSchemaBean> functionSchemaList;
    public Object productId;
    public List<ProductStandardConfig.StatusSchemaBean> statusSchemaList;
    public static class FunctionSchemaBean {
        public java.util.Map<String, Integer> relationDpIdMaps;
        public String standardCode;
        public Object standardType;
        public Object strategyCode;
        public String strategyValue;
    }

    public static class StatusSchemaBean {
        public Object dpCode;
        public Object standardType;
        public Object strategyCode;
        public String strategyValue;
    }

}
