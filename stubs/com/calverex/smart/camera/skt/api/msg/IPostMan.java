// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.skt.api.msg;

/** Carries out one kind of camera task; the office ends the task with -4001 once timeout() ms pass. */
public interface IPostMan {
    long timeout();

    void onHandle(EventMsg msg, HandleEventResultCallback callback);
}
