/*
 * Hosts the cloud playback video view and connects it to the presenter. init sets the callback and
 * creates a view of the given type. When the view reports its creation, the presenter receives it
 * as the monitor and fixed Eapil settings are applied. onResume hands the presenter the current
 * created view again. Each tap on the video switches auto rotation before notifying the optional
 * click listener.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist;

import android.app.Activity;

import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;

public class CloudVideoViewAssist {
    private Activity activity;
    private ThingCameraView mVideoView;
    private String mDevId;
    private ICameraCloudPresenter presenter;
    private VideoViewClick viewClick;
    /**
     * Starts true, so the first tap applies true, the second false, and so on in turn.
     */
    private boolean autoRotation = true;

    public CloudVideoViewAssist(Activity mCameraCloudActivity, ICameraCloudPresenter presenter, String devId) {
        this.activity = mCameraCloudActivity;
        this.presenter = presenter;
        this.mDevId = devId;
        findView();
    }

    public void onResume() {
        // Uses mVideoView.createdView(), so the view created in init is passed to the presenter
        // again on each resume.
        presenter.generateMonitor(mVideoView.createdView());
    }

    public interface VideoViewClick {
        void onVideoClick();
    }

    public void init(int videoViewType, VideoViewClick videoViewClick) {
        viewClick = videoViewClick;
        mVideoView.setViewCallback(callback);
        mVideoView.createVideoView(videoViewType);
    }

    public AbsVideoViewCallback callback = new AbsVideoViewCallback() {
        @Override
        public void onCreated(Object view) {
            presenter.generateMonitor(view);
            mVideoView.setEapilViewTemple(mDevId, 4);
            mVideoView.setEapilViewMode(0);
            mVideoView.setEapilRenderType(0);
        }

        @Override
        public void videoViewClick() {
            mVideoView.setAutoRotation(autoRotation);
            // The current value is applied first and then flipped, so the next tap applies the
            // opposite value.
            autoRotation = !autoRotation;
            // The click listener is optional; without one, a tap only changes the rotation.
            if (viewClick != null) {
                viewClick.onVideoClick();
            }
        }
    };

    private void findView() {
        mVideoView = findViewById(R.id.camera_cloud_video_view);
    }

    private <T> T findViewById(int id) {
        return (T) activity.findViewById(id);
    }
}
