// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.device.bean;

import com.calverex.sdk.device.bean.ProductBatchDataListBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;

public class ThingDevUpgradeStatusBean {
    private ProductBatchDataListBean errorCode;
    private Object errorMsg;
    private int progress;
    private TimeRangeBean.STATUS status;
    public TimeRangeBean.STATUS getStatus() {
        return status;
    }
    public int getProgress() {
        return progress;
    }
    public ProductBatchDataListBean getErrorCode() {
        return errorCode;
    }
    public Object getErrorMsg() {
        return errorMsg;
    }
}
