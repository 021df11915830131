/*
 * Holds a message made of an action string, a client id and a list of StationDevice entries, each
 * describing one device by six String fields. Every field in both classes is public and also has a
 * getter and setter; both routes read and write the same storage. There is no validation or
 * copying: setData keeps the caller's list reference as given.
 */
package com.dravafen.baby.bean;

import java.util.List;

public class BabyStationStatus {
    public String action;
    public String client_id;
    /**
     * May be null or empty; nothing here creates a default list, so iterating it requires a null
     * check.
     */
    public List<StationDevice> data;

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

    public List<StationDevice> getData() {
        return data;
    }

    /**
     * Stores the reference itself, so later changes to the caller's list are visible through
     * getData and the public field.
     */
    public void setData(List<StationDevice> data) {
        this.data = data;
    }


    /**
     * Every field, connect_status included, is a String, so any status or version value is read as
     * text with no numeric parsing.
     */
    public static class StationDevice {
        public String client_id;
        public String manufacture_name;
        public String hardware_ver;
        public String firmware_ver;
        public String software_ver;
        public String connect_status;

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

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

        public String getConnect_status() {
            return connect_status;
        }

        public void setConnect_status(String connect_status) {
            this.connect_status = connect_status;
        }
    }

}
