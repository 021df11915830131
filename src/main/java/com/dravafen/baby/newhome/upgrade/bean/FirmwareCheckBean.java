package com.dravafen.baby.newhome.upgrade.bean;

import com.dravafen.net.BaseResponse;

/**
 * Answer of the firmware check for one device (getFirmwareInfoById). data is null when the server
 * has nothing for the device; data.firmware is null when no newer firmware is available.
 */
public class FirmwareCheckBean extends BaseResponse {
    private UpdateInfo data;

    public UpdateInfo getData() {
        return data;
    }

    public void setData(UpdateInfo data) {
        this.data = data;
    }

    /**
     * The version the server records for the device, and the newer firmware if there is one.
     */
    public static class UpdateInfo {
        private String firmware_ver;
        private FirmwareDTO firmware;
        /**
         * 1 when the device can update itself automatically.
         */
        private Integer can_auto;
        /**
         * Whether automatic update is switched on.
         */
        private Integer auto_status;

        public Integer getCan_auto() {
            return can_auto;
        }

        public void setCan_auto(Integer can_auto) {
            this.can_auto = can_auto;
        }

        public Integer getAuto_status() {
            return auto_status;
        }

        public void setAuto_status(Integer auto_status) {
            this.auto_status = auto_status;
        }

        public String getFirmware_ver() {
            return firmware_ver;
        }

        public void setFirmware_ver(String firmware_ver) {
            this.firmware_ver = firmware_ver;
        }

        public FirmwareDTO getFirmware() {
            return firmware;
        }

        public void setFirmware(FirmwareDTO firmware) {
            this.firmware = firmware;
        }

        /**
         * The newer firmware: its version, release notes, download url and the md5 of the file.
         */
        public static class FirmwareDTO {
            private String version;
            private String content;
            private String url;
            private String md5;

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getMd5() {
                return md5;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }
        }
    }
}
