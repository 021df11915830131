// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.audiomanager.recorder.bean;

import android.media.AudioFormat;

/**
 * The 44-byte RIFF/WAVE header of a PCM recording made with the given config, for a file of the
 * given total length (the header is written over the file's first 44 bytes).
 */
public class WavHeader {
    private final AudioRecordConfig config;
    private final long totalAudioLength;

    public WavHeader(AudioRecordConfig config, long totalAudioLength) {
        this.config = config;
        this.totalAudioLength = totalAudioLength;
    }

    public byte[] toBytes() {
        int channels = config.channel == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        int bitsPerSample = config.audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        long sampleRate = config.samplingRate;
        long byteRate = sampleRate * channels * bitsPerSample / 8;
        long dataLength = totalAudioLength - 44;
        long riffLength = dataLength + 36;
        byte[] header = new byte[44];
        writeAscii(header, 0, "RIFF");
        writeLE(header, 4, riffLength, 4);
        writeAscii(header, 8, "WAVE");
        writeAscii(header, 12, "fmt ");
        writeLE(header, 16, 16, 4);
        writeLE(header, 20, 1, 2);
        writeLE(header, 22, channels, 2);
        writeLE(header, 24, sampleRate, 4);
        writeLE(header, 28, byteRate, 4);
        writeLE(header, 32, channels * bitsPerSample / 8, 2);
        writeLE(header, 34, bitsPerSample, 2);
        writeAscii(header, 36, "data");
        writeLE(header, 40, dataLength, 4);
        return header;
    }

    private static void writeAscii(byte[] out, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            out[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void writeLE(byte[] out, int offset, long value, int size) {
        for (int i = 0; i < size; i++) {
            out[offset + i] = (byte) ((value >> (8 * i)) & 0xff);
        }
    }
}
