// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.device.bean;

public class ValueSchemaBean {
    public Object max;
    public Object min;
    public Object step;
    public Object unit;
    public Object getMax() {
        return null;
    }
    public Object getMin() {
        return null;
    }
    public Object getStep() {
        return null;
    }
    public Object getScale() {
        return null;
    }
    public String getUnit() {
        return null;
    }
}
