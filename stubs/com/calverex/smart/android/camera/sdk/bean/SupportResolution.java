// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.camera.sdk.bean;

import java.util.List;

public class SupportResolution {
    private List<SupportResolution.VideoResolution> video;
    public List<SupportResolution.VideoResolution> getVideo() {
        return video;
    }
    public static class VideoResolution {
        private String newres;
        private String restype;
        public String getRestype() {
            return restype;
        }
        public String getNewres() {
            return newres;
        }
    }

}
