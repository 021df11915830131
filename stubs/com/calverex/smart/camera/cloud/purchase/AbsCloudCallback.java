// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.cloud.purchase;

public class AbsCloudCallback {
    /** The purchase flow failed; callers override it and call this base first. */
    public void onError(String errorCode, String errorMessage) {
    }
}
