// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.camerasdk.thingplayer.callback;

import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import java.nio.ByteBuffer;

public interface OnP2PCameraListener {
    public default void onReceiveFrameYUVData(int p0, ByteBuffer p1, ByteBuffer p2, ByteBuffer p3, int p4, int p5, int p6, int p7, long p8, long p9, long p10, Object p11) {
    }
    public default void onReceiveFrameYUVData(int p0, ByteBuffer p1, ByteBuffer p2, ByteBuffer p3, ThingVideoFrameInfo p4, Object p5) {
    }
    public default void onSessionStatusChanged(Object p0, int p1, int p2) {
    }
    public default void onReceiveAudioBufferData(int p0, int p1, int p2, long p3, long p4, long p5) {
    }
    public default void onReceiveSpeakerEchoData(ByteBuffer p0, int p1) {
    }
    public default void receiveFrameDataForMediaCodec(int p0, byte[] p1, int p2, int p3, byte[] p4, boolean p5, int p6) {
    }
}
