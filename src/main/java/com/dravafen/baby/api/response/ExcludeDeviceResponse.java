package com.dravafen.baby.api.response;

import com.dravafen.net.BaseResponse;

import java.util.List;

/**
 * The device kinds that must not be offered for binding.
 */
public class ExcludeDeviceResponse extends BaseResponse {
    private List<ExcludeDevice> data;

    public List<ExcludeDevice> getData() {
        return data;
    }

    public void setData(List<ExcludeDevice> data) {
        this.data = data;
    }

    /**
     * One device kind: type and sub type.
     */
    public static class ExcludeDevice {
        private int type;
        private int sub_type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSub_type() {
            return sub_type;
        }

        public void setSub_type(int sub_type) {
            this.sub_type = sub_type;
        }
    }
}
