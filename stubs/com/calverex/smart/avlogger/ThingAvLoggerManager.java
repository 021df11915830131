// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.avlogger;

public class ThingAvLoggerManager {
    public static ThingAvLoggerManager.Builder Builder() {
        return null;
    }
    public static class Builder {
    }

}
