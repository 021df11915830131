package com.calverex.smart.ipc.recognition.bean;

/**
 * A face the user has named (or left unnamed) in the home's face library, as the cloud lists
 * them: its name, the face picture, the face type and the key of the encrypted picture.
 */
public class AquaintanceFaceBean {
    private long id;
    private String name;
    private String path;
    private int type;
    private Object encryption;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getEncryption() {
        return encryption;
    }

    public void setEncryption(Object encryption) {
        this.encryption = encryption;
    }
}
