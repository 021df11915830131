// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
// The builder keeps what it is given; the timer service reads it back from the built object.
package com.calverex.smart.android.device.builder;

import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;

public class ThingTimerBuilder {
    public final String taskName;
    public final String devId;
    public final long timerId;
    public final TimerDeviceTypeEnum deviceType;
    public final String actions;
    public final String loops;
    public final String aliasName;
    public final int status;
    public final boolean appPush;

    private ThingTimerBuilder(Builder builder) {
        taskName = builder.taskName;
        devId = builder.devId;
        timerId = builder.timerId;
        deviceType = builder.deviceType;
        actions = builder.actions;
        loops = builder.loops;
        aliasName = builder.aliasName;
        status = builder.status;
        appPush = builder.appPush;
    }

    public static class Builder {
        private String taskName;
        private String devId;
        private long timerId;
        private TimerDeviceTypeEnum deviceType;
        private String actions;
        private String loops;
        private String aliasName;
        private int status;
        private boolean appPush;

        public ThingTimerBuilder build() {
            return new ThingTimerBuilder(this);
        }
        public ThingTimerBuilder.Builder taskName(String taskName) {
            this.taskName = taskName;
            return this;
        }
        public ThingTimerBuilder.Builder devId(String devId) {
            this.devId = devId;
            return this;
        }
        public ThingTimerBuilder.Builder timerId(long timerId) {
            this.timerId = timerId;
            return this;
        }
        public ThingTimerBuilder.Builder deviceType(TimerDeviceTypeEnum deviceType) {
            this.deviceType = deviceType;
            return this;
        }
        public ThingTimerBuilder.Builder actions(String actions) {
            this.actions = actions;
            return this;
        }
        public ThingTimerBuilder.Builder loops(String loops) {
            this.loops = loops;
            return this;
        }
        public ThingTimerBuilder.Builder aliasName(String aliasName) {
            this.aliasName = aliasName;
            return this;
        }
        public ThingTimerBuilder.Builder status(int status) {
            this.status = status;
            return this;
        }
        public ThingTimerBuilder.Builder appPush(boolean appPush) {
            this.appPush = appPush;
            return this;
        }
    }

}
