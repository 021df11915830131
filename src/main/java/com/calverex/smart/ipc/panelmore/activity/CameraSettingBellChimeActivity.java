/*
 * A list-based settings screen for the bell chime that hands item clicks and progress changes to a
 * chime presenter. It also offers a number-picker dialog for the chime run time. The presenter is
 * built in onCreate from the device id in mDevId, and the activity forwards resume, pause and
 * destroy to it. The dialog keeps the picked value locally in runTimeValue and sends it to the
 * presenter only when the confirm button is tapped. hideChimeRuntimeDialog closes the dialog and
 * drops the reference.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.dialog.BaseDialog;
import com.calverex.smart.camera.uiview.dialog.CustomDialog;
import com.calverex.smart.camera.uiview.dialog.IViewConvertListener;
import com.calverex.smart.camera.uiview.dialog.ViewHolder;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraSettingChimePresenter;
import com.calverex.smart.ipc.panelmore.utils.NumberPickerUtils;
import com.calverex.smart.ipc.panelmore.view.ICameraSettingBellChimeView;

/**
 * 门铃和提示音设置
 */
public class CameraSettingBellChimeActivity extends BaseListActivity implements OnItemOperateListener, ICameraSettingBellChimeView {
    /**
     * Serves both as the log tag in the picker listener and as the page name returned by
     * getPageName.
     */
    private static final String TAG = "CameraSettingBellChimeActivity";
    private CameraSettingChimePresenter mChimePresenter;
    /**
     * Kept so that hideChimeRuntimeDialog can dismiss the dialog that showChimeRuntimDialog
     * opened; it is reset to null after dismissal.
     */
    private BaseDialog mChimeRuntimeDialog;

    /**
     * Holds the run time picked in the dialog. It is seeded from the presenter when the dialog
     * view is converted and updated on every picker change. It is submitted only on confirm.
     */
    int runTimeValue = 0;

    /**
     * Only builds the intent with the device id under "extra_camera_uuid"; the caller must start
     * it.
     */
    public static Intent gotoSettingBellChimeActivity(String devId, Context context) {
        Intent intent = new Intent(context, CameraSettingBellChimeActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    private void initPresenter() {
        // Runs from onCreate after super.onCreate, so mDevId is read at that point.
        mChimePresenter = new CameraSettingChimePresenter(this, mDevId, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    protected void onResume() {
        // The presenter is told before super.onResume; the null check covers a resume with no
        // presenter.
        if (null != mChimePresenter) {
            mChimePresenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (null != mChimePresenter) {
            mChimePresenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mChimePresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_panel_setting_chime);
    }

    @Override
    public void onClick(String id) {
        // Every list click goes to the presenter, which decides what to do by item id.
        mChimePresenter.onClick(id);
    }

    /**
     * Checkbox and switch events are ignored on this screen.
     */
    @Override
    public void onChecked(String id, boolean isChecked) {

    }

    @Override
    public void onSwitched(String id, boolean isOpen) {

    }
    @Override
    public void onProgressChanged(String id, int progress) {
        // Slider changes are forwarded with their item id, guarded against a missing presenter.
        if (null != mChimePresenter) {
            mChimePresenter.onProgressChanged(id,progress);
        }
    }
    @Override
    public void showChimeRuntimDialog() {
        // Each call builds a fresh dialog from camera_dialog_chime_runtime_setting, which can be
        // cancelled by tapping outside it.
        mChimeRuntimeDialog =new CustomDialog().setmViewConvertListener(new IViewConvertListener() {
            @Override
            public void convertView(ViewHolder viewHolder, BaseDialog dialog) {
               // Seeding here means that confirming without moving the picker resubmits the
               // current run time rather than 0 or a value from an earlier dialog.
               runTimeValue = mChimePresenter.getChimeRunTime();
                //初始原有铃声时长
                viewHolder.setNumberPickStartAndEndValue(R.id.np_chime_runtime,5,30);
                // The value is set after the 5 to 30 range because NumberPicker clamps to its
                // bounds. For example, a current run time of 12 shows as 12, while 40 would be
                // shown as 30.
                viewHolder.setNumberPickerCurValue(R.id.np_chime_runtime,mChimePresenter.getChimeRunTime());
                viewHolder.setOnValueChangeListener(R.id.np_chime_runtime, new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        L.d(TAG,"oldVal "+oldVal +"newVal "+newVal);
                        // Only the local copy changes here; nothing reaches the device until
                        // confirm.
                        runTimeValue = newVal;
                    }
                });
                viewHolder.setOnClickListener(R.id.btn_confirm_chime_runtime, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the picked value but does not dismiss the dialog; it stays open
                        // until hideChimeRuntimeDialog runs or the user taps outside.
                        mChimePresenter.setRuntimeValue(runTimeValue);
                    }
                });
                // Recolours the picker text only when the inflated view exists and the id really
                // resolves to a NumberPicker.
                if (viewHolder.getConvertView() != null){
                    View npview = viewHolder.getConvertView().findViewById(R.id.np_chime_runtime);
                    if (npview instanceof NumberPicker){
                        NumberPicker np =(NumberPicker)npview;
                        NumberPickerUtils.setNumberPickerTextColor(np,getResources().getColor(R.color.text_color));
                    }
                }
            }})
            .setLayoutId(R.layout.camera_dialog_chime_runtime_setting)
            .setOutCancel(true);
        if (mChimeRuntimeDialog !=null){
            if (!mChimeRuntimeDialog.isAdded()){
                // Shown under the tag "chimeRuntimeDialog" through the support fragment manager,
                // skipped if this instance is already added.
                mChimeRuntimeDialog.show(getSupportFragmentManager(),"chimeRuntimeDialog");
            }
        }
    }

    @Override
    public void hideChimeRuntimeDialog() {
        // The null check makes repeated hide calls harmless; clearing the field lets a later show
        // build a new dialog.
        if (mChimeRuntimeDialog != null){
            mChimeRuntimeDialog.dismiss();
            mChimeRuntimeDialog = null;
        }
    }

    @Override
    protected String getPageName() {
        return TAG;
    }
}
