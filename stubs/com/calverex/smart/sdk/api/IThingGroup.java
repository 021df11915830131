// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.api;

public interface IThingGroup {
    void unRegisterGroupListener();
    void onDestroy();
    void registerGroupListener(IGroupListener p0);
    void publishDps(String p0, IResultCallback p1);
    void dismissGroup(IResultCallback p0);
}
