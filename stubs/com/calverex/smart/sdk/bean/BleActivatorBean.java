// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.activator.core.kit.constant.ThingDeviceBlueActiveTypeEnum;

import com.calverex.smart.android.ble.api.ScanDeviceBean;

public class BleActivatorBean {
    public String address;
    public ThingDeviceBlueActiveTypeEnum deviceType;
    public long homeId;
    public boolean isShare;
    public String productId;
    public long timeout;
    public String uuid;
    public BleActivatorBean() {
    }
    public BleActivatorBean(ScanDeviceBean scanDeviceBean) {
        if (scanDeviceBean != null) {
            this.address = scanDeviceBean.getAddress();
            this.deviceType = scanDeviceBean.getDeviceType();
            this.productId = scanDeviceBean.getProductId();
            this.uuid = scanDeviceBean.getUuid();
        }
    }
}
