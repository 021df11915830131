// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.audiomanager.recorder.bean;

public class AudioBlock {
    public int bytes;
    public AudioBlock() {
    }
    public AudioBlock(Object p0) {
    }
}
