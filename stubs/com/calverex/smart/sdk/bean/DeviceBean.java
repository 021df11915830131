// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.home.sdk.bean.DeviceBizPropBean;
import java.util.List;
import java.util.Map;

/**
 * Most private fields here have no setter and no code in this stub fills them, so their getters
 * give null, false or 0, whereas the SDK's bean carries the values loaded for the device.
 */
public class DeviceBean {
    private int accessType;
    private String appRnVersion;
    private long attribute;
    private String category;
    private String communicationId;
    public String devId;
    private List<DeviceBean.DevUpgradeStatus> devUpgradeStatus;
    private DeviceBizPropBean deviceBizPropBean;
    private String deviceCategory;
    private Map<String,String> dpName = new java.util.HashMap<>(); // a device holds a (maybe empty) name table of its data points
    public Map<String, Object> dps;
    private Map<String, Long> dpsTime;
    private String gwType;
    private HgwBean hgwBean;
    private int homeDisplayOrder;
    private long i18nTime;
    public String iconUrl;
    private String ip;
    private boolean isBeacon;
    private boolean isBleMesh;
    private boolean isBluetooth;
    private boolean isCloudOnline;
    private boolean isInfraredSubDev;
    private boolean isInfraredWifi;
    private boolean isLocalOnline;
    private boolean isOnline;
    private boolean isOnlineOrParentOnline;
    public boolean isShare;
    private boolean isSigMesh;
    private boolean isSigMeshWifi;
    private boolean isSingleBle;
    private boolean isSleeping;
    private boolean isSupportAutoUpgrade;
    private boolean isSupportGroup;
    private boolean isThingMatter;
    private boolean isVirtual;
    private String localKey;
    private String mac;
    private String meshId;
    public String name;
    private String nodeId;
    private Object panelConfig;
    private String parentDevId;
    private String parentId;
    private ProductBean productBean;
    private String productId;
    private Object productRefBean;
    private ProductStandardConfig productStandardConfig;
    private String productVer;
    private String pv;
    private Object runtimeEnv;
    private Map<String, SchemaBean> schemaMap;
    private Map<String, Object> skills;
    private ThingSmartThingModel thingModel;
    private Object time;
    private String timezoneId;
    private String ui;
    private String uiName;
    private String uiType;
    public String uuid;
    private String verSw;
    public ProductBean getProductBean() {
        return productBean;
    }
    public String getDevId() {
        return devId;
    }
    public String getName() {
        return name;
    }
    public boolean getIsOnline() {
        return isOnline;
    }
    public boolean getIsShare() {
        return isShare;
    }
    public Map<String, Object> getSkills() {
        return skills;
    }
    public Map<String, Object> getDps() {
        return dps;
    }
    public String getMac() {
        return mac;
    }
    public String getIp() {
        return ip;
    }
    public String getTimezoneId() {
        return timezoneId;
    }
    public String getVerSw() {
        return verSw;
    }
    public String getUuid() {
        return uuid;
    }
    public String getProductId() {
        return productId;
    }
    public List<DeviceBean.DevUpgradeStatus> getDevUpgradeStatus() {
        return devUpgradeStatus;
    }
    public boolean isSupportAutoUpgrade() {
        return isSupportAutoUpgrade;
    }
    public String getDeviceCategory() {
        return deviceCategory;
    }
    public void setProductBean(ProductBean productBean) {
        this.productBean = productBean;
    }
    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }
    public boolean isInfraredWifi() {
        return isInfraredWifi;
    }
    public void setParentDevId(String parentDevId) {
        this.parentDevId = parentDevId;
    }
    public String getParentDevId() {
        return parentDevId;
    }
    public String getNodeId() {
        return nodeId;
    }
    public boolean isSigMesh() {
        return isSigMesh;
    }
    public String getMeshId() {
        return meshId;
    }
    public String getCategory() {
        return category;
    }
    public Map<String,String> getDpName() {
        return dpName;
    }
    public boolean isBleMesh() {
        return isBleMesh;
    }
    public boolean isSigMeshWifi() {
        return isSigMeshWifi;
    }
    public boolean isCloudOnline() {
        return isCloudOnline;
    }
    public boolean getIsLocalOnline() {
        return isLocalOnline;
    }
    public void setDps(Map<String, Object> dps) {
        this.dps = dps;
    }
    public DeviceBizPropBean getDeviceBizPropBean() {
        return deviceBizPropBean;
    }
    public void setDeviceBizPropBean(DeviceBizPropBean deviceBizPropBean) {
        this.deviceBizPropBean = deviceBizPropBean;
    }
    public void setProductStandardConfig(ProductStandardConfig productStandardConfig) {
        this.productStandardConfig = productStandardConfig;
    }
    public String getProductVer() {
        return productVer;
    }
    public long getI18nTime() {
        return i18nTime;
    }
    public int getAccessType() {
        return accessType;
    }
    public void setThingModel(ThingSmartThingModel thingModel) {
        this.thingModel = thingModel;
    }
    public void setAppRnVersion(String appRnVersion) {
        this.appRnVersion = appRnVersion;
    }
    public boolean isBluetooth() {
        return isBluetooth;
    }
    public boolean isSupportGroup() {
        return isSupportGroup;
    }
    public long getAttribute() {
        return attribute;
    }
    public String getLocalKey() {
        return localKey;
    }
    public String getGwType() {
        return gwType;
    }
    public Object getRuntimeEnv() {
        return runtimeEnv;
    }
    public boolean isBeacon() {
        return isBeacon;
    }
    public HgwBean getHgwBean() {
        return hgwBean;
    }
    public String getPv() {
        return pv;
    }
    public boolean isSingleBle() {
        return isSingleBle;
    }
    public String getUiName() {
        return uiName;
    }
    public String getUiType() {
        return uiType;
    }
    public String getIconUrl() {
        return iconUrl;
    }
    public String getUi() {
        return ui;
    }
    public int getHomeDisplayOrder() {
        return homeDisplayOrder;
    }
    public boolean isInfraredSubDev() {
        return isInfraredSubDev;
    }
    public String getParentId() {
        return parentId;
    }
    public Map<String, SchemaBean> getSchemaMap() {
        return schemaMap;
    }
    public boolean isVirtual() {
        return isVirtual;
    }
    public String getCommunicationId() {
        return communicationId;
    }
    public void setDevId(String devId) {
        this.devId = devId;
    }
    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }
    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }
    public void setProductId(String productId) {
        this.productId = productId;
    }
    public void setTime(Object time) {
        this.time = time;
    }
    public void setPv(String pv) {
        this.pv = pv;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    public void setPanelConfig(Object panelConfig) {
        this.panelConfig = panelConfig;
    }
    public void setProductVer(String productVer) {
        this.productVer = productVer;
    }
    public boolean isThingMatter() {
        return isThingMatter;
    }
    public Map<String, Long> getDpsTime() {
        return dpsTime;
    }
    public void setProductRefBean(Object productRefBean) {
        this.productRefBean = productRefBean;
    }
    public static class DevUpgradeStatus {
        private String module;
        private int upgradeStatus;
        public String getModule() {
            return module;
        }
        public int getUpgradeStatus() {
            return upgradeStatus;
        }
    }

}
