package com.dravafen.baby.bean;

import com.dravafen.net.BaseResponse;

import java.util.List;

/**
 * The user's devices: those grouped under each child, and those bound to no child yet.
 */
public class AllDeviceResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * @return true when the answer lists at least one child
     */
    public boolean hasChild() {
        return data != null && data.getChild() != null && !data.getChild().isEmpty();
    }

    /**
     * @return true when the answer lists at least one device that belongs to no child
     */
    public boolean hasNoChild() {
        return data != null && data.getNo_child() != null && !data.getNo_child().isEmpty();
    }

    public static class DataBean {
        private List<ChildBean> child;
        private List<DeviceBean> no_child;

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        public List<DeviceBean> getNo_child() {
            return no_child;
        }

        public void setNo_child(List<DeviceBean> no_child) {
            this.no_child = no_child;
        }
    }
}
