// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.device.bean;

public class ValueSchemaBean {
    public int max;
    public int min;
    private int scale;
    public int step;
    public String unit;
    public int getMax() {
        return max;
    }
    public int getMin() {
        return min;
    }
    public int getStep() {
        return step;
    }
    public int getScale() {
        return scale;
    }
    public String getUnit() {
        return unit;
    }
}
