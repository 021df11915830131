package com.calverex.smart.ipc.recognition.bean;

/**
 * A face the camera captured and the user has not confirmed yet: the face crop and the scene picture, when and by which device, and the key of the encrypted pictures.
 */
public class FacePhoto {
    private long id;
    private String facePath;
    private String scenePath;
    private long createTime;
    private String devName;
    private String encryption;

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

    public String getScenePath() {
        return scenePath;
    }

    public void setScenePath(String scenePath) {
        this.scenePath = scenePath;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }
}
