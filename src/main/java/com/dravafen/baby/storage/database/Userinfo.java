/*
 * Holds one stored account row as plain values: an identifier, an integer type, three text fields
 * for profile, address and target, a Long last time, an integer battery value and two current-tag
 * strings. UserinfoDao builds it from a row through the ten-argument constructor or the setters
 * and saves it through the getters, one field per column. Types and constructor order follow that
 * mapping. All fields are boxed and may be null, and nothing here checks a range for battery or
 * type.
 */
package com.dravafen.baby.storage.database;

/**
 * Entity holding the stored data of one account per platform type (table USERINFO, see UserinfoDao): profile, address and target as JSON, last sync time, battery and current tag.
 */
public class Userinfo {

    /**
     * Null until inserted; UserinfoDao.updateKeyAfterInsert then sets it to the new row id.
     */
    private Long id;
    private String identifier;
    private Integer type;
    private String profile;
    private String address;
    private String target;
    /**
     * Kept as a raw Long; no code here converts or checks it.
     */
    private Long lasttime;
    private Integer battery;
    private String currenttag;
    private String currenttagstr;

    public Userinfo() {
    }

    public Userinfo(Long id) {
        this.id = id;
    }

    /**
     * UserinfoDao.readEntity passes columns 0 to 9 in this order. Profile, address and target, and
     * also currenttag and currenttagstr, are Strings, so swapping them compiles yet misplaces
     * data.
     */
    public Userinfo(Long id, String identifier, Integer type, String profile, String address, String target, Long lasttime, Integer battery, String currenttag, String currenttagstr) {
        this.id = id;
        this.identifier = identifier;
        this.type = type;
        this.profile = profile;
        this.address = address;
        this.target = target;
        this.lasttime = lasttime;
        this.battery = battery;
        this.currenttag = currenttag;
        this.currenttagstr = currenttagstr;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Long getLasttime() {
        return lasttime;
    }

    public void setLasttime(Long lasttime) {
        this.lasttime = lasttime;
    }

    public Integer getBattery() {
        return battery;
    }

    public void setBattery(Integer battery) {
        this.battery = battery;
    }

    public String getCurrenttag() {
        return currenttag;
    }

    public void setCurrenttag(String currenttag) {
        this.currenttag = currenttag;
    }

    public String getCurrenttagstr() {
        return currenttagstr;
    }

    public void setCurrenttagstr(String currenttagstr) {
        this.currenttagstr = currenttagstr;
    }

}
