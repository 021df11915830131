/*
 * Controls the home-page panel for one baby device that reports through a base station. The
 * constructor builds the MQTT callback, hooks station-loss, station-data and setting results onto
 * it, registers it with the shared client, and observes the global view models for that device and
 * station. startConnect fetches the device settings once, or goes straight to connectMqtt when
 * real-time data is already cached. Opening or closing the alert stores a pending listener, sends
 * updateSetParams, and waits for onBabyUpdateSuccess or onBabyUpdateFailed to settle it.
 * alertNotification filters EventBus alarm events and shows popups, and disconnectBaby and
 * onDestroy dispose the timers.
 */
package com.dravafen.baby.main2.baby.station;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.dravafen.baby.R;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.NotificationBean;
import com.dravafen.baby.bean.StationInfoBean;
import com.dravafen.baby.call.IBabyDeviceSettingCallback;
import com.dravafen.baby.dialog.AlertBabyDialog;
import com.dravafen.baby.listener.OnCloseAlertListener;
import com.dravafen.baby.listener.OnConnectStatusCallback;
import com.dravafen.baby.listener.OnOpenAlertListener;
import com.dravafen.baby.main2.baby.AlertButtonStatus;
import com.dravafen.baby.main2.baby.BaseBabyFunction;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.DeviceViewModel;
import com.dravafen.baby.model.SoundModel;
import com.dravafen.baby.model.StationDataViewModel;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.mqtt.MqttUtil;
import com.dravafen.baby.mqtt.DravafenMqttCallback;
import com.dravafen.baby.mqtt.DravafenMqttClient;
import com.dravafen.baby.mqtt.TopicFactory;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.newhome.baby.bean.BabyRealTimeData;
import com.dravafen.baby.newhome.baby.model.BabyRealTimeDataViewModel;
import com.dravafen.baby.popup.AbsPopup;
import com.dravafen.baby.popup.PopupFactory;
import com.dravafen.baby.popup.PopupShowUtils;
import com.dravafen.baby.popup.bottom.WearPopup;
import com.dravafen.baby.setting.station.model.StationSettingViewModel;
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo;
import com.dravafen.baby.utils.DialogQueue;
import com.dravafen.baby.utils.GuideUtilNew;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.platform.AppManager;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.baby.utils.thread.ThrottleUtil;
import com.dravafen.baby.video.FullScreenVideoActivity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页底部基站数据功能
 */
public class BabyStationFunction extends BaseBabyFunction implements IBabyDeviceSettingCallback {
    private static final String TAG = "BabyStationFunction";

    /**
     * -1 means a value is not available; onBabyUpdateSuccess uses NA_VALUE_INT to build the
     * placeholder real-time data it shows after the alert is switched off.
     */
    public static final float NA_VALUE_FLOAT = -1f;
    public static final int NA_VALUE_INT = -1;
    /**
     * Static, so every instance shares it; nothing in this class assigns it.
     */
    public static StationInfoBean mStationInfoBean;

    /**
     * 是否需要检查固件升级
     */
    public static boolean IS_NEED_FIRMWARE_CHECK = true;
    /**
     * Looked up by the station id as it is at construction time; a later change of station does
     * not re-key it.
     */
    private StationSettingViewModel stationSettingViewModel;
    private final BabyRealTimeDataViewModel babyRealTimeDataViewModel;
    private final StationDataViewModel stationDataViewModel;
    final DeviceViewModel deviceViewModel;


    /**
     * Each of these is disposed and nulled by its matching remove method, which does nothing when
     * the field is null or already disposed.
     */
    private Disposable stationStatusCheckSubscribe;
    private Disposable roomTempAndHumiditySubscribe;
    Disposable alertSetTimeOutSubscribe;
    private boolean isOnResumeCallback = true;
    /**
     * Makes firstGuideAndCheckFirmUpgradeAfterBind do its work at most once per instance.
     */
    private boolean isInitConnect = false;

    IBabyStationRealTimeView iview;
    /**
     * Set to true by startConnect just before the settings request starts.
     */
    boolean isSettingFetching = false;

    /**
     * 弹窗
     */
    AlertBabyDialog deviceLostDialog;

    /**
     * Read by isConnectedToBaby(); disconnectBaby resets it to false.
     */
    boolean isConnectedToBaby = false;
    /**
     * One client shared across the app; the constructor registers this instance's callback on it
     * and onDestroy removes that callback again.
     */
    final DravafenMqttClient mqttClient = DravafenMqttClient.getInstance();
    private final DravafenMqttCallback mqttCallback;

    public BabyStationFunction(Fragment fragment, IBabyStationRealTimeView iview, boolean isMultiTab, String bindDeviceId) {

        super(fragment, bindDeviceId);
        this.iview = iview;
        mqttCallback = new BabyStationFunction$1(this, deviceBean.getClient_id(), iview);
        setMqttListener();
        mqttClient.registerMqttCallback(mqttCallback);
        stationSettingViewModel = DravafenGlobalViewModel.Companion.stationSettingViewModel(StationModel.getInstance().getStationId());

        babyRealTimeDataViewModel = DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(deviceBean.getClient_id());
        stationDataViewModel = DravafenGlobalViewModel.Companion.stationDataViewModel(StationModel.getInstance().getStationId());
        deviceViewModel = DravafenGlobalViewModel.Companion.deviceViewModel(bindDeviceId);
        // Pushes the current deviceBean into the device view model, so the observer added below
        // receives it.
        deviceViewModel.updateDevice(deviceBean);
        // Fetches the station setting view model again instead of using the field; the observers
        // are removed when the fragment's view is destroyed.
        DravafenGlobalViewModel.Companion.stationSettingViewModel(StationModel.getInstance().getStationId())
                .getStationSettingLiveData()
                .observe(fragment.getViewLifecycleOwner(), new BabyStationFunction$2(this, iview));
        deviceViewModel.deviceLiveData
                .observe(fragment.getViewLifecycleOwner(), new BabyStationFunction$3(this, iview));
        babyRealTimeDataViewModel.getBabyRealTimeDataLiveData()
                .observe(fragment.getViewLifecycleOwner(), new BabyStationRealTimeObserver(this, iview));
    }

    /**
     * Runs only on the first call per instance, and only while KEY_BABY_FIRST_BIND is true. It
     * queues the guide when IS_BABY_FIRST_CONNECT is unset or true and the current child's single
     * bound device has the same client id as this device. Then it asks NewHomeActivity to check
     * firmware and clears the bind flag.
     */
    final void firstGuideAndCheckFirmUpgradeAfterBind() {
        if (!this.isInitConnect) {
            this.isInitConnect = true;
            if (SPUtils.getBoolean("KEY_BABY_FIRST_BIND")) {
                /**
                 * 如果新手引导还没有引导,就需要弹出引导
                 */
                if (SPUtils.getBoolean("IS_BABY_FIRST_CONNECT", true)) {
                    // The guide goes into a dialog queue instead of being shown at once; the node
                    // reports its end to the queue only when the guide is dismissed, through the
                    // callback stored under the node's key.
                    DialogQueue dialogQueue = DialogQueue.DialogQueueFactory.createDialogQueue(fragment.requireActivity());

                    DeviceBean singleDravafenDeviceByChildId = DeviceModel.getInstance().getSingleBoundDravafenDeviceByChildId(ChildModel.getInstance().getCurrentSelectChildId());
                    if (singleDravafenDeviceByChildId != null) {
                        if (deviceBean != null) {
                            if (TextUtils.equals(singleDravafenDeviceByChildId.getClient_id(), deviceBean.getClient_id())) {
                                dialogQueue.addNode(
                                        new DialogQueue.Node(3, System.currentTimeMillis(), dialogQueue,
                                                new DialogQueue.Target() {
                                                    @Override
                                                    public void execute(DialogQueue.Node node) {
                                                        iview.onShowGuideView(false, new GuideUtilNew.OnGuideDismissCallback() {
                                                            @Override
                                                            public void onGuideViewDismiss() {
                                                                dialogQueue.getCallback(node.getKey()).onEnd();
                                                            }
                                                        });
                                                    }
                                                })
                                );

                            }
                        }
                    }
                }

                if (fragment.requireActivity() instanceof NewHomeActivity) {
                    ((NewHomeActivity) fragment.requireActivity()).checkFirmUpgrade();
                }

                // Cleared whether or not the guide was queued, so the next instance skips this
                // block; IS_BABY_FIRST_CONNECT is not changed here.
                SPUtils.putBoolean("KEY_BABY_FIRST_BIND", false);
            }
        }
    }

    public boolean isConnectedToBaby() {
        return isConnectedToBaby;
    }

    @Override
    public void setConnectCallback(OnConnectStatusCallback onConnectStatusCallback) {
        super.setConnectCallback(onConnectStatusCallback);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * With cached real-time data it only connects MQTT. Otherwise it tells the view that data is
     * arriving, marks the settings as fetching, and requests the device settings, whose result
     * goes to BabyStationSettingObserver.
     */
    @Override
    public void startConnect() {
        super.startConnect();
        /**
         * 如果已有实时数据缓存,说明之前连接成功过,不重复获取设置
         */
        BabyRealTimeData babyRealTimeData = DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(deviceBean.getClient_id())
                .getBabyRealTimeDataLiveData()
                .getValue();
        if (babyRealTimeData != null) {

            Log.i(TAG, "startConnect: 已有viewModel缓存数据, 说明之前连接成功了,不重复startConnect " + deviceBean.getId());
            /**
             * 连接基站-mqtt
             */
            connectMqtt();
            return;
        }


        Log.i(TAG, "getBabyFunctionSetValue: 获取默认选中的baby 的设置值 " + deviceBean.getId());

        iview.onDataReceivingAfterConnectSuccess();
        isSettingFetching = true;
        babyFunctionModel.getBabyFunctionSetValueByBabyId(deviceBean.getId(), new BabyStationSettingObserver(this));
    }

    /**
     * When the client is disconnected it starts a connection and returns. When it is already
     * connected, it cancels the connect timeout, reports success with the current alert switch
     * state, subscribes to this device and requests its last data. Any exception also cancels the
     * timeout and is logged, so the caller never sees it.
     */
    final void connectMqtt() {
        try {
            Log.i(TAG, "connectWebSocket: 连接基站");
            if (!mqttClient.isConnected()) {
                MqttUtil.connectMqtt(mqttClient);
            } else {
                /**
                 * mqtt已经连接了，不需要重新连接
                 */
                removeConnectTimeoutSubscribe();
                // The callback is optional; without it a successful connection is not reported to
                // anyone.
                if (mOnConnectStatusCallback != null) {
                    mOnConnectStatusCallback.onConnectSuccessful(isAlertOpen());
                }
                /**
                 * 订阅
                 */
                MqttUtil.subscribeStationDevice(mqttClient, deviceBean.getClient_id());
                MqttUtil.getStationDeviceLastData(mqttClient, deviceBean.getClient_id(), StationModel.getInstance().getStationClientId());
                Log.i(TAG, "connectWebSocket: mqtt已经连接了，不需要重新连接");
            }
        } catch (Exception e) {
            removeConnectTimeoutSubscribe();
            Log.e(TAG, "connectWebSocket: 连接基站报错", e);
        }
    }


    /**
     * Called from the constructor. It passes this object as the setting callback, so its
     * onBabyUpdateSuccess and onBabyUpdateFailed implement IBabyDeviceSettingCallback.
     */
    public void setMqttListener() {
        /**
         * 基站状态更新
         */
        mqttCallback.setStationBabyLossCallback(new BabyStationFunction$7(this));

        /**
         * 基站数据更新
         */
        mqttCallback.setStationDataCallback(new BabyStationFunction$8(this));

        mqttCallback.setBabySettingCallback(this);
    }

    /**
     * 报警开关设置成功的回调
     */
    @Override
    public void onBabyUpdateSuccess(String setting_type) {
        // setting_type is only logged; the pending listener decides which branch runs.
        Log.d(TAG, "onBabyUpdateSuccess: （主页/非设置页）基站修改设置成功 " + setting_type);
        // The open and close checks are independent, so if both listeners are pending, both are
        // told of success.
        if (mOnOpenAlertListener != null) {
            //是主页需要去执行一次mqtt
            MqttUtil.getStationDeviceLastData(mqttClient, deviceBean.getClient_id(), StationModel.getInstance().getStationClientId());
            Log.i(TAG, "onBabyUpdateSuccess: 开启报警开关成功");
            mOnOpenAlertListener.onOpenAlertSuccessful();
            mOnOpenAlertListener = null;
            /**
             * @see AlertButtonStatus
             */
            ForegroundNotificationManager.getNotificationUtilsManager().setNotificationAlertStatus(childBean.getId(), AlertButtonStatus.ON);
        }
        if (mOnCloseAlertListener != null) {
            Log.i(TAG, "onBabyUpdateSuccess: 关闭报警开关成功");
            ToastUtil.showSuccess(fragment.getString(R.string.device_is_turned_off));
            // After the alert is switched off, the cached real-time data is replaced with the -1
            // not-available value, so the observers show no reading.
            BabyRealTimeData babyRealTimeData = new BabyRealTimeData(deviceBean.getClient_id(), NA_VALUE_INT);

            // LiveData.setValue must be called on the main thread, so this callback has to arrive
            // there.
            DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(deviceBean.getClient_id()).getBabyRealTimeDataLiveData().setValue(babyRealTimeData);
            mOnCloseAlertListener.onCloseAlertSuccessful();
            mOnCloseAlertListener = null;
        }
        // Runs on every result, so a timeout can no longer fire after a reply has arrived.
        removeSetTimeoutListener();
        removeRoomTempSwitchSubscribe();
    }


    /**
     * Reads the locally stored setting for this device. No stored setting counts as on; otherwise
     * only on_alert == 1 is on, so 0 or 2 return false.
     */
    public boolean isAlertOpen() {
        BabyDeviceSettingResponse.DeviceSettingBean bean = SPDeviceSettingInfo.getBabyDeviceSetting(deviceBean.getId());
        if (bean == null) {
            Log.i(TAG, "获取了开关按钮状态: 本地设置为空,默认为开,返回true deviceId:" + deviceBean.getId());
            return true;
        } else {
            boolean isOn = bean.getOn_alert() == 1;
            Log.i(TAG, "获取了开关按钮状态:" + isOn + " deviceId:" + deviceBean.getId());
            return isOn;
        }
    }

    public boolean hasBoundStation() {
        // A station is bound only when TopicFactory has a non-empty station id.
        return !StringUtil.isEmpty(TopicFactory.getStationId());
    }

    /**
     * 基站上报的报警数据的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void alertNotification(NotificationBean bean) {
        // Subscribed for the MAIN thread, so the view and popup calls below run on the UI thread.
        if (bean == null) {
            /**
             * 设备id为空
             */
            Log.i(TAG, "收到基站报警eventbus事件通知, 设备id为空, 不处理");
            return;
        }
        // Events without a device id fall through to the log in the final else.
        if (!TextUtils.isEmpty(bean.getDeviceId())) {
            /**
             * 说明这个有设备id , 接着判断是否为当前设备
             */
            if (deviceBean == null) {
                /**
                 * 当前没有设备
                 */
                Log.i(TAG, "收到基站报警eventbus事件通知, 不是当前设备的报警(排除基站报警), 不处理");
                return;
            }
            // The event is kept if its id matches this device or the bound station.
            if (!TextUtils.equals(deviceBean.getId(), bean.getDeviceId()) && !TextUtils.equals(StationModel
                    .getInstance().getStationId(), bean.getDeviceId())) {
                Log.i(TAG, "收到基站报警eventbus事件通知, 不是当前设备的报警(排除基站报警), 不处理");
                return;
            }
            if (TextUtils.equals(StationModel
                    .getInstance().getStationId(), bean.getDeviceId())) {
                /***
                 * 基站报警1s内只处理一次
                 */
                if (!ThrottleUtil.throttleFirst(1000L, 48249959)) {
                    Log.i(TAG, "收到基站报警eventbus事件通知, 当前为基站报警且1s内已处理过, 不重复处理");
                    return;
                }
            }

            // isMultiView is a field of the base class, not declared in this class.
            if (isMultiView) {
                Log.i(TAG, "收到基站报警eventbus事件通知, 多视角页面, 不处理");
                return;
            }

            Log.i(TAG, "过滤后 -> 收到基站报警eventbus事件通知:" + deviceBean.getId());
            // Integer.parseInt throws NumberFormatException if the alarm type is not numeric, and
            // nothing here catches it.
            int type = Integer.parseInt(bean.getAlarmType());

            /**
             * 呼吸正常包
             */
            if (Integer.parseInt(bean.getAlarmType()) == 19) {
                Log.i(TAG, "alertNotification: 呼吸正常包，尝试隐藏正在弹出的呼吸缓慢的包");
                PopupShowUtils.getInstance().hideBreathPopup();
                return;
            } else {
                /**
                 * 只对以下报警类型弹框
                 */
                if (type != 2
                        && type != 1
                        && type != 7
                        && type != 8
                        && type != 3
                        && type != 4
                        && type != 15
                        && type != 16
                        && type != 6
                        && type != 12
                        && type != 33
                        && type != 32
                        && type != 34
                        && type != 35
                        && type != 5
                        && type != 48
                        && type != 51
                        && type != 52
                        && type != 53
                        && type != 54
                        && type != 65) {
                    iview.onAlarmTimeUpdateAfterReceiveBabyAlarm(type);
                    return;
                }

                /**
                 * 呼吸微弱且姿势为0
                 */
                if (Integer.parseInt(bean.getAlarmType()) == 7 && bean.getPosture() == 0) {
                    Log.i(TAG, "alertNotification: 基站报警姿势为0的呼吸微弱不弹框处理");
                    return;
                } else {
                    AbsPopup popup = PopupFactory.createStationPopup(bean);
                    // A value of 0 is replaced by a cached reading only when that reading is
                    // positive. For example, type 33 with value 0 and a cached room temperature of
                    // 24.5 sets the value to 24.5; a null or 0 cache leaves 0.
                    if (bean.getValue() == 0.0F) {
                        Log.i(TAG, "基站报警，报警值为0：" + bean.getValue() + " 展示的时候使用缓存温湿度值");
                        int type1 = Integer.parseInt(bean.getAlarmType());
                        BabyRealTimeData babyRealTimeData = babyRealTimeDataViewModel.getBabyRealTimeDataLiveData().getValue();
                        Float currentStationRoomTempLiveData = stationDataViewModel.getStationRoomTempLiveData().getValue();
                        Integer currentStationRoomHumidityLiveData = stationDataViewModel.getStationRoomHumidityLiveData().getValue();

                        switch (type1) {
                            case 4:
                            case 5:
                                /**
                                 * 宝宝体温
                                 */
                                if (babyRealTimeData != null && babyRealTimeData.getTemperature() != null && babyRealTimeData.getTemperature() > 0) {
                                    bean.setValue(babyRealTimeData.getTemperature());
                                }
                                break;
                            case 32:
                            case 33:
                                /**
                                 * 温度异常
                                 */
                                if (currentStationRoomTempLiveData != null && currentStationRoomTempLiveData > 0) {
                                    bean.setValue(currentStationRoomTempLiveData);
                                }
                                break;
                            case 34:
                            case 35:
                                /**
                                 * 湿度异常
                                 */
                                if (currentStationRoomHumidityLiveData != null && currentStationRoomHumidityLiveData > 0) {
                                    bean.setValue(currentStationRoomHumidityLiveData);
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        Log.i(TAG, "基站报警，报警值不为0：" + bean.getValue());
                    }
                    /**
                     * 弹框
                     */
                    if (popup != null) {
                        // When the current activity is the full-screen video, it is finished and
                        // the popup waits 1500 ms. Otherwise the 0 ms timer still posts the popup
                        // to the main thread later, not inline.
                        Activity activity = AppManager.getInstance().currentActivity();
                        long delayTime = 0;
                        if (activity instanceof FullScreenVideoActivity) {
                            /**
                             * 全屏时先关闭全屏页面,延时后再弹框
                             */
                            activity.finish();
                            delayTime = 1500;
                        }
                        Single.timer(delayTime, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    // For a wear popup, cancelling it triggers the view's
                                    // alert-close click.
                                    if (popup instanceof WearPopup) {
                                        /**
                                         * 穿戴弹窗关闭时的回调
                                         */
                                        popup.setCancelCallback(() -> {
                                            iview.onAlertClosePerformClick();
                                        });
                                    }
                                    PopupShowUtils.getInstance().showAlert(popup);
                                });
                    } else {
                        Log.i(TAG, "alertNotification: 不支持弹框,直接返回");
                    }
                }
            }

            // Runs for every listed type, whether or not a popup was created, and before any
            // delayed popup appears.
            iview.onAlarmTimeUpdateAfterReceiveBabyAlarm(type);
        } else {
            Log.i(TAG, "收到基站报警eventbus事件通知, 设备id为空, 不处理");
        }
    }


    /**
     * Each pending listener gets a failure with an empty message and is cleared, so a later result
     * cannot reach it twice.
     */
    @Override
    public void onBabyUpdateFailed() {
        Log.d(TAG, "onBabyUpdateFailed: （主页/非设置页）基站修改设置失败");
        if (mOnCloseAlertListener != null) {
            mOnCloseAlertListener.onCloseAlertFailure("");
            mOnCloseAlertListener = null;
            Log.i(TAG, "onBabyUpdateFailed: 关闭报警开关失败");
        }
        if (mOnOpenAlertListener != null) {
            mOnOpenAlertListener.onOpenAlertFailure("");
            mOnOpenAlertListener = null;
            Log.i(TAG, "onBabyUpdateFailed: 开启报警开关失败");
        }

        //移除同步状态，开启或关闭报警开关都需要调用
        removeSetTimeoutListener();
        removeRoomTempSwitchSubscribe();

    }

    /**
     * Calling it when there is no timer or the timer is already disposed does nothing.
     */
    final void removeSetTimeoutListener() {
        if (alertSetTimeOutSubscribe != null && !alertSetTimeOutSubscribe.isDisposed()) {
            alertSetTimeOutSubscribe.dispose();
            alertSetTimeOutSubscribe = null;
        }
    }


    /**
     * Unregisters the callback so the shared MQTT client stops calling this instance, disposes
     * every timer, and stops the breathing-normal beep.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mqttClient.unRegisterMqttCallback(mqttCallback);
        removeConnectTimeoutSubscribe();
        removeSetTimeoutListener();
        removeRoomTempSwitchSubscribe();
        removeStationStatusCheckSubscribe();

        SoundModel.INSTANCE.getSoundMessage().stopPlayBreathingNormalBeepSound();
    }

    /**
     * True when the base class holds a device for this panel.
     */
    public boolean hasBindBaby() {
        return this.deviceBean != null;
    }

    /**
     * Resets the connected flag and the timers but keeps the MQTT callback registered; only
     * onDestroy removes it.
     */
    @Override
    public void disconnectBaby() {
        super.disconnectBaby();
        isConnectedToBaby = false;
        removeConnectTimeoutSubscribe();
        removeSetTimeoutListener();
        removeRoomTempSwitchSubscribe();
        removeStationStatusCheckSubscribe();
    }

    /**
     * Only one pending listener of each kind is kept; a second click replaces the first without
     * telling it.
     */
    OnOpenAlertListener mOnOpenAlertListener;
    OnCloseAlertListener mOnCloseAlertListener;

    /**
     * Accepts a null listener. It sends 1 here and 0 in closeAlertClicked, the same values
     * isAlertOpen compares on_alert against, and the final outcome arrives in onBabyUpdateSuccess
     * or onBabyUpdateFailed.
     */
    @Override
    public void openAlertClicked(OnOpenAlertListener listener) {
        this.mOnOpenAlertListener = listener;
        if (mOnOpenAlertListener != null) {
            mOnOpenAlertListener.onOpenAlertStart();
        }
        /**
         * 服务器接口，包括基站设置和服务器存储数据
         */
        babyFunctionModel.updateSetParams(deviceBean.getId(), 1, new BabyStationFunction$9(this), fragment);
    }

    @Override
    public void closeAlertClicked(OnCloseAlertListener listener) {
        // Unlike openAlertClicked, the listener must not be null, because onCloseAlertStart is
        // called on it right away.
        this.mOnCloseAlertListener = listener;
        /**
         * 服务器接口，包括基站设置和服务器存储数据
         */
        mOnCloseAlertListener.onCloseAlertStart();
        // The room temperature and humidity switching timer is stopped before the close request is
        // sent.
        removeRoomTempSwitchSubscribe();
        babyFunctionModel.updateSetParams(deviceBean.getId(), 0, new BabyStationFunction$10(this), fragment);
    }


    /**
     * 移除温湿度切换定时器
     */
    public void removeRoomTempSwitchSubscribe() {
        Log.d(TAG, "移除温湿度切换定时器");
        if (roomTempAndHumiditySubscribe != null && !roomTempAndHumiditySubscribe.isDisposed()) {
            roomTempAndHumiditySubscribe.dispose();
            roomTempAndHumiditySubscribe = null;
        }
    }

    /**
     * Calling it when there is no timer or the timer is already disposed does nothing.
     */
    public void removeStationStatusCheckSubscribe() {
        Log.d(TAG, "移除基站状态检测定时器");
        if (stationStatusCheckSubscribe != null && !stationStatusCheckSubscribe.isDisposed()) {
            stationStatusCheckSubscribe.dispose();
            stationStatusCheckSubscribe = null;
        }
    }

    /**
     * Drops the pending listeners without notifying them, so later results skip both branches; the
     * timers keep running.
     */
    public void unregisterCallbackEvents() {
        mOnOpenAlertListener = null;
        mOnCloseAlertListener = null;
    }

}
