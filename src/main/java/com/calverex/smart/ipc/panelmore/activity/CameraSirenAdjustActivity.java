/*
 * A siren settings screen with a row that opens sound selection and two seek bars, one for volume
 * and one for duration. onCreate runs its steps in a fixed order: layout, toolbar, presenter, view
 * lookup, then data binding. initData needs both the presenter for ranges, steps and current
 * values and the looked-up views. Each seek bar shows its value with a unit suffix and sends the
 * value to the presenter when a seek finishes. On every resume updateSirenChoose refreshes the
 * sound name and hides any control the presenter reports as unsupported.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.uiview.view.CameraSeekBarWithTitleLayout;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.func.FuncSelectSirenSounds;
import com.calverex.smart.ipc.panelmore.presenter.CameraSirenAdjustPresenter;
import com.calverex.smart.ipc.panelmore.view.ICameraLoadView;

public class CameraSirenAdjustActivity extends BaseCameraActivity implements ICameraLoadView {

    /**
     * Tapping this row opens the siren sound picker; it is hidden when sound choice is
     * unsupported.
     */
    private RelativeLayout sirenChooseRl;

    /**
     * Holds the siren volume seek bar.
     */
    private CameraSeekBarWithTitleLayout displayBrightLl;
    /**
     * Holds the siren duration seek bar.
     */
    private CameraSeekBarWithTitleLayout displayContrastLl;
    private CameraSirenAdjustPresenter mPresenter;
    private TextView sirenTitleTv;
    private TextView sirenSubTitleTv;


    /**
     * Puts the device id under "extra_camera_uuid" and returns the intent without starting it.
     */
    public static Intent gotoCameraSirenAdjustActivity(String uid,Context activity) {
        Intent intent = new Intent(activity,CameraSirenAdjustActivity.class);
        intent.putExtra("extra_camera_uuid",uid);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView's findViewById calls. The presenter must exist
        // before initData reads ranges and values from it.
        setContentView(R.layout.camera_siren_adjust);
        initToolbar();
        mPresenter = new CameraSirenAdjustPresenter(this,mDevId,this);
        initView();
        initData();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ipc_settings_siren_adjust_title);
        setDisplayHomeAsUpEnabled(null);
    }

    private void initView() {
        sirenChooseRl = (RelativeLayout) findViewById(R.id.rl_siren_choose);
        sirenTitleTv = (TextView) findViewById(R.id.tv_siren_title);
        sirenSubTitleTv = (TextView) findViewById(R.id.tv_siren_sub_title);
        displayBrightLl = (CameraSeekBarWithTitleLayout) findViewById(R.id.display_bright_Ll);
        displayContrastLl = (CameraSeekBarWithTitleLayout) findViewById(R.id.display_contrast_Ll);
    }

    private void initData() {

        // Opens the sound selection screen for the same device. The new choice shows up through
        // updateSirenChoose in onResume when the user comes back.
        sirenChooseRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(CameraSelectSirenSoundActivity.getCameraSelectSirenSoundActivityIntent(mDevId,CameraSirenAdjustActivity.this));
            }
        });

        displayBrightLl.setTitle(getString(R.string.ipc_settings_siren_volume));
        displayBrightLl.setIcon(R.drawable.camera_ring_volume_0,R.drawable.camera_ring_volume_100);
        // The range array is read as [minimum, maximum] for the seek bar limits.
        final int[] volumeProgressRange = mPresenter.getSirenVolumeProgressRange();
        displayBrightLl.setProgressLimit(volumeProgressRange[0],volumeProgressRange[1]);
        displayBrightLl.setProgressStep(mPresenter.getSirenVolumeStep());
        int volumeProgress = mPresenter.getSirenVolumeProgress();
        displayBrightLl.setProgress(volumeProgress);
        // TextUtils.isEmpty also treats null as empty, so a missing unit falls back to "%". For
        // example, a progress of 60 is then shown as "60%".
        String unit = TextUtils.isEmpty(mPresenter.getSirenVolumeUnit()) ? "%" : mPresenter.getSirenVolumeUnit();
        String progress = volumeProgress + unit;
        displayBrightLl.setShowProgress(progress);
        // onSeekProgress only relabels the bar while it moves, whereas onSeekProgressListener also
        // stores the value through the presenter.
        displayBrightLl.setOnSeekProgressListener(new CameraSeekBarWithTitleLayout.SeekProgressListener() {
            @Override
            public void onSeekProgress(View view, int progress) {
                String showProgress = progress + unit;
                displayBrightLl.setShowProgress(showProgress);

            }

            @Override
            public void onSeekProgressListener(View view, int progress) {
                String showProgress = progress + unit;
                displayBrightLl.setShowProgress(showProgress);
                mPresenter.setSirenVolumeProgress(progress);
            }
        });

        displayContrastLl.setTitle(getString(R.string.ipc_settings_siren_duration));
        displayContrastLl.setIcon(R.drawable.camera_siren_time_min,R.drawable.camera_siren_time_max);
        final int[] durationRange = mPresenter.getSirenDurationProgressRange();
        displayContrastLl.setProgressLimit(durationRange[0],durationRange[1]);
        displayContrastLl.setProgressStep(mPresenter.getSirenDurationStep());
        int durationProgress = mPresenter.getSirenDurationProgress();
        displayContrastLl.setProgress(durationProgress);
        // An empty or null duration unit falls back to the localized seconds string, so a progress
        // of 30 is shown as 30 followed by that string.
        String durationUnit = TextUtils.isEmpty(mPresenter.getSirenDurationProgressUnit()) ? getString(R.string.thing_countdown_second) : mPresenter.getSirenDurationProgressUnit();
        String durationProgressStr = durationProgress + durationUnit;
        displayContrastLl.setShowProgress(durationProgressStr);
        displayContrastLl.setOnSeekProgressListener(new CameraSeekBarWithTitleLayout.SeekProgressListener() {
            @Override
            public void onSeekProgress(View view, int progress) {
                String showProgress = progress + durationUnit;
                displayContrastLl.setShowProgress(showProgress);
            }

            @Override
            public void onSeekProgressListener(View view, int progress) {
                String showProgress = progress + durationUnit;
                displayContrastLl.setShowProgress(showProgress);
                mPresenter.setSirenDurationProgress(progress);
            }
        });
    }

    /**
     * Runs on each resume, so the visible controls and the sound name match what the presenter
     * reports at that moment.
     */
    private void updateSirenChoose() {
        if (mPresenter.isSupportSirenSound()) {
            sirenChooseRl.setVisibility(View.VISIBLE);
            sirenTitleTv.setText(R.string.ipc_settings_siren_sound);
            // Converts the presenter's stored siren sound value into a display name through
            // FuncSelectSirenSounds.
            sirenSubTitleTv.setText(FuncSelectSirenSounds.getRingtoneName(this, mPresenter.getSirenSoundValue()));
        } else {
            sirenChooseRl.setVisibility(View.GONE);
        }

        // Unsupported volume or duration bars are removed with GONE, so they take no space in the
        // layout.
        displayBrightLl.setVisibility(mPresenter.isSupportSirenVolume() ? View.VISIBLE : View.GONE);
        displayContrastLl.setVisibility(mPresenter.isSupportSirenDuration() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected String getPageName() {
        return getString(R.string.ipc_settings_siren_adjust_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume, so returning from the sound picker shows the newly selected
        // sound.
        updateSirenChoose();
    }

    @Override
    protected void onDestroy() {
        // Guarded in case the presenter was never created.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

}
