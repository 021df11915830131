// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.asynclib.schedulers;

public class CustomThreadFactory {
    public CustomThreadFactory() {
    }
    public CustomThreadFactory(String p0) {
    }
}
