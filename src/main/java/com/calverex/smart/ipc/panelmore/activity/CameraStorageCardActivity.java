/*
 * Shows storage card settings for one device, with a StoragePresenter driving the screen through
 * the IStorageCardView callbacks this activity implements. On creation the presenter is asked
 * whether a card exists, and the list is hidden. Depending on what the presenter reports, the
 * activity shows a no-card, abnormal-state, low-capacity, format-status or timeout dialog, or
 * reveals the list. List clicks, switches and checks go to the presenter, and the format dialogs
 * call back into it to format the card. The field mDialog keeps the latest tracked dialog so that
 * it can be dismissed later.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panel.api.dialog.IDialog;
import com.calverex.smart.ipc.panelmore.presenter.StoragePresenter;
import com.calverex.smart.ipc.panelmore.view.IStorageCardView;

public class CameraStorageCardActivity extends BaseListActivity implements IStorageCardView {

    protected StoragePresenter mStoragePresenter;
    /**
     * Holds the most recent dialog from the error, low-capacity, format-status and no-card
     * methods. The format confirmation and timeout dialogs are never stored here, so
     * dismissSDCardNoneDialog cannot close them.
     */
    IDialog mDialog;

    public static Intent getStorageCardActivityIntent(String devId, Context activity) {
        Intent cameraIntent = new Intent(activity, CameraStorageCardActivity.class);
        cameraIntent.putExtra("extra_camera_uuid", devId);
        return cameraIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();

        // The list stays hidden until the presenter reports a card state; showRecycleView,
        // dismissSDCardNoneDialog or the low-capacity dialog make it visible again.
        rv.setVisibility(View.GONE);
    }

    /**
     * A subclass can override this to set up its own presenter, but it must leave
     * mStoragePresenter non-null. onClick, onSwitched, onDestroy and the dialog callbacks use it
     * without a null check.
     */
    protected void initPresenter() {
        mStoragePresenter = new StoragePresenter(this, this, this.mDevId);
        mStoragePresenter.requestIsExistSDcard();
    }

    @Override
    public void onClick(String id) {
        mStoragePresenter.onClick(id);
    }

    @Override
    public void onSwitched(String id, boolean isOpen) {
        mStoragePresenter.onSwitch(id, isOpen);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mStoragePresenter.onChecked(id ,isChecked);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_sdcard_settings);
    }

    @Override
    protected void onDestroy() {
        mStoragePresenter.onDestroy();
        // Clears the dialog reference so the destroyed activity's dialog is no longer reachable
        // through this field.
        mDialog = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        if (mStoragePresenter!=null){
            mStoragePresenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mStoragePresenter!=null){
            mStoragePresenter.onPause();
        }
        super.onPause();
    }

    /**
     * Asks the user to confirm formatting. Only the confirm button calls formatSDcard; any other
     * button leaves the screen open and does nothing more.
     */
    @Override
    public void confirmSDCardFormatDialog() {
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(this, getResources().getString(R.string.ipc_sdcard_format), "",
                getResources().getString(R.string.thing_confirm),
                getResources().getString(R.string.thing_cancel), true, false, new DialogBuilder.DialogClick() {
            @Override
            public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK type) {
                switch (type){
                    case TYPE_CONFIRM:
                        mStoragePresenter.formatSDcard();
                        break;
                    default:
                        break;
                }
                return true;
            }
        }).show();
    }

    @Override
    public void showSDCardErrorDialog() {
        // Reports an abnormal card state: confirm formats the card through the presenter, and
        // cancel closes this screen.
        mDialog = CameraDialogUtil.getInstance().getConfirmAndCancelDialog(this,"", getResources().getString(R.string.ipc_sdcard_state_abnormal_tip),
                getString(R.string.thing_confirm),
                getString(R.string.thing_cancel),true, false, new DialogBuilder.DialogClick() {
            @Override
            public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK type) {
                switch (type){
                    case TYPE_CONFIRM:
                        mStoragePresenter.formatSDcard();
                        break;
                    case TYPE_CANCEL:
                        CameraStorageCardActivity.this.finish();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        mDialog.show();
    }

    /**
     * The low-capacity warning passes no click handler, and unlike the other state dialogs it also
     * makes the list visible.
     */
    @Override
    public void showSDCardMerroylessDialog() {
        mDialog = CameraDialogUtil.getInstance().getConfirmDialog(this,"", getString(R.string.ipc_sdcard_state_capacity_insufficient_tip),
                getString(R.string.thing_confirm),
                false, false, null);
        mDialog.show();
        rv.setVisibility(View.VISIBLE);
    }

    /**
     * Shown to report the formatting status; confirming it closes the screen.
     */
    @Override
    public void showSDCardFormat() {
        mDialog = CameraDialogUtil.getInstance().getConfirmDialog(this,"", getResources().getString(R.string.ipc_status_sdcard_format),
                getString(R.string.thing_confirm), true, false, new DialogBuilder.DialogClick() {
            @Override
            public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK type) {
                switch (type){
                    case TYPE_CONFIRM:
                        CameraStorageCardActivity.this.finish();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        mDialog.show();
    }

    /**
     * With no card present, confirming this dialog closes the activity.
     */
    @Override
    public void showSDCardNoneDialog() {
        mDialog = CameraDialogUtil.getInstance().getConfirmDialog(this,"", getResources().getString(R.string.pps_no_sdcard),
                getString(R.string.thing_confirm), false, false, new DialogBuilder.DialogClick() {
            @Override
            public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK type) {
                switch (type){
                    case TYPE_CONFIRM:
                        CameraStorageCardActivity.this.finish();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        mDialog.show();
    }

    /**
     * Dismisses whichever dialog mDialog currently holds, not only the no-card one, and then shows
     * the list.
     */
    @Override
    public void dismissSDCardNoneDialog() {

        if(mDialog != null){
            mDialog.dismiss();
            mDialog = null;
        }

        rv.setVisibility(View.VISIBLE);

    }

    @Override
    public void showRecycleView() {
        rv.setVisibility(View.VISIBLE);
    }

    /**
     * A network timeout ends the screen once the user confirms; this dialog is never stored in
     * mDialog.
     */
    @Override
    public void showTimeOutDialog(){
        CameraDialogUtil.getInstance().getConfirmDialog(this, "", getString(R.string.network_time_out), getString(R.string.thing_confirm), false, false, new DialogBuilder.DialogClick() {
            @Override
            public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK type) {
                switch (type) {
                    case TYPE_CONFIRM:
                        finish();
                        break;
                }
                return true;
            }
        }).show();
    }

}
