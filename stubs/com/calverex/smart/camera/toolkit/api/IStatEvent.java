// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.toolkit.api;

/** The camera toolkit's log sink: an APM event with its log text. */
public interface IStatEvent {
    public default void sendAPMLog(String eventName, String formatLog) {
    }
}
