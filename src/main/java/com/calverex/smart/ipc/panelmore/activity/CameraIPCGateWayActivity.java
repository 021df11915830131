/*
 * Shows the sub-devices attached to a gateway camera and lets the user refresh the list, open a
 * sub-device, add one, or delete one. The presenter is built last in onCreate with the inherited
 * mDevId and reports back through updateSubDeviceList or showError. Those two methods switch
 * between the error text and the list container and stop the pull-to-refresh spinner. Swiping a
 * row left reveals a red delete item; tapping it opens a confirm dialog, and confirming asks the
 * presenter to delete that device by id. The activity forwards onResume and onDestroy to the
 * presenter.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.dialog.IDialog;
import com.calverex.smart.ipc.panelmore.adapter.SwipeIpcGatewayAdapter;
import com.calverex.smart.ipc.panelmore.presenter.CameraIPCGateWayPresenter;
import com.calverex.smart.ipc.panelmore.view.IGateWayView;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItem;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.stencil.utils.RecyclerViewUtils;

import java.util.List;

public class CameraIPCGateWayActivity extends BaseCameraActivity implements View.OnClickListener, IGateWayView {
    private static final String TAG = "CameraIPCGateWayActivity";
    // Error view
    private TextView mErrorView;

    private SwipeRefreshLayout subListRefresh;

    // Add device button
    private TextView mBtnAddSubDevice;

    private CameraIPCGateWayPresenter mPresenter;

    private LinearLayout mLlSwipeGatewayDevs;

    //swipeRecyclerView
    private SwipeMenuRecyclerView mRvIpcGateWaysubDeviceList;
    private SwipeIpcGatewayAdapter mAdapter;

    /**
     * Builds the same menu for every row because viewType is ignored: one delete item on the right
     * side. Its width comes from a dimension resource and its height fills the row.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.thing_mg_68);
            // MATCH_PARENT: occupy the height of this item
            SwipeMenuItem deleteItem = new SwipeMenuItem(CameraIPCGateWayActivity.this)
                    .setBackground(R.drawable.camera_shape_delete_red)
                    .setText(R.string.thing_delete)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };


    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Do not forget to close
            menuBridge.closeMenu();
            // Direction and adapter position are read after closing the menu and identify which
            // side and which row were tapped.
            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            // -1: menu on the right side
            if (direction == -1) {
                // The lookup can yield null, and the confirm dialog opens only when both the
                // device and the presenter exist. This keeps a tap that arrives before
                // initPresenter, or on a stale position, from doing anything.
                DeviceBean device = mAdapter.getDevice(adapterPosition);
                if (null != mPresenter && null != device) {
                    showDeleteConfirm(device);
                }
            }
        }
    };


    /**
     * Kept in a field so a second delete request can dismiss the dialog already showing, and so
     * onDestroy can dismiss it.
     */
    private IDialog deleteConfirmDialog;

    /**
     * The device id travels under the "extra_camera_uuid" key; the other activities in this
     * package use the same key.
     */
    public static Intent getGotoCameraIPCGateWayActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraIPCGateWayActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_ipc_gateway);
        initToolbar();
        mErrorView = (TextView) findViewById(R.id.tv_devlist_error);
        mBtnAddSubDevice = (TextView) findViewById(R.id.btn_add_ipc_gateway);
        mBtnAddSubDevice.setOnClickListener(this);

        subListRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_devicelist);
        // set listener for refresh
        subListRefresh.setColorSchemeResources(R.color.red, R.color.red, R.color.red, R.color.red);
        // mPresenter is assigned only at the end of onCreate, so this listener depends on no
        // refresh firing before then. The spinner started here is stopped by updateSubDeviceList
        // or showError.
        subListRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                mPresenter.updateSubDeviceList();
                subListRefresh.setRefreshing(true);
            }
        });

        mLlSwipeGatewayDevs = (LinearLayout) findViewById(R.id.ll_swipe_gateway_devs);
        mRvIpcGateWaysubDeviceList = (SwipeMenuRecyclerView) findViewById(R.id.rv_swipe_gateway_devs);
        mRvIpcGateWaysubDeviceList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //Set item
        RecyclerViewUtils.initRecycler(mRvIpcGateWaysubDeviceList);
        //set swipe menu creator
        mRvIpcGateWaysubDeviceList.setSwipeMenuCreator(mSwipeMenuCreator);
        //Click event for menu
        mRvIpcGateWaysubDeviceList.setSwipeMenuItemClickListener(mMenuItemClickListener);

        // A row tap routes by the device's id, UI type and UI name, so all three must be set on
        // each DeviceBean the adapter holds.
        mAdapter = new SwipeIpcGatewayAdapter(this, new SwipeIpcGatewayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DeviceBean deviceBean) {
                //itemClick
                UrlRouterUtils.gotoCameraTypeActivity(CameraIPCGateWayActivity.this, deviceBean.getDevId(), deviceBean.getUiType(), deviceBean.getUiName());
            }
        });
        mRvIpcGateWaysubDeviceList.setLongPressDragEnabled(true);
        mRvIpcGateWaysubDeviceList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Runs after every view, the adapter and the listeners are set up. Any presenter callback
        // into updateSubDeviceList or showError therefore finds its fields non-null.
        initPresenter();
    }

    private void initPresenter() {
        mPresenter = new CameraIPCGateWayPresenter(this, mDevId, this);
    }

    @Override
    public void updateSubDeviceList(List<DeviceBean> deviceBeans) {
        // A null or empty list shows the error text and hides the whole list container without
        // clearing the adapter. For example, 0 devices leaves the error visible and the list gone,
        // while 3 devices are pushed into the adapter and redrawn.
        if (deviceBeans == null || deviceBeans.size() <= 0) {
            mErrorView.setVisibility(View.VISIBLE);
            mLlSwipeGatewayDevs.setVisibility(View.GONE);
        } else {
            mErrorView.setVisibility(View.GONE);
            mLlSwipeGatewayDevs.setVisibility(View.VISIBLE);
            mAdapter.updateDeviceList(deviceBeans);
            mAdapter.notifyDataSetChanged();
        }

        // Reached in both branches, so a pull-to-refresh always ends its spinner once any list
        // result arrives.
        if (subListRefresh != null) {
            if (subListRefresh.isRefreshing()) {
                subListRefresh.setRefreshing(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null)
            mPresenter.onResume();
    }

    @Override
    public void showError() {
        // Only reveals the error text and does not hide the list container. A list shown earlier
        // therefore stays visible alongside the error.
        mErrorView.setVisibility(View.VISIBLE);
        if (subListRefresh != null) {
            if (subListRefresh.isRefreshing()) {
                subListRefresh.setRefreshing(false);
            }
        }
    }

    /**
     * Only one confirm dialog exists at a time, because an open one is dismissed before a new one
     * replaces the field. Confirm deletes by the captured device's id, and any other button does
     * nothing further.
     */
    private void showDeleteConfirm(final DeviceBean deviceBean) {
        if (null != deleteConfirmDialog && deleteConfirmDialog.isShowing()) {
            deleteConfirmDialog.dismiss();
        }

        deleteConfirmDialog = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(this,
                getString(R.string.ipc_confirm_deletion_sub_device),
                null,
                getString(R.string.ipc_confirm_sure),
                getString(R.string.ipc_confirm_cancel),
                false,
                false,
                new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
                        switch (click) {
                            case TYPE_CONFIRM:
                                if (mPresenter != null) {
                                    mPresenter.deleteSubDevice(deviceBean.getDevId());
                                }
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
        // Guards against the dialog utility returning null, in which case nothing is shown.
        if (deleteConfirmDialog != null) {
            deleteConfirmDialog.show();
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getActivityTitle());
        setDisplayHomeAsUpEnabled(null);
    }

    private String getActivityTitle() {
        return getString(R.string.ipc_settings_gateway_dev_list);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Only the add button is registered with this listener, so any click here opens the
     * add-sub-device flow for this gateway.
     */
    @Override
    public void onClick(View v) {
        UrlRouterUtils.gotoGWAddSubDevice(this, mDevId);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before super.onDestroy, and a dialog still showing is
        // dismissed so its window does not outlive the activity.
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
        if (null != deleteConfirmDialog && deleteConfirmDialog.isShowing()) {
            deleteConfirmDialog.dismiss();
        }
    }
}
