/*
 * Holds one list row with a getter and setter for each field. The baseStation flag tells a station
 * row from a device row, and isOnline derives the online state from the numeric status.
 */
package com.dravafen.baby.bean;

/**
 * One row of the device management list: a station or a device bound to no child.
 */
public class BaseStationAndDeviceBean {
    private String id;
    private String client_id;
    /**
     * An int, so a status the answer leaves out reads as 0.
     */
    private int status;
    private String is_blue;
    private boolean baseStation;
    private int type;
    private int sub_type;
    private String name;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Status 1 is online.
     */
    public boolean isOnline() {
        // Only the exact value 1 counts as online. 0, which is also what an unset status holds,
        // and any other value read as offline.
        return status == 1;
    }

    public String getIs_blue() {
        return is_blue;
    }

    public void setIs_blue(String is_blue) {
        this.is_blue = is_blue;
    }

    public boolean isBaseStation() {
        return baseStation;
    }

    public void setBaseStation(boolean baseStation) {
        this.baseStation = baseStation;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
