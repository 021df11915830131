/*
 * A battery settings list built on BaseListActivity. CameraElectricPresenter fills the rows and
 * owns the low-power threshold value. Tapping the ELECTRIC_LOW_POWER_TIP row opens a dialog with a
 * number picker bounded by the presenter's min and max. Each picker change is written to the
 * presenter at once, and confirm asks it to submit the value. Cancel dismisses the dialog locally,
 * and hideLowPowerDialog dismisses it and clears the reference.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.dialog.BaseDialog;
import com.calverex.smart.camera.uiview.dialog.CustomDialog;
import com.calverex.smart.camera.uiview.dialog.IViewConvertListener;
import com.calverex.smart.camera.uiview.dialog.ViewHolder;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.panelmore.presenter.CameraElectricPresenter;
import com.calverex.smart.ipc.panelmore.view.ICameraElectricView;

public class CameraElectricActivity extends BaseListActivity implements ICameraElectricView {
    private CameraElectricPresenter mPresenter;
    private BaseDialog mLowPowerDialog;

    public static Intent getCameraElectricActivityIntent(String uuid, Context activity) {
        Intent intent = new Intent(activity, CameraElectricActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created after super.onCreate, which has already resolved mDevId through
        // checkDevId.
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    private void initPresenter() {
        mPresenter = new CameraElectricPresenter(this, this, mDevId);
    }

    @Override
    String getActivityTitle() {
        return getString(R.string.ipc_electric_title);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {

    }

    @Override
    public void onClick(String id) {
        // Row ids are enum names, so the tap is matched against ELECTRIC_LOW_POWER_TIP.name().
        if (CameraNotifyModel.ACTION.ELECTRIC_LOW_POWER_TIP.name().equals(id)) {
            showLowPowerDialog();
        }
    }

    @Override
    public void onSwitched(String id, boolean isOpen) {

    }

    @Override
    public void showLowPowerDialog() {
        // A new dialog is built on every call and replaces the field, so the cancel button and
        // hideLowPowerDialog act on the most recent instance.
        mLowPowerDialog = new CustomDialog()
                .setmViewConvertListener(new IViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog dialog) {
                        // The picker range and starting value are read from the presenter each
                        // time the dialog view is converted.
                        holder.setNumberPickStartAndEndValue(R.id.np_electric_low_power,
                                mPresenter.getMinElectricTip(), mPresenter.getMaxElectricTip());
                        holder.setNumberPickerCurValue(R.id.np_electric_low_power,
                                mPresenter.getElectricLowPowerLevelValue());
                        holder.setOnValueChangeListener(R.id.np_electric_low_power, new NumberPicker.OnValueChangeListener() {
                            @Override
                            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                                // Every scroll step updates the presenter's pending value. Nothing
                                // is sent until confirm is pressed.
                                mPresenter.setElectricLowPowerLevelValue(newVal);
                            }
                        });
                        holder.setOnClickListener(R.id.btn_confirm_low_power_tip, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm only submits the value. The dialog is not dismissed by
                                // this listener.
                                mPresenter.putElectricLowPowerLevelValue();
                            }
                        });
                        holder.setOnClickListener(R.id.btn_cancel_low_power_tip, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The null check guards against a cancel press after
                                // hideLowPowerDialog has already cleared the field.
                                if (mLowPowerDialog != null)
                                    mLowPowerDialog.dismiss();
                            }
                        });
                    }
                })
                .setLayoutId(R.layout.camera_dialog_electric_low_power_setting)
                .setOutCancel(true);
        if (!mLowPowerDialog.isAdded()) {
            mLowPowerDialog.show(this.getSupportFragmentManager(), "lowPowerTipDialog");
        }
    }

    @Override
    public void hideLowPowerDialog() {
        if (mLowPowerDialog != null) {
            mLowPowerDialog.dismiss();
            // Clearing the field lets the next showLowPowerDialog start from a fresh instance.
            mLowPowerDialog = null;
        }
    }
}
