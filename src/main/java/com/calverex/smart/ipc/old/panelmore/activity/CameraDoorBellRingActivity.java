/*
 * A doorbell ring settings screen driven by CameraDoorBellRingPresenter. The presenter picks
 * between two states: an empty state with a match-ring button, or a list of ring items. Row events
 * from the adapter and the button click are forwarded to the presenter, which pushes rows back
 * through updateSettingList. The presenter is created last in onCreate, after the views and
 * toolbar exist.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.view.DoorBellRecyclerView;
import com.calverex.smart.camera.uiview.view.DrawableTextView;
import com.calverex.smart.camera.uiview.adapter.CameraSettingCommonRecycleAdapter;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.panelmore.presenter.CameraDoorBellRingPresenter;
import com.calverex.smart.ipc.panelmore.view.ICameraDoorBellRingView;
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon;

import java.util.List;

public class CameraDoorBellRingActivity extends BaseCameraActivity implements
        ICameraDoorBellRingView, View.OnClickListener, OnItemOperateListener {

    private static final String TAG = "CameraDoorBellRingActivity";
    protected CameraSettingCommonRecycleAdapter mAdapter;

    private CameraDoorBellRingPresenter mPresenter;
    private Button mBtnMatchRing;
    private DrawableTextView mDtvNoRingView;
    private DoorBellRecyclerView mRvRing;

    /**
     * Builds the launch intent. The uuid goes under extra_camera_uuid, the key the camera base
     * screens read the device id from.
     */
    public static Intent gotoCameraDoorBellRingActivity(String uuid, Context context) {
        Intent intent = new Intent(context, CameraDoorBellRingActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_door_bell_ring);
        // Views are bound before the presenter is built, so any view callback the presenter makes
        // during construction finds them ready.
        initView();
        initToolbar();
        initPresent();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ipc_settings_ring);
        setDisplayHomeAsUpEnabled(ToolbarIcon.BACK.getResId(), null);
    }

    private void initPresent() {
        // mDevId is inherited from BaseCameraActivity and must already be set by super.onCreate at
        // this point.
        mPresenter = new CameraDoorBellRingPresenter(this, mDevId, this);
    }

    private void initView() {
        mAdapter = new CameraSettingCommonRecycleAdapter(this, this);
        mBtnMatchRing = (Button) findViewById(R.id.btn_do_match_ring);
        mDtvNoRingView = (DrawableTextView) findViewById(R.id.dtv_ring_not_exist);
        mRvRing = (DoorBellRecyclerView) findViewById(R.id.rv_ring);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvRing.setLayoutManager(manager);
        mRvRing.setAdapter(mAdapter);
        // The button starts with no click listener and becomes clickable only when
        // showNoMatchRingView attaches one.
        mBtnMatchRing.setOnClickListener(null);
    }

    @Override
    public void showNoMatchRingView() {
        mRvRing.setVisibility(View.GONE);
        mBtnMatchRing.setVisibility(View.VISIBLE);
        mDtvNoRingView.setVisibility(View.VISIBLE);
        // Attaching the listener here and removing it in showMatchRingView keeps a hidden button
        // from triggering addRing.
        mBtnMatchRing.setOnClickListener(this);
    }

    @Override
    public void showMatchRingView() {
        mBtnMatchRing.setVisibility(View.GONE);
        mBtnMatchRing.setOnClickListener(null);
        mDtvNoRingView.setVisibility(View.GONE);
        mRvRing.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }

    /**
     * Row clicks from the adapter arrive here by item id, separate from view clicks in
     * onClick(View).
     */
    @Override
    public void onClick(String id) {
        mPresenter.onClicked(id);
    }

    /**
     * Switch events are ignored on this screen.
     */
    @Override
    public void onSwitched(String id, boolean isOpen) {
    }

    @Override
    public void onProgressChanged(String id, int progress) {
        mPresenter.onProgressChanged(id, progress);
    }

    @Override
    public void onClick(View v) {
        // Only the match-ring button is handled. Any other view id falls through.
        if (R.id.btn_do_match_ring == v.getId())
            mPresenter.addRing();
    }

    @Override
    public void updateSettingList(List<IDisplayableItem> menuBeanList) {
        mAdapter.setItems(menuBeanList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before super.onDestroy, while the activity is still fully
        // alive.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
