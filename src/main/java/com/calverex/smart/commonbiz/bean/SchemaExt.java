package com.calverex.smart.commonbiz.bean;

/**
 * Extra schema information of one data point, from the product's schema-ext list: the point's id
 * and the input type its value is shown with (plain or percent).
 */
public class SchemaExt {
    private int id;
    private String inputType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }
}
