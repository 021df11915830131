/*
 * Models a response holding an int code, a String msg and a list of DataBean entries, each
 * describing one station through String and boxed Integer fields. Unlike the other response
 * classes it does not extend BaseResponse and declares code and msg itself. All members are plain
 * getters and setters with no validation, defaults or conversion, so the values stay exactly as
 * they were stored.
 */
package com.dravafen.baby.bean;

import java.util.List;

public class BaseStationBean {

    /**
     * code is a primitive int, so an unset code reads as 0, indistinguishable from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called; an empty list and a missing list are different states callers
     * must handle separately.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Most numeric fields are boxed Integers, so any of them can be null; assigning one to an int
     * without a check throws NullPointerException.
     */
    public static class DataBean {

        /**
         * id is a String here, whereas DeviceSettingBean in BabyDeviceSettingResponse keeps its id
         * as an int.
         */
        private String id;
        private String client_id;
        private String name;
        private Integer status;
        private String created_at;
        private String updated_at;
        private String hardware_ver;
        private String firmware_ver;
        private String batch;
        /**
         * user_id is an Integer here but a String in DeviceSettingBean, so matching the two
         * requires a conversion.
         */
        private Integer user_id;
        private Integer active;
        private Integer t_check;
        private Integer t_unit;
        /**
         * The temperature limits are kept as Strings, not numbers; callers must parse them, and a
         * malformed or null value fails only at parse time.
         */
        private String t_high;
        private String t_low;
        private Integer h_check;
        private Integer sound_volume;
        private Integer bln_control;
        /**
         * bln_begin and bln_end are stored as unparsed Strings; nothing here checks their format
         * or that one comes before the other.
         */
        private String bln_begin;
        private String bln_end;
        /**
         * The humidity limits, unlike the temperature limits above, are Integers, so the two pairs
         * need different handling.
         */
        private Integer h_high;
        private Integer h_low;
        private Integer h_alert;
        private Integer t_alert;
        private Integer wifi_alert;
        /**
         * time_zone is a raw String; nothing here converts it to a time-zone object.
         */
        private String time_zone;
        private Integer can_update;
        /**
         * The id of the baby device that the station serves.
         */
        private String device_id;

        /**
         * A String here, while DeviceSettingBean stores device_id as an int, so linking the two
         * needs a conversion that can fail on non-numeric text.
         */
        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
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

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public Integer getUser_id() {
            return user_id;
        }

        public void setUser_id(Integer user_id) {
            this.user_id = user_id;
        }

        public Integer getActive() {
            return active;
        }

        public void setActive(Integer active) {
            this.active = active;
        }

        public Integer getT_check() {
            return t_check;
        }

        public void setT_check(Integer t_check) {
            this.t_check = t_check;
        }

        public Integer getT_unit() {
            return t_unit;
        }

        public void setT_unit(Integer t_unit) {
            this.t_unit = t_unit;
        }

        public String getT_high() {
            return t_high;
        }

        /**
         * Accepts any String, including null or non-numeric text; no parsing happens on the way
         * in.
         */
        public void setT_high(String t_high) {
            this.t_high = t_high;
        }

        public String getT_low() {
            return t_low;
        }

        public void setT_low(String t_low) {
            this.t_low = t_low;
        }

        public Integer getH_check() {
            return h_check;
        }

        public void setH_check(Integer h_check) {
            this.h_check = h_check;
        }

        public Integer getSound_volume() {
            return sound_volume;
        }

        public void setSound_volume(Integer sound_volume) {
            this.sound_volume = sound_volume;
        }

        public Integer getBln_control() {
            return bln_control;
        }

        public void setBln_control(Integer bln_control) {
            this.bln_control = bln_control;
        }

        public String getBln_begin() {
            return bln_begin;
        }

        public void setBln_begin(String bln_begin) {
            this.bln_begin = bln_begin;
        }

        public String getBln_end() {
            return bln_end;
        }

        public void setBln_end(String bln_end) {
            this.bln_end = bln_end;
        }

        public Integer getH_high() {
            return h_high;
        }

        public void setH_high(Integer h_high) {
            this.h_high = h_high;
        }

        public Integer getH_low() {
            return h_low;
        }

        public void setH_low(Integer h_low) {
            this.h_low = h_low;
        }

        public Integer getH_alert() {
            return h_alert;
        }

        public void setH_alert(Integer h_alert) {
            this.h_alert = h_alert;
        }

        public Integer getT_alert() {
            return t_alert;
        }

        public void setT_alert(Integer t_alert) {
            this.t_alert = t_alert;
        }

        public Integer getWifi_alert() {
            return wifi_alert;
        }

        public void setWifi_alert(Integer wifi_alert) {
            this.wifi_alert = wifi_alert;
        }

        public String getTime_zone() {
            return time_zone;
        }

        public void setTime_zone(String time_zone) {
            this.time_zone = time_zone;
        }

        /**
         * Boxed like the other flags; null means the value was never set, which is distinct from
         * 0.
         */
        public Integer getCan_update() {
            return can_update;
        }

        public void setCan_update(Integer can_update) {
            this.can_update = can_update;
        }
    }
}
