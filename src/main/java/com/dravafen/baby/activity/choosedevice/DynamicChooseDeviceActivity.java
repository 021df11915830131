/*
 * Activity that only inflates its view binding; initView and initSyncData are empty, so the layout
 * shows as inflated with no listeners or data set.
 */
package com.dravafen.baby.activity.choosedevice;

import com.dravafen.baby.base.ViewBindingBaseActivity;
import com.dravafen.baby.layout.databinding.ActivityDynamicDeviceChooseBinding;

public class DynamicChooseDeviceActivity extends ViewBindingBaseActivity<ActivityDynamicDeviceChooseBinding> {
    @Override
    protected void initView() {

    }

    @Override
    protected ActivityDynamicDeviceChooseBinding initViewBinding() {
        return ActivityDynamicDeviceChooseBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initSyncData() {

    }
}
