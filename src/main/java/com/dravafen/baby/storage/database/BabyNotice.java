/*
 * Holds one row of BABY_NOTICE, which BabyNoticeDao reads and writes through the getters and
 * setters. Every field is a boxed type, so null can stand for a NULL column. id stays null until
 * the DAO writes the assigned row id back after insert.
 */
package com.dravafen.baby.storage.database;

/**
 * Entity holding one baby alert of a user (table BABY_NOTICE, see BabyNoticeDao): its alert type (1-7), title, subtitle, and its time as text and in milliseconds.
 */
public class BabyNotice {

    /**
     * Primary key. A null value on insert lets SQLite pick one.
     */
    private Long id;
    private String uid;
    private Integer type;
    private String title;
    private String subtitle;
    /**
     * Integer flag kept in an INTEGER column and bound unchanged; this class gives its values no
     * meaning.
     */
    private Integer is_sys;
    /**
     * Two time fields coexist: create_time is text and createtime is a Long. Nothing here keeps
     * them in step, so a caller changing one must set the other as well.
     */
    private String create_time;
    private Long createtime;

    public BabyNotice() {
    }

    public BabyNotice(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows the BABY_NOTICE column order, which BabyNoticeDao.readEntity relies
     * on when it passes cursor columns by position.
     */
    public BabyNotice(Long id, String uid, Integer type, String title, String subtitle, Integer is_sys, String create_time, Long createtime) {
        this.id = id;
        this.uid = uid;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.is_sys = is_sys;
        this.create_time = create_time;
        this.createtime = createtime;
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Integer getIs_sys() {
        return is_sys;
    }

    public void setIs_sys(Integer is_sys) {
        this.is_sys = is_sys;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

}
