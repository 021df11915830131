// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panelmore.contract;

import android.graphics.Bitmap;

import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean;

import java.util.List;

/** A page that edits several areas drawn over the camera's snapshot: its view. */
public interface CameraMultiScreenNapShotContract {
    interface View {
        void setRenderBitmap(Bitmap bitmap);

        void updateItems(List<CameraPolygonDetectionAreaBean> items);

        void setMultipleDetectionAreasViewVisibility(boolean isVisible);

        void notifyDataSetChanged();

        void finish();
    }
}
