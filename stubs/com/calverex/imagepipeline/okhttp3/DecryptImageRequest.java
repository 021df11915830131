// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.imagepipeline.okhttp3;

public class DecryptImageRequest {
    public DecryptImageRequest() {
    }
    public DecryptImageRequest(Object p0, String p1, String p2, Object p3) {
    }
}
