// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import java.util.List;

public class StandSchema {
    public void setFunctionSchemaList(List<StandSchema.FunctionSchemaListBean> p0) {
    }
    public void setStatusSchemaList(List<StandSchema.StatusSchemaListBean> p0) {
    }
    public static class FunctionSchemaListBean {
    }

    public static class StatusSchemaListBean {
    }

}
