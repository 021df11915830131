/*
 * Wires the AI tag strip of the cloud playback screen. It looks up a horizontal list, its
 * container and a config icon in the activity, sends tag taps to the presenter and sends icon taps
 * to the caller's view click listener. Every updateAITagData(config) call first hides the
 * container and shows it again only for AI devices, whose item list goes to the adapter. The
 * no-argument overload only redraws the data the adapter already holds.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.CameraCloudActivity;
import com.calverex.smart.ipc.camera.panel.ui.cloud.adapter.CloudAITagListAdapter;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;

public class CloudAITagsAssist {
    private CameraCloudActivity mCameraCloudActivity;
    private RecyclerView rvAITags;
    private CloudAITagListAdapter cloudAITagListAdapter;
    private ICameraCloudPresenter mICameraCloudPresenter;
    private RelativeLayout ll_cloud_ai_tag_list;
    private ImageView ivAIDetectConfig;
    private CloudViewVisibilityAssist.ViewClickListener viewClickListener;

    public CloudAITagsAssist(CameraCloudActivity mCameraCloudActivity, ICameraCloudPresenter presenter, CloudViewVisibilityAssist.ViewClickListener viewClickListener) {
        this.mCameraCloudActivity = mCameraCloudActivity;
        this.viewClickListener = viewClickListener;
        this.mICameraCloudPresenter = presenter;
        // findView must run before init, because init sets the layout manager, adapter and click
        // listener on the views it looks up; with the order reversed, rvAITags and
        // ivAIDetectConfig would still be null.
        findView();
        init();
    }

    private void init() {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(
                        mCameraCloudActivity,
                        RecyclerView.HORIZONTAL,
                        false);
        // Horizontal and not reversed, so tags form one row that scrolls from left to right.
        rvAITags.setLayoutManager(layoutManager);

        cloudAITagListAdapter =
                new CloudAITagListAdapter(mCameraCloudActivity, new CloudAITagListAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(AIDetectEventBean aiDetectEventBean) {
                        // A tapped tag's event bean is passed to the presenter unchanged; nothing
                        // is filtered here.
                        mICameraCloudPresenter.aiTagItemClick(aiDetectEventBean);
                    }
                });

        rvAITags.setAdapter(cloudAITagListAdapter);
        ivAIDetectConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon does no work itself; it only reports ACTION_AI_DETECT_CONFIG to the
                // listener given to the constructor.
                viewClickListener.onViewClick(CloudViewVisibilityAssist.ViewClickAction.ACTION_AI_DETECT_CONFIG);
            }
        });
    }

    public void updateAITagData(AIDetectConfigBean configBean) {
        // Hiding first means a null config or a non-AI device leaves the strip hidden, even if an
        // earlier call showed it.
        ll_cloud_ai_tag_list.setVisibility(View.GONE);
        if (configBean == null) {
            return;
        }
        //contain Ai tags
        if (configBean.isAiDevice()) {
            ll_cloud_ai_tag_list.setVisibility(View.VISIBLE);
            // Only this branch replaces the adapter's list, so for a non-AI config the adapter
            // keeps whatever list it had before.
            cloudAITagListAdapter.setAiTagBeanList(configBean.getAiItemList());
        }
    }

    public void updateAITagData() {
        // Redraws the rows from the list the adapter already holds, for changes made to those
        // beans in place.
        cloudAITagListAdapter.notifyDataSetChanged();
    }

    private void findView() {
        rvAITags = mCameraCloudActivity.findViewById(R.id.rv_cloud_ai_tag_list);
        ivAIDetectConfig = mCameraCloudActivity.findViewById(R.id.iv_ai_detect_config);
        ll_cloud_ai_tag_list = mCameraCloudActivity.findViewById(R.id.ll_cloud_ai_tag_list);
    }
}
