// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.push.api;

public class ThingPushChnnels {
    public Object channelIds;
    public Object medialFileTypes;
}
