// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.audiomanager.recorder.bean;

public class WavHeader {
    public WavHeader() {
    }
    public WavHeader(Object p0, Object p1) {
    }
    public Object toBytes() {
        return null;
    }
}
