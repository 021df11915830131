// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.camerasdk.thingplayer.callback;

import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo;
import java.nio.ByteBuffer;

public class AbsP2pCameraListener {
    public void onReceiveFrameYUVData(int p0, ByteBuffer p1, ByteBuffer p2, ByteBuffer p3, int p4, int p5, int p6, int p7, long p8, long p9, long p10, Object p11) {
    }
    public void onSessionStatusChanged(Object p0, int p1, int p2) {
    }
    public void onReceiveFrameYUVData(int p0, ByteBuffer p1, ByteBuffer p2, ByteBuffer p3, ThingVideoFrameInfo p4, Object p5) {
    }
    public void receiveFrameDataForMediaCodec(int p0, byte[] p1, int p2, int p3, byte[] p4, boolean p5, int p6) {
    }
}
