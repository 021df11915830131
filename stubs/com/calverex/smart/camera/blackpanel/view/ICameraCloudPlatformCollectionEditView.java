// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.blackpanel.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import java.util.List;

public interface ICameraCloudPlatformCollectionEditView {
    public default void notifyModify() {
    }
    public default void notifyPointList(List<CollectionPointBean> p0) {
    }
    public default void showResultToast(Object p0) {
    }
    public default void showResultToast(CameraCloudPlatformError p0) {
    }
    public default View onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2) {
        return null;
    }
    public default void convertView(Object p0, DialogFragment p1) {
    }
    public default void onViewCreated(View p0, Bundle p1) {
    }
    public default void onDestroy() {
    }
    public default void onPause() {
    }
    public default void onResume() {
    }
}
