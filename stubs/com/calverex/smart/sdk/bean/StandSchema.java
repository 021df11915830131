// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import java.util.List;

public class StandSchema {
    private List<StandSchema.FunctionSchemaListBean> functionSchemaList;
    private List<StandSchema.StatusSchemaListBean> statusSchemaList;
    public void setFunctionSchemaList(List<StandSchema.FunctionSchemaListBean> p0) {
        this.functionSchemaList = p0;
    }
    public void setStatusSchemaList(List<StandSchema.StatusSchemaListBean> p0) {
        this.statusSchemaList = p0;
    }
    public static class FunctionSchemaListBean {
        private Object standardCode;
        private Object standardType;
        private Object strategyCode;
        private Object strategyValue;
        public void setStandardCode(Object p0) {
            this.standardCode = p0;
        }
        public void setStandardType(Object p0) {
            this.standardType = p0;
        }
        public void setStrategyCode(Object p0) {
            this.strategyCode = p0;
        }
        public void setStrategyValue(Object p0) {
            this.strategyValue = p0;
        }
    }

    public static class StatusSchemaListBean {
        private Object dpCode;
        private Object standardType;
        private Object strategyCode;
        private Object strategyValue;
        public void setDpCode(Object p0) {
            this.dpCode = p0;
        }
        public void setStandardType(Object p0) {
            this.standardType = p0;
        }
        public void setStrategyCode(Object p0) {
            this.strategyCode = p0;
        }
        public void setStrategyValue(Object p0) {
            this.strategyValue = p0;
        }
    }

}
