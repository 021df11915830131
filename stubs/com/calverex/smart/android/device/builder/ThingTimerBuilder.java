// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.device.builder;

public class ThingTimerBuilder {
    public static class Builder {
        public Object build() {
            return null;
        }
        public ThingTimerBuilder.Builder taskName(String p0) {
            return null;
        }
        public void devId(Object p0) {
        }
        public ThingTimerBuilder.Builder devId(String p0) {
            return null;
        }
        public ThingTimerBuilder.Builder timerId(long p0) {
            return null;
        }
        public void deviceType(Object p0) {
        }
    }

}
