// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import java.util.List;

public class StandSchema {
    private List<StandSchema.FunctionSchemaListBean> functionSchemaList;
    private List<StandSchema.StatusSchemaListBean> statusSchemaList;
    public void setFunctionSchemaList(List<StandSchema.FunctionSchemaListBean> functionSchemaList) {
        this.functionSchemaList = functionSchemaList;
    }
    public void setStatusSchemaList(List<StandSchema.StatusSchemaListBean> statusSchemaList) {
        this.statusSchemaList = statusSchemaList;
    }
    public static class FunctionSchemaListBean {
        private Object standardCode;
        private Object standardType;
        private Object strategyCode;
        private Object strategyValue;
        public void setStandardCode(Object standardCode) {
            this.standardCode = standardCode;
        }
        public void setStandardType(Object standardType) {
            this.standardType = standardType;
        }
        public void setStrategyCode(Object strategyCode) {
            this.strategyCode = strategyCode;
        }
        public void setStrategyValue(Object strategyValue) {
            this.strategyValue = strategyValue;
        }
    }

    public static class StatusSchemaListBean {
        private Object dpCode;
        private Object standardType;
        private Object strategyCode;
        private Object strategyValue;
        public void setDpCode(Object dpCode) {
            this.dpCode = dpCode;
        }
        public void setStandardType(Object standardType) {
            this.standardType = standardType;
        }
        public void setStrategyCode(Object strategyCode) {
            this.strategyCode = strategyCode;
        }
        public void setStrategyValue(Object strategyValue) {
            this.strategyValue = strategyValue;
        }
    }

}
