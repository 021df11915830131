// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.whitepanel.presenter;

import android.content.Context;
import android.widget.RelativeLayout;
import com.calverex.smart.camera.whitepanel.view.IThingCameraPanelView;
import java.util.List;

public class ThingControlBoardPresenter {
    public ThingControlBoardPresenter() {
    }
    public ThingControlBoardPresenter(Context p0, RelativeLayout p1, IThingCameraPanelView p2, String p3) {
    }
    public void onFuncClick(String p0) {
    }
    public void startPlayback() {
    }
    public void startPreview() {
    }
    public List getDataPreviewList() {
        return null;
    }
    public List getPlaybackDataList() {
        return null;
    }
    public void onDestroy() {
    }
}
