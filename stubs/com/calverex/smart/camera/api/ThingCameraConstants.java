// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.api;

public class ThingCameraConstants {
    /** Video clarity modes with the value stored as a camera's "camera_video_clarity" (HD is the default, 4). */
    public enum VideoClarityMode {
        THING_CLARITY_HD(4);

        private final int value;

        VideoClarityMode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
