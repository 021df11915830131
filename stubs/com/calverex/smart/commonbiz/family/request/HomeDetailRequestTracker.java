// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.family.request;

import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

public class HomeDetailRequestTracker {
    public HomeDetailRequestTracker() {
    }
    public HomeDetailRequestTracker(Object p0) {
    }
    public void request(IThingHomeResultCallback p0) {
    }
    public void loadCache(Object p0) {
    }
    public void loadCache(IThingHomeResultCallback p0) {
    }
    public void request(Object p0) {
    }
    public void initLoad() {
    }
    public void destory() {
    }
}
