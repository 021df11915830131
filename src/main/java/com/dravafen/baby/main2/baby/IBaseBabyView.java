/*
 * View-side callbacks for a baby screen: setup from device settings, alarm duration updates,
 * connect requests, alert-close clicks and success or failure messages.
 */
package com.dravafen.baby.main2.baby;

import com.dravafen.baby.bean.BabyDeviceSettingResponse;

public interface IBaseBabyView {
    void onInitViewWithSetting(BabyDeviceSettingResponse.DeviceSettingBean deviceSetting);

    void onAlarmTimeUpdateAfterReceiveBabyAlarm(int duration);

    void startConnect();

    void onAlertClosePerformClick();

    void onShowFail(String message);

    void onShowSuccess(String message);
}
