/*
 * Sets up the top toolbar of the multi-camera screen and keeps its title in step with the selected
 * camera. The constructor calls initToolbar, which colours the status bar black and finds the
 * title view. It also makes the tip image send MULTI_TIPS_ACTION and the close image run the
 * activity's back handling. updateTitleName then shows a camera's device name with a red or green
 * status dot, and it relies on the title view that initToolbar found.
 */
package com.calverex.smart.ipc.camera.multi.activity.assist;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.multi.activity.CameraMultiActivity;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.camera.ui.MultiCameraView;
import com.calverex.smart.ipc.camera.multi.contract.IMultiPresenter;
import com.calverex.smart.ipc.camera.multi.listener.OnMultiOperateListener;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.sdk.bean.DeviceBean;

public class MultiToolBarAssist {
    private final CameraMultiActivity mMultiActivity;
    private final IMultiPresenter mPresenter;
    private TextView mToolTitleView;
    private OnMultiOperateListener operateListener;

    public MultiToolBarAssist(CameraMultiActivity multiActivity, IMultiPresenter presenter, OnMultiOperateListener multiOperateListener) {
        this.mPresenter = presenter;
        this.mMultiActivity = multiActivity;

        this.operateListener = multiOperateListener;

        initToolbar();
    }

    public void initToolbar() {
        StatusBarCompat.setStatusBarColor(mMultiActivity, Color.parseColor("#000000"));
        mToolTitleView = mMultiActivity.findViewById(R.id.tb_title_view);

        ImageView tipView = mMultiActivity.findViewById(R.id.iv_multi_tip);
        ImageView closeView = mMultiActivity.findViewById(R.id.iv_multi_close);

        RXClickUtils.clickView(tipView, new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View v) {
                // The listener is null-checked here, so the tip button does nothing when no
                // listener was given.
                if (operateListener != null) {
                    operateListener.onClick(OnMultiOperateListener.MULTI_TIPS_ACTION);
                }
            }
        });
        RXClickUtils.clickView(closeView, new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View v) {
                mMultiActivity.onBackPressed();
            }
        });

        RXClickUtils.clickView(mToolTitleView, null);

    }

    public void updateTitleName(MultiCameraView cameraView) {
        // If either the view or the camera is null, the method returns and the title is left as it
        // was.
        if (mToolTitleView == null || cameraView == null) {
            return;
        }
        MultiCameraBean cameraBean = cameraView.getCameraBean();
        // When the bean is null the previous name stays, but the status dot below is still
        // refreshed.
        if (cameraBean != null) {
            DeviceBean deviceBean = cameraBean.getDeviceBean();
            mToolTitleView.setText(deviceBean.getName());
        }

        // An unsupported camera counts as offline, so either flag gives the red dot. Green appears
        // only when neither flag is set.
        boolean isOffline = cameraView.isUnSupport() || cameraView.isOffline();

        if (isOffline) {
            mToolTitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.multi_list_title_status_red, 0, 0, 0);
        } else {
            mToolTitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.multi_list_title_status_green, 0, 0, 0);
        }

    }
}
