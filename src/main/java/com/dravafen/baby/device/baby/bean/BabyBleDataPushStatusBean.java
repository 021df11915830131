/*
 * Models the device-list report from the baby monitor: an action defaulting to "device_list", a
 * client id and a list of per-device entries, mapped by Gson through matching field names. Each
 * entry carries a client id, a manufacturer name, version strings, a batch, a connection status
 * and a record time. String fields may arrive as empty strings, as in the sample, or stay null
 * when their key is absent.
 */
package com.dravafen.baby.device.baby.bean;

import java.util.List;

/**
 * <p>
 *
 * 宝宝仪设备上报信息
 */
public class BabyBleDataPushStatusBean {


    /**
     * action : device_list
     * client_id : 1001
     * data : [{"client_id":"00000002","manufacture_name":"","hardware_ver":"","firmware_ver":"","software_ver":"","batch":"","connect_status":1,"record_time":1644126495000}]
     */

    private String action = "device_list";
    private String client_id;
    /**
     * Null when the data key is missing and empty for an empty JSON array, so check both cases
     * before iterating.
     */
    private List<DataDTO> data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One device entry; its client_id is separate from the outer client_id, and in the sample they
     * differ (1001 versus 00000002).
     */
    public static class DataDTO {
        /**
         * client_id : 00000002
         * manufacture_name :
         * hardware_ver :
         * firmware_ver :
         * software_ver :
         * batch :
         * connect_status : 1
         * record_time : 1644126495000
         */

        private String client_id;
        private String manufacture_name;
        private String hardware_ver;
        private String firmware_ver;
        private String software_ver;
        private String batch;
        /**
         * Boxed Integer, so a missing connect_status stays null, unlike the primitive record_time,
         * which reads 0 when absent; unboxing a null value into an int throws
         * NullPointerException.
         */
        private Integer connect_status;
        /**
         * A long because sample times such as 1644126495000 exceed the int range.
         */
        private long record_time;


        public long getRecord_time() {
            return record_time;
        }

        public void setRecord_time(long record_time) {
            this.record_time = record_time;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        /**
         * 制造商
         */
        public String getManufacture_name() {
            return manufacture_name;
        }

        public void setManufacture_name(String manufacture_name) {
            this.manufacture_name = manufacture_name;
        }

        public String getHardware_ver() {
            return hardware_ver;
        }

        public void setHardware_ver(String hardware_ver) {
            this.hardware_ver = hardware_ver;
        }

        public String getFirmware_ver() {
            return firmware_ver;
        }

        public void setFirmware_ver(String firmware_ver) {
            this.firmware_ver = firmware_ver;
        }

        public String getSoftware_ver() {
            return software_ver;
        }

        public void setSoftware_ver(String software_ver) {
            this.software_ver = software_ver;
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        /**
         * 连接状态
         */
        public Integer getConnect_status() {
            return connect_status;
        }

        public void setConnect_status(Integer connect_status) {
            this.connect_status = connect_status;
        }
    }
}
