/*
 * Holds one stair-climbing record with fifteen nullable fields and plain getters and setters, and
 * no logic of its own. It repeats Sport's shape and adds an end time, up and down floor counts, up
 * and down distances and an altitude. Wrapper types let each value be absent rather than
 * defaulting to zero or false. Instances are filled either by the all-argument constructor or
 * field by field through the setters.
 */
package com.dravafen.baby.storage.database;

public class Upstairs {

    /**
     * Starts null when the no-argument or all-argument constructor is given no id.
     */
    private Long id;
    private String uid;
    private Float calorie;
    private Float duration;
    private Integer sport_item_id;
    private Long start_time;
    private Long end_time;
    private Integer steps;
    /**
     * Nothing here checks the range or unit of the floor counts or the three Float measures; any
     * value, negative or null included, is stored as given.
     */
    private Integer up_floor;
    private Integer down_floor;
    private Float up_distance;
    private Float down_distance;
    private Float altitude;
    /**
     * Boolean wrappers keep an unknown state as null instead of false.
     */
    private Boolean upload_status;
    private Boolean isFromserver;

    /**
     * Leaves every field null so the setters can fill them one at a time.
     */
    public Upstairs() {
    }

    public Upstairs(Long id) {
        this.id = id;
    }

    /**
     * Several neighbouring parameters share a type: start_time and end_time, up_floor and
     * down_floor, and up_distance, down_distance and altitude. A swapped argument therefore
     * compiles silently, so callers must follow this exact order.
     */
    public Upstairs(Long id, String uid, Float calorie, Float duration, Integer sport_item_id, Long start_time, Long end_time, Integer steps, Integer up_floor, Integer down_floor, Float up_distance, Float down_distance, Float altitude, Boolean upload_status, Boolean isFromserver) {
        this.id = id;
        this.uid = uid;
        this.calorie = calorie;
        this.duration = duration;
        this.sport_item_id = sport_item_id;
        this.start_time = start_time;
        this.end_time = end_time;
        this.steps = steps;
        this.up_floor = up_floor;
        this.down_floor = down_floor;
        this.up_distance = up_distance;
        this.down_distance = down_distance;
        this.altitude = altitude;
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

    /**
     * end_time is kept as given; nothing compares it with start_time.
     */
    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public Integer getSteps() {
        return steps;
    }

    public void setSteps(Integer steps) {
        this.steps = steps;
    }

    public Integer getUp_floor() {
        return up_floor;
    }

    public void setUp_floor(Integer up_floor) {
        this.up_floor = up_floor;
    }

    public Integer getDown_floor() {
        return down_floor;
    }

    public void setDown_floor(Integer down_floor) {
        this.down_floor = down_floor;
    }

    public Float getUp_distance() {
        return up_distance;
    }

    public void setUp_distance(Float up_distance) {
        this.up_distance = up_distance;
    }

    public Float getDown_distance() {
        return down_distance;
    }

    public void setDown_distance(Float down_distance) {
        this.down_distance = down_distance;
    }

    public Float getAltitude() {
        return altitude;
    }

    /**
     * altitude is a separate Float from the two distance fields and is not derived from them.
     */
    public void setAltitude(Float altitude) {
        this.altitude = altitude;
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
