package com.dravafen.baby.main2.thermometer;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.db.entity.ForeheadThermometerEntity;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.net.exception.ApiException;

/**
 * Fills the device info fields from the fetched entity through the activity's binding, so it is
 * subscribed only after onCreate has inflated it.
 */
class ThermometerInfoObserver extends UISafeBaseObserver<ForeheadThermometerEntity, LifecycleOwner> {

    final ThermometerInfoActivity activity;

    ThermometerInfoObserver(ThermometerInfoActivity activity, LifecycleOwner owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ForeheadThermometerEntity entity) {
        activity.binding.tvDeviceIdContent.setText(entity.getClientId());
        activity.binding.tvFirmwareVersionContent.setText(entity.getFirmwareVersion());
        activity.binding.tvLastSyncContent.setText(DateUtil.getJodaNormalFormatTimeByTimeStamp(String.valueOf(entity.getLastSyncTime()), true, true));
        // The raw value gets a unit suffix, e.g. -60 is shown as "-60dBm".
        activity.binding.tvBleSignalContent.setText(entity.getBleSignal() + "dBm");
    }

    @Override
    public void onFail(ApiException e) {
        // Failure is only logged, and the fields keep their layout text.
        Log.e(activity.TAG, "onFail: 获取额温枪信息报错", e);
    }
}
