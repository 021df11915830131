/*
 * Shows the indoor receiver settings list and forwards row clicks and switch toggles to the
 * presenter by row id. The presenter can ask this activity to show the receiver-connection screen,
 * which is a ReceiverConnectFragment laid over the whole content area. hideConnectReceiverDialog
 * only hides that fragment, so a later show reuses the same instance instead of adding another.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.dialog.ReceiverConnectFragment;
import com.calverex.smart.ipc.panelmore.presenter.IndoorReceiverSetPresenter;
import com.calverex.smart.ipc.panelmore.view.ICameraReceiverSetView;

public class CameraIndoorReceiverSetActivity extends BaseListActivity implements ICameraReceiverSetView {

    private IndoorReceiverSetPresenter mPresenter;
    private FragmentManager fragmentManager;

    public static Intent gotoIndoorReceiverSetActivityIntent(String devId, Context context) {
        Intent intent = new Intent(context, CameraIndoorReceiverSetActivity.class);
        intent.putExtra("extra_camera_uuid", devId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        // Fetched after the presenter is created. Both connect-dialog methods depend on this
        // field, so the presenter must not call them from its constructor.
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void onResume() {
        if (null != mPresenter) {
            mPresenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (null != mPresenter) {
            mPresenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    private void initPresenter() {
        mPresenter = new IndoorReceiverSetPresenter(this, this, mDevId);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_receiver);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
    }

    @Override
    public void onClick(String id) {
        mPresenter.onClick(id);
    }

    @Override
    public void onSwitched(String id, boolean isOpen) {
        mPresenter.onSwitch(id, isOpen);
    }

    @Override
    public void showConnectReceiverDialog() {
        // Looking the fragment up by tag keeps repeated show requests from stacking several
        // copies.
        Fragment fragment = fragmentManager.findFragmentByTag("ReceiverConnectFragment");
        if (fragment == null) {
            ReceiverConnectFragment receiverConnectFragment = ReceiverConnectFragment.getInstance(mDevId);
            // The fragment is added over android.R.id.content so it covers the activity's content.
            // commitAllowingStateLoss lets this run even after state is saved, at the cost of the
            // change possibly not being restored. executePendingTransactions applies it at once,
            // so an immediate second call finds it by tag.
            fragmentManager.beginTransaction().add(android.R.id.content, receiverConnectFragment, "ReceiverConnectFragment").commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        } else {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Hides rather than removes, so the fragment stays registered under its tag and is simply
     * shown again next time.
     */
    public void hideConnectReceiverDialog() {
        Fragment fragment = fragmentManager.findFragmentByTag("ReceiverConnectFragment");
        if (fragment != null) {
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }
}
