/*
 * Holds one pending upload record as plain values: an owner uid, a company code, a numeric and a
 * text creation time, two text payloads, a tag, an integer status and a history flag.
 * ShoeUpLoadRecordDao builds instances through the ten-argument constructor when reading rows,
 * refills them through the setters and writes them back through the getters, one field per column.
 * Field types and constructor order are therefore bound to that mapping. All fields are boxed and
 * may be null.
 */
package com.dravafen.baby.storage.database;

/**
 * Entity holding one shoe record waiting for upload (table SHOE_UP_LOAD_RECORD, see ShoeUpLoadRecordDao): the JSON sent to the server and the plain line written to the data file, with the shoe company.
 */
public class ShoeUpLoadRecord {

    /**
     * Null until insertion, when ShoeUpLoadRecordDao.updateKeyAfterInsert stores the new row id
     * here.
     */
    private Long id;
    private String uid;
    private Integer company;
    /**
     * Kept apart from the String createtime below; nothing here derives one from the other, so the
     * two can disagree.
     */
    private Long create_time;
    private String createtime;
    private String jsonstr;
    private String str;
    private String tag;
    private Integer status;
    private Boolean isHistory;

    public ShoeUpLoadRecord() {
    }

    public ShoeUpLoadRecord(Long id) {
        this.id = id;
    }

    /**
     * ShoeUpLoadRecordDao.readEntity passes columns 0 to 9 in exactly this order. Createtime,
     * jsonstr, str and tag are all Strings, so reordering them compiles but scrambles loaded rows.
     */
    public ShoeUpLoadRecord(Long id, String uid, Integer company, Long create_time, String createtime, String jsonstr, String str, String tag, Integer status, Boolean isHistory) {
        this.id = id;
        this.uid = uid;
        this.company = company;
        this.create_time = create_time;
        this.createtime = createtime;
        this.jsonstr = jsonstr;
        this.str = str;
        this.tag = tag;
        this.status = status;
        this.isHistory = isHistory;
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

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getJsonstr() {
        return jsonstr;
    }

    public void setJsonstr(String jsonstr) {
        this.jsonstr = jsonstr;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getIsHistory() {
        return isHistory;
    }

    public void setIsHistory(Boolean isHistory) {
        this.isHistory = isHistory;
    }

}
