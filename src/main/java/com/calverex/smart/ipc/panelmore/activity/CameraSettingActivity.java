/*
 * Main camera settings list. It pushes a settings theme before the base class creates the page and
 * pops it after destroy, so each push has one matching pop. A CameraSettingPresenter handles
 * clicks, switches and third-party links, and it rebuilds the list when DynamicSettingManagerV2's
 * updater fires or when a result returns for request code 30001 or 30002. The activity also
 * forwards its lifecycle events to whatever observer the manager holds. On destroy it clears the
 * manager's updater so the manager no longer holds this page.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.camera.base.utils.CameraSettingThemeUtils;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.CameraSettingPresenter;
import com.calverex.smart.ipc.panelmore.utils.DynamicSettingManagerV2;
import com.calverex.smart.ipc.panelmore.view.ICameraSettingView;

import java.util.List;

public class CameraSettingActivity extends BaseListActivity implements ICameraSettingView {
    private CameraSettingPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is pushed before super.onCreate so it is already in place when the base class
        // creates the page; popTopTheme in onDestroy undoes it.
        CameraUIThemeUtils.getInstance().pushTheme(CameraSettingThemeUtils.getRemoteSettingThemeId());
        super.onCreate(savedInstanceState);
        mPresenter = new CameraSettingPresenter(this, this, mDevId);
        // The manager's observer is fetched on every event rather than once, so an observer set or
        // replaced later still receives the events that follow.
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                LifecycleEventObserver observer = DynamicSettingManagerV2.getInstance().getObserver();
                if (observer != null) {
                    observer.onStateChanged(source, event);
                }

                // Dropping the updater on destroy keeps the manager from calling into a finished
                // page's presenter.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    DynamicSettingManagerV2.getInstance().setUpdater(null);
                }
            }
        });
        // Any later update() call from the manager refreshes this page's list through the
        // presenter.
        DynamicSettingManagerV2.getInstance().setUpdater(new DynamicSettingManagerV2.Updater() {
            @Override
            public void update() {
                if (mPresenter != null) {
                    mPresenter.updateSettingData();
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Saves the presenter's device id under the "devId" key.
        outState.putString("devId", mPresenter.getDevId());
    }


    @Override
    public void onBackPressed() {
        // The presenter runs its exit handling before the base class handles the back press.
        mPresenter.exitNormal(this);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for these two request codes trigger a refresh; other results are ignored
        // here.
        if (requestCode == 30001 || requestCode == 30002) {
            mPresenter.updateSettingData();
        }
    }

    @Override
    public void onChecked(String name, boolean checked) {
    }

    @Override
    public void onClick(String name) {
        mPresenter.onClick(name);
    }

    @Override
    public void onThirdSupportClick(String url) {
        mPresenter.onThirdSupportClick(url);
    }

    @Override
    public void onSwitched(String name, boolean open) {
        mPresenter.onSwitch(name, open);
    }

    @Override
    public void showPIRDialog() {
    }

    @Override
    public void exit(int resultCode) {
        // Ends the camera flow through ActivityUtils.finishCamera whatever the resultCode is.
        ActivityUtils.finishCamera();
    }

    @Override
    public void gotoActivity(Intent intent, int requestCode) {
        // Uses the stencil ActivityUtils, not the camera one imported above, to start the target
        // for a result that comes back through onActivityResult.
        com.calverex.stencil.utils.ActivityUtils.startActivityForResult(this, intent, requestCode, 0, false);
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.activity_title_setting);
    }

    @Override
    public void updateSettingList(List<IDisplayableItem> settingList) {
        super.updateSettingList(settingList);
        if (mPresenter != null) {
            // Each list refresh restarts the presenter's exposure tracking on rv, after the base
            // class has applied the new items.
            mPresenter.startRVExposure(rv);
        }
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
        // Popped after super.onDestroy, matching the push that happened before super.onCreate.
        CameraUIThemeUtils.getInstance().popTopTheme();
    }

}
