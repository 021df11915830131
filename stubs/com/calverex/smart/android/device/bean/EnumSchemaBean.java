// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.device.bean;

import java.util.Set;

/** The property of an enum data point: the values it can take. */
public class EnumSchemaBean {
    private Set<String> range;

    public Set<String> getRange() {
        return range;
    }
}
