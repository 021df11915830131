/*
 * Runs a foreground service that keeps a live notification showing the selected child's
 * temperature, trend, posture and breathing, plus base-station room temperature and humidity. In
 * onCreate it calls startForeground, then registers forever-observers on shared view-model
 * LiveData for each child's type 1 or type 6 devices and for the station. Each observer formats
 * values and pushes them into ForegroundNotificationManager. Notification buttons arrive as
 * intents in onStartCommand, which either updates the notification, forwards the action over
 * EventBus, opens NewHomeActivity or stops the service. onDestroy releases the wake lock, stops
 * the heartbeat task and removes the observers kept in observerMap.
 */
package com.dravafen.baby.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.dravafen.baby.R;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.main2.baby.AlertButtonStatus;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.newhome.baby.bean.BabyRealTimeData;
import com.dravafen.baby.newhome.baby4.model.BaseBabyRunningViewModel;
import com.dravafen.baby.newhome.devices.baseopt.bean.DeviceViewStatusLiveDataBean;
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil;
import com.dravafen.baby.utils.AppUtil;
import com.dravafen.baby.utils.BabyVersionUtils;
import com.dravafen.baby.utils.FtoCUtils;
import com.dravafen.baby.utils.MyFloat;
import com.dravafen.baby.utils.NumberFormat2ExpKt;
import com.dravafen.baby.utils.TrendUtil;
import com.dravafen.baby.utils.platform.AppFrontBackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;


import org.greenrobot.eventbus.EventBus;

/**
 * 查看实时数据的前台service
 * <p>
 * 主要展示实时体温，呼吸
 */
public class RealDataService extends LifecycleService {
    private static final String TAG = "RealDataService";
    /**
     * Starts true and is flipped by each expand or collapse intent before the notification is
     * rebuilt; in this class it is only read for logging.
     */
    private boolean isClose = true;
    /**
     * Single-thread scheduler that runs the heartbeat task; onDestroy shuts it down.
     */
    private ScheduledExecutorService threadPool;
    /**
     * Partial wake lock taken in onCreate with a one-minute timeout, so it lets itself go after a
     * minute even if onDestroy never runs.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Actions carried by the notification's button intents; each one is matched against the intent
     * action in onStartCommand.
     */
    public static final String NOTIFICATION_ACTION_CLOSE_OR_OPEN = "com.dravafen.baby.service.action.closeoropen";
    /**
     * The seven select-child actions are all handled the same way through sendEvent; subscribers
     * tell them apart by the posted action string.
     */
    public static final String NOTIFICATION_ACTION_SELECT_CHILD_1 = "com.dravafen.baby.service.action.select.child1";
    public static final String NOTIFICATION_ACTION_SELECT_CHILD_2 = "com.dravafen.baby.service.action.select.child2";
    public static final String NOTIFICATION_ACTION_SELECT_CHILD_3 = "com.dravafen.baby.service.action.select.child3";
    public static final String NOTIFICATION_ACTION_SELECT_CHILD_4 = "com.dravafen.baby.service.action.select.child4";
    public static final String NOTIFICATION_ACTION_SELECT_CHILD_5 = "com.dravafen.baby.service.action.select.child5";
    public static final String NOTIFICATION_ACTION_SELECT_CHILD_6 = "com.dravafen.baby.service.action.select.child6";
    public static final String NOTIFICATION_ACTION_SELECT_CHILD_7 = "com.dravafen.baby.service.action.select.child7";

    public static final String NOTIFICATION_ACTION_CLOSE_NOTIFICATION = "com.dravafen.baby.service.action.closenoti";

    public static final String NOTIFICATION_ACTION_POWER_SWITCH = "com.dravafen.baby.service.action.power.switch";
    public static final String NOTIFICATION_ACTION_BABY_ALERT_SWITCH = "com.dravafen.baby.service.action.baby.alert.switch";

    /**
     * Kept in a field so the same instance can be passed to removeObserver on the child list
     * LiveData.
     */
    private Observer<List<ChildBean>> childDeviceChangeObserver;

    List<String> babyIdList = new ArrayList<>();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; clients drive it through startService
        // intents, not binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: RealDataService 服务创建");
        // A partial wake lock keeps the CPU running while the screen is off; the 60 * 1000L
        // timeout releases it on its own after 60 seconds.
        PowerManager powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "real_data::lock");
            wakeLock.acquire(60 * 1000L);
        // Logs a heartbeat at once and then every 60 seconds; the task does no other work.
        threadPool = Executors.newScheduledThreadPool(1);
        threadPool.scheduleAtFixedRate(() -> {
            Log.d("RealDataService", "onCreate: 我还活着");

        }, 0, 60, TimeUnit.SECONDS);

        // Must come before the observers are registered, because a service started with
        // startForegroundService has to call startForeground shortly after it starts.
        sendNotification();

        // Each time the child list changes, registration runs again over the current children and
        // devices.
        childDeviceChangeObserver = new Observer<List<ChildBean>>() {
            @Override
            public void onChanged(List<ChildBean> childBeans) {
                observeBabyRealTimeData();
            }
        };

        // When the temperature unit changes, the current station and baby values are posted again
        // so their observers redraw the text in the new unit.
        DravafenGlobalViewModel.Companion.tempUnitViewModel().getTempUnitLiveData().observeForever(new Observer<String>() {
            @Override
            public void onChanged(String tempUnit) {
                if (StationModel.getInstance().hasStation()) {

                    // Only the room temperature is posted again, since humidity does not depend on
                    // the unit.
                    MutableLiveData<Float> stationRoomTemp = DravafenGlobalViewModel.Companion.stationDataViewModel(StationModel.getInstance().getStationId())
                            .getStationRoomTempLiveData();
                    // A null value is not posted again, so no observer is woken up with empty
                    // data.
                    if (stationRoomTemp.getValue() != null) {
                        stationRoomTemp.postValue(stationRoomTemp.getValue());
                    }

                }

                // Only the first baby or fever device of the selected child is refreshed; the loop
                // stops at the first match.
                ChildBean currentSelectChild = ChildModel.getInstance().getCurrentSelectChild();
                if (currentSelectChild != null) {
                    List<DeviceBean> device = currentSelectChild.getDevice();
                    for (DeviceBean deviceBean : device) {
                        if (deviceBean.isFever() || deviceBean.isBaby()) {
                            MutableLiveData<BabyRealTimeData> babyRealTimeData = DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(deviceBean.getClient_id())
                                    .getBabyRealTimeDataLiveData();

                            babyRealTimeData.postValue(babyRealTimeData.getValue());

                            break;
                        }
                    }
                }


            }
        });
        // observeForever has no lifecycle owner, so the observer stays attached until
        // removeObserver detaches it in onDestroy.
        DravafenGlobalViewModel.Companion.childDeviceViewModel().getChildBeanListLiveData().observeForever(childDeviceChangeObserver);

        // Also registers at once, without waiting for the child list LiveData to deliver a value.
        observeBabyRealTimeData();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "robin onStartCommand: 执行 onStartCommand ");
        // A null intent is what START_STICKY delivers when the system recreates the service, so
        // that branch only rebuilds the notification.
        if (intent != null) {
            if (TextUtils.equals(intent.getAction(), NOTIFICATION_ACTION_CLOSE_OR_OPEN)) {
                Log.i(TAG, "robin 点击了展开或者收缩notification, isClose：" + isClose);
                // The flag flips before sendNotification so the rebuilt notification follows the
                // new state.
                isClose = !isClose;
                sendNotification();
            } else if (TextUtils.equals(intent.getAction(), NOTIFICATION_ACTION_SELECT_CHILD_1)) {
                Log.i(TAG, "robin 点击了切换孩子按钮，切换到第1个孩子");
                sendEvent(intent);
            } else if (TextUtils.equals(intent.getAction(), NOTIFICATION_ACTION_SELECT_CHILD_2)) {
                Log.i(TAG, "robin 点击了切换孩子按钮，切换到第2个孩子");
                sendEvent(intent);
            } else if (TextUtils.equals(intent.getAction(), NOTIFICATION_ACTION_SELECT_CHILD_3)) {
                Log.i(TAG, "robin 点击了切换孩子按钮，切换到第3个孩子");
                sendEvent(intent);
            } else if (TextUtils.equals(intent.getAction(), NOTIFICATION_ACTION_SELECT_CHILD_4)) {
                Log.i(TAG, "robin 点击了切换孩子按钮，切换到第4个孩子");
                sendEvent(intent);
            } else if (TextUtils.equals(intent.getAction(), NOTIFICATION_ACTION_SELECT_CHILD_5)) {
                Log.i(TAG, "robin 点击了切换孩子按钮，切换到第5个孩子");
                sendEvent(intent);
            } else if (TextUtils.equals(intent.getAction(), NOTIFICATION_ACTION_SELECT_CHILD_6)) {
                Log.i(TAG, "robin 点击了切换孩子按钮，切换到第6个孩子");
                sendEvent(intent);
            } else if (TextUtils.equals(intent.getAction(), NOTIFICATION_ACTION_SELECT_CHILD_7)) {
                Log.i(TAG, "robin 点击了切换孩子按钮，切换到第7个孩子");
                sendEvent(intent);
            } else if (TextUtils.equals(intent.getAction(), NOTIFICATION_ACTION_CLOSE_NOTIFICATION)) {
                // Order matters: cancel the shown notification, leave foreground while removing
                // its notification, stop the service (which leads to onDestroy), then reset the
                // close-button listener.
                Log.i(TAG, "robin 点击了删除notification的图标");
                // 取消显示
                ForegroundNotificationManager.getNotificationUtilsManager().cancelNotify();
                stopForeground(true);
                // 停止服务
                stopSelf();
                ForegroundNotificationManager.getNotificationUtilsManager().resetCloseNotificationClickListener();
            } else if (TextUtils.equals(intent.getAction(), NOTIFICATION_ACTION_POWER_SWITCH)) {
                Log.i(TAG, "robin 点击了插排开关");
                // Posted whether or not the app is open, unlike the select-child actions, which go
                // through sendEvent.
                EventBus.getDefault().post(intent.getAction());
            } else if (TextUtils.equals(intent.getAction(), NOTIFICATION_ACTION_BABY_ALERT_SWITCH)) {
                Log.i(TAG, "robin 点击了Baby报警开关");
                // Sends the alert toggle request first, then has the manager restore the alert
                // button state in the notification.
                switchBabyAlert();
                ForegroundNotificationManager.getNotificationUtilsManager().initBabyAlertStatusInNotification();
            } else {
                // Any other action just rebuilds the foreground notification.
                Log.i(TAG, "onStartCommand: 未知动作 " + intent.getAction());
                sendNotification();
            }
        } else {

            Log.i(TAG, "onStartCommand: intent为空");
            sendNotification();
        }


        // START_STICKY asks the system to recreate the service after it is killed; the restart
        // arrives with a null intent.
        return START_STICKY;
    }

    /**
     * If the app is open, the action string is posted on the default EventBus for its subscribers;
     * otherwise NewHomeActivity is started instead, and the action is not posted.
     */
    public void sendEvent(Intent intent) {
        if (AppFrontBackHelper.getInstance().isOpened()) {
            Log.i(TAG, "应用已启动, 发送开关事件");
            EventBus.getDefault().post(intent.getAction());
        } else {
            Log.i(TAG, "应用未启动, 启动应用");
            NewHomeActivity.Companion.start(this, false);
        }

    }

    private void switchBabyAlert() {
        // Finds the selected child's first baby or fever device; with no child, no devices or no
        // match, deviceBean stays null and the app is opened instead.
        ChildBean currentSelectChild = ChildModel.getInstance().getCurrentSelectChild();
        DeviceBean deviceBean = null;

        if (currentSelectChild != null) {
            if (currentSelectChild.hasDevice()) {
                for (DeviceBean device : currentSelectChild.getDevice()) {
                    if (device.isBaby() || device.isFever()) {
                        deviceBean = device;
                        break;
                    }
                }
            }
        }

        if (deviceBean == null) {
            NewHomeActivity.Companion.start(this, false);
        }else {
            BaseBabyRunningViewModel runningViewModel;
            // Bluetooth devices use the BLE running view model and other devices use the station
            // one; both share the BaseBabyRunningViewModel switchBabyAlert API.
            if (deviceBean.isBlue()) {
                runningViewModel = DravafenGlobalViewModel.Companion.babyBleRunningViewModel(deviceBean.getId());
            } else {
                runningViewModel = DravafenGlobalViewModel.Companion.babyStationRunningViewModel(deviceBean.getId());
            }
            // The current setting is needed to know which way to toggle; if it has not loaded yet,
            // the app is opened rather than guessing.
            BabyDeviceSettingResponse.DeviceSettingBean value = DravafenGlobalViewModel.Companion.deviceSettingViewModel(deviceBean.getId()).settingLiveData.getValue();
            if (value == null) {
                NewHomeActivity.Companion.start(this, false);
            }else {
                // This requests the opposite of the current state: on_alert 1 turns the alert off,
                // and any other value turns it on. Both callbacks only log; the notification is
                // updated through the view-status and setting observers instead.
                runningViewModel.switchBabyAlert(this, value.getOn_alert() != 1, new FeverAlertEnabledCallback(this, value),
                        new FeverAlertFailedCallback(this, value));
            }
        }

    }


    @Override
    public void onDestroy() {
        Log.d(TAG, "robin onDestroy: RealDataService 服务停止");
        // isHeld is checked because the one-minute timeout may already have released the lock, and
        // releasing a lock that is not held throws.
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }

        // shutdownNow cancels the repeating heartbeat; any exception is logged so observer removal
        // below still runs.
        try {
            threadPool.shutdownNow();
        } catch (Exception e) {
            Log.e(TAG, "robin onDestroy: 检测活着的服务停止，关闭线程池报错", e);
        }

        // Observers added with observeForever are never removed by the LiveData itself, so they
        // are detached here by hand.
        removeObserver();
    }

    private void removeObserver() {


        // Detaching this first stops child list changes from re-registering observers while the
        // rest are removed.
        DravafenGlobalViewModel.Companion.childDeviceViewModel().getChildBeanListLiveData().removeObserver(childDeviceChangeObserver);

        // Keys whose text after removing "station_" equals the current station id are treated as
        // station entries; every other key is passed as it stands to babyRealTimeDataViewModel.
        Set<String> observerKeys = observerMap.keySet();
        for (String observerKey : observerKeys) {
            if (TextUtils.equals(observerKey.replace("station_", ""), StationModel.getInstance().getStationId())) {
                DravafenGlobalViewModel.Companion.stationDataViewModel(observerKey)
                        .getStationRoomHumidityLiveData()
                        .removeObserver(observerMap.get(observerKey));

                DravafenGlobalViewModel.Companion.stationDataViewModel(observerKey)
                        .getStationRoomTempLiveData()
                        .removeObserver(observerMap.get(observerKey));
            } else {

                DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(observerKey)
                        .getBabyRealTimeDataLiveData()
                        .removeObserver(observerMap.get(observerKey));
            }
        }
    }


    /**
     * Value pair returned by parseTemperatureToShow: the display text and a trend code, where "--"
     * and -1 mean nothing to show.
     */
    static class TemperatureModel {
        public String temp;
        public int trend;

        public TemperatureModel(String temp, int trend) {
            this.temp = temp;
            this.trend = trend;
        }
    }

    private void sendNotification() {
        try {
            // The notification content comes entirely from ForegroundNotificationManager; calling
            // startForeground again with the same id 2002 replaces the notification already shown.
            Notification notification = ForegroundNotificationManager.getNotificationUtilsManager().buildNotification();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForeground(2002, notification);
            } else {
                startForeground(2002, notification);
            }

            Log.i(TAG, "sendNotification: 执行startForeground 发送通知");
        } catch (Exception e) {
            // Failures are only logged, so a notification error never crashes the service.
            Log.e(TAG, "sendNotification: sendNotification 报错", e);
        }

    }

    /**
     * Observers registered through observeForever, keyed by a prefix plus a device client id or
     * the station id, so removeObserver can find them later.
     */
    private Map<String, Observer> observerMap = new ArrayMap<>();

    /**
     * For each device of type 1 or 6 on every child, registers four forever-observers: real-time
     * data, online status, alert-switch loading and alert setting. If a station exists, it also
     * registers observers for station temperature and humidity. LiveData delivers its current
     * value to a new observer right away, so the notification fills in as soon as this runs.
     */
    final void observeBabyRealTimeData() {
        List<ChildBean> allChild = ChildModel.getInstance().getAllChild();
        for (ChildBean childBean : allChild) {
            List<DeviceBean> device = childBean.getDevice();
            for (DeviceBean deviceBean : device) {
                if (deviceBean.getType() == 1 || deviceBean.getType() == 6) {
                    // Whichever device's data arrives, the values are formatted against the
                    // currently selected child's first baby or fever device and written under that
                    // child's id; a selected child with no devices leaves the notification
                    // unchanged.
                    Observer<BabyRealTimeData> babyRealTimeDataObserver = new Observer<BabyRealTimeData>() {
                        @Override
                        public void onChanged(BabyRealTimeData babyRealTimeData) {
                            ChildBean currentSelectChild = ChildModel.getInstance().getCurrentSelectChild();
                            if (currentSelectChild == null || !currentSelectChild.hasDevice()) {
                                return;
                            }
                            for (DeviceBean selectDevice : currentSelectChild.getDevice()) {
                                if (selectDevice.isBaby() || selectDevice.isFever()) {
                                    TemperatureModel temperatureModel = parseTemperatureToShow(babyRealTimeData, selectDevice);
                                    String positionToShow = parsePositionToShow(babyRealTimeData);
                                    // The setting argument is null here, so the breathing "off"
                                    // check based on settings is skipped and only the data and
                                    // firmware rules apply.
                                    String breatheToShow = parseBreathingToShow(babyRealTimeData, selectDevice, null);

                                    ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(currentSelectChild.getId(), breatheToShow, positionToShow, temperatureModel.temp, temperatureModel.trend);
                                    return;
                                }
                            }
                        }
                    };

                    // Keyed by the device's client id, while the info, setting and running view
                    // models below are keyed by its id.
                    DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(deviceBean.getClient_id())
                            .getBabyRealTimeDataLiveData()
                            .observeForever(babyRealTimeDataObserver);
                    observerMap.put("baby_realtime_" + deviceBean.getClient_id(), babyRealTimeDataObserver);

                    // Updates the alert button only when the device's status field is among the
                    // modified fields, so other info changes leave the notification alone.
                    Observer<DeviceBasicInfoEntity> deviceBasicInfoEntityObserver = new Observer<DeviceBasicInfoEntity>() {
                        @Override
                        public void onChanged(DeviceBasicInfoEntity deviceBasicInfoEntity) {

                            // The value is read again from the view model named by the entity's
                            // devId rather than taken from the argument; a null value stops here.
                            DeviceBasicInfoEntity deviceBasicInfoEntityValue = DravafenGlobalViewModel.Companion.babyViewModel(deviceBasicInfoEntity.getDevId())
                                    .getInfoLiveData()
                                    .getValue();
                            if (deviceBasicInfoEntityValue == null) return;

                            boolean isChangeDeviceStatus = false;

                            for (String modifyField : deviceBasicInfoEntityValue.getModifyField()) {
                                if (modifyField.equals("status")) {
                                    isChangeDeviceStatus = true;
                                    break;
                                }
                            }
                            if (isChangeDeviceStatus && deviceBasicInfoEntityValue.getStatus() != null) {
                                switch (deviceBasicInfoEntityValue.getStatus()) {
                                    // Status 1: the alert button follows the stored setting, ON
                                    // when on_alert is 1 and OFF otherwise, and also OFF when no
                                    // setting has loaded yet.
                                    case 1:
                                        BabyDeviceSettingResponse.DeviceSettingBean babyDeviceSetting = DravafenGlobalViewModel.Companion.babyViewModel(deviceBean.getId()).getSettingLiveData().getValue();
                                        if (babyDeviceSetting != null) {
                                            if (babyDeviceSetting.getOn_alert() == 1) {
                                                // 展示开报警
                                                ForegroundNotificationManager.getNotificationUtilsManager().setNotificationAlertStatus(childBean.getId(), AlertButtonStatus.ON);
                                            } else {
                                                // 展示关报警
                                                ForegroundNotificationManager.getNotificationUtilsManager().setNotificationAlertStatus(childBean.getId(), AlertButtonStatus.OFF);
                                            }
                                        } else {
                                            ForegroundNotificationManager.getNotificationUtilsManager().setNotificationAlertStatus(childBean.getId(), AlertButtonStatus.OFF);
                                        }
                                        break;
                                    case -1:
                                        // 离线展示为"--"
                                        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationAlertStatus(childBean.getId(), AlertButtonStatus.OFFLINE);
                                        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
                                        break;
                                    case 0:
                                        // 加载中, 设置为加载状态
                                        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationAlertStatus(childBean.getId(), AlertButtonStatus.LOADING);
                                        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    };

                    DravafenGlobalViewModel.Companion.babyViewModel(deviceBean.getId())
                            .getInfoLiveData()
                            .observeForever(deviceBasicInfoEntityObserver);

                    observerMap.put("baby_online_status_" + deviceBean.getClient_id(), babyRealTimeDataObserver);


                    BaseBabyRunningViewModel runningViewModel;
                    // Chosen the same way as in switchBabyAlert, so this observer watches the view
                    // model that runs the toggle request.
                    if (deviceBean.isBlue()) {
                        runningViewModel = DravafenGlobalViewModel.Companion.babyBleRunningViewModel(deviceBean.getId());
                    } else {
                        runningViewModel = DravafenGlobalViewModel.Companion.babyStationRunningViewModel(deviceBean.getId());
                    }

                    Observer<DeviceViewStatusLiveDataBean> deviceSwitchLoadingObserver = new Observer<DeviceViewStatusLiveDataBean>() {
                        @Override
                        public void onChanged(DeviceViewStatusLiveDataBean deviceViewStatusLiveDataBean) {
                            // Shows LOADING while an alert switch is in flight; when loading ends,
                            // it reads the latest setting to pick ON or OFF, and OFF also blanks
                            // the readings to "--".
                            switch (deviceViewStatusLiveDataBean.getViewStatus()) {
                                case SHOW_SWITCH_LOADING:
                                    // 展示报警按钮为Loading
                                    ForegroundNotificationManager.getNotificationUtilsManager().setNotificationAlertStatus(childBean.getId(), AlertButtonStatus.LOADING);
                                    break;
                                case DISMISS_SWITCH_LOADING:
                                    BabyDeviceSettingResponse.DeviceSettingBean babyDeviceSettingValue = DravafenGlobalViewModel.Companion.babyViewModel(deviceBean.getId()).getSettingLiveData().getValue();
                                    if (babyDeviceSettingValue != null && babyDeviceSettingValue.getOn_alert() == 1) {
                                        // 展示开报警
                                        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationAlertStatus(childBean.getId(), AlertButtonStatus.ON);
                                    } else {
                                        // 展示关报警
                                        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationAlertStatus(childBean.getId(), AlertButtonStatus.OFF);
                                        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    };

                    runningViewModel.getViewStatusLiveData().observeForever(deviceSwitchLoadingObserver);

                    observerMap.put("baby_loading_status_" + deviceBean.getClient_id(), babyRealTimeDataObserver);

                    // Redraws the alert button whenever the setting changes; a null setting is
                    // ignored.
                    Observer<BabyDeviceSettingResponse.DeviceSettingBean> settingBeanObserver = new Observer<BabyDeviceSettingResponse.DeviceSettingBean>() {
                        @Override
                        public void onChanged(BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean) {
                            if (deviceSettingBean == null) return;
                            // Example: on_alert 1 shows ON; on_alert 0 shows OFF and resets
                            // breathing, posture and temperature to "--" with trend -1.
                            if (deviceSettingBean.getOn_alert() == 1) {
                                // 展示开报警
                                ForegroundNotificationManager.getNotificationUtilsManager().setNotificationAlertStatus(childBean.getId(), AlertButtonStatus.ON);
                            } else {
                                // 展示关报警
                                ForegroundNotificationManager.getNotificationUtilsManager().setNotificationAlertStatus(childBean.getId(), AlertButtonStatus.OFF);
                                ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
                            }
                        }
                    };
                    DravafenGlobalViewModel.Companion.babyViewModel(deviceBean.getId())
                            .getSettingLiveData()
                            .observeForever(settingBeanObserver);

                    observerMap.put("baby_setting_" + deviceBean.getClient_id(), babyRealTimeDataObserver);
                }
            }
        }

        // The station observers are shared by all children and write through
        // setNotificationStationData, not under a child id.
        if (StationModel.getInstance().hasStation()) {
            // 有基站时, 展示基站的温度和湿度

            Observer<Float> stationTempObserver = new Observer<Float>() {
                @Override
                public void onChanged(Float stationTemp) {
                    // Humidity is not carried by this event, so its cached value is read; null or
                    // -255 shows "--", and 45 shows "45%".
                    Integer stationHumidity = DravafenGlobalViewModel.Companion.stationDataViewModel(StationModel.getInstance().getStationId())
                            .getStationRoomHumidityLiveData()
                            .getValue();
                    String stationHumidityString = "--";
                    if (stationHumidity != null) {
                        if (stationHumidity != -255) {
                            stationHumidityString = stationHumidity + "%";
                        }
                    }
                    String stationTempString = "--";
                    // Any unit other than "℃" counts as Fahrenheit; readings of 0 and -1 skip the
                    // conversion and are displayed as they stand.
                    boolean isFahrToCel = !TextUtils.equals(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit(), "℃");
                    if (isFahrToCel && stationTemp != 0 && stationTemp != -1) {
                        // 非摄氏度时, 摄氏度转华氏度
                        stationTemp = MyFloat.parseFloat(FtoCUtils.CtoF(stationTemp));
                    }

                    // Example in Celsius: 23.5 becomes "23.5℃"; -255 leaves "--".
                    if (stationTemp != -255) {
                        stationTempString = stationTemp + TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit();
                    }

                    ForegroundNotificationManager.getNotificationUtilsManager().setNotificationStationData(stationTempString, stationHumidityString);
                }
            };

            Observer<Integer> stationRoomHumidityObserver = new Observer<Integer>() {
                @Override
                public void onChanged(Integer stationHumidity) {
                    // Temperature is read from the cache and suffixed with the current unit as
                    // stored, with no Fahrenheit conversion in this observer.
                    Float stationTemp = DravafenGlobalViewModel.Companion.stationDataViewModel(StationModel.getInstance().getStationId())
                            .getStationRoomTempLiveData()
                            .getValue();
                    String stationTempString = "--";
                    if (stationTemp != null) {
                        if (stationTemp != -255) {
                            stationTempString = stationTemp + TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit();
                        }
                    }
                    String stationHumidityString = "--";

                    // The humidity argument is compared directly against -255; 60 gives "60%".
                    if (stationHumidity != -255) {
                        stationHumidityString = stationHumidity + "%";
                    }

                    ForegroundNotificationManager.getNotificationUtilsManager().setNotificationStationData(stationTempString, stationHumidityString);
                }
            };

            // Both observers read the station id again from StationModel when they are registered.
            DravafenGlobalViewModel.Companion.stationDataViewModel(StationModel.getInstance().getStationId())
                    .getStationRoomTempLiveData()
                    .observeForever(stationTempObserver);

            DravafenGlobalViewModel.Companion.stationDataViewModel(StationModel.getInstance().getStationId())
                    .getStationRoomHumidityLiveData()
                    .observeForever(stationRoomHumidityObserver);

            observerMap.put("station_" + StationModel.getInstance().getStationId(), stationRoomHumidityObserver);
            observerMap.put("station_" + StationModel.getInstance().getStationId(), stationTempObserver);
        }


    }

    /**
     * Starts from the "--" / -1 default and only overwrites it for a usable reading. Example in
     * Celsius: temperature 36.74 with trend 2 on firmware that allows trends gives the rounded
     * text of 36.74 to one decimal and trend 2; temperature 0.5 is first set to 255 and gives "--"
     * / -1.
     */
    final TemperatureModel parseTemperatureToShow(BabyRealTimeData babyRealTimeData, DeviceBean deviceBean) {
        TemperatureModel temperatureModel = new TemperatureModel("--", -1);
        Float temp = babyRealTimeData.getTemperature();
        int trend = babyRealTimeData.getTrend();

        // A null temperature returns the default at once, without checking the unit or the trend.
        if (temp == null) {
            return temperatureModel;
        }
        // Readings of 1 or below are folded into the 255 value that is treated as no data.
        if (temp <= 1) {
            temp = 255f;
        }

        // The unit is taken from the global unit LiveData; only an exact "℉" converts, and any
        // other value, null included, keeps Celsius.
        boolean isFah = TextUtils.equals(DravafenGlobalViewModel.Companion.tempUnitViewModel().getTempUnitLiveData().getValue(), "℉");

        if (isFah) {
            temp = MyFloat.parseFloat(FtoCUtils.CtoF(temp));
        }
        // Trend is hidden (-1) on firmware that TrendUtil says cannot show it, even when the
        // temperature itself is shown.
        if (!TrendUtil.canShowTrend(deviceBean.getFirmware_ver())) {
            trend = -1;
        }
        // 255 和 491 表示无数据
        if (temp != 255f && temp != 491f) {
            // Rounded to one decimal by roundToXFloat before it becomes a string.
            temperatureModel.temp = String.valueOf(NumberFormat2ExpKt.roundToXFloat(temp, 1));
            temperatureModel.trend = trend;
        }

        return temperatureModel;
    }

    /**
     * Maps the posture code to a localized label; a null code or any code outside 0 to 4 leaves
     * "--".
     */
    final String parsePositionToShow(BabyRealTimeData babyRealTimeData) {
        String posture = "--";
        if (babyRealTimeData.getPosture() != null) {
            switch (babyRealTimeData.getPosture()) {
                // Example: code 2 shows the left-side label and code 4 the stand-up label; case 4
                // then falls into default, which only breaks.
                case 0:
                    posture = getString(R.string.th_posture_on_back);
                    break;
                case 1:
                    posture = getString(R.string.th_posture_on_stomach);
                    break;
                case 2:
                    posture = getString(R.string.th_posture_left_side);
                    break;
                case 3:
                    posture = getString(R.string.th_posture_right_side);
                    break;
                case 4:
                    posture = getString(R.string.baby_posture_standup);
                default:
                    break;
            }

        }


        return posture;
    }

    /**
     * Checks in order: a setting that turns breathing detection off, then the 4.x firmware rule,
     * then the breath number. Examples: firmware "4.2" with activity 0 returns the normal label;
     * otherwise num 18 gives "18", num 4 gives "< 5", 222 gives the off label and 251 gives "--".
     */
    final String parseBreathingToShow(BabyRealTimeData babyRealTimeData, DeviceBean deviceBean, BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean){

        // Type 6 devices are off when breath_check is 0, and others when null_breath_alert is 0;
        // this check is skipped when either argument is null.
        if (deviceBean != null && deviceSettingBean != null) {
            if (deviceBean.getType() == 6) {
                if (deviceSettingBean.getBreath_check() == 0) {
                    return getString(R.string.off);
                }
            } else {
                if (deviceSettingBean.getNull_breath_alert() == 0) {
                    return getString(R.string.off);
                }
            }
        }

        // On firmware starting with "4." no number is shown: activity 1 gives "--" and anything
        // else gives the normal label.
        if (deviceBean != null && deviceBean.getFirmware_ver().startsWith("4.")) {
            // 只有4.x 有

            if (babyRealTimeData.getActivity() != null) {
                if (babyRealTimeData.getActivity() == 1) {
                    return "--";
                }
            }

            return getString(R.string.fda_normal);
        }

        // Without a number the result is "--", whatever the online or wear-check state.
        if (babyRealTimeData.getNum() == null) {
            return "--";
        } else {
            if (deviceBean != null) {
                // When the wear check is not shown for this device, an offline reading (online 0)
                // hides the number as "--".
                boolean show_wear_check = BabyVersionUtils.Companion.getInstance().showWearCheck(deviceBean.getId(), true);
                if (!show_wear_check && babyRealTimeData.getOnline() == 0) {
                    return "--";
                }
            }
            // The codes are checked before the range test, so 222 and 223 show the off label, 251
            // and 255 show "--", and only then do values of 5 or below become "< 5".
            if (babyRealTimeData.getNum() == 222 || babyRealTimeData.getNum() == 223) {
                return getString(R.string.off);
            } else if (babyRealTimeData.getNum() == 251) {
                return "--";
            } else if (babyRealTimeData.getNum() == 255) {
                return "--";
            } else if (babyRealTimeData.getNum() <= 5) {
                return "< 5";
            } else {
                return String.valueOf(babyRealTimeData.getNum());
            }
        }
    }



    /*****
     * 判断服务是否运行,
     * 当 返回 true 时,说明正在运行,
     * false 时,服务已经停止
     ****/
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean isServiceRunning(Context ctx, String className) {
        // Looks through at most 30 running services from getRunningServices and compares each
        // class name with className; returns true on the first match.
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) ctx.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = (ArrayList) (activityManager.getRunningServices(30));
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().toString().equals(className)) {
                isRunning = true;

                break;
            }
        }
        return isRunning;
    }

    /**
     * Counts calls to startBabyRealDataService in this process, in both branches, for logging
     * only.
     */
    private static int startCount = 0;

    public static void startBabyRealDataService(Context context) {
        // Starting only when the service is not already running avoids sending another start
        // intent to a live service.
        if (!AppUtil.isServiceRunning(context, RealDataService.class)) {
            Intent intent = new Intent(context, RealDataService.class);
            // From Android O, a background app must use startForegroundService, and the service
            // must then call startForeground, which onCreate does through sendNotification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
            Log.i(TAG, "startBabyRealDataService: 启动前台服务 " + ++startCount);
            // Called right after the start request, before the service has built its notification.
            ForegroundNotificationManager.getNotificationUtilsManager().wakeupNotify();
        } else {
            Log.i(TAG, "startBabyRealDataService: 服务已启动," + ++startCount);
        }

    }

    /**
     * Stops the service, which runs onDestroy and its cleanup, then cancels the notification
     * through the manager.
     */
    public static void stopBabyRealDataServer(Context context) {
        Intent intent = new Intent(context, RealDataService.class);
        context.stopService(intent);
        Log.i(TAG, "stopBabyRealDataServer: 停止前台服务");
        ForegroundNotificationManager.getNotificationUtilsManager().cancelNotify();

    }
}
