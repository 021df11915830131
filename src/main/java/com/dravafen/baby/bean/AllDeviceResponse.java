package com.dravafen.baby.bean;

import com.dravafen.net.BaseResponse;

import java.util.ArrayList;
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

    /**
     * @return the devices that belong to no child, or null when the answer has no data
     */
    public List<DeviceBean> getNoChildDevices() {
        return data == null ? null : data.getNo_child();
    }

    /**
     * @return every device of the answer: those of each child, then those of no child
     */
    public List<DeviceBean> getAllDevices() {
        List<DeviceBean> devices = new ArrayList<>();
        if (hasChild()) {
            for (ChildBean child : data.getChild()) {
                if (child != null && child.getDevice4Update() != null) {
                    devices.addAll(child.getDevice4Update());
                }
            }
        }
        if (hasNoChild()) {
            devices.addAll(data.getNo_child());
        }
        return devices;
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
