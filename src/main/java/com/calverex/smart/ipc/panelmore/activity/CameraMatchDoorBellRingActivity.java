/*
 * Screen that pairs a ring with a doorbell camera. CameraDoorBellRingPresenter drives it: when it
 * calls showNoMatchRingView, the "no ring" text and the match button appear and the button becomes
 * active, a tap asks the presenter to add a ring, and the presenter can close the page through
 * exit. Lifecycle calls go to the presenter.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.view.DrawableTextView;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraDoorBellRingPresenter;
import com.calverex.smart.ipc.panelmore.view.ICameraDoorBellRingView;

import java.util.List;

public class CameraMatchDoorBellRingActivity extends BaseCameraActivity implements ICameraDoorBellRingView, View.OnClickListener {

    private final static String TAG = "CameraMatchDoorBellRingActivity";
    private DrawableTextView mDtvNoRingView;
    private Button mBtnMatchRing;
    private CameraDoorBellRingPresenter mPresenter;

    public static Intent gotoCameraDoorBellRingActivity(String devId,Context context){
        Intent intent=new Intent(context, CameraMatchDoorBellRingActivity.class);
        intent.putExtra("extra_camera_uuid",devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView and initToolbar look up views.
        setContentView(R.layout.camera_activity_newui_door_bell_ring);
        initView();
        initToolbar();
        initPresent();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ipc_settings_ring);
        setDisplayHomeAsUpEnabled(null);
    }

    @Override
    protected void setDisplayHomeAsUpEnabled(final View.OnClickListener onClickListener) {
        if (mToolBar != null) {
            mToolBar.setNavigationContentDescription(getResources().getString(R.string.auto_test_toolbar_navigation));
            if (onClickListener != null) {
                mToolBar.setNavigationOnClickListener(onClickListener);
            } else {
                mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

            }
        }
    }

    private void initPresent() {
        mPresenter=new CameraDoorBellRingPresenter(this, mDevId,this);
    }

    private void initView() {
        mBtnMatchRing = (Button) findViewById(R.id.btn_do_match_ring);
        mDtvNoRingView = (DrawableTextView) findViewById(R.id.dtv_ring_not_exist);
        // The button starts with no listener, so taps do nothing until showNoMatchRingView
        // attaches this activity.
        mBtnMatchRing.setOnClickListener(null);
    }

    @Override
    public void showNoMatchRingView() {
        mBtnMatchRing.setVisibility(View.VISIBLE);
        mDtvNoRingView.setVisibility(View.VISIBLE);
        mBtnMatchRing.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Here the presenter is resumed before super.onResume and paused before super.onPause.
        if (null != mPresenter) {
            mPresenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (null != mPresenter) {
            mPresenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter created in onCreate is destroyed before the base activity.
        mPresenter.onDestroy();
        super.onDestroy();
    }


    @Override
    public void exit() {
        finish();
    }

    @Override
    public void onClick(View view) {
        if (R.id.btn_do_match_ring == view.getId()) {
            mPresenter.addRing();
        }
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Left empty because this screen shows no settings list.
     */
    @Override
    public void updateSettingList(List<IDisplayableItem> settingBeanList) {

    }


}
