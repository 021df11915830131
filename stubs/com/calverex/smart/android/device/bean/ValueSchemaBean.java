// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.device.bean;

public class ValueSchemaBean {
    public int max;
    public int min;
    public int step;
    public CharSequence unit;
    public int getMax() {
        return 0;
    }
    public int getMin() {
        return 0;
    }
    public int getStep() {
        return 0;
    }
    public int getScale() {
        return 0;
    }
    public String getUnit() {
        return null;
    }
}
