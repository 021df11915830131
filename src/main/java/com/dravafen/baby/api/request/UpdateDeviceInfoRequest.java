/*
 * Holds the device fields for an update, all null until filled by a constructor or a setter. The
 * short constructor fills child, name and user code, and the long one adds zone, sn, uuid, old and
 * time zone. mac, hardware_ver, firmware_ver and status can be filled only through setters. The
 * class annotation is what acts on the fields left null.
 */
package com.dravafen.baby.api.request;

import com.dravafen.net.BaseRequest;
import com.dravafen.net.annotation.DiscardNull;

/**
 * The device fields to change on the server. Only the fields that are set are sent.
 */
@DiscardNull
public class UpdateDeviceInfoRequest extends BaseRequest {
    /**
     * Every field is a String object, so one never set stays null rather than taking a default
     * value like 0.
     */
    private String child_id;
    private String name;
    private String zone;
    private String sn;
    private String uuid;
    private String old;
    private String time_zone;
    private String user_code;
    private String mac;
    private String hardware_ver;
    private String firmware_ver;
    private String status;

    /**
     * Leaves every field null, for callers that set through setters only the fields they change.
     */
    public UpdateDeviceInfoRequest() {
    }

    public UpdateDeviceInfoRequest(String child_id, String name, String user_code) {
        this.child_id = child_id;
        this.name = name;
        this.user_code = user_code;
    }

    /**
     * All eight parameters are Strings, so arguments passed in the wrong order still compile and
     * end up under the wrong keys.
     */
    public UpdateDeviceInfoRequest(String child_id, String name, String zone, String sn, String uuid, String old, String time_zone, String user_code) {
        this.child_id = child_id;
        this.name = name;
        this.zone = zone;
        this.sn = sn;
        this.uuid = uuid;
        this.old = old;
        this.time_zone = time_zone;
        this.user_code = user_code;
    }

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOld() {
        return old;
    }

    public void setOld(String old) {
        this.old = old;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    /**
     * mac and the two version fields are not in any constructor; only these setters fill them.
     */
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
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

    /**
     * status is a String here, while BaseStationAndDeviceBean keeps its status as an int.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
