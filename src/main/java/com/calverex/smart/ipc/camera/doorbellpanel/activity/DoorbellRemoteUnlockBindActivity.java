/*
 * Shows the door locks that can be bound to this camera for remote unlock and binds the one the
 * user taps. onCreate inflates the layout, finds the views, sets up the toolbar, then creates the
 * adapter and presenter and asks the presenter for the lock list of mDevId. The contract callbacks
 * drive the screen: showBindList fills or empties the list, and bindSuccess returns RESULT_OK and
 * closes the page. onDestroy hands teardown to the presenter before the base class runs its own.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.panelimpl.doorbell.bean.DoorLockBean;
import com.calverex.smart.ipc.camera.doorbellpanel.adapter.DoorbellRemoteUnlockBindAdapter;
import com.calverex.smart.ipc.camera.doorbellpanel.contract.DoorbellRemoteUnlockBindContract;
import com.calverex.smart.ipc.camera.doorbellpanel.presenter.DoorbellRemoteUnlockBindPresenter;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.List;

public class DoorbellRemoteUnlockBindActivity extends BaseCameraActivity implements
        DoorbellRemoteUnlockBindContract.IDoorbellRemoteUnlockBindView {
    private static final String TAG = "DoorbellRemoteUnlockBindActivity";
    private RecyclerView lockList;
    private DoorbellRemoteUnlockBindAdapter mAdapter;
    private ImageView lockNullIv;
    private LinearLayout lockLl;
    private DoorbellRemoteUnlockBindPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_doorbell_remote_lock_list);
        // initView must run before initData, because initData attaches the adapter to lockList,
        // which stays null until it is found here.
        initView();
        initToolbar();
        initData();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ipc_settings_remote_unlock_bind);
        setDisplayHomeAsUpEnabled(null);
    }

    private void initView() {
        lockLl = (LinearLayout) findViewById(R.id.ll_lock);
        lockList = (RecyclerView) findViewById(R.id.rv_lock);
        lockNullIv = (ImageView) findViewById(R.id.iv_lock_list_null);
    }

    private void initData() {
        mAdapter = new DoorbellRemoteUnlockBindAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lockList.setLayoutManager(linearLayoutManager);
        lockList.setAdapter(mAdapter);
        // The listener reads mPresenter when an item is tapped, not now. The adapter starts empty
        // and gains items only through showBindList, so mPresenter is assigned before any tap can
        // happen.
        mAdapter.setOnItemClickListener(new DoorbellRemoteUnlockBindAdapter.OnItemClickListener() {
            @Override
            public void onClick(DoorLockBean doorLockBean) {
                mPresenter.bindDoorLock(doorLockBean.getId());
            }
        });
        // mDevId is inherited from BaseCameraActivity, and the same id is passed to both the
        // presenter and the list request.
        mPresenter = new DoorbellRemoteUnlockBindPresenter(this, mDevId, this);
        mPresenter.getBindList(mDevId);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void showBindList(List<DoorLockBean> doorLockBeanList) {
        // A null or empty list hides the list container and shows the empty image. The adapter is
        // not cleared in that case, so it keeps any rows it held before.
        if (doorLockBeanList == null || doorLockBeanList.size() == 0) {
            lockNullIv.setVisibility(View.VISIBLE);
            lockLl.setVisibility(View.GONE);
        } else {
            lockNullIv.setVisibility(View.GONE);
            lockLl.setVisibility(View.VISIBLE);
            mAdapter.updateList(doorLockBeanList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void bindSuccess() {
        setResult(Activity.RESULT_OK);
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        // mPresenter is set only at the end of initData, so it is checked before teardown.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
