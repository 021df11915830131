// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.sdk.bean.message;

import java.util.List;

public interface MessageListBean {
    List<MessageBean> getDatas();
}
