// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.api.IThingDataCallback;

public interface IThingMessage {
    @SuppressWarnings("unchecked")
    public default void getMessageListByMsgSrcId(int p0, int p1, String p2, String p3, IThingDataCallback callback) {
        // The stand-in cloud keeps no messages: every page is empty.
        callback.onSuccess((com.calverex.smart.sdk.bean.message.MessageListBean) java.util.ArrayList::new);
    }
    public default void getMessageListByMsgType(int p0, int p1, Object p2, Object p3, Object p4, Object p5, Object p6, String p7) {
    }
    public default void getMessageListByMsgType(int offset, int limit, String msgType, IThingDataCallback<com.calverex.smart.sdk.bean.message.MessageListBean> callback) {
        // The stand-in cloud keeps no messages: every page is empty.
        callback.onSuccess(java.util.ArrayList::new);
    }
    public default void deleteMessages(Object p0, Object callback) {
        // The stand-in cloud keeps no messages: there is nothing left to delete.
        ((com.calverex.smart.android.user.api.IBooleanCallback) callback).onSuccess();
    }
}
