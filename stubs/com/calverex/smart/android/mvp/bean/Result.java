// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.mvp.bean;

import com.calverex.sdk.device.bean.ProductBatchDataListBean;

public class Result {
    private String error;
    private ProductBatchDataListBean errorCode;
    public Integer obj;
    public ProductBatchDataListBean getErrorCode() {
        return errorCode;
    }
    public String getError() {
        return error;
    }
    public Integer getObj() {
        return obj;
    }
}
