// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.home.sdk.bean.DeviceBizPropBean;
import java.util.Map;

public class DeviceBean {
    public Object devId;
    public Object dps;
    public Object iconUrl;
    public Object isShare;
    public Object name;
    public Object uuid;
    public ProductBean getProductBean() {
        return null;
    }
    public String getDevId() {
        return null;
    }
    public String getName() {
        return null;
    }
    public boolean getIsOnline() {
        return false;
    }
    public boolean getIsShare() {
        return false;
    }
    public Map<String, Object> getSkills() {
        return null;
    }
    public Map<String, Object> getDps() {
        return null;
    }
    public Object getMac() {
        return null;
    }
    public Object getIp() {
        return null;
    }
    public Object getTimezoneId() {
        return null;
    }
    public Object getVerSw() {
        return null;
    }
    public String getUuid() {
        return null;
    }
    public Object getProductId() {
        return null;
    }
    public Object getDevUpgradeStatus() {
        return null;
    }
    public boolean isSupportAutoUpgrade() {
        return false;
    }
    public Object getDeviceCategory() {
        return null;
    }
    public void setProductBean(ProductBean p0) {
    }
    public void setIsOnline(boolean p0) {
    }
    public boolean isInfraredWifi() {
        return false;
    }
    public String getParentDevId() {
        return null;
    }
    public String getNodeId() {
        return null;
    }
    public boolean isSigMesh() {
        return false;
    }
    public Object getMeshId() {
        return null;
    }
    public Object getCategory() {
        return null;
    }
    public Object getDpName() {
        return null;
    }
    public boolean isBleMesh() {
        return false;
    }
    public boolean isSigMeshWifi() {
        return false;
    }
    public boolean isCloudOnline() {
        return false;
    }
    public boolean getIsLocalOnline() {
        return false;
    }
    public void setDps(Map<String,Object> p0) {
    }
    public boolean getDeviceBizPropBean() {
        return false;
    }
    public void setDeviceBizPropBean(DeviceBizPropBean p0) {
    }
    public void setProductStandardConfig(ProductStandardConfig p0) {
    }
    public Object getProductVer() {
        return null;
    }
    public Object getI18nTime() {
        return null;
    }
    public boolean getAccessType() {
        return false;
    }
    public void setThingModel(ThingSmartThingModel p0) {
    }
    public void setAppRnVersion(String p0) {
    }
    public boolean isBluetooth() {
        return false;
    }
    public boolean isSupportGroup() {
        return false;
    }
    public Object getAttribute() {
        return null;
    }
    public boolean getLocalKey() {
        return false;
    }
    public Object getGwType() {
        return null;
    }
    public Object getRuntimeEnv() {
        return null;
    }
    public boolean isBeacon() {
        return false;
    }
    public HgwBean getHgwBean() {
        return null;
    }
    public Object getPv() {
        return null;
    }
    public boolean isSingleBle() {
        return false;
    }
    public String getUiName() {
        return null;
    }
    public String getUiType() {
        return null;
    }
    public String getIconUrl() {
        return null;
    }
    public boolean getUi() {
        return false;
    }
    public Object getHomeDisplayOrder() {
        return null;
    }
    public boolean isInfraredSubDev() {
        return false;
    }
    public Object getParentId() {
        return null;
    }
    public Map<String, SchemaBean> getSchemaMap() {
        return null;
    }
    public boolean isVirtual() {
        return false;
    }
    public Object getCommunicationId() {
        return null;
    }
    public static class DevUpgradeStatus {
        public Object getModule() {
            return null;
        }
        public boolean getUpgradeStatus() {
            return false;
        }
    }

}
