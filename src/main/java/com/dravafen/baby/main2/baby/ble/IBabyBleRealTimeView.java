/*
 * Declares the callbacks a view implements on top of IBaseBabyView to follow a connected baby
 * device: connection progress, failure and loss, live readings such as breathing, temperature,
 * position, battery and signal, alert state, and guide display.
 */
package com.dravafen.baby.main2.baby.ble;

import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.main2.baby.AlertButtonStatus;
import com.dravafen.baby.main2.baby.IBaseBabyView;
import com.dravafen.baby.utils.GuideUtilNew;

public interface IBabyBleRealTimeView extends IBaseBabyView {
    /**
     * Only two members return a value instead of void, this one and onShowGuideView, so
     * implementers must answer these rather than just react.
     */
    boolean isVisibleToUser();

    void onActiveStatusChange(boolean active);

    void onBabyDeviceLoss();

    void onBabyDisconnect(int status);

    void onBabyNoPair();

    void onBleSignChange(int signal);

    void onBreathingChange(int breathing, int wearState);

    void onChangeAlertStatus(AlertButtonStatus status);

    void onConnectFailure();

    /**
     * The flag tells the view whether the alert switch is on.
     */
    void onConnectSuccessful(boolean isAlertOpen);

    void onConnecting(boolean isReconnect);

    void onDataReceivingAfterConnectSuccess();

    void onDeviceInfoChanged(DeviceBean deviceBean);

    void onElectricChange(long percent);

    void onPositionChange(int position);

    void onRoomTempOrHumidityChange(float temperature, float floatValue);

    void onShowAlertSwitching();

    void onShowBabyAlertClosedPageStatus();

    boolean onShowGuideView(boolean show, GuideUtilNew.OnGuideDismissCallback onGuideDismissCallback);

    void onTemperatureChange(float temperature, int trend, int color);
}
