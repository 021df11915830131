// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.audiomanager.recorder.bean;

public class AudioRecordConfig {
    public int audioFormat;
    public Object audioSource;
    public int channel;
    public int samplingRate;
}
