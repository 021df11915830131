/*
 * Lists the storage devices the station supports and lets the user pick the active one. initData
 * unpacks the support bitmask into adapter items with NVRStorageUtils.parseSupportDev and hands
 * the adapter the current selection. A tapped item's bit value goes to the presenter while a
 * loading indicator shows. The presenter answers through updateView, which moves the selection in
 * the adapter, or through showError, which shows a failure toast; both hide the loading indicator.
 */
package com.calverex.smart.ipc.station.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.bean.StorageSupportBean;
import com.calverex.smart.ipc.panelmore.utils.NVRStorageUtils;
import com.calverex.smart.ipc.station.adapter.CameraNvrStorageSupportAdapter;
import com.calverex.smart.ipc.station.contract.CameraStationDeviceStorageSelectContract;
import com.calverex.smart.ipc.station.presenter.CameraStationStorageSelectPresenter;

public class CameraStationDeviceStorageSelectActivity extends BaseCameraActivity implements CameraStationDeviceStorageSelectContract.ICameraStationDeviceStorageSelectView {
    private CameraStationStorageSelectPresenter presenter;
    private RecyclerView rv_dev_list;
    /**
     * Bitmask of the supported devices, taken from the "supportStorage" extra, or 0 when the extra
     * is absent.
     */
    private int supportStorage;
    private int selectStorage;
    private CameraNvrStorageSupportAdapter supportAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_station_storage_device);
        initToolBar();
        // initView must run before initData, which attaches the adapter to the RecyclerView found
        // there.
        initView();
        initData();
    }




    private void initToolBar() {
        super.initToolbar();
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        setDisplayHomeAsUpEnabled(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_tool_backimage).resourceId, null);
        setTitle(getString(R.string.ipc_bases_storage_device));
        setToolBarColor(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_tool_title_color).data);
    }

    private void initView() {
        rv_dev_list = findViewById(R.id.rv_dev_list);
    }

    private void initData(){
        supportStorage = getIntent().getIntExtra("supportStorage",0);
        selectStorage = getIntent().getIntExtra("selectStorage",0);
        presenter = new CameraStationStorageSelectPresenter(this, mDevId, this);

        supportAdapter = new CameraNvrStorageSupportAdapter(this, NVRStorageUtils.parseSupportDev(supportStorage), selectStorage);
        supportAdapter.setListener(new CameraNvrStorageSupportAdapter.ItemClickListener() {
            @Override
            public void onClick(StorageSupportBean bean, int position) {
                // The loading indicator stays up until updateView or showError hides it.
                showLoading();
                presenter.setStorageMode(bean.getBitValue());
            }
        });
        rv_dev_list.setLayoutManager(new LinearLayoutManager(this));
        rv_dev_list.setAdapter(supportAdapter);


    }
    @Override
    public void updateView(int selectValue) {
        hideLoading();
        // Stored so the field keeps matching the value the adapter is told about.
        selectStorage = selectValue;
        if(supportAdapter != null){
            supportAdapter.updateCurrentValue(selectValue);
        }
    }

    @Override
    public void showError() {
        hideLoading();
        CameraToastUtil.showToast(this,R.string.fail);
    }

    @Override
    protected void onDestroy() {
        // Guarded because the presenter is only assigned once initData has run.
        if (presenter != null)
            presenter.onDestroy();
        super.onDestroy();
    }
    @Override
    protected String getPageName() {
        return null;
    }
}
