// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.audiomanager.recorder.bean;

public class AudioBlock {
    public byte[] bytes;
    public AudioBlock() {
    }
    public AudioBlock(byte[] bytes) {
        this.bytes = bytes;
    }
}
