// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.skt.api.msg;

public class EventMsg {
    public Object cameraHolder;
    public String devId;
    public Object event;
    public Object executor;
    public Object observerProxy;
    public Object params;
    public EventMsg() {
    }
    public EventMsg(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
    }
}
