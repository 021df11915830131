/*
 * A plain data holder for one walk or run session: ten boxed fields, each reached through a getter
 * and setter pair that copies the value in or out with no checks or conversion. Because every
 * field has an object type, any of them, id included, may be null until something sets it.
 */
package com.dravafen.baby.storage.database;

/**
 * Entity holding a walk/run record (table WALK_RUN, see WalkRunDao).
 */
public class WalkRun {

    /**
     * Null after the no-argument constructor until setId is called; the other two constructors set
     * it at creation.
     */
    private Long id;
    private String uid;
    private Float calorie;
    private Float duration;
    private Integer sport_item_id;
    private Long start_time;
    private Long end_time;
    private Integer steps;
    private Boolean upload_status;
    private Boolean isFromserver;

    /**
     * Leaves every field null; the setters fill them in afterwards.
     */
    public WalkRun() {
    }

    public WalkRun(Long id) {
        this.id = id;
    }

    /**
     * Takes its arguments in field order and stores each one as given, nulls included.
     */
    public WalkRun(Long id, String uid, Float calorie, Float duration, Integer sport_item_id, Long start_time, Long end_time, Integer steps, Boolean upload_status, Boolean isFromserver) {
        this.id = id;
        this.uid = uid;
        this.calorie = calorie;
        this.duration = duration;
        this.sport_item_id = sport_item_id;
        this.start_time = start_time;
        this.end_time = end_time;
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

    public Long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public Integer getSteps() {
        return steps;
    }

    public void setSteps(Integer steps) {
        this.steps = steps;
    }

    /**
     * Returns the boxed flag as stored, so a caller that unboxes it to a boolean while it is still
     * unset throws NullPointerException; getIsFromserver behaves the same way.
     */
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
