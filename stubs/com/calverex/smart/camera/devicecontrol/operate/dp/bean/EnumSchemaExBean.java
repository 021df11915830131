// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.devicecontrol.operate.dp.bean;

import java.util.List;

public class EnumSchemaExBean {
    private List<String> range;
    public List<String> getRange() {
        return range;
    }
}
