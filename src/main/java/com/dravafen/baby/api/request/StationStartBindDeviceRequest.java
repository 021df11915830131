package com.dravafen.baby.api.request;

import com.dravafen.net.BaseRequest;

/**
 * Puts a station into binding mode for a device of the given bind type (flag).
 */
public class StationStartBindDeviceRequest extends BaseRequest {
    private Integer flag;

    public StationStartBindDeviceRequest(int flag) {
        this.flag = flag;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }
}
