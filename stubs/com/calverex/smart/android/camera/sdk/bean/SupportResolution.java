// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.bean;

import java.util.List;

public class SupportResolution {
    public List<SupportResolution.VideoResolution> getVideo() {
        return null;
    }
    public static class VideoResolution {
        public Object getRestype() {
            return null;
        }
        public String getNewres() {
            return null;
        }
    }

}
