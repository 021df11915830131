/*
 * Shows up to three sliders, for brightness, contrast and sharpness, and passes each new value to
 * CameraDisplayAdjustPresenter. initData asks the presenter whether each setting is supported. A
 * supported slider is shown and set up from the presenter's range, current value, step and unit;
 * an unsupported one is hidden. While the thumb moves, each label tracks it, and the value goes to
 * the presenter only from the second listener callback. The presenter is released in onDestroy.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.uiview.view.CameraSeekBarWithTitleLayout;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraDisplayAdjustPresenter;
import com.calverex.smart.ipc.panelmore.view.ICameraLoadView;

public class CameraDisplayAdjustActivity extends BaseCameraActivity implements ICameraLoadView {
    /**
     * Created in initData; every slider setup reads its range and values from it, so it must exist
     * before them.
     */
    private CameraDisplayAdjustPresenter mPresenter;
    private CameraSeekBarWithTitleLayout displayBrightLl;
    private CameraSeekBarWithTitleLayout displayContrastLl;
    private CameraSeekBarWithTitleLayout displaySharpnessLl;

    /**
     * Returns the launch intent rather than starting it; the camera id goes under
     * "extra_camera_uuid".
     */
    public static Intent gotoCameraDisplayAdjustActivity(String uuid, Context activity) {
        Intent intent = new Intent(activity, CameraDisplayAdjustActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_display_adjust);
        initToolbar();
        initView();
        initData();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ipc_settings_display_adjust_title);
        setDisplayHomeAsUpEnabled(null);
    }

    private void initView() {
        displayBrightLl = (CameraSeekBarWithTitleLayout) findViewById(R.id.display_bright_Ll);
        displayContrastLl = (CameraSeekBarWithTitleLayout) findViewById(R.id.display_contrast_Ll);
        displaySharpnessLl = (CameraSeekBarWithTitleLayout) findViewById(R.id.display_sharpness_Ll);
    }

    private void initData() {
        mPresenter = new CameraDisplayAdjustPresenter(this, mDevId, this);
        // Brightness setup; the contrast and sharpness blocks below follow the same steps with
        // their own presenter getters and setters.
        if (mPresenter.isSupportDisplayBright()) {
            displayBrightLl.setVisibility(View.VISIBLE);
            displayBrightLl.setTitle(getString(R.string.ipc_settings_display_brightness));
            displayBrightLl.setIcon(R.drawable.camera_display_bright_low, R.drawable.camera_display_bright_high);
            // The range array's first element is passed as the lower limit and its second as the
            // upper.
            int[] limits = mPresenter.getDisplayBrightProgressRange();
            displayBrightLl.setProgressLimit(limits[0], limits[1]);
            int progress = mPresenter.getDisplayBrightProgress();
            displayBrightLl.setProgress(progress);
            displayBrightLl.setProgressStep(mPresenter.getDisplayBrightStep());
            // Unit suffix, fixed once so both listener callbacks reuse it. A null or empty unit
            // from the presenter falls back to "%", so progress 40 shows as "40%".
            final String unit;
            if (TextUtils.isEmpty(mPresenter.getDisplayBrightUnit())) {
                unit = "%";
            } else {
                unit = mPresenter.getDisplayBrightUnit();
            }
            displayBrightLl.setShowProgress(progress + unit);
            displayBrightLl.setOnSeekProgressListener(new CameraSeekBarWithTitleLayout.SeekProgressListener() {
                @Override
                public void onSeekProgress(View view, int progress) {
                    displayBrightLl.setShowProgress(progress + unit);
                }

                @Override
                public void onSeekProgressListener(View view, int progress) {
                    // Unlike onSeekProgress, this callback also passes brightness to the
                    // presenter, besides refreshing the label.
                    displayBrightLl.setShowProgress(progress + unit);
                    mPresenter.setDisplayBrightProgress(progress);
                }
            });
        } else {
            // An unsupported setting is removed from the layout rather than shown disabled.
            displayBrightLl.setVisibility(View.GONE);
        }

        if (mPresenter.isSupportDisplayContrast()) {
            displayContrastLl.setVisibility(View.VISIBLE);
            displayContrastLl.setTitle(getString(R.string.ipc_display_contrast));
            displayContrastLl.setIcon(R.drawable.camera_display_contrast_low, R.drawable.camera_display_contrast_high);
            // Same order as brightness: index 0 is the lower limit, index 1 the upper.
            int[] limits = mPresenter.getDisplayContrastProgressRange();
            displayContrastLl.setProgressLimit(limits[0], limits[1]);
            int progress = mPresenter.getDisplayContrastProgress();
            displayContrastLl.setProgress(progress);
            displayContrastLl.setProgressStep(mPresenter.getDisplayContrastStep());
            final String unit;
            // Same "%" fallback as brightness when the presenter gives no contrast unit.
            if (TextUtils.isEmpty(mPresenter.getDisplayContrastUnit())) {
                unit = "%";
            } else {
                unit = mPresenter.getDisplayContrastUnit();
            }
            displayContrastLl.setShowProgress(progress + unit);
            displayContrastLl.setOnSeekProgressListener(new CameraSeekBarWithTitleLayout.SeekProgressListener() {
                @Override
                public void onSeekProgress(View view, int progress) {
                    displayContrastLl.setShowProgress(progress + unit);
                }

                @Override
                public void onSeekProgressListener(View view, int progress) {
                    // Only this callback passes contrast to the presenter; onSeekProgress just
                    // relabels.
                    displayContrastLl.setShowProgress(progress + unit);
                    mPresenter.setDisplayAdjustContrastProgress(progress);
                }
            });
        } else {
            displayContrastLl.setVisibility(View.GONE);
        }

        if (mPresenter.isSupportDisplaySharpness()) {
            displaySharpnessLl.setVisibility(View.VISIBLE);
            displaySharpnessLl.setTitle(getString(R.string.ipc_settings_display_sharpness));
            displaySharpnessLl.setIcon(R.drawable.camera_display_contrast_low, R.drawable.camera_display_contrast_high);
            // Sharpness uses its own range, step and unit from the presenter, with the same
            // lower-then-upper order.
            int[] limits = mPresenter.getDisplaySharpnessProgressRange();
            displaySharpnessLl.setProgressLimit(limits[0], limits[1]);
            int progress = mPresenter.getDisplaySharpnessProgress();
            displaySharpnessLl.setProgress(progress);
            displaySharpnessLl.setProgressStep(mPresenter.getDisplaySharpnessStep());
            final String unit;
            if (TextUtils.isEmpty(mPresenter.getDisplaySharpnessUnit())) {
                unit = "%";
            } else {
                unit = mPresenter.getDisplaySharpnessUnit();
            }
            displaySharpnessLl.setShowProgress(progress + unit);
            displaySharpnessLl.setOnSeekProgressListener(new CameraSeekBarWithTitleLayout.SeekProgressListener() {
                @Override
                public void onSeekProgress(View view, int progress) {
                    displaySharpnessLl.setShowProgress(progress + unit);
                }

                @Override
                public void onSeekProgressListener(View view, int progress) {
                    // Passes sharpness to the presenter, which onSeekProgress above does not.
                    displaySharpnessLl.setShowProgress(progress + unit);
                    mPresenter.setDisplayAdjustSharpnessProgress(progress);
                }
            });
        } else {
            displaySharpnessLl.setVisibility(View.GONE);
        }

    }

    @Override
    protected String getPageName() {
        return getString(R.string.ipc_settings_display_adjust_title);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class is torn down.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
