/*
 * Hosts the camera settings list as a thin view for CameraSettingPresenter, which is created in
 * onCreate with this activity as both context and view. Lifecycle calls, row clicks and back
 * presses are passed to the presenter. The presenter calls back through ICameraSettingView to open
 * the PIR-level and motion-tracking dialogs, to start sub-screens for a result, and to exit.
 * Results for request codes 30001 and 30002 both make the presenter reload its setting data.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.NumberPicker;

import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.dialog.BaseDialog;
import com.calverex.smart.camera.uiview.dialog.CustomDialog;
import com.calverex.smart.camera.uiview.dialog.IViewConvertListener;
import com.calverex.smart.camera.uiview.dialog.ViewHolder;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.panelmore.presenter.CameraSettingPresenter;
import com.calverex.smart.ipc.panelmore.view.ICameraSettingView;

public class CameraSettingActivity extends BaseListActivity implements ICameraSettingView {

    private static final String TAG = "CameraSettingActivity";
    private CameraSettingPresenter mPresenter;
    private BaseDialog mPIRDialog;
    private BaseDialog mMontionTrackingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.d(TAG, "+++++++++++++++++++++++");
        // The presenter needs mDevId, so it is created only after super.onCreate; every later
        // method here assumes it exists.
        mPresenter = new CameraSettingPresenter(this, this, mDevId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // The presenter's device ID is saved under the "devId" key.
        outState.putString("devId", mPresenter.getDevId());
    }

    @Override
    public void onBackPressed() {
        // The presenter is told about the exit before the default back handling runs.
        mPresenter.exitNormal(this);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes trigger the same refresh; other codes are ignored.
        if (requestCode == 30001) {
            mPresenter.updateSettingData();
        } else if (requestCode == 30002) {
            mPresenter.updateSettingData();
        }
    }

    @Override
    protected void onResume() {
        // In both onResume and onPause, the presenter is notified before super runs.
        mPresenter.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mPresenter.onPause();
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Switch and check events are ignored; only clicks reach the presenter.
     */
    @Override
    public void onSwitched(String key, boolean newState) {
        return;
    }

    @Override
    public void onChecked(String key, boolean newState) {
        return;
    }

    @Override
    public void onClick(String key) {
        mPresenter.onClick(key);
    }

    @Override
    public void showPIRDialog() {
        // A new dialog is built on each call. Four labels map picker values 0 to 3 to off, low,
        // mid and high, starting at the presenter's current PIR value. Each change only stores the
        // value in the presenter; btn_cancel_pir publishes the stored value and then closes the
        // dialog.
        mPIRDialog = new CustomDialog().setmViewConvertListener(new IViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseDialog dialog) {
                String[] strings = new String[]{getResources().getString(R.string.ipc_settings_status_off),getResources().getString(R.string.ipc_settings_status_low),
                getResources().getString(R.string.ipc_settings_status_mid),getResources().getString(R.string.ipc_settings_status_high)};
                holder.setNumberPickDisplay(R.id.np_pir,strings);
                holder.setNumberPickStartAndEndValue(R.id.np_pir,0,3);
                holder.setNumberPickerCurValue(R.id.np_pir,mPresenter.getPIRValue());
                holder.setOnValueChangeListener(R.id.np_pir, new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        L.d(TAG,"oldVal "+oldVal+ "newVal "+newVal);
                        mPresenter.setPIRValue(newVal);
                    }
                });
                holder.setOnClickListener(R.id.btn_cancel_pir, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.publishPIR();
                        mPIRDialog.dismiss();
                    }
                });
            }
        }).setLayoutId(R.layout.camera_dialog_pir_setting)
                .setOutCancel(true);
        // The dialog is shown under the "pir_dialog" tag only if this instance is not already
        // added.
        if (!mPIRDialog.isAdded()) {
            mPIRDialog.show(getSupportFragmentManager(),"pir_dialog");
        }
    }

    @Override
    public void showMotionTrackingDialog() {
        // The open and close buttons pass true or false to the presenter and then dismiss; the
        // cancel button only dismisses, so nothing is sent.
        mMontionTrackingDialog = new CustomDialog().setmViewConvertListener(new IViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, BaseDialog dialog) {
                holder.setOnClickListener(R.id.btn_motion_tracking_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        L.d(TAG," btn_motion_tracking_open ");
                        mPresenter.enableMontionTracking(true);
                        mMontionTrackingDialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.btn_motion_tracking_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        L.d(TAG," btn_motion_tracking_open ");
                        mPresenter.enableMontionTracking(false);
                        mMontionTrackingDialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.btn_cancel_motion_tracking, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMontionTrackingDialog.dismiss();
                    }
                });
            }
        }).setLayoutId(R.layout.camera_dialog_motion_tracking)
                .setOutCancel(true);
        if (!mMontionTrackingDialog.isAdded()) {
            mMontionTrackingDialog.show(getSupportFragmentManager(),"motion_tracking_dialog");
        }
    }

    @Override
    String getActivityTitle() {
        return getString(R.string.activity_title_setting);
    }

    @Override
    public void exit(int resultCode) {
        // resultCode is not used; exit always goes through ActivityUtils.finishCamera.
        ActivityUtils.finishCamera();
    }

    @Override
    public void gotoActivity(Intent intent, int requestCode) {
        // requestCode is passed on so the result comes back to onActivityResult, where codes 30001
        // and 30002 trigger a refresh.
        com.calverex.stencil.utils.ActivityUtils.startActivityForResult(this, intent, requestCode, 0, false);
    }

}
