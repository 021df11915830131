// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.audiomanager.show;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.camera.audiomanager.show.bean.AudioListBean;

public class PlayListBusiness {
    public void onDestroy() {
    }
    public void getPlayList(String p0, String p1, Business.ResultListener<AudioListBean> p2) {
    }
    public void deleteAudio(long p0, String p1, String p2, Business.ResultListener<Boolean> p3) {
    }
    public void updateAudio(long p0, String p1, String p2, String p3, Business.ResultListener<String> p4) {
    }
}
