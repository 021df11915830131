// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.android.device.bean.SchemaBean;
import java.util.Map;

public class ProductBean {
    private long bizAttribute;
    private int capability;
    private String category;
    private long i18nTime;
    private String id;
    private boolean isInfraredSubDevDisplayInList;
    private Object panelConfig;
    private String productVer;
    private ProductBean.SchemaInfo schemaInfo;
    private ShortCutBean shortcut;
    private StandSchema sSchema;
    private UiInfo uiInfo;
    public String getCategory() {
        return category;
    }
    public ShortCutBean getShortcut() {
        return shortcut;
    }
    public ProductBean.SchemaInfo getSchemaInfo() {
        return schemaInfo;
    }
    public String getId() {
        return id;
    }
    public Object getPanelConfig() {
        return panelConfig;
    }
    public boolean isInfraredSubDevDisplayInList() {
        return isInfraredSubDevDisplayInList;
    }
    public void setsSchema(StandSchema sSchema) {
        this.sSchema = sSchema;
    }
    public UiInfo getUiInfo() {
        return uiInfo;
    }
    public String getProductVer() {
        return productVer;
    }
    public long getI18nTime() {
        return i18nTime;
    }
    public StandSchema getsSchema() {
        return sSchema;
    }
    public boolean hasInfrared() {
        return false;
    }
    public int getCapability() {
        return capability;
    }
    public void setUiInfo(UiInfo uiInfo) {
        this.uiInfo = uiInfo;
    }
    public boolean hasWifi() {
        return false;
    }
    public long getBizAttribute() {
        return bizAttribute;
    }
    public static class SchemaInfo {
        private String schemaExt;
        private Map<String, SchemaBean> schemaMap;
        public String getSchemaExt() {
            return schemaExt;
        }
        public Map<String, SchemaBean> getSchemaMap() {
            return schemaMap;
        }
    }

}
