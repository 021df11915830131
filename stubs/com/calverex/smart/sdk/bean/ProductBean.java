// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.android.device.bean.SchemaBean;
import java.util.Map;

public class ProductBean {
    public String getCategory() {
        return null;
    }
    public ShortCutBean getShortcut() {
        return null;
    }
    public ProductBean.SchemaInfo getSchemaInfo() {
        return null;
    }
    public String getId() {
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
    public String getProductVer() {
        return null;
    }
    public long getI18nTime() {
        return 0L;
    }
    public boolean getsSchema() {
        return false;
    }
    public boolean hasInfrared() {
        return false;
    }
    public boolean getCapability() {
        return false;
    }
    public void setUiInfo(UiInfo p0) {
    }
    public boolean hasWifi() {
        return false;
    }
    public long getBizAttribute() {
        return 0L;
    }
    public static class SchemaInfo {
        public Object getSchemaExt() {
            return null;
        }
        public Map<String, SchemaBean> getSchemaMap() {
            return null;
        }
    }

}
