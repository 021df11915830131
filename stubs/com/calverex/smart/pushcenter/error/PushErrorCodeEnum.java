// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.pushcenter.error;

import com.calverex.sdk.device.bean.ProductBatchDataListBean;

public enum PushErrorCodeEnum {
    ERROR_CODE_110009;
    public ProductBatchDataListBean getErrorCode() {
        return null;
    }
}
