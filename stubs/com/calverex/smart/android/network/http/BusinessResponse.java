// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.network.http;

import com.calverex.sdk.device.bean.ProductBatchDataListBean;
import com.calverex.smart.sdk.bean.DeviceBean;

public class BusinessResponse {
    public DeviceBean errorCode;
    public String errorMsg;
    public ProductBatchDataListBean getErrorCode() {
        return null;
    }
    public Object getErrorMsg() {
        return null;
    }
    public boolean isSuccess() {
        return false;
    }
}
