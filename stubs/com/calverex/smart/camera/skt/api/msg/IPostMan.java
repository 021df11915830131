// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.skt.api.msg;

public interface IPostMan {
    public default Object timeout() {
        return null;
    }
    public default void onHandle(Object p0, Object p1) {
    }
}
