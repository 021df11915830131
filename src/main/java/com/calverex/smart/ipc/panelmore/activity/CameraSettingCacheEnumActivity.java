/*
 * A generic list screen for picking one value of a cached enum setting. Its title comes from the
 * "activity_name" extra, and checkbox events go to a cache-enum presenter built from mDevId.
 * Clicks and switches are ignored. Lifecycle callbacks are forwarded to the presenter, with null
 * checks only on resume and pause.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.panelmore.contract.CameraSettingCommonEnumContract;
import com.calverex.smart.ipc.panelmore.presenter.CameraSettingCacheEnumPresenter;

public class CameraSettingCacheEnumActivity extends BaseListActivity implements CameraSettingCommonEnumContract.ICameraSettingCommonEnumView {
    private String title;
    private CameraSettingCacheEnumPresenter mPresenter;

    /**
     * Copies the caller's bundle into the intent, so the bundle must carry "activity_name" for the
     * title.
     */
    public static Intent getCameraSettingCacheEnumActivityIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CameraSettingCacheEnumActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves title null, and the same null is returned by getActivityTitle.
        title = getIntent().getStringExtra("activity_name");
        setTitle(title);
        mPresenter = new CameraSettingCacheEnumPresenter(this, this, mDevId);
    }

    @Override
    public void onClick(String id) {

    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        // Selecting an option is the only event this screen acts on; the presenter maps the item
        // id to the value.
        mPresenter.onChecked(id, isChecked);
    }

    @Override
    public void onSwitched(String id, boolean isOpen) {

    }

    @Override
    public String getActivityTitle() {
        // Returns the title read in onCreate rather than a string resource.
        return title;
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
        // Called without a null check, unlike onResume and onPause, so it relies on onCreate
        // having built the presenter.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
