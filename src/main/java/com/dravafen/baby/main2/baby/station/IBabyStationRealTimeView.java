package com.dravafen.baby.main2.baby.station;

import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.main2.baby.AlertButtonStatus;
import com.dravafen.baby.main2.baby.IBaseBabyView;
import com.dravafen.baby.utils.GuideUtilNew;

/**
 * Every callback here is a one-way notification returning void, except onShowGuideView, whose
 * boolean result goes back to the caller.
 */
public interface IBabyStationRealTimeView extends IBaseBabyView {

    /**
     * apBaby未配对
     */
    void onBabyNoPair();

    /**
     * bc28未配对
     */
    void onStationNotPairTypeStation();

    /**
     *  device 丢失 显示图标
     */
    void onBabyDeviceLoss();

    /**
     * bc28离线(可连接蓝牙)
     */
    void onStationOfflineTypeStation();

    /**
     * bc28离线(不可连接设备)
     */
    void onBabyOfflineTypeStation();

    /**
     * 蓝牙连接断开
     * @param type
     */
    void onBabyDisconnect(int type );

    /**
     * 正在连接
     */
    void onConnecting(boolean isReconnect);

    /**
     * 连接失败
     */
    void onConnectFailure();

    /**
     * 连接成功
     */
    void onConnectSuccessful(boolean isAlertOpen);

    /**
     * 连接成功后 开始显示的信息
     */
    void onDataReceivingAfterConnectSuccess();

    void onActiveStatusChange(boolean activeStatus);

    /**
     * 设备信息变化
     * @param device
     */
    void onDeviceInfoChanged(DeviceBean device);

    /**
     * 显示电量变化
     */
    void onElectricChange(long percent);

    /**
     * 显示定位状态变化
     */
    void onPositionChange(int posType);

    /**
     * Both arguments are plain ints, so swapping breath and wearState at a call site still
     * compiles; keep the declared order.
     */
    void onBreathingChange(int breath,int wearState);

    /** 显示温度变化 */
    void onTemperatureChange(float temperature,int trend,int color);

    /** 蓝牙信号变化 */
    void onBleSignChange(int sign);

    /** 基站信号变化 */
    void onStationSignChange(int sign);

    /** 隐藏信号栏 */
    void onHideSignal();

    /** 显示设备警报切换 */
    void onShowAlertSwitching();

    /** 显示宝宝警报关闭页面状态 */
    void onShowBabyAlertClosedPageStatus();

    /** 警报按钮状态变化 */
    void onChangeAlertStatus(AlertButtonStatus status);

    /** 显示设备引导，处理引导   */
    boolean onShowGuideView(boolean isAutoConnect, GuideUtilNew.OnGuideDismissCallback callback);
}
