/*
 * Holds the query values for a firmware list request: a device type code, one of the three
 * constants below, and a hardware version.
 */
package com.dravafen.baby.debug.http.req;

import com.dravafen.net.BaseRequest;

public class FirmwareListRequest extends BaseRequest {
    /**
     * 基站
     */
    public static final String FIRMWARE_STATION = "0";

    /**
     * 宝宝检测仪
     */
    public static final String FIRMWARE_BABY = "1";

    /**
     * 摄像头
     */
    public static final String FIRMWARE_CAMERA = "2";

    private String type;

    /**
     * Defaults to V3.6 unless setHardware_ver replaces it; BabyFirmwareListActivity never changes
     * it.
     */
    private String hardware_ver = "V3.6";

    public FirmwareListRequest(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHardware_ver() {
        return hardware_ver;
    }

    public void setHardware_ver(String hardware_ver) {
        this.hardware_ver = hardware_ver;
    }
}
