/*
 * Holds one sport record as plain values: a uid, a company code, calorie and duration figures, a
 * sport item id, start and end times, a text payload in gson and two Boolean flags. It only stores
 * and returns these through three constructors and paired getters and setters. Nothing checks
 * ranges or units, or that end_time is not before start_time. Every field is a boxed type, so any
 * of them can be null, and a caller unboxing a Float, Long or Boolean into a primitive has to
 * handle that case first.
 */
package com.dravafen.baby.storage.database;

/**
 * Entity holding a shoe record of another sport, its details as JSON in gson (table SHOE_OTHER_SPORT, see ShoeOtherSportDao).
 */
public class ShoeOtherSport {

    /**
     * Null is the state of a record that has no key yet, and the no-argument constructor leaves it
     * that way.
     */
    private Long id;
    private String uid;
    private Integer company;
    private Float calorie;
    private Float duration;
    private Integer sport_item_id;
    private Long start_time;
    private Long end_time;
    private String gson;
    private Boolean upload_status;
    private Boolean isFromserver;

    /**
     * Leaves all eleven fields null; values come later through the setters.
     */
    public ShoeOtherSport() {
    }

    /**
     * Sets only the key; the other ten fields stay null.
     */
    public ShoeOtherSport(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow field order. Calorie and duration, start_time and end_time, and
     * upload_status and isFromserver each share a type, so swapped arguments still compile and
     * silently land in the wrong fields.
     */
    public ShoeOtherSport(Long id, String uid, Integer company, Float calorie, Float duration, Integer sport_item_id, Long start_time, Long end_time, String gson, Boolean upload_status, Boolean isFromserver) {
        this.id = id;
        this.uid = uid;
        this.company = company;
        this.calorie = calorie;
        this.duration = duration;
        this.sport_item_id = sport_item_id;
        this.start_time = start_time;
        this.end_time = end_time;
        this.gson = gson;
        this.upload_status = upload_status;
        this.isFromserver = isFromserver;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Integer getCompany() {
        return company;
    }

    public void setCompany(Integer company) {
        this.company = company;
    }

    public Float getCalorie() {
        return calorie;
    }

    public void setCalorie(Float calorie) {
        this.calorie = calorie;
    }

    public Float getDuration() {
        return duration;
    }

    public void setDuration(Float duration) {
        this.duration = duration;
    }

    public Integer getSport_item_id() {
        return sport_item_id;
    }

    public void setSport_item_id(Integer sport_item_id) {
        this.sport_item_id = sport_item_id;
    }

    public Long getStart_time() {
        return start_time;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    public Long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public String getGson() {
        return gson;
    }

    public void setGson(String gson) {
        this.gson = gson;
    }

    public Boolean getUpload_status() {
        return upload_status;
    }

    public void setUpload_status(Boolean upload_status) {
        this.upload_status = upload_status;
    }

    public Boolean getIsFromserver() {
        return isFromserver;
    }

    public void setIsFromserver(Boolean isFromserver) {
        this.isFromserver = isFromserver;
    }

}
