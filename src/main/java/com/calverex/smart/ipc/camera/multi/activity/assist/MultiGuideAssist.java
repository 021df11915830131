/*
 * Shows a guide overlay on the multi-camera screen unless the "is_multi_guide" preference is
 * already true. The check runs once, during construction. The close button hides the overlay and
 * saves the preference only when the checkbox is checked, so closing with the box unchecked hides
 * the guide for now but lets it show again the next time the class is built. isShowGuide tracks
 * whether the overlay is visible.
 */
package com.calverex.smart.ipc.camera.multi.activity.assist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calverex.smart.camera.utils.SharedPreferencesUtil;
import com.calverex.smart.ipc.camera.multi.activity.CameraMultiActivity;
import com.calverex.smart.ipc.camera.ui.R;

public class MultiGuideAssist {
    private CameraMultiActivity mMultiActivity;
    private View llGuide;
    private TextView mGuildActivatorClose;
    private CheckBox cbGuildChShow;
    private boolean isShowGuide;

    public boolean isShowGuide() {
        return isShowGuide;
    }

    public MultiGuideAssist(CameraMultiActivity multiCameraActivity) {
        mMultiActivity = multiCameraActivity;
        findView();
        initGuide();
    }

    private void findView() {
        llGuide = mMultiActivity.findViewById(R.id.guide_ll);
        // The checkbox is looked up inside the guide layout, so the guide view must be present.
        cbGuildChShow = llGuide.findViewById(R.id.guide_ch_show);
    }

    /**
     * 检查是否显示引导
     */
    private void initGuide() {
        if (!(boolean) SharedPreferencesUtil.get("is_multi_guide")) {
            // The close button is looked up and wired only when the guide will be shown.
            mGuildActivatorClose = mMultiActivity.findViewById(R.id.guide_tv_activator_close);
            mGuildActivatorClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llGuide.setVisibility(View.GONE);
                    isShowGuide = false;
                    if (cbGuildChShow.isChecked()) {
                        SharedPreferencesUtil.set("is_multi_guide", true);
                    }
                }
            });
            llGuide.setVisibility(View.VISIBLE);
            isShowGuide = true;
        } else {
            llGuide.setVisibility(View.GONE);
            isShowGuide = false;
        }
    }
}
