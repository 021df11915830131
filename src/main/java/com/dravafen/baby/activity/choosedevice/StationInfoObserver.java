/*
 * Receives the station details requested by getAndSave2LocalStationInfo and writes them to
 * device-setting storage. The activity reference is used only for its log tag, and nothing is
 * reported back to it.
 */
package com.dravafen.baby.activity.choosedevice;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.dravafen.baby.bean.StationInfoBean;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo;
import com.dravafen.net.exception.ApiException;

class StationInfoObserver extends UISafeBaseObserver<StationInfoBean, LifecycleOwner> {
    final ChooseDevice2BindBaseActivity activity;

    StationInfoObserver(ChooseDevice2BindBaseActivity activity, LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        this.activity = activity;
    }

    @Override
    public void onSuccess(StationInfoBean stationInfoBean) {
        // A null response is ignored silently, so stored settings stay as they were.
        if (stationInfoBean == null) {
            return;
        }
        Log.i(activity.TAG, "onResponse: 保存基站信息数据 " + new Gson().toJson(stationInfoBean));

        StationInfoBean.DataBean dataBean = stationInfoBean.getData();
        if (dataBean != null) {
            // The station's own id is the storage key, so later fetches for the same station
            // overwrite its entry.
            SPDeviceSettingInfo.updateStationSetting(dataBean, dataBean.getId());
        }
    }

    @Override
    public void onFail(ApiException e) {
        // A failure is only logged, and the binding flow has already moved on.
        Log.e(activity.TAG, "onError: 获取基站信息报错", e);
    }
}
