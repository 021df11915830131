// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.businessinject;

public class BusinessInjectManager {
    public static BusinessInjectManager getInstance() {
        return null;
    }
}
