package com.dravafen.baby.bean;

import com.dravafen.net.BaseResponse;

import java.util.List;

/**
 * The children of the user, each with the devices grouped under it.
 */
public class GroupDeviceResponseBean extends BaseResponse {
    private List<ChildBean> data;

    public List<ChildBean> getData() {
        return data;
    }

    public void setData(List<ChildBean> data) {
        this.data = data;
    }
}
