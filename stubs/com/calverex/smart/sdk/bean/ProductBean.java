// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

public class ProductBean {
    public String getCategory() {
        return null;
    }
    public Object getShortcut() {
        return null;
    }
    public Object getSchemaInfo() {
        return null;
    }
    public Object getId() {
        return null;
    }
    public Object getPanelConfig() {
        return null;
    }
    public boolean isInfraredSubDevDisplayInList() {
        return false;
    }
    public void setsSchema(StandSchema p0) {
    }
    public UiInfo getUiInfo() {
        return null;
    }
    public Object getProductVer() {
        return null;
    }
    public Object getI18nTime() {
        return null;
    }
    public boolean getsSchema() {
        return false;
    }
    public static class SchemaInfo {
    }

}
