/*
 * Holds one row of the SPORT table as plain fields with getters and setters, and SportDao reads
 * and writes it. Every field is a wrapper type, so a NULL column becomes null instead of zero or
 * false. Unlike ShoeWalkRun, it has no end time, company or front and back step counts.
 */
package com.dravafen.baby.storage.database;

public class Sport {

    /**
     * Stays null until insert, when SportDao writes the assigned rowid back through setId.
     */
    private Long id;
    private String uid;
    private Float calorie;
    private Float duration;
    private Integer sport_item_id;
    private Long start_time;
    private Integer steps;
    /**
     * SportDao stores these as INTEGER 1 or 0; null means the column is NULL.
     */
    private Boolean upload_status;
    private Boolean isFromserver;

    /**
     * The no-argument constructor leaves every field null; SportDao's in-place readEntity then
     * fills it through the setters.
     */
    public Sport() {
    }

    public Sport(Long id) {
        this.id = id;
    }

    /**
     * The parameter order matches the column order SportDao.readEntity passes in. Reordering only
     * here would silently swap values of the same type, such as calorie and duration.
     */
    public Sport(Long id, String uid, Float calorie, Float duration, Integer sport_item_id, Long start_time, Integer steps, Boolean upload_status, Boolean isFromserver) {
        this.id = id;
        this.uid = uid;
        this.calorie = calorie;
        this.duration = duration;
        this.sport_item_id = sport_item_id;
        this.start_time = start_time;
        this.steps = steps;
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

    public Integer getSteps() {
        return steps;
    }

    public void setSteps(Integer steps) {
        this.steps = steps;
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

    /**
     * Prints every field, with null for unset ones.
     */
    @Override
    public String toString() {
        return "Sport [id=" + id + ", uid=" + uid + ", calorie=" + calorie + ", duration=" + duration
                + ", sport_item_id=" + sport_item_id + ", start_time=" + start_time + ", steps=" + steps
                + ", upload_status=" + upload_status + ", isFromserver=" + isFromserver + "]";
    }

    
}
