// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panel.api.playback.bean;

public class PlayBackSupportEventBean {
    private String desc;
    private Integer eventId;
    public Integer getEventId() {
        return eventId;
    }
    public String getDesc() {
        return desc;
    }
}
