// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.base.basemvp.callback;

import com.calverex.smart.ipc.panel.api.playback.bean.VideoStatusBean;

public class BaseConsumer<T> {
    public void accept(VideoStatusBean p0) {
    }
}
