/*
 * Handles the cloud-service status query for CameraPlaybackActivity by writing straight into its
 * package-private fields and binding. It stores the status, shows the order icon only for status
 * 10010, then chooses the starting page.
 */
package com.dravafen.baby.video.playback.base;

import android.util.Log;
import android.view.View;

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

class CloudStatusCallback implements IThingResultCallback<CloudStatusBean> {

    final CameraPlaybackActivity activity;

    CloudStatusCallback(CameraPlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CloudStatusBean cloudStatusBean) {
        activity.stopLoading();
        activity.cloudSubscribeStatus = cloudStatusBean.getStatus();
        if (activity.cloudSubscribeStatus == 10010) {
            activity.binding.ivOrder.setVisibility(View.VISIBLE);
        } else {
            activity.binding.ivOrder.setVisibility(View.GONE);
        }
        // Example: status 0 with an SD card selects page 1. Status 10010, or no SD card, falls
        // through to page 0.
        if (cloudStatusBean.getStatus() != 10010 && activity.hasSdcard) {
            Log.i(activity.TAG, "查询开通状态成功：未开通：" + cloudStatusBean.getStatus() + " 且有SD卡，切换到SD卡页面");
            activity.binding.vpFragment.setCurrentItem(1, false);
            return;
        }
        activity.binding.vpFragment.setCurrentItem(0, false);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        // On error the status field keeps its earlier value and the cloud page is shown.
        activity.stopLoading();
        Log.i(activity.TAG, "查询开通状态失败 -> errorCode：" + errorCode + "，errorMessage：" + errorMessage);
        activity.binding.vpFragment.setCurrentItem(0, false);
    }
}
