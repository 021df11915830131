// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.ipc.panelmore.contract;

import android.graphics.Bitmap;

import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The out-of-bounds area page: its model (the device's areas) and its view. */
public interface CameraOutOffBoundsSetContract {
    interface Model {
        void getData(int width, int height, Function1<List<CameraPolygonDetectionAreaBean>, Unit> callback);

        void save();
    }

    interface View {
        void setRenderBitmap(Bitmap bitmap);

        void updateItems(List<CameraPolygonDetectionAreaBean> items);

        void finish();
    }
}
