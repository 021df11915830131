/*
 * Holds the per-entry state for a list that plays video: the camera fragment shown for the entry,
 * whether its video may be previewed, and a flag marking that the device status changed.
 */
package com.dravafen.baby.newhome.multiplevideo;

import com.dravafen.baby.newhome.camera.CameraAtNewHomeFragment;

/**
 * 列表中播放视频的model
 */
public class MultiVideoModel {


    /**
     * 对应的摄像头 {@link CameraAtNewHomeFragment}
     */
    private CameraAtNewHomeFragment fragment;
    /**
     * 能否预览视频
     */
    private boolean canPreview;

    /**
     * 设备状态是否发生了变化
     */
    private boolean statusChanged = false;

    public CameraAtNewHomeFragment getFragment() {
        return fragment;
    }

    public void setFragment(CameraAtNewHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * False until setCanPreview is called, since a boolean field starts out false.
     */
    public boolean isCanPreview() {
        return canPreview;
    }

    public void setCanPreview(boolean canPreview) {
        this.canPreview = canPreview;
    }


    public boolean isStatusChanged() {
        return statusChanged;
    }

    public void setStatusChanged(boolean statusChanged) {
        this.statusChanged = statusChanged;
    }
}
