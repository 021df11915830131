/*
 * Shows or hides the multi-camera screen's views based on two facts: whether the presenter's
 * camera list is empty, and whether the activity is in portrait. The activity passes in every view
 * except the no-device tip, which is looked up here. The constructor applies the rules once, and
 * updateWidgetVisible must be called again whenever the list or orientation changes. Hidden views
 * use GONE, so they take no layout space.
 */
package com.calverex.smart.ipc.camera.multi.activity.assist;

import android.view.View;

import com.calverex.smart.ipc.camera.multi.activity.CameraMultiActivity;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.contract.IMultiPresenter;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class MultiVisibleAssist {
    private final CameraMultiActivity mMultiActivity;
    private final IMultiPresenter mPresenter;
    private final View mToolBar;
    private final View tvTitle;
    private final View vpMain;
    private final View cameraMultiSelect;
    private final View cameraTabLayout;
    private final View ivFullScreen;
    private final View mFullScreenOperateLayout;
    private final View ptzControlView;
    private final View tvNoDeviceTip;
    private final View mFullToolBar;

    public MultiVisibleAssist(CameraMultiActivity multiActivity, IMultiPresenter presenter,
                              View titleLayout, View vPager, View cameraMultiSelect, View multiTabLayout,
                              View ivFullScreen, View fullScreenOperateLayout, View fullToolBar, View toolBar,View ptzControlView) {
        this.mMultiActivity = multiActivity;
        this.mPresenter = presenter;

        this.tvTitle = titleLayout;
        this.vpMain = vPager;
        this.cameraMultiSelect = cameraMultiSelect;
        this.cameraTabLayout = multiTabLayout;
        this.ivFullScreen = ivFullScreen;
        this.mFullScreenOperateLayout = fullScreenOperateLayout;
        this.mFullToolBar = fullToolBar;
        this.mToolBar = toolBar;
        this.ptzControlView = ptzControlView;
        this.tvNoDeviceTip = multiActivity.findViewById(R.id.tv_no_device_tip);

        updateWidgetVisible();
    }

    public void updateWidgetVisible() {
        List<MultiCameraBean> list = mPresenter.getCameraList();
        // A null list is treated the same as an empty one.
        boolean isEmpty = list == null || list.size() == 0;
        boolean isPortrait = mMultiActivity.isPortrait();
        // The no-device tip depends only on the list, so it shows in either orientation when there
        // are no cameras.
        tvNoDeviceTip.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // Portrait-only controls need both a non-empty list and portrait orientation. Either
        // condition failing hides them.
        tvTitle.setVisibility(!isEmpty && isPortrait ? View.VISIBLE : View.GONE);
        vpMain.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);
        cameraMultiSelect.setVisibility(!isEmpty && isPortrait ? View.VISIBLE : View.GONE);
        cameraTabLayout.setVisibility(!isEmpty && isPortrait ? View.VISIBLE : View.GONE);
        ivFullScreen.setVisibility(!isEmpty && isPortrait ? View.VISIBLE : View.GONE);
        // The fullscreen operate layout is the landscape counterpart and also needs at least one
        // camera.
        mFullScreenOperateLayout.setVisibility(!isEmpty && !isPortrait ? View.VISIBLE : View.GONE);
        ptzControlView.setVisibility(!isEmpty && isPortrait ? View.VISIBLE : View.GONE);
        // The two toolbars depend only on orientation, so exactly one is visible even with no
        // cameras. For example, an empty list in landscape leaves only the tip and the full
        // toolbar visible.
        mToolBar.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        mFullToolBar.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
    }
}
