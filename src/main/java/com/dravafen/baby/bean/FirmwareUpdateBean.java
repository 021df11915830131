package com.dravafen.baby.bean;

import com.dravafen.net.BaseResponse;

import java.util.List;

/**
 * The devices of the user that have newer firmware, one entry each.
 */
public class FirmwareUpdateBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A firmware update for one device: the device, its type (0 station, 6 fever, 13 sock, else baby), the new version and whether it is a must (1).
     */
    public static class DataBean {
        private Integer device_id;
        private Integer type;
        private String version;
        private Integer is_must;

        public Integer getDevice_id() {
            return device_id;
        }

        public void setDevice_id(Integer device_id) {
            this.device_id = device_id;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public Integer getIs_must() {
            return is_must;
        }

        public void setIs_must(Integer is_must) {
            this.is_must = is_must;
        }
    }
}
