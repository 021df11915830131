// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

public class CommissioningParameters {
    public static class Builder {
        public Object spaceId(Object p0) {
            return null;
        }
    }

}
