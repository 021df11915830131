// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.businessinject.api;

public interface IDeviceCoreCache {
    Object getThingGroup(long p0);
}
