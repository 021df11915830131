/*
 * Holds one record of thirteen fields, each a boxed type so null can mean "not set", with no logic
 * beyond getters and setters. The full constructor takes the fields in declaration order, which
 * any caller mapping a row must follow exactly, since several neighbouring parameters share a
 * type: three are Long and five are Integer.
 */
package com.dravafen.baby.storage.database;

/**
 * Entity holding a shoe walk/run record.
 */
public class ShoeWalkRun {

    /**
     * Boxed Long, so a record that has not been stored yet can have no id.
     */
    private Long id;
    private String uid;
    private Integer company;
    private Float calorie;
    private Float duration;
    private Integer sport_item_id;
    private Long start_time;
    private Long end_time;
    /**
     * steps, front_step and back_step are independent Integers; nothing here keeps them consistent
     * with each other.
     */
    private Integer steps;
    private Integer front_step;
    private Integer back_step;
    /**
     * A boxed Boolean gives three states: true, false, or null for not set.
     */
    private Boolean upload_status;
    private Boolean isFromserver;

    /**
     * Leaves every field null.
     */
    public ShoeWalkRun() {
    }

    /**
     * Sets only id; every other field stays null.
     */
    public ShoeWalkRun(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows field order; swapping two arguments of the same type, such as steps
     * and front_step, still compiles but stores the values in the wrong fields.
     */
    public ShoeWalkRun(Long id, String uid, Integer company, Float calorie, Float duration, Integer sport_item_id, Long start_time, Long end_time, Integer steps, Integer front_step, Integer back_step, Boolean upload_status, Boolean isFromserver) {
        this.id = id;
        this.uid = uid;
        this.company = company;
        this.calorie = calorie;
        this.duration = duration;
        this.sport_item_id = sport_item_id;
        this.start_time = start_time;
        this.end_time = end_time;
        this.steps = steps;
        this.front_step = front_step;
        this.back_step = back_step;
        this.upload_status = upload_status;
        this.isFromserver = isFromserver;
    }

    public Long getId() {
        return id;
    }

    /**
     * No checks: any value, including null, is stored as given.
     */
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

    public Integer getSteps() {
        return steps;
    }

    public void setSteps(Integer steps) {
        this.steps = steps;
    }

    public Integer getFront_step() {
        return front_step;
    }

    public void setFront_step(Integer front_step) {
        this.front_step = front_step;
    }

    public Integer getBack_step() {
        return back_step;
    }

    public void setBack_step(Integer back_step) {
        this.back_step = back_step;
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
