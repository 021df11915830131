// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.base;

public class ThingIPCBase {
    public static ThingIPCBase.Builder getBuilderInstance() {
        return null;
    }
    public static class Builder {
        public void setLog(Object p0) {
        }
    }

}
