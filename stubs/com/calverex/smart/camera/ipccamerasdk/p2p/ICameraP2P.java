// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.ipccamerasdk.p2p;

public interface ICameraP2P {
    String CONNECT_BUFFER = "CONNECT_BUFFER";
    String CONNECT_DISCONNECT = "CONNECT_DISCONNECT";
    String CONNECT_FAIL = "CONNECT_FAIL";
    String CONNECT_SUCCESS = "CONNECT_SUCCESS";
    String PLAYMODE = "PLAYMODE";
    public interface CommandCallback {
    }

    public interface ConnectStatusCallback {
    }

    public static class PLAYMODE {
    }

    public interface PlayCallback {
    }

    public interface StreamCallback {
    }

}
