// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.activator.network.request.api;

public class AbsActivatorNetworkRequest {
    public void bindNbDevice(Object p0, Object p1, Object p2, Object p3) {
    }
    public void bindGprsDevice(Object p0, Object p1, Object p2, Object p3, Object p4) {
    }
    public void bindVirtualDevice(Object p0, Object p1, Object p2, Object p3) {
    }
    public void bindThingLinkDevice(Object p0, Object p1, Object p2, Object p3) {
    }
    public void resetDevice(Object p0, Object p1, Object p2) {
    }
    public void getProductInfo(Object p0, Object p1, Object p2, Object p3) {
    }
}
