/*
 * Shows which storage device a station uses and leads to the pages that change it or inspect it.
 * Each onResume asks the presenter for the station's storage info, so a choice made on the
 * selection page is read again on return. updateStorageView stores the support bitmask and, when
 * it is positive, asks for the current storage. updateStorageShow stores that value, shows the
 * device name and reveals the detail row. Both stored values travel as extras when a row is
 * tapped, and they stay 0 until the callbacks set them.
 */
package com.calverex.smart.ipc.station.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.utils.NVRStorageUtils;
import com.calverex.smart.ipc.station.contract.CameraStationStorageContract;
import com.calverex.smart.ipc.station.presenter.CameraStationStorageManagePresenter;

public class CameraStationStorageManageActivity extends BaseCameraActivity implements CameraStationStorageContract.ICameraStationStorageView {


    private RelativeLayout storageDeviceRl;
    private TextView storageDeviceName;
    private TextView stationDevicesTitle;
    private TextView tv_dev_type;
    private RelativeLayout station_dev_rl;
    private CameraStationStorageManagePresenter stationStorageManagePresenter;
    private int supportStorage;
    private int selectStorage;
    /**
     * Builds an intent carrying only the device id under "extra_camera_uuid", the same key the row
     * click handlers use.
     */
    public static Intent gotoCameraStationStorageManageActivity(String devId, Context context){
        Intent intent = new Intent(context, CameraStationStorageManageActivity.class);
        intent.putExtra("extra_camera_uuid",devId);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.camera_activity_station_storage_management);
        // The presenter is created before the views; it is first used in onResume, which runs
        // after onCreate.
        initPresenter();
        initToolBar();
        initView();
        initListener();
    }

    private void initPresenter(){
        stationStorageManagePresenter = new CameraStationStorageManagePresenter(this,mDevId,this);
    }
    private void initToolBar() {
        super.initToolbar();
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        setDisplayHomeAsUpEnabled(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_tool_backimage).resourceId, null);
        setTitle(getString(R.string.ipc_bases_storage_manage));
        setToolBarColor(ThemeUtils.getTypedValueByAttribute(this, R.attr.camera_tool_title_color).data);
    }

    private void initView(){
        storageDeviceRl = findViewById(R.id.station_name_rl);
        storageDeviceName = findViewById(R.id.storage_device_name);
        stationDevicesTitle = findViewById(R.id.station_devices_title);
        tv_dev_type = findViewById(R.id.tv_dev_type);
        station_dev_rl = findViewById(R.id.station_dev_rl);
    }

    private void initListener(){

        // Opens the selection page with the last known selection and support bitmask.
        storageDeviceRl.setOnClickListener(view -> {
            Intent intent = new Intent(CameraStationStorageManageActivity.this, CameraStationDeviceStorageSelectActivity.class);
            intent.putExtra("extra_camera_uuid",mDevId);
            intent.putExtra("selectStorage",selectStorage);
            intent.putExtra("supportStorage",supportStorage);
            startActivity(intent);
        });
        // Opens the detail page for the last known selection; this row is visible only once
        // updateStorageShow has found a name.
        station_dev_rl.setOnClickListener(view -> {
            Intent intent = new Intent(CameraStationStorageManageActivity.this, CameraStationDeviceStorageDetailActivity.class);
            intent.putExtra("extra_camera_uuid",mDevId);
            intent.putExtra("selectStorage",selectStorage);
            startActivity(intent);
        });
    }
    @Override
    protected String getPageName() {
        return getString(R.string.ipc_bases_storage_manage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        stationStorageManagePresenter.getStationStorageInfo();
    }

    @Override
    public void updateStorageView(int type){
        supportStorage = type;
        if(type > 0){
            stationStorageManagePresenter.getCurStationStorage();
        }else{
            storageDeviceName.setText(R.string.ipc_bases_storage_none);
            stationDevicesTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateStorageShow(int value) {
        selectStorage = value;
        // A value of 0 or less clears the name and hides both the title and the detail row.
        if(value > 0){
            NVRStorageUtils.getValidBit(value);
            String name = NVRStorageUtils.getDevNameByCurrentValue(selectStorage);
            // If the value maps to no name, the none text is shown and the detail row is hidden,
            // so the detail page cannot be opened for an unnamed value.
            if(!TextUtils.isEmpty(name)){
                storageDeviceName.setText(name);
                tv_dev_type.setText(name);
                stationDevicesTitle.setVisibility(View.VISIBLE);
                station_dev_rl.setVisibility(View.VISIBLE);
            }else{
                storageDeviceName.setText(R.string.ipc_bases_storage_none);
                stationDevicesTitle.setVisibility(View.GONE);
                station_dev_rl.setVisibility(View.GONE);
            }

        }else{
            storageDeviceName.setText("");
            stationDevicesTitle.setVisibility(View.GONE);
            station_dev_rl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        if (stationStorageManagePresenter != null)
            stationStorageManagePresenter.onDestroy();
        super.onDestroy();
    }

}
