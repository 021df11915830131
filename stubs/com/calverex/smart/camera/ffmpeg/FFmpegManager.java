// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.ffmpeg;

import com.calverex.smart.audioengine.toolkit.api.ILibLoader;

public class FFmpegManager {
    public static FFmpegManager.Builder Builder() {
        return null;
    }
    public static class Builder {
        public FFmpegManager.Builder setILog(Object p0) {
            return null;
        }
        public FFmpegManager.Builder setILibLoader(ILibLoader p0) {
            return null;
        }
        public void buildWithoutInit() {
        }
    }

}
