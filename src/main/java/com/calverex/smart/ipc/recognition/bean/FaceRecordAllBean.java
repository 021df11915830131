package com.calverex.smart.ipc.recognition.bean;

import java.io.Serializable;

/**
 * One captured record of a known face, as the cloud lists them ("datas"): the face crop and the
 * scene picture, when and by which device, and the key of the encrypted pictures. select is the
 * page's own selection mark, not part of the record.
 */
public class FaceRecordAllBean implements Serializable {
    private long id;
    private String facePath;
    private String path;
    private int createTime;
    private String devName;
    private Object encryption;
    private boolean select;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFacePath() {
        return facePath;
    }

    public void setFacePath(String facePath) {
        this.facePath = facePath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public Object getEncryption() {
        return encryption;
    }

    public void setEncryption(Object encryption) {
        this.encryption = encryption;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
