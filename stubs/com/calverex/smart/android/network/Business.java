// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.network;

import com.calverex.smart.android.network.http.BusinessResponse;

public class Business {
    public void onDestroy() {
    }
    public void asyncArrayList(ThingApiParams p0, Object p1, Object p2) {
    }
    public void asyncRequest(ThingApiParams p0, Object p1, Object p2) {
    }
    public void asyncRequestBoolean(ThingApiParams p0, Object p1) {
    }
    public void asyncRequest(ThingApiParams p0, Object p1) {
    }
    public static class ResultListener<T> {
        public void onFailure(BusinessResponse p0, T p1, String p2) {
        }
        public void onSuccess(BusinessResponse p0, T p1, String p2) {
        }
    }

}
