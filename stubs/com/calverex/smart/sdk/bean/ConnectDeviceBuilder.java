// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.sdk.api.IThingConnectDeviceCallback;

/** What connecting to a Matter device needs: the home, its setup payload, a time limit (ms), a gateway, who hears back. */
public class ConnectDeviceBuilder {
    public long spaceId;
    public SetupPayload setupPayload;
    public long timeout;
    public String gwId;
    public IThingConnectDeviceCallback connectCallback;
}
