// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.bean;

/**
 * How a snapshot is taken: the picture's rotation, the folder it is written to and the play mode
 * (live or playback) it is taken from.
 */
public class IPCSnapshotConfig {
    private int rotateMode;
    private String dictionary;
    private int mode;

    public void setRotateMode(int rotateMode) {
        this.rotateMode = rotateMode;
    }

    public void setDictionary(String dictionary) {
        this.dictionary = dictionary;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
