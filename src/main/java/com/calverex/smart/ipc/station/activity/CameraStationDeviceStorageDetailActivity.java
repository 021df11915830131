/*
 * Shows the total, used and free space of one station storage device and lets the user format it
 * or unmount it. onCreate reads the chosen storage value, builds the presenter with it and at once
 * asks whether the storage exists, then finds the views. The presenter reports back through the
 * view-contract methods, which fill the three size labels or raise the no-card, abnormal,
 * low-capacity, formatting and timeout dialogs. Several of those dialogs share the mDialog field,
 * so a newer one replaces the reference to an older one. Confirming a format, from either the
 * format row or the abnormal-card dialog, calls presenter.formatSDcard.
 */
package com.calverex.smart.ipc.station.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.dialog.IDialog;
import com.calverex.smart.ipc.panelmore.utils.NVRStorageUtils;
import com.calverex.smart.ipc.station.contract.CameraStationDeviceStorageContract;
import com.calverex.smart.ipc.station.presenter.CameraStationDeviceStoragePresenter;

import java.util.Locale;

public class CameraStationDeviceStorageDetailActivity extends BaseCameraActivity implements CameraStationDeviceStorageContract.ICameraStationDeviceStorageView {
    private CameraStationDeviceStoragePresenter presenter;
    private RelativeLayout storageUmount;
    private TextView storageFormat;
    private TextView storageTotalValue;
    private TextView storageUsedValue;
    private TextView storageRemainValue;
    /**
     * Holds the most recent dialog from the no-card, abnormal, low-capacity or formatting
     * callbacks; the timeout and format-confirm dialogs are never stored here.
     */
    private IDialog mDialog;
    /**
     * Bit value of the storage device picked on the management page, read from the "selectStorage"
     * extra, or 0 when the extra is absent; it sets the toolbar title and is handed to the
     * presenter.
     */
    private int selectStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_station_storage_detail);
        // Must be read before initPresenter and initToolBar, because both of them use it.
        selectStorage = getIntent().getIntExtra("selectStorage", 0);
        // The presenter has to exist before initView, which asks it whether unmounting is
        // supported; the existence check starts here, before any view has been looked up.
        initPresenter();
        initToolBar();
        initView();
    }

    private void initPresenter() {
        presenter = new CameraStationDeviceStoragePresenter(this, mDevId, this, selectStorage);
        presenter.isStorageExit();
    }

    private void initToolBar() {
        super.initToolbar();
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        setDisplayHomeAsUpEnabled(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_tool_backimage).resourceId, null);
        setTitle(NVRStorageUtils.getDevNameByCurrentValue(selectStorage));
        setToolBarColor(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_tool_title_color).data);
    }


    private void initView() {
        storageTotalValue = findViewById(R.id.storage_total_value);
        storageUsedValue = findViewById(R.id.storage_used_value);
        storageRemainValue = findViewById(R.id.storage_remain_value);
        storageFormat = findViewById(R.id.storage_format);
        storageUmount = findViewById(R.id.storage_umount);
        storageFormat.setOnClickListener(v -> {
            confirmSDCardFormatDialog();
        });
        // The unmount row is shown only when the presenter reports support, and its click goes
        // straight to the presenter with no confirmation dialog, unlike formatting.
        storageUmount.setVisibility(presenter.isSupportUmountSDCard() ? View.VISIBLE : View.GONE);
        storageUmount.setOnClickListener(v -> {
            presenter.umountSDCard();
        });
    }
    @Override
    protected void onDestroy() {
        // Releases the presenter before the base class teardown, and drops mDialog so the activity
        // no longer holds the last dialog.
        presenter.onDestroy();
        mDialog = null;
        super.onDestroy();
    }


    @Override
    public void updateStorageView(CameraSDInfoBean sdInfoBean) {
        storageTotalValue.setText(space2GBString(sdInfoBean.getTotalSpace()));
        storageUsedValue.setText(space2GBString(sdInfoBean.getVideoSpace()));
        storageRemainValue.setText(space2GBString(sdInfoBean.getFreeSpace()));
    }
    /**
     * Parses a numeric string, divides it by 1048576 and rounds to two decimals. For example,
     * "1572864" gives 1.5, which scales to 150 and is shown as "1.50 GB"; "3145728" gives "3.00
     * GB". Locale.US keeps the decimal separator a dot whatever the device locale.
     */
    private String space2GBString(String spaceStr) {
        try {
            long space = Long.parseLong(spaceStr);

            // divide by 1024 * 1024 and round to two decimals
            float valueGB = Math.round(space * 1.0f / (1024 * 1024) * 100) * 1.0f / 100f;
            String spaceGB = String.format(Locale.US,"%.2f",valueGB);
            return spaceGB + " GB";
        }catch (Exception exception) {
            return "None";
        }
    }
    @Override
    public void showSDCardNoneDialog() {
        mDialog = CameraDialogUtil.getInstance().getConfirmDialog(CameraStationDeviceStorageDetailActivity.this,
                "",
                getResources().getString(R.string.pps_no_sdcard),
                getString(R.string.thing_confirm),
                false,
                false,
                new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder dialogBuilder,
                                           DialogBuilder.CLICK clickType) {
                        switch (clickType) {
                            case TYPE_CONFIRM:
                                finish();
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });
        if (null != mDialog)
            mDialog.show();
    }

    @Override
    public void dismissSDCardNoneDialog() {
        if (null != mDialog) {
            mDialog.cancel();
            mDialog = null;
        }
    }

    @Override
    public void showTimeOutDialog() {
        CameraDialogUtil.getInstance().getConfirmDialog(CameraStationDeviceStorageDetailActivity.this,
                "",
                getString(R.string.network_time_out),
                getString(R.string.thing_confirm),
                false,
                false,
                new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder dialogBuilder,
                                           DialogBuilder.CLICK clickType) {
                        switch (clickType) {
                            case TYPE_CONFIRM:
                                finish();
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                }).show();
    }
    @Override
    public void confirmSDCardFormatDialog() {
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(CameraStationDeviceStorageDetailActivity.this,
                getResources().getString(R.string.ipc_sdcard_format),
                "",
                getResources().getString(R.string.thing_confirm),
                getResources().getString(R.string.thing_cancel),
                true,
                false,
                new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK clickType) {
                        switch (clickType) {
                            case TYPE_CONFIRM:
                                presenter.formatSDcard();
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                }).show();
    }

    @Override
    public void showSDCardErrorDialog() {
        mDialog = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(CameraStationDeviceStorageDetailActivity.this,
                "",
                getResources().getString(R.string.ipc_sdcard_state_abnormal_tip),
                getString(R.string.thing_confirm),
                getString(R.string.thing_cancel),
                true,
                false,
                new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder dialogBuilder,
                                           DialogBuilder.CLICK clickType) {
                        switch (clickType) {
                            case TYPE_CONFIRM:
                                presenter.formatSDcard();
                                break;
                            case TYPE_CANCEL:
                                finish();
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });
        if (null != mDialog)
            mDialog.show();
    }

    @Override
    public void showSDCardMerroylessDialog() {
        mDialog = CameraDialogUtil.getInstance().getConfirmDialog(CameraStationDeviceStorageDetailActivity.this,
                "",
                getResources().getString(R.string.ipc_sdcard_state_capacity_insufficient_tip),
                getString(R.string.thing_confirm),
                false,
                false,
                null);
        if (null != mDialog)
            mDialog.show();
    }
    @Override
    public void showSDCardFormat() {
        mDialog = CameraDialogUtil.getInstance().getConfirmDialog(CameraStationDeviceStorageDetailActivity.this,
                "",
                getResources().getString(R.string.ipc_status_sdcard_format),
                getString(R.string.thing_confirm),
                true,
                false,
                new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder dialogBuilder,
                                           DialogBuilder.CLICK clickType) {
                        switch (clickType) {
                            case TYPE_CONFIRM:
                                finish();
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
        if (null != mDialog)
            mDialog.show();
    }
    @Override
    protected String getPageName() {
        return null;
    }
}
