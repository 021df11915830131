/*
 * Playback screen that extends the base playback activity to show video turned by the angle passed
 * in the launching intent under rotateZ. The angle goes to the presenter built in initPresenter
 * and to the video view once the view reports it is created. The angle also decides whether the
 * full-screen button is hidden. In square layout, the video, photo and loading views share one set
 * of layout params sized from the screen height. Toolbar styling is reapplied after the no-SD-card
 * state changes.
 */
package com.calverex.smart.camera.blackpanel.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.calverex.smart.camera.blackpanel.presenter.CameraLockPlaybackPresenter;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderZoomListener;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * 支持视频旋转的回放页面
 */
@Deprecated
public class CameraLockPlaybackActivity extends CameraPlaybackActivity {

    /**
     * Rotation in degrees from the intent extra, 0 when absent; it is read again in onCreated so
     * the presenter and the view use the same value.
     */
    private int rotateZ = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    void initView() {
        super.initView();
    }

    @Override
    void initPresenter() {
        // mPresenter must exist before initVideo runs, because createVideoView asks it for its SDK
        // provider.
        rotateZ = getIntent().getIntExtra("rotateZ", 0);
        mPresenter = new CameraLockPlaybackPresenter(this, mDevId, this,
                getScreenWidth(), rotateZ);
    }

    @Override
    void initVideo() {
        mVideoView = findViewById(R.id.camera_playback_video_view);
        mVideoView.setViewCallback(absVideoViewCallback);
        mVideoView.createVideoView(mPresenter.getSdkProvider());

        // Free zoom reports both bounds, but only the shortest value is passed on to refresh the
        // scale button label.
        mVideoView.setZoomListener(new OnRenderZoomListener() {
            @Override
            public void onZoomFree(float max, float shortest) {
                updateScaleButtonText(shortest);
            }
        });

    }

    AbsVideoViewCallback absVideoViewCallback = new AbsVideoViewCallback() {
        @Override
        public void onCreated(Object monitor) {
            // The monitor is handed to the presenter first; the view then gets its fixed template,
            // mode and render type before the rotation angle is applied.
            mPresenter.generateMonitor(monitor);
            mVideoView.setEapilViewTemple(mDevId, 4);
            mVideoView.setEapilViewMode(0);
            mVideoView.setEapilRenderType(0);
            rotateZ = getIntent().getIntExtra("rotateZ", 0);
            mVideoView.setRotateAngle(rotateZ);
            if (isPortrait()) {
                mIvFullScreen.setVisibility(View.GONE);
            }
        }

        @Override
        public void videoViewClick() {
            // The view receives the current flag before it is flipped, so each tap sends the value
            // set by the previous tap.
            mVideoView.setAutoRotation(autoRotation);
            autoRotation = !autoRotation;
            mPresenter.videoViewClick();
        }
    };

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBar.setBackgroundColor(Color.WHITE);
        mTBTitleView.setTextColor(Color.BLACK);
        setDisplayHomeAsUpEnabled(R.drawable.thingsmart_back, null);
    }

    @Override
    protected void requestVideoLayout(boolean isSquare) {
        super.requestVideoLayout(isSquare);
        // Only square layouts are resized here, and only once all three views exist; in any other
        // case the base layout stands.
        if (!isSquare || mVideoView == null || mIvCameraPhoto == null || mLoadingImageView == null) {
            return;
        }

        updateOtherUI();
        RelativeLayout.LayoutParams params = getLayoutParamsForVideoView(isSquare);

        // Scales the 492:812 dp proportion to the real screen height; on a 1624 px screen at
        // density 2, 1624 * 984 / 1624 gives 984 px.
        int height = getScreenHeight() * DensityUtil.dip2px(492) / DensityUtil.dip2px(812);
        params.height = height;
        // Anchoring below the action bar keeps the toolbar from covering the video.
        params.addRule(RelativeLayout.BELOW, R.id.action_bar_layout);

        mVideoView.setLayoutParams(params);
        mIvCameraPhoto.setLayoutParams(params);
        mLoadingImageView.setLayoutParams(params);
        mVideoView.requestLayout();
    }

    private void updateOtherUI() {
        mFLTimeBarView.getLayoutParams().height = DensityUtil.dip2px(110);
        mCameraVideoController.getLayoutParams().height = DensityUtil.dip2px(48);
        mTvMonth.getLayoutParams().height = DensityUtil.dip2px(40);
    }

    @Override
    public void allControllerBtnEnableState(boolean enable) {
        super.allControllerBtnEnableState(enable);
        // This runs after super so that it overrides whatever visibility the base class just set;
        // a negative angle such as -90 also leaves a nonzero remainder and hides the button.
        if (rotateZ != 0 && (rotateZ % 180 != 0)) {//90 270 不支持全屏
            mIvFullScreen.setVisibility(View.GONE);
        }
    }


    /**
     * Adding 360 turns -90 into 270, so 270 % 180 = 90 and the result is true; 90 gives 450 % 180
     * = 90 and is also true, while 0 or 180 give false.
     */
    private boolean isPortrait() {
        int videoRotate = rotateZ;
        if (rotateZ != 0) {
            videoRotate = videoRotate + 360;
            return videoRotate % 180 != 0;
        }
        return false;
    }


    @Override
    void setPlaybackNoSdcardVisibility(boolean isVisible) {
        super.setPlaybackNoSdcardVisibility(isVisible);
        // Reapplies the styling from initToolbar after the base class has handled the state
        // change.
        mToolBar.setBackgroundColor(Color.WHITE);
        mTBTitleView.setTextColor(Color.BLACK);
        setDisplayHomeAsUpEnabled(R.drawable.thingsmart_back, null);
    }

}
