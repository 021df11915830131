// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.skt.api.msg;

public interface IPostMan {
    public default long timeout() {
        return 0L;
    }
    public default void onHandle(Object p0, Object p1) {
    }
}
