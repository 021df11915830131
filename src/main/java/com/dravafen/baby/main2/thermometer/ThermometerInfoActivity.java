/*
 * Opens a device-info screen for one thermometer. start() puts the device id into the Intent, and
 * onCreate then builds the view binding, reads that id back and asks the shared ThermometerModel
 * to connect. It then sets up the title bar and subscribes an observer to the info request for
 * that id.
 */
package com.dravafen.baby.main2.thermometer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.layout.databinding.LayoutInfoThermometerBinding;

public class ThermometerInfoActivity extends BaseActivity {

    /**
     * Extra key shared by start() and initSyncData(); both must use the same string for the id to
     * arrive.
     */
    private static final String EXTRA_DEV_ID = "EXTRA_DEV_ID";

    LayoutInfoThermometerBinding binding;
    private String devId;

    public static void start(Context context, String devId) {
        Intent intent = new Intent(context, ThermometerInfoActivity.class);
        intent.putExtra(EXTRA_DEV_ID, devId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutInfoThermometerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before initAsyncData(), because devId is only set here; if the extra is absent,
        // devId stays null and is passed on as null.
        initSyncData();
        initView();
        initAsyncData();
    }

    private void initAsyncData() {
        ThermometerModel.getInstance().getThermometerInfo(devId).subscribe(new ThermometerInfoObserver(this, this));
    }

    private void initView() {
        setTitle(getString(R.string.device_info));
        showBack(true);
        // INVISIBLE rather than GONE, so the hidden settings icon still takes up its space in the
        // title layout.
        binding.layoutTitle.imgvSetting.setVisibility(View.INVISIBLE);
    }

    private void initSyncData() {
        devId = getIntent().getStringExtra(EXTRA_DEV_ID);
        ThermometerModel.getInstance().connectThermometer();
    }


}
