/*
 * Holds one row of the NOTICE table for NoticeDao. All fields are boxed so that NULL columns can
 * be represented, and id is filled in by the DAO after insert.
 */
package com.dravafen.baby.storage.database;

/**
 * Entity holding one message of a user's message box (table NOTICE, see NoticeDao): its text, and its time as text and in milliseconds.
 */
public class Notice {

    /**
     * Primary key; null until the row is inserted.
     */
    private Long id;
    private String uid;
    private String content;
    /**
     * create_time holds the time as text and createtime as a Long. They are independent fields, so
     * both must be set to keep them consistent.
     */
    private String create_time;
    private Long createtime;

    public Notice() {
    }

    public Notice(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow NOTICE's column order, which NoticeDao.readEntity uses when it passes
     * cursor values by position.
     */
    public Notice(Long id, String uid, String content, String create_time, Long createtime) {
        this.id = id;
        this.uid = uid;
        this.content = content;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
