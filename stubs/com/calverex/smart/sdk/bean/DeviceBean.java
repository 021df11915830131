// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.home.sdk.bean.DeviceBizPropBean;
import java.util.List;
import java.util.Map;

public class DeviceBean {
    public String devId;
    public Object dps;
    public String iconUrl;
    public boolean isShare;
    public Object name;
    public String uuid;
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
    public String getMac() {
        return null;
    }
    public String getIp() {
        return null;
    }
    public String getTimezoneId() {
        return null;
    }
    public String getVerSw() {
        return null;
    }
    public String getUuid() {
        return null;
    }
    public String getProductId() {
        return null;
    }
    public List<DeviceBean.DevUpgradeStatus> getDevUpgradeStatus() {
        return null;
    }
    public boolean isSupportAutoUpgrade() {
        return false;
    }
    public String getDeviceCategory() {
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
    public String getMeshId() {
        return null;
    }
    public Object getCategory() {
        return null;
    }
    public Map<String,String> getDpName() {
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
    public String getProductVer() {
        return null;
    }
    public long getI18nTime() {
        return 0L;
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
    public String getLocalKey() {
        return null;
    }
    public CharSequence getGwType() {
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
    public String getUi() {
        return null;
    }
    public Object getHomeDisplayOrder() {
        return null;
    }
    public boolean isInfraredSubDev() {
        return false;
    }
    public CharSequence getParentId() {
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
    public void setDevId(String p0) {
    }
    public void setIsShare(boolean p0) {
    }
    public void setLocalKey(Object p0) {
    }
    public void setProductId(boolean p0) {
    }
    public void setTime(Object p0) {
    }
    public void setPv(Object p0) {
    }
    public void setName(Object p0) {
    }
    public void setIconUrl(Object p0) {
    }
    public void setPanelConfig(Object p0) {
    }
    public void setProductVer(Object p0) {
    }
    public static class DevUpgradeStatus {
        public String getModule() {
            return null;
        }
        public boolean getUpgradeStatus() {
            return false;
        }
    }

}
