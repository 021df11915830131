/*
 * Shows and edits a device's cloud AI detection settings: one master switch and a list of per-tag
 * switches. onCreate builds the views and a presenter bound to mDevId, then queries the config. On
 * success the list is sorted, an empty item is appended and the result is shown. Toggling either
 * the master switch or a tag sends an update through the presenter. The stored AIDetectConfigBean
 * is changed only when that update succeeds, and the UI is then re-synced from it.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.camera.panelimpl.cloud.CameraAICloudPresenter;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.cloud.adapter.CloudAITagConfigListAdapter;
import com.calverex.smart.ipc.panel.api.cloud.ICameraAICloudDetectConfigView;
import com.calverex.smart.uispecs.component.SwitchButton;
import com.calverex.smart.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * @description AI 检测配置页
 */
public class CameraCloudAIDetectConfigActivity extends BaseCameraActivity implements
        ICameraAICloudDetectConfigView, CloudAITagConfigListAdapter.OnItemClickListener {

    static final String TAG = "CameraCloudAIDetectConfigActivity";

    private SwitchButton mAIDetectSwitch;

    private RecyclerView mAIDetectList;

    private CloudAITagConfigListAdapter mCloudAITagConfigListAdapter;

    private CameraAICloudPresenter mCameraAICloudPresenter;

    /**
     * Null until the first successful query. The master switch handler returns early while it is
     * null.
     */
    private AIDetectConfigBean mAIDetectConfigBean;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.camea_activity_cloud_ai_detect_config);
        mAIDetectSwitch = findViewById(R.id.sb_ai_detect_config);
        mAIDetectList = findViewById(R.id.rv_ai_detect_list);
        // Must be created before queryConfigData, which calls it straight away.
        mCameraAICloudPresenter = new CameraAICloudPresenter(mDevId, this);
        initToolbar();
        init();
        initListener();
        // Runs last, so the adapter and the switch listener already exist when the callback
        // arrives.
        queryConfigData();

    }

    private void init() {
        mCloudAITagConfigListAdapter = new CloudAITagConfigListAdapter(this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mAIDetectList.setLayoutManager(linearLayoutManager);
        mAIDetectList.setAdapter(mCloudAITagConfigListAdapter);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.ipc_panel_button_settings));
        setDisplayHomeAsUpEnabled(null);
    }

    @Override
    public void initSystemBarColor() {
        // Theme id 1 selects the dark bar colour #161616 with isLightMode false. Every other id
        // gives a white bar.
        boolean isLightMode = CameraUIThemeUtils.getCurrentThemeId() != 1;
        int color = isLightMode ? Color.WHITE : Color.parseColor("#161616");
        CommonUtil.initSystemBarColor(this, color, true, isLightMode);
    }

    @Override
    protected void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        if (mToolBar != null) {
            mToolBar.setNavigationContentDescription(getResources().getString(com.calverex.smart.ipc.camera.ui.R.string.auto_test_toolbar_navigation));
            if (listener != null) {
                mToolBar.setNavigationOnClickListener(listener);
            } else {
                mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CameraCloudAIDetectConfigActivity.this.onBackPressed();
                    }
                });
            }
        }
    }

    private void initListener(){
        mAIDetectSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Disables the switch while the request is in flight to block repeated toggles.
                // Both callbacks of clickDetectSwitch re-enable it.
                mAIDetectSwitch.setEnabled(false);
                clickDetectSwitch();
            }
        });
    }

    private void clickDetectSwitch() {
        // Returning here leaves the switch disabled until a successful query enables it again.
        if(mAIDetectConfigBean == null)
            return;
        int switchState = mAIDetectConfigBean.getSwitchState();
        // The requested value comes from the stored state, not from isChecked. A stored 1 sends
        // false, and 0 or any other value sends true.
        boolean openSwitch = (1 != switchState);
        mCameraAICloudPresenter.updateAIDetectSwitch(openSwitch, new IThingResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                mAIDetectSwitch.setEnabled(true);
                // Flips the stored state only after the server accepts the change, for example 1
                // becomes 0. The switch and the list's enabled flag are then synced from it.
                mAIDetectConfigBean.setSwitchState(1==mAIDetectConfigBean.getSwitchState() ? 0: 1);
                mAIDetectSwitch.setCheckedNoEvent(1==mAIDetectConfigBean.getSwitchState());
                mCloudAITagConfigListAdapter.setEnable(1==mAIDetectConfigBean.getSwitchState());
                mCloudAITagConfigListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mAIDetectSwitch.setEnabled(true);
                // The stored state is unchanged here, so this returns the switch to its value from
                // before the tap.
                mAIDetectSwitch.setCheckedNoEvent(1==mAIDetectConfigBean.getSwitchState());
            }
        });
    }

    private void orderAITag(AIDetectConfigBean aiDetectConfigBean) {
        if(aiDetectConfigBean != null && aiDetectConfigBean.getAiItemList() != null) {
            aiDetectConfigBean.getAiItemList().sort(new Comparator<AIDetectEventBean>() {
                @Override
                public int compare(AIDetectEventBean aiTagBean, AIDetectEventBean otherBean) {
                    // Sorts ascending by orderValue. For values 3 and 1 the result is 2, which is
                    // positive, so the item with 1 comes first.
                    return (aiTagBean.getOrderValue() - otherBean.getOrderValue());
                }
            });
        }
    }

    private void queryConfigData() {
        mCameraAICloudPresenter.queryAITagList(new IThingResultCallback<AIDetectConfigBean>() {
            @Override
            public void onSuccess(AIDetectConfigBean result) {
                if(result == null)
                    return;
                orderAITag(result);
                mAIDetectConfigBean = result;
                mAIDetectSwitch.setEnabled(true);
                // A null list is replaced with an empty one so the append below cannot fail.
                if(mAIDetectConfigBean.getAiItemList() == null) {
                    mAIDetectConfigBean.setAiItemList(new ArrayList<>());
                }
                // Appended after sorting, so this blank item always sits at the end of the list.
                mAIDetectConfigBean.getAiItemList().add(new AIDetectEventBean());
                // The per-tag rows are enabled only while the master switch state is 1.
                mCloudAITagConfigListAdapter.setEnable(1==mAIDetectConfigBean.getSwitchState());
                mCloudAITagConfigListAdapter.setAiTagBeanList(mAIDetectConfigBean.getAiItemList());
                mAIDetectSwitch.setCheckedNoEvent(1 == result.getSwitchState());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                //  请求失败
                L.e(TAG, "queryConfigData errorCode=" + errorCode + " errorMessage=" + errorMessage);
                // A failed query leaves the switch disabled, and nothing here retries the query.
                mAIDetectSwitch.setEnabled(false);
            }
        });
    }

    @Override
    public void onClick(AIDetectEventBean aiDetectEventBean) {

        // TextUtils.isEmpty also covers null, so items with no AI code are ignored.
        if(TextUtils.isEmpty(aiDetectEventBean.getAiCode())) {
            return;
        }

        // A state of 1 becomes 0, and any other value becomes 1; for example, 2 becomes 1.
        int configState = aiDetectEventBean.getConfigState() == 1 ? 0 : 1;
        CameraDialogUtil.getInstance().showLoadingDialog(this,"",true);
        mCameraAICloudPresenter.updateAIDetectEventSwitch(aiDetectEventBean.getAiCode(),
                configState, new IThingResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // The new state is stored only on success. Both callbacks hide the loading
                        // dialog, and an error leaves the item as it was.
                        aiDetectEventBean.setConfigState(configState);
                        mCloudAITagConfigListAdapter.notifyDataSetChanged();
                        CameraDialogUtil.getInstance().hideLoadingDialog();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        CameraDialogUtil.getInstance().hideLoadingDialog();
                    }
                });
    }

    @Override
    protected String getPageName() {
        return TAG;
    }
}
