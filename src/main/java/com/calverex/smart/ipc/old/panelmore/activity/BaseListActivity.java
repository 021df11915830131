/*
 * An abstract base for settings screens that show a vertical list of items. It resolves the device
 * id from saved state or the launching intent and closes the camera flow if the device is unknown.
 * It then builds the toolbar and a RecyclerView bound to a shared adapter. Subclasses supply the
 * title and optionally a layout, and their presenters push rows in through updateSettingList.
 * isFront tracks whether the screen sits between onResume and onPause.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.uiview.adapter.CameraSettingCommonRecycleAdapter;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.old.panelmore.view.IBaseListView;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.List;

public abstract class BaseListActivity extends BaseActivity implements OnItemOperateListener, IBaseListView {
    protected CameraSettingCommonRecycleAdapter mAdapter;
    protected String mDevId;
    protected RecyclerView rv;
    protected boolean isFront;

    @Override
    protected String getPageName() {
        return "BaseListActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int contentViewId;
        // A saved id is used only as a fallback, because checkDevId overwrites it whenever the
        // intent carries extra_camera_uuid.
        if (savedInstanceState != null) {
            mDevId = savedInstanceState.getString("devId");
        }

        contentViewId = getContentViewId();
        // -1 is the sentinel for "no override". Subclasses that return another id must keep an
        // rv_common_list view in their layout, because initView looks it up.
        if (contentViewId == -1)
            contentViewId = R.layout.camera_activity_base_list;

        ActivityUtils.attachActivity(this);
        setContentView(contentViewId);
        // finish() does not stop onCreate, so initTitleBar and initView still run after a failed
        // check.
        checkDevId();
        initTitleBar();
        initView();
    }

    protected int getContentViewId() {
        return -1;
    }

    /**
     * Covers three cases. With no saved id and no intent, it closes everything. An id in the
     * intent replaces mDevId, and it closes everything if the SDK has no device bean for that id.
     * With an intent but no id from either source, only ActivityUtils.finishCamera runs.
     */
    private void checkDevId() {
        Intent intent = getIntent();
        if (mDevId == null && intent == null) {
            ActivityUtils.finishCamera();
            finish();
        } else if (mDevId != null
                || intent.getStringExtra("extra_camera_uuid") != null) {
            if (intent.getStringExtra("extra_camera_uuid") != null) {
                mDevId = intent.getStringExtra("extra_camera_uuid");
                if (ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId) == null) {
                    ActivityUtils.finishCamera();
                    finish();
                }
            }
        } else
            ActivityUtils.finishCamera();
    }

    private void initTitleBar() {
        initToolbar();
        setTitle(getActivityTitle());
        setDisplayHomeAsUpEnabled(null);
    }

    /**
     * This is package-private, so any subclass must live in this package to override it.
     */
    abstract String getActivityTitle();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.detachActivity(this);
    }

    private void initView() {
        // The activity is passed twice, once as context and once as the item listener that
        // receives row events.
        mAdapter = new CameraSettingCommonRecycleAdapter(this, this);
        rv = findViewById(R.id.rv_common_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    public void updateSettingList(List<IDisplayableItem> menuBeanList) {
        mAdapter.setItems(menuBeanList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void gotoActivity(Intent intent) {
        // Always uses request code 0.
        com.calverex.stencil.utils.ActivityUtils.startActivityForResult(this, intent, 0, 0, false);
    }

    @Override
    public void onProgressChanged(String id, int progress) {

    }
}
