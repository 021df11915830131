/*
 * Models the reply of the profile endpoint in ISockAPI: the BaseResponse envelope plus a Data
 * object with the sock's alert settings, owner and device ids, and a nested DeviceInfo record.
 * Data and DeviceInfo are both static classes of this response, but DeviceInfo is reached only
 * through Data.getDevice_info().
 */
package com.dravafen.baby.newhome.sock.net;

import com.dravafen.net.BaseResponse;

public class SockSettingResponse extends BaseResponse {

    /**
     * Null when the reply has no data object, so check it before reading settings.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Alert settings are primitive ints, so a setting the reply omits reads as 0 and cannot be
     * told apart from a real 0.
     */
    public static class Data {
        private String user_id;
        private String device_id;
        private int on_alert;
        private int ppg_alert;
        private int ppg_l;
        private int ppg_h;
        private int spo2_alert;
        /**
         * Reported as spo2_value here but written as spo2_l in SockSettingRequest.
         */
        private int spo2_value;
        private int alarm_sound;
        /**
         * Nullable object; read its id and status only after checking it is present.
         */
        private DeviceInfo device_info;

        public DeviceInfo getDevice_info() {
            return device_info;
        }

        public void setDevice_info(DeviceInfo device_info) {
            this.device_info = device_info;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public int getOn_alert() {
            return on_alert;
        }

        public void setOn_alert(int on_alert) {
            this.on_alert = on_alert;
        }

        public int getPpg_alert() {
            return ppg_alert;
        }

        public void setPpg_alert(int ppg_alert) {
            this.ppg_alert = ppg_alert;
        }

        public int getPpg_l() {
            return ppg_l;
        }

        public void setPpg_l(int ppg_l) {
            this.ppg_l = ppg_l;
        }

        public int getPpg_h() {
            return ppg_h;
        }

        public void setPpg_h(int ppg_h) {
            this.ppg_h = ppg_h;
        }

        public int getSpo2_alert() {
            return spo2_alert;
        }

        public void setSpo2_alert(int spo2_alert) {
            this.spo2_alert = spo2_alert;
        }

        public int getSpo2_value() {
            return spo2_value;
        }

        public void setSpo2_value(int spo2_value) {
            this.spo2_value = spo2_value;
        }

        public int getAlarm_sound() {
            return alarm_sound;
        }

        public void setAlarm_sound(int alarm_sound) {
            this.alarm_sound = alarm_sound;
        }
    }

    /**
     * The sock's own record in the profile: its id and its online status.
     */
    public static class DeviceInfo {
        private String id;
        /**
         * Boxed, so a missing status arrives as null and unboxing it into an int throws
         * NullPointerException.
         */
        private Integer status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }
}
