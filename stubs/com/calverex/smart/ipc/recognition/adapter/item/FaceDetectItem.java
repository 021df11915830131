// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.recognition.adapter.item;

import java.io.Serializable;

/** One face of the home's face library as the recognition list shows it. */
public class FaceDetectItem implements Serializable {
    /** Whether the face is confirmed as someone the user knows. */
    public enum STATUS {
        UNDERMINED, CONFIRMED
    }

    public long id;
    public boolean isSelect;
    public String name;
    public String aver;
    public STATUS status;
    public int type;
    public Object encryption;

    public FaceDetectItem() {
    }

    public FaceDetectItem(String name, String aver, STATUS status, long id, int type, Object encryption) {
        this.name = name;
        this.aver = aver;
        this.status = status;
        this.id = id;
        this.type = type;
        this.encryption = encryption;
    }

    public Object getEncryption() {
        return encryption;
    }

    public String getAver() {
        return aver;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }
}
