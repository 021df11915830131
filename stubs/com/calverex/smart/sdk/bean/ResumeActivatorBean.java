// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

public class ResumeActivatorBean {
    public static class Builder {
        private Object resumeType;
        public void setResumeType(Object p0) {
            this.resumeType = p0;
        }
    }

}
