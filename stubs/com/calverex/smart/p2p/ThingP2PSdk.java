// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.p2p;

import com.calverex.smart.p2p.api.IThingP2P;

public class ThingP2PSdk {
    public static IThingP2P getP2P() {
        return com.calverex.smart.api.ThingServiceRegistry.standIn(IThingP2P.class);
    }
}
