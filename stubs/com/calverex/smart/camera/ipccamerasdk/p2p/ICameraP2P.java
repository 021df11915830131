// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.ipccamerasdk.p2p;

import java.nio.ByteBuffer;

public interface ICameraP2P {
    String CONNECT_BUFFER = "CONNECT_BUFFER";
    String CONNECT_DISCONNECT = "CONNECT_DISCONNECT";
    String CONNECT_FAIL = "CONNECT_FAIL";
    String CONNECT_SUCCESS = "CONNECT_SUCCESS";
    public interface CommandCallback {
        public default void onSuccess(String p0) {
        }
        public default void onFailure(String p0, int p1) {
        }
    }

    public interface ConnectStatusCallback {
        void onSessionStatusChanged(String p0, int p1);
    }

    public enum PLAYMODE {
        LIVE, PLAYBACK;
        /**
         * Both LIVE and PLAYBACK give 0 in this stub, so this number cannot tell the two modes
         * apart as the SDK's can.
         */
        public int getValue() {
            return 0;
        }
    }

    public interface PlayCallback {
        public default void onSuccess(String p0, int p1, int p2, Object p3) {
        }
        public default void onFailure(String p0, int p1) {
        }
    }

    public interface StreamCallback {
        public default void onReceiveFrameYUVData(String p0, ByteBuffer p1, ByteBuffer p2, ByteBuffer p3, int p4, int p5, int p6, long p7, long p8, long p9, long p10) {
        }
        public default void onReceiveFrameYUVData(String p0, ByteBuffer p1, ByteBuffer p2, ByteBuffer p3, ByteBuffer p4, int p5, int p6, int p7, long p8, long p9, long p10, long p11) {
        }
        public default void onReceiveFrameHWYUVData(String p0, ByteBuffer p1, ByteBuffer p2, ByteBuffer p3, int p4, int p5, long p6, long p7, long p8, long p9) {
        }
        public default void onReceiveAudioBufferData(String p0, ByteBuffer p1, int p2, int p3, int p4, int p5, long p6, long p7, long p8) {
        }
        public default void onReceiveFrameDataForMedia(String p0, ByteBuffer p1, int p2, int p3, int p4, long p5, long p6, String p7) {
        }
    }

}
