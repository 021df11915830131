/*
 * Response bean extending BaseResponse; its data field holds four strings: url, version,
 * hardware_ver and md5.
 */
package com.dravafen.baby.device.common.bean;

import com.dravafen.net.BaseResponse;

public class FirmwareUpgradeBean extends BaseResponse {
    public Data data;

    public static class Data {
        public String url;
        public String version;
        public String hardware_ver;
        public String md5;
    }
}
