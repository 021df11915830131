// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.p2p.toolkit.api;

public interface IBuilder {
    IBuilder setILog(Object p0);
}
