// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.uispecs.component.iview;

public class UIFormatter {
    public String format(String p0) {
        return null;
    }
}
