// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.camera.middleware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderDirectionCallback;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderZoomListener;

public class ThingCameraView extends FrameLayout {
    public ThingCameraView(Context context) {
        super(context);
    }
    public ThingCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ThingCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void onResume() {
    }
    public void onPause() {
    }
    public Object setMonitorScaleMultiple(float p0) {
        return null;
    }
    public void setViewCallback(AbsVideoViewCallback p0) {
    }
    public void createVideoView(int p0) {
    }
    public Object createdView() {
        return null;
    }
    public void setMonitorScaleMode(int p0) {
    }
    public void setRotateAngle(float p0) {
    }
    public void setRockerEnabled(boolean p0) {
    }
    public void setRockerArrowIndicatorVisibility(boolean p0) {
    }
    public void setAvailableRockerDirection(boolean p0, boolean p1, boolean p2, boolean p3) {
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
    /**
     * In this stub supportPTZ and supportRenderDirection always give false, and the setters and
     * createVideoView calls draw nothing, since the view adds no child.
     */
    public boolean supportPTZ() {
        return false;
    }
    public boolean supportRenderDirection(OnRenderDirectionCallback p0) {
        return false;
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
}
