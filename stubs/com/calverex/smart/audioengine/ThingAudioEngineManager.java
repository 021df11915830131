// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.audioengine;

import com.calverex.smart.audioengine.toolkit.api.ILibLoader;

public class ThingAudioEngineManager {
    public static ThingAudioEngineManager.Builder Builder() {
        return null;
    }
    public static class Builder {
        public ThingAudioEngineManager.Builder setILog(Object p0) {
            return null;
        }
        public ThingAudioEngineManager.Builder setILibLoader(ILibLoader p0) {
            return null;
        }
        public void buildWithoutInit() {
        }
    }

}
