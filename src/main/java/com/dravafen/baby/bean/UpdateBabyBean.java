package com.dravafen.baby.bean;

import com.dravafen.net.BaseResponse;

/**
 * The answer about one device after an update or an info request: the device with its current state.
 */
public class UpdateBabyBean extends BaseResponse {
    private DeviceBean data;

    public DeviceBean getData() {
        return data;
    }

    public void setData(DeviceBean data) {
        this.data = data;
    }
}
