// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.api.IThingDataCallback;

public interface IThingMessage {
    void getMessageListByMsgSrcId(int p0, int p1, String p2, String p3, IThingDataCallback p4);
}
