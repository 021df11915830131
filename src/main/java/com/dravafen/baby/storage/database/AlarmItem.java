/*
 * Plain entity with only getters and setters. Every field is a boxed type, so any of them can be
 * null, and nothing here checks the ranges of hour, minute, tag or repeat.
 */
package com.dravafen.baby.storage.database;

/**
 * Entity holding one alarm of a user: its time, repeat days, name and on/off state (table ALARM_ITEM, see AlarmItemDao). The tag (0-4) tells a user's alarms apart.
 */
public class AlarmItem {

    private Long id;
    private String uid;
    private Integer tag;
    private String name;
    private Integer hour;
    private Integer minute;
    private Integer repeat;
    private Boolean activate;

    /**
     * The empty and id-only constructors leave the other fields null until they are set.
     */
    public AlarmItem() {
    }

    public AlarmItem(Long id) {
        this.id = id;
    }

    /**
     * Sets every field in one call, taking the values in the order the fields are declared.
     */
    public AlarmItem(Long id, String uid, Integer tag, String name, Integer hour, Integer minute, Integer repeat, Boolean activate) {
        this.id = id;
        this.uid = uid;
        this.tag = tag;
        this.name = name;
        this.hour = hour;
        this.minute = minute;
        this.repeat = repeat;
        this.activate = activate;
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

    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getHour() {
        return hour;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public Integer getMinute() {
        return minute;
    }

    public void setMinute(Integer minute) {
        this.minute = minute;
    }

    public Integer getRepeat() {
        return repeat;
    }

    public void setRepeat(Integer repeat) {
        this.repeat = repeat;
    }

    /**
     * May return null; unboxing it into a boolean, as in an if, then throws NullPointerException.
     */
    public Boolean getActivate() {
        return activate;
    }

    public void setActivate(Boolean activate) {
        this.activate = activate;
    }
}
