// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.push.api;

/**
 * The push SDK's notification channels, one per sound type (same index). The stand-in push SDK
 * sets up none, so callers fall back to their default channel.
 */
public class ThingPushChnnels {
    public static final String[] channelIds = {};
    public static final int[] medialFileTypes = {};
}
