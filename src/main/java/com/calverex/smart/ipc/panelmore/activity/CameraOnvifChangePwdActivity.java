/*
 * Lets the user change the camera's ONVIF password through two input fields and one change button.
 * The real work is done by CameraOnVifChangePwdPresenter, and the typed values are exposed through
 * getCurrentPwd and getNewPwd. In forced mode, chosen by a launch flag, the current-password row
 * is hidden and a fixed default value stands in for it. On success the screen returns RESULT_OK
 * and closes, and CameraOnVifActivity uses that result to open ONVIF.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.uiview.view.InputPassLayout;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraOnVifChangePwdPresenter;
import com.calverex.smart.ipc.panelmore.view.ICameraOnvifChangePwdView;
import com.calverex.smart.uispecs.component.util.ViewUtil;

public class CameraOnvifChangePwdActivity extends BaseCameraActivity implements ICameraOnvifChangePwdView {
    CameraOnVifChangePwdPresenter mPresenter;

    InputPassLayout etCurrentPass;
    InputPassLayout etNewPass;

    /**
     * Defaults to false and is set from the launch intent in onCreate before initView, which reads
     * it to decide whether to hide the current-password row.
     */
    private boolean isForceChangePw = false;

    private final static String EXTRA_FORCE_CHANGE_PW = "extra_force_change_pw";

    /**
     * Packs the device id under "extra_camera_uuid" and the force flag under
     * EXTRA_FORCE_CHANGE_PW. onCreate reads the flag back with a default of false.
     */
    public static Intent gotoOnvifChangePwdActivity(Context context, String devId, boolean isForceChangePw) {
        Intent intent = new Intent(context, CameraOnvifChangePwdActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        intent.putExtra(EXTRA_FORCE_CHANGE_PW, isForceChangePw);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag must be read before initView, because initView hides the current-password row
        // based on it.
        isForceChangePw = getIntent().getBooleanExtra(EXTRA_FORCE_CHANGE_PW, false);
        setContentView(R.layout.activity_on_vif_change_pwd);
        initView();
        // The presenter is created after the views are bound. The button listener reads mPresenter
        // only when tapped, so the presenter exists by then.
        mPresenter = new CameraOnVifChangePwdPresenter(this, this, mDevId);
    }

    private void initView() {
        initToolbar();
        setTitle(getString(R.string.ipc_settings_onvif_change_pwd));
        setDisplayHomeAsUpEnabled(null);

        etCurrentPass = (InputPassLayout) findViewById(R.id.input_current_pass_layout);
        etNewPass = (InputPassLayout) findViewById(R.id.input_new_pass_layout);

        // The change button is wired through ViewUtil.preventRepeatedClick. A tap asks the
        // presenter to run the change.
        ViewUtil.preventRepeatedClick(findViewById(R.id.tv_change_pass), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.changePwd();
            }
        });

        // In forced mode the whole current-password row is hidden, so the user types only the new
        // password.
        if (isForceChangePw) {
            findViewById(R.id.ll_current_pass).setVisibility(View.GONE);
        }
    }

    @Override
    public String getCurrentPwd() {
        // When the field is hidden, its text is never used and a fixed default string is returned
        // instead.
        return isForceChangePw ? "admin" : etCurrentPass.getInputText();
    }

    @Override
    public String getNewPwd() {
        return etNewPass.getInputText();
    }

    @Override
    public void changeSucc() {
        // RESULT_OK is set before the screen leaves through onBackPressed, so the caller receives
        // success.
        setResult(RESULT_OK);
        onBackPressed();
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
