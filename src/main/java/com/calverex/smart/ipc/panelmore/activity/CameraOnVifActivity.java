/*
 * Shows the ONVIF settings list for one camera and routes row clicks and switches to
 * CameraOnVifPresenter. The presenter opens follow-up screens through gotoActivityWithResult,
 * which uses the request codes below. onActivityResult then decides what to do when the user comes
 * back: it reloads data after the mode screen, or turns ONVIF on after a successful password
 * change. Check events are ignored here.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraOnVifPresenter;
import com.calverex.smart.ipc.panelmore.view.ICameraOnVifView;
import com.calverex.stencil.utils.ActivityUtils;

public class CameraOnVifActivity extends BaseListActivity implements ICameraOnVifView {
    CameraOnVifPresenter mPresenter;

    /**
     * These request codes are matched in onActivityResult. BACK_COD_CHANGE_PSW pairs with the
     * password screen, whose changeSucc sets RESULT_OK.
     */
    public static final int BACK_COD_CHANGE_PSW = 30001;
    public static final int BACK_COD_CHANGE_MODE = 30002;
    public static Intent cameraOnVifActivityIntent(String devId, Context context){
        Intent intent = new Intent(context, CameraOnVifActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CameraOnVifPresenter(this, this, mDevId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the mode screen reloads data whatever the result code, so a cancelled
        // visit still refreshes. The password branch opens ONVIF only when the result is
        // RESULT_OK.
        if (requestCode == BACK_COD_CHANGE_MODE){
            mPresenter.refreshData();
            return;
        } else if (resultCode == RESULT_OK && requestCode == BACK_COD_CHANGE_PSW) {
            mPresenter.openOnVif();
        }
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_settings_onvif);
    }

    @Override
    public void onClick(String id) {
        mPresenter.onClick(id);
    }

    @Override
    public void onSwitched(String id, boolean isOpen) {
        // Switch events are forwarded to the presenter's onSwitch, with the row id and new state.
        mPresenter.onSwitch(id, isOpen);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        //ignored
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void gotoActivityWithResult(Intent intent, int code) {
        // Starts the screen through ActivityUtils with this activity as the source, so its result
        // comes back to onActivityResult under the given code.
        ActivityUtils.startActivityForResult(this,intent,code,0,false);
    }
}
