package com.calverex.smart.commonbiz.bean;

import java.util.List;

/**
 * The property JSON of an enum data point's schema: its allowed values, in order.
 */
public class EnumSchemaExBean {
    private List<String> range;

    public List<String> getRange() {
        return range;
    }

    public void setRange(List<String> range) {
        this.range = range;
    }
}
