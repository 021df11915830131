// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.audiomanager.recorder.bean;

import android.media.AudioFormat;
import android.media.MediaRecorder;

/**
 * What the recorder asks AudioRecord for. The default is mono 16-bit PCM at 16 kHz from the
 * microphone.
 */
public class AudioRecordConfig {
    public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public int audioSource = MediaRecorder.AudioSource.MIC;
    public int channel = AudioFormat.CHANNEL_IN_MONO;
    public int samplingRate = 16000;

    @Override
    public String toString() {
        return "AudioRecordConfig{audioFormat=" + audioFormat + ", audioSource=" + audioSource
                + ", channel=" + channel + ", samplingRate=" + samplingRate + "}";
    }
}
