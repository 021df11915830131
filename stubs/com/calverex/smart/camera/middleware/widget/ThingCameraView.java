// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.widget;

import android.view.View;
import android.widget.RelativeLayout;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderDirectionCallback;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderZoomListener;

public class ThingCameraView {
    public void onResume() {
    }
    public void onPause() {
    }
    public void getLayoutParams() {
    }
    public void requestLayout() {
    }
    public void post(Object p0) {
    }
    public Object setMonitorScaleMultiple(float p0) {
        return null;
    }
    public Object getHeight() {
        return null;
    }
    public Object getWidth() {
        return null;
    }
    public void post(Runnable p0) {
    }
    public void setViewCallback(AbsVideoViewCallback p0) {
    }
    public void createVideoView(int p0) {
    }
    public Object createdView() {
        return null;
    }
    public Object getId() {
        return null;
    }
    public void setMonitorScaleMode(int p0) {
    }
    public void setRotateAngle(float p0) {
    }
    public void setRockerEnabled(boolean p0) {
    }
    public void setMaxScaleFactor(float p0) {
    }
    public void setTrackingStatus(boolean p0) {
    }
    public void setScalable(boolean p0) {
    }
    public void setPTZControllable(boolean p0) {
    }
    public void createVideoView(String p0) {
    }
    public void setZoomListener(OnRenderZoomListener p0) {
    }
    public boolean supportPTZ() {
        return false;
    }
    public boolean supportRenderDirection(OnRenderDirectionCallback p0) {
        return false;
    }
    public void removeOnAttachStateChangeListener(View.OnAttachStateChangeListener p0) {
    }
    public void addOnAttachStateChangeListener(View.OnAttachStateChangeListener p0) {
    }
    public void setEapilViewTemple(String p0, int p1) {
    }
    public void setEapilViewMode(int p0) {
    }
    public void setEapilRenderType(int p0) {
    }
    public void setRotateAngle(int p0) {
    }
    public void setAutoRotation(boolean p0) {
    }
    public void setExactScaleFactor(float p0) {
    }
    public void setLayoutParams(RelativeLayout.LayoutParams p0) {
    }
}
