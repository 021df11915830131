// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.p2p.api;

public interface IThingP2P {
    public default int startPreConnect(String p0, String p1) {
        return 0;
    }
    public default Object closePreConnect(String p0, int p1) {
        return null;
    }
    public default void setRemoteOnline(String p0) {
    }
    public default void resendOffer(Object p0) {
    }
}
