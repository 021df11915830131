/*
 * Lets the user set the maximum number of days recordings are kept, using one seek bar with a
 * title. After the layout and toolbar are set up, initData creates CameraRecordMaxDaysPresenter
 * and calls updateView. updateView reads from the presenter whether the device supports the
 * setting, the allowed range and step, and the current value. It shows the value with a unit, or
 * an "unlimited" label at 0. Moving the seek bar updates that label, and one of the listener's two
 * callbacks also sends the new value to the presenter.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calverex.smart.android.device.bean.ValueSchemaBean;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.view.CameraSeekBarWithTitleLayout;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraRecordMaxDaysPresenter;
import com.calverex.smart.ipc.panelmore.view.ICameraUpdateView;

public class CameraRecordMaxDayActivity extends BaseCameraActivity implements ICameraUpdateView {

    /**
     * This seek bar is the only control on the screen; updateView hides it when the setting is not
     * supported.
     */
    private CameraSeekBarWithTitleLayout recordMaxStorageDaysLl;
    private CameraRecordMaxDaysPresenter presenter;

    public static Intent gotoCameraRecordMaxDayActivity(String devId, Context activity) {
        Intent intent = new Intent(activity, CameraRecordMaxDayActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.camera_record_max_storage_days);

        initToolbar();
        initView();
        // initView must run before initData, because initData calls updateView, which uses
        // recordMaxStorageDaysLl.
        initData();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ipc_record_max_storage_days_count);
        setDisplayHomeAsUpEnabled(null);
    }

    private void initView() {
        recordMaxStorageDaysLl = (CameraSeekBarWithTitleLayout) findViewById(R.id.record_max_storage_days_Ll);
    }

    private void initData() {
        // The presenter is created before updateView, which calls it at once. Its arguments are in
        // a different order from the list screens: the activity comes first and the view last.
        presenter = new CameraRecordMaxDaysPresenter(this, mDevId, this);
        updateView();
    }

    @Override
    protected String getPageName() {
        return getString(R.string.ipc_record_max_storage_days_count);
    }

    @Override
    protected void onDestroy() {
        // Here the base class handles destroy before the presenter is told, the opposite order
        // from the list screens.
        super.onDestroy();

        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void showToast(int res) {
        CameraToastUtil.shortToast(this, res);
    }

    @Override
    public void updateView() {
        if (presenter.isSupportRecordMaxDays()) {
            recordMaxStorageDaysLl.setVisibility(View.VISIBLE);
            recordMaxStorageDaysLl.setTitle(getString(R.string.ipc_record_storage_days_count));
            recordMaxStorageDaysLl.setIconVisible(false, false);

            ValueSchemaBean recordMaxDaysConfig = presenter.getRecordMaxDaysConfig();
            // The seek bar's bounds come from the device's value schema, so the progress stays
            // inside the reported min and max.
            recordMaxStorageDaysLl.setProgressLimit(recordMaxDaysConfig.min, recordMaxDaysConfig.max);
            int recordMaxDaysProgress = presenter.getRecordMaxDaysProgress();
            recordMaxStorageDaysLl.setProgress(recordMaxDaysProgress);
            recordMaxStorageDaysLl.setProgressStep(recordMaxDaysConfig.getStep());
            // If the schema has no unit, a string resource is used instead, and that unit is kept
            // for the listener below.
            final String unit = TextUtils.isEmpty(recordMaxDaysConfig.getUnit()) ? getString(R.string.ipc_record_max_day_unit) :
                    recordMaxDaysConfig.getUnit();
            String value = recordMaxDaysProgress + unit;
            // A value of 0 shows the "unlimited" label instead of a number. For example, with the
            // unit "d", a progress of 7 shows "7d", and 0 shows the unlimited text.
            if (recordMaxDaysProgress == 0) {
                recordMaxStorageDaysLl.setShowProgress(getString(R.string.ipc_record_unlimit_days));
            } else {
                recordMaxStorageDaysLl.setShowProgress(value);
            }

            // Both callbacks build the same label from the progress and the saved unit.
            recordMaxStorageDaysLl.setOnSeekProgressListener(new CameraSeekBarWithTitleLayout.SeekProgressListener() {
                @Override
                public void onSeekProgress(View view, int progress) {
                    String value = progress + unit;
                    if (progress == 0) {
                        recordMaxStorageDaysLl.setShowProgress(getString(R.string.ipc_record_unlimit_days));
                    } else {
                        recordMaxStorageDaysLl.setShowProgress(value);
                    }
                }

                @Override
                public void onSeekProgressListener(View view, int progress) {
                    String value = progress + unit;
                    if (progress == 0) {
                        recordMaxStorageDaysLl.setShowProgress(getString(R.string.ipc_record_unlimit_days));
                    } else {
                        recordMaxStorageDaysLl.setShowProgress(value);
                    }
                    // Only this callback sends the value to the presenter; onSeekProgress just
                    // refreshes the label.
                    presenter.setRecordMaxDaysProgress(progress);
                }
            });
        } else {
            // When the device lacks this setting, the control is hidden and no listener is
            // attached.
            recordMaxStorageDaysLl.setVisibility(View.GONE);
        }
    }
}
