/*
 * Lists the camera's power settings through BaseListActivity and CameraElectricPresenter. Switch
 * changes go to the presenter, and clicking the low-power-tip item opens a dialog. The dialog
 * fills a number picker with allowed thresholds built from the presenter's minimum, maximum and
 * step, and preselects the current level. Each picked value goes to the presenter with
 * setElectricLowPowerLevelValue, and confirm calls putElectricLowPowerLevelValue.
 * hideLowPowerDialog closes and drops the dialog; the presenter follows the activity's pause,
 * resume and destroy.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.camera.uiview.dialog.BaseDialog;
import com.calverex.smart.camera.uiview.dialog.CustomDialog;
import com.calverex.smart.camera.uiview.dialog.IViewConvertListener;
import com.calverex.smart.camera.uiview.dialog.ViewHolder;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraElectricPresenter;
import com.calverex.smart.ipc.panelmore.utils.NumberPickerUtils;
import com.calverex.smart.ipc.panelmore.view.ICameraElectricView;

import java.util.ArrayList;
import java.util.List;

public class CameraElectricActivity extends BaseListActivity implements ICameraElectricView {
    private final static String TAG = "CameraElectricActivity";
    private CameraElectricPresenter mPresenter;
    /**
     * Kept so that cancel and hideLowPowerDialog can dismiss the dialog; hideLowPowerDialog nulls
     * it, and each showLowPowerDialog call creates a new one.
     */
    private BaseDialog mLowPowerDialog;

    public static Intent getCameraElectricActivityIntent(String uuid, Context activity) {
        Intent intent = new Intent(activity, CameraElectricActivity.class);
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, so onPause, onResume and onDestroy call it without null
        // checks.
        initPresenter();
    }

    @Override
    protected void onPause() {
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mPresenter.onResume();
        super.onResume();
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
    public void onClick(String itemId) {
        // The row is matched by string: its item id equals the enum constant's name.
        if (CameraNotifyModel.ACTION.ELECTRIC_LOW_POWER_TIP.name().equals(itemId)) {
            showLowPowerDialog();
        }
    }

    @Override
    public void onSwitched(String dpId, boolean isSwitched) {
        if (mPresenter != null) {
            mPresenter.onSwitched(dpId, isSwitched);
        }
    }

    @Override
    public void onChecked(String itemId, boolean isChecked) {

    }

    @Override
    public void showLowPowerDialog() {
        IViewConvertListener iViewConvertListener = new IViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseDialog dialog) {
                final List<String> numList = new ArrayList<>();
                int startNum = mPresenter.getMinElectricTip();
                int endNum = mPresenter.getMaxElectricTip();
                int step = mPresenter.getStepElectricTip();
                // A zero or negative step is treated as 1, so the loop below always moves forward
                // and ends.
                if (step <= 0) {
                    step = 1;
                }
                // Lists thresholds from the minimum up to the maximum inclusive. For example, min
                // 10, max 30 and step 10 give "10", "20", "30"; step 15 gives "10" and "25",
                // because 40 is past the maximum.
                while (startNum <= endNum) {
                    numList.add(String.valueOf(startNum));
                    startNum += step;
                }
                final String[] strings = numList.toArray(new String[numList.size()]);
                holder.setNumberPickDisplay(R.id.np_electric_low_power, strings);
                // The picker's values are indexes into strings, so they run from 0 to length minus
                // one; three entries give 0 to 2.
                holder.setNumberPickStartAndEndValue(R.id.np_electric_low_power, 0, strings.length - 1);
                int powerLevelValue = mPresenter.getElectricLowPowerLevelValue();
                // Finds the entry equal to the current level; level 20 in the list above selects
                // index 1. A level not in the list leaves index 0, the minimum, selected.
                int curSelectIndex = 0;
                String curSelectStr = String.valueOf(powerLevelValue);
                for (int i = 0; i < strings.length; i++) {
                    if (strings[i].equals(curSelectStr)) {
                        curSelectIndex = i;
                        break;
                    }
                }
                holder.setNumberPickerCurValue(R.id.np_electric_low_power, curSelectIndex);
                holder.setOnValueChangeListener(R.id.np_electric_low_power, new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        L.d(TAG, "oldVal " + oldVal + "newVal " + newVal);
                        int level = 0;
                        try {
                            level = Integer.parseInt(strings[newVal]);
                        } catch (Exception e) {

                        }
                        // Each scroll passes the picked threshold to the presenter; confirm then
                        // calls putElectricLowPowerLevelValue.
                        mPresenter.setElectricLowPowerLevelValue(level);
                    }
                });
                holder.setOnClickListener(R.id.btn_confirm_low_power_tip, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm does not dismiss the dialog itself; closing happens through
                        // hideLowPowerDialog or cancel.
                        mPresenter.putElectricLowPowerLevelValue();
                    }
                });
                holder.setOnClickListener(R.id.btn_cancel_low_power_tip, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mLowPowerDialog != null) {
                            mLowPowerDialog.dismiss();
                        }
                    }
                });
                // Recolors the picker text with the text_color resource once the dialog view
                // exists.
                if (holder.getConvertView() != null) {
                    View view = holder.getConvertView().findViewById(R.id.np_electric_low_power);
                    if (view instanceof NumberPicker) {
                        NumberPickerUtils.setNumberPickerTextColor(((NumberPicker) view), getResources().getColor(R.color.text_color));
                    }
                }

            }
        };
        mLowPowerDialog = new CustomDialog()
                .setmViewConvertListener(iViewConvertListener)
                .setLayoutId(R.layout.camera_dialog_electric_low_power_setting)
                .setOutCancel(true);

        if (!mLowPowerDialog.isAdded()) {
            mLowPowerDialog.show(getSupportFragmentManager(), "lowPowerTipDialog");
        }

    }

    @Override
    public void hideLowPowerDialog() {
        // Nulling the field after dismissal leaves nothing for the cancel button's null check to
        // dismiss.
        if (mLowPowerDialog != null) {
            mLowPowerDialog.dismiss();
            mLowPowerDialog = null;
        }
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_electric_title);
    }
}
