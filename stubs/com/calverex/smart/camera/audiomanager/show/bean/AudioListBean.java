// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.audiomanager.show.bean;

import java.util.List;

public class AudioListBean {
    private List<AudioBean> audioInfoVOList;
    public List<AudioBean> getAudioInfoVOList() {
        return audioInfoVOList;
    }
}
