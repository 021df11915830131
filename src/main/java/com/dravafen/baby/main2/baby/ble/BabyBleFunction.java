/*
 * Drives one Bluetooth baby monitor for a fragment: it checks permission and the adapter, pairs
 * through the shared BleModel, and sends live readings, alarms and connection state to an
 * IBabyBleRealTimeView. Pair and connect callbacks, adapter on/off broadcasts and EventBus events
 * all lead back into initBle, so a failure, a disconnect or a firmware event starts a new
 * scan-and-pair attempt. Once paired, readings arrive through a shared LiveData keyed by the
 * device client id and pass a chain of gates before reaching the view. Connection state is written
 * to the device view model and pushed over MQTT. RxJava timers handle the delayed low-battery
 * reminder and a 180-second reconnect check while the app is in the background.
 */
package com.dravafen.baby.main2.baby.ble;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.clj.fastble.BleManager;
import com.google.gson.Gson;
import com.dravafen.baby.R;
import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.BabyDeviceSettingResponse.DeviceSettingBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.ble.model.DravafenPeripheral;
import com.dravafen.baby.ble.protocol.IBLEConnectCallback;
import com.dravafen.baby.ble.protocol.IBLEPairCallback;
import com.dravafen.baby.broadcast.BleStatusBroadcast;
import com.dravafen.baby.communication.BabyAlertPackage;
import com.dravafen.baby.communication.BleModel;
import com.dravafen.baby.device.baby.bean.BabyBleDataPushStatusBean;
import com.dravafen.baby.device.constant.DeviceType;
import com.dravafen.baby.dialog.AlertDialog;
import com.dravafen.baby.event.FirmwareUpdateEvent;
import com.dravafen.baby.listener.OnCloseAlertListener;
import com.dravafen.baby.listener.OnOpenAlertListener;
import com.dravafen.baby.main2.baby.AlertButtonStatus;
import com.dravafen.baby.main2.baby.BaseBabyFunction;
import com.dravafen.baby.main2.baby.OnBleBatteryLowCallback;
import com.dravafen.baby.main2.baby.OnBleSignalWeakCallback;
import com.dravafen.baby.manager.BleDataParser;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.dravafen.baby.model.AppModel;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.DeviceViewModel;
import com.dravafen.baby.model.SoundModel;
import com.dravafen.baby.model.StatisticsModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.mqtt.MqttUtil;
import com.dravafen.baby.mqtt.DravafenMqttClient;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.newhome.baby.bean.BabyRealTimeData;
import com.dravafen.baby.newhome.baby.model.BabyRealTimeDataViewModel;
import com.dravafen.baby.permission.PermissionListener;
import com.dravafen.baby.permission.DravafenPermissionManager;
import com.dravafen.baby.popup.AbsPopup;
import com.dravafen.baby.popup.PopupFactory;
import com.dravafen.baby.popup.PopupShowUtils;
import com.dravafen.baby.popup.bottom.WearPopup;
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo;
import com.dravafen.baby.utils.AlertUtils;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.BabyVersionUtils;
import com.dravafen.baby.utils.DialogQueue;
import com.dravafen.baby.utils.FtoCUtils;
import com.dravafen.baby.utils.MyFloat;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.platform.AppFrontBackHelper;
import com.dravafen.baby.utils.platform.AppManager;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.thread.ThrottleUtil;
import com.dravafen.baby.video.FullScreenVideoActivity;
import com.dravafen.baby.listener.OnStatusOff;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself with BleModel as both the pair callback and a connect callback in the
 * constructor. It registers with BleStatusBroadcast on the first accepted reading, and onDestroy
 * undoes all three registrations.
 */
public class BabyBleFunction extends BaseBabyFunction implements IBLEConnectCallback, IBLEPairCallback, BleStatusBroadcast.BluetoothStatusCallback {
    private static final String TAG="BabyBleFunction";

    /**
     * Request code for the system enable-Bluetooth screen, matched in onActivityResult so that a
     * successful enable restarts initBle.
     */
    private final static int request_enable_bt = 2;
    private IBabyBleRealTimeView iview;
    /**
     * Compared with "Multi" in uploadConnectStatus; with that value the MQTT status push is
     * skipped.
     */
    private String tag;
    /**
     * Built lazily on the first call that finds the adapter off, then reused so that repeated
     * calls never stack dialogs.
     */
    private AlertDialog mBluetoothDialog;

    //获取状态
    private final DeviceViewModel deviceViewModel;

    private final BabyRealTimeDataViewModel babyRealTimeDataViewModel;

    private Observer<BabyRealTimeData> babyRealTimeDataObserver;

    /**
     * Periodic background reconnect check; at most one is active, because reConnectWhenAppOnBack
     * only creates it when none is running.
     */
    protected Disposable backReConnectSubscribe;


    /**
     * Pending low-battery reminder timer; it is cancelled when the battery rises above 10 percent,
     * on disconnect and in onDestroy.
     */
    private Disposable bleBatteryLowSubscribe = null;

    /**
     * Delay in milliseconds of the last scheduled reminder, either 60000 or what is left of a
     * 24-hour window since the last reminder.
     */
    private long batteryLowRemindDelayTime = 0;

    /**
     * Starts at -1 so the first real percentage never matches it, and batteryLowCheck always
     * evaluates the first reading.
     */
    private int lastBatteryPercent = -1;
    private OnBleBatteryLowCallback onBleBatteryLowCallback;

    private final DravafenMqttClient mqttClient = DravafenMqttClient.getInstance();

    private OnBleSignalWeakCallback onBleSignalWeakCallback;

    /**
     * Request code for the location settings screen; on return the GPS prompt held by
     * alertUtilsDigp is closed if GPS is now enabled.
     */
    private final static int request_location = 3;
    private LocationManager locationManager;
    private AlertUtils alertUtilsDigp;

    @SuppressLint("CheckResult")
    public BabyBleFunction(Fragment fragment, IBabyBleRealTimeView iview, String tag,String deviceId) {
        super(fragment,deviceId);
        this.iview = iview;
        this.tag =tag;

        locationManager = (LocationManager) fragment.requireActivity().getSystemService(Context.LOCATION_SERVICE);
        alertUtilsDigp = new AlertUtils();

        // The device view model is looked up by deviceId and seeded with the current bean, so
        // observers see this device before any later update arrives.
        deviceViewModel = DravafenGlobalViewModel.Companion.deviceViewModel(deviceId);
        deviceViewModel.updateDevice(deviceBean);
        deviceViewModel.deviceLiveData.observe(fragment.getViewLifecycleOwner(), new Observer<DeviceBean>() {
            @Override
            public void onChanged(DeviceBean deviceBean) {
                // Skips the update when this instance never had a device or the new value is null,
                // so a cleared LiveData never blanks the field.
                if (BabyBleFunction.this.deviceBean == null || deviceBean == null) {
                    return;
                }
                iview.onDeviceInfoChanged(deviceBean);
                BabyBleFunction.this.deviceBean = deviceBean;
            }
        });


        // The shared real-time LiveData is keyed by client id, not database id;
        // subscribeDisconnectEvent writes to the same key.
        babyRealTimeDataViewModel = DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(deviceBean.getClient_id());

        // Each reading passes these gates in order: a null value means offline or deleted, an
        // inactive device is ignored, a pending alert-close request blocks it, and a closed alert
        // switch shows the closed page. Only after those gates are the individual fields sent to
        // the view.
        babyRealTimeDataObserver = babyRealTimeData -> {
            Log.i(TAG,"onReceiveData: 蓝牙版本实时数据 " + new Gson().toJson(babyRealTimeData)+ " deviceId"+deviceBean.getId());
            if (babyRealTimeData == null) {
                Log.i(TAG,"onReceiveData: Baby离线或者设备被删除,蓝牙版本实时数据被清除  deviceId"+deviceBean.getId());
                iview.onBabyDisconnect(1);
                return;
            }

            if (deviceBean.getActive() == 0) {
                Log.i(TAG,"onReceiveData: active == 0, 收到了数据,但是设备被其他账号绑定了,不显示数据");
                return;
            }

            // The listener is only set by closeAlertClicked, so while it stays non-null, readings
            // are not shown and the connect timeout is not cleared.
            if (onCloseAlertListener != null) {
                Log.i(TAG,"onReceiveData: 报警开关loading中(开关设置中)，不处理数据");
                return;
            }

            // A reading that gets this far proves the link is live, so the pending connect timeout
            // is cancelled before any setting-based gate.
            removeConnectTimeoutSubscribe();

            DeviceSettingBean setting = getDeviceSettingViewModel().settingLiveData.getValue();
            if (setting != null && setting.getOn_alert() == 0) {
                iview.onShowBabyAlertClosedPageStatus();
                return;
            }
            //保存最后一次BabyData更新的时间戳
            saveLastBabyDateUpdateTime(deviceBean.getClient_id());

            if (babyRealTimeData.getPosture() != null) {
                iview.onPositionChange(babyRealTimeData.getPosture());
            }

            if (babyRealTimeData.getNum() != null) {
                iview.onBreathingChange(babyRealTimeData.getNum(),babyRealTimeData.getOnline());
            }

            // The colour starts as the brand colour and changes only when an enabled limit is
            // crossed. With t_high 37.5 and a reading of 38.0, the high check wins and the else
            // branch is never tested.
            if (babyRealTimeData.getTemperature() != null && setting != null) {
                int temperatureStatus = ContextCompat.getColor(AppContext.INSTANCE.getAppContext(), R.color.brand_color);

                // Firmware on the old policy uses only the master t_alert flag; here a high limit
                // of 255 or a low limit of 0 skips that comparison.
                if (BabyVersionUtils.Companion.getInstance().isBabyTemperatureSettingPolicyOld(deviceBean.getFirmware_ver())) {
                    if (setting.getT_alert()==1){
                        if (setting.getT_high() != 255 && babyRealTimeData.getTemperature() > setting.getT_high()) {
                            temperatureStatus = ContextCompat.getColor(AppContext.INSTANCE.getAppContext(), R.color.temp_high);
                        } else if (setting.getT_low() != 0 && babyRealTimeData.getTemperature() < setting.getT_low()) {
                            temperatureStatus = ContextCompat.getColor(AppContext.INSTANCE.getAppContext(), R.color.temp_low);
                        }
                    }
                } else {
                    //新版策略
                    if (setting.getT_alert() == 1) {
                        // Newer firmware has a separate flag for each limit (th_alert, tl_alert)
                        // and no sentinel values.
                        if (setting.getTh_alert() == 1 && babyRealTimeData.getTemperature() > setting.getT_high()) {
                            temperatureStatus = ContextCompat.getColor(AppContext.INSTANCE.getAppContext(), R.color.temp_high);
                        } else if (setting.getTl_alert() == 1 && babyRealTimeData.getTemperature() < setting.getT_low()) {
                            temperatureStatus = ContextCompat.getColor(AppContext.INSTANCE.getAppContext(), R.color.temp_low);
                        }
                    }
                }
                // Limits are compared against the raw reading above. Only the value shown is
                // converted with FtoCUtils.CtoF when the global unit is "℉"; the trend and colour
                // are passed unchanged.
                iview.onTemperatureChange(TextUtils.equals(DravafenGlobalViewModel.Companion.tempUnitViewModel().getTempUnitLiveData().getValue(), "℉") ? MyFloat.parseFloat(FtoCUtils.CtoF(babyRealTimeData.getTemperature())) : (babyRealTimeData.getTemperature()), babyRealTimeData.getTrend(), temperatureStatus);
            }

            if (babyRealTimeData.getActivity() != null) {
                boolean isActivity = babyRealTimeData.getActivity() == 1;
                iview.onActiveStatusChange(isActivity);
            }

            if (babyRealTimeData.getRssi() != null) {
                iview.onBleSignChange(babyRealTimeData.getRssi());
            }


            // Each battery percentage is both displayed and fed to batteryLowCheck, which may
            // schedule the low-battery reminder.
            if (babyRealTimeData.getPercent() != null) {
                iview.onElectricChange(babyRealTimeData.getPercent());
                batteryLowCheck(babyRealTimeData.getPercent());
            }

            iview.onChangeAlertStatus(AlertButtonStatus.ON);

            // Runs on every accepted reading, so the adapter on/off callbacks are active only
            // after data has arrived at least once.
            BleStatusBroadcast.getInstance().registerBleStatusCallback(BabyBleFunction.this);
        };
        // Observes at once only if a paired link already exists; otherwise connectedSuccess
        // attaches the same observer after pairing.
        if (BleModel.getInstance().isBlePairedConnected()) {
            babyRealTimeDataViewModel.getBabyRealTimeDataLiveData().observe(fragment.getViewLifecycleOwner(), babyRealTimeDataObserver);
        }

        // BleModel holds one pair callback but a list of connect callbacks, which is why one is
        // set and the other registered.
        BleModel.getInstance().setBlePairCallback(this);
        BleModel.getInstance().registerBleConnectCallback(this);


    }

    /**
     * Starts a connection by first fetching the device's function settings from the server; the
     * callback object passed here handles the result.
     */
    @Override
    public void startConnect() {
        super.startConnect();
        // With no bound device the view shows the unpaired state, and no settings request or
        // connect-start notification is made.
        if (this.deviceBean == null) {
            iview.onBabyNoPair();
            return;
        }
        Log.d(TAG,"开始进入蓝牙连接逻辑");

        if (mOnConnectStatusCallback != null) {
            mOnConnectStatusCallback.onConnectStart();
        }
        babyFunctionModel.getBabyFunctionSetValueByBabyId(deviceBean.getId(), new BabyBleFunction$2(this));
    }

    /**
     * Sends the alert-on value (1) to the server; with no device, failure is reported at once with
     * an empty message and no start event.
     */
    @Override
    public void openAlertClicked(OnOpenAlertListener onOpenAlertListener) {
        if (this.deviceBean == null) {
            onOpenAlertListener.onOpenAlertFailure("");
            return;
        }
        onOpenAlertListener.onOpenAlertStart();
        babyFunctionModel.updateSetParams(this.deviceBean.getId(), 1, new BabyBleFunction$3(this, onOpenAlertListener), fragment);
    }

    /**
     * Non-null while an alert-close request is in progress; the real-time observer drops every
     * reading while it is set.
     */
    OnCloseAlertListener onCloseAlertListener;

    /**
     * Mirrors openAlertClicked with value 0, but also stores the listener so incoming readings are
     * held back during the request.
     */
    @Override
    public void closeAlertClicked(OnCloseAlertListener onCloseAlertListener) {
        if (this.deviceBean == null) {
            onCloseAlertListener.onCloseAlertFailure("");
            return;
        }
        this.onCloseAlertListener = onCloseAlertListener;

        onCloseAlertListener.onCloseAlertStart();
        babyFunctionModel.updateSetParams(this.deviceBean.getId(), 0, new BabyBleFunction$4(this, onCloseAlertListener), fragment);
    }


    /**
     * Common entry point for every retry path (pair failure, connect failure, disconnect, adapter
     * turned on, firmware event, Bluetooth enabled). It pairs at once when permission is held and
     * otherwise queues a permission dialog.
     */
    void initBle() {
        if (deviceBean != null) {
            Log.i(TAG,"开始进行蓝牙权限检测");
            boolean bluetoothPermission = DravafenPermissionManager.INSTANCE.checkBlePermission(fragment.requireActivity());
            if (bluetoothPermission) {
                Log.i(TAG,"检测到已获取蓝牙权限, 开始进入蓝牙扫描连接流程");
                checkBleOpenAndStartBle();
            } else {
                //没有蓝牙权限时加入弹窗队列
                DialogQueue dialogQueue = DialogQueue.DialogQueueFactory.createDialogQueue(fragment.requireActivity());
                // Without permission, only the permission request is queued. A grant releases the
                // queue and starts scanning; a refusal just releases the queue.
                dialogQueue.addNode(new DialogQueue.Node(1, System.currentTimeMillis(), dialogQueue, new BabyBleFunction$5(this, dialogQueue)));
            }
        } else {
            // Without a device there is nothing to pair with, so the call only logs.
            Log.e(TAG,"deviceBean == null, 设备为空,不发起蓝牙连接请求");
        }
    }

    /**
     * Pairs directly unless the adapter is off and the user has never dismissed the
     * enable-Bluetooth dialog.
     */
    @SuppressLint("MissingPermission")
    public void checkBleOpenAndStartBle() {
        // After the dialog has been dismissed once, the stored flag makes later calls skip it and
        // go straight to pairing, even with the adapter still off.
        if (!BleManager.getInstance().getBluetoothAdapter().isEnabled() && !SPUtils.getBoolean("KEY_CLICKED_BUTTON_IN_BLE_OFF_DIALOG", false)) {
            if (mBluetoothDialog == null) {
                // Returns quietly when the fragment is detached, since the dialog needs a live
                // activity.
                if (fragment == null) {
                    return;
                }
                FragmentActivity finalActivity = fragment.getActivity();
                if (finalActivity == null) {
                    return;
                }
                mBluetoothDialog = new AlertDialog(finalActivity);
                mBluetoothDialog.builder().setCancelable(true).setTitle(finalActivity.getString(R.string.ble_dialog_title)).setPositiveButton(finalActivity.getString(R.string.ble_dialog_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // Started from the activity, not the fragment, so the result reaches the
                        // activity's onActivityResult, which is expected to pass it on to this
                        // object.
                        finalActivity.startActivityForResult(enableBtIntent, request_enable_bt);
                    }
                });
                // Any dismissal, by the button or by cancelling, stores the flag.
                mBluetoothDialog.setOnDissmissListener(dialog -> SPUtils.putBoolean("KEY_CLICKED_BUTTON_IN_BLE_OFF_DIALOG", true));
            }
            if (!mBluetoothDialog.isShowing()) {
                mBluetoothDialog.show();
            }
        } else {
            // Pairs with the stored MAC, UUID and BLE code; the outcome arrives in onPairSuccess
            // or onPairFail.
            BleModel.getInstance().pair(deviceBean.getMac(), deviceBean.getUuid(), deviceBean.getBle_code());
            if (mOnConnectStatusCallback != null) {
                mOnConnectStatusCallback.onConnectStart();
            }
        }
    }

    /**
     * Only a successful enable-Bluetooth result retries the connection; a refused enable is
     * ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == request_enable_bt && resultCode == Activity.RESULT_OK) {
            initBle();
        } else if (requestCode == request_location) {
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (gps && alertUtilsDigp.isShowDiglog()) {
                alertUtilsDigp.closeDialog();
            }
        }
    }

    /**
     * Returning to the foreground cancels the background reconnect timer, which is only needed
     * while the app is in the background.
     */
    @Override
    public void onResume() {
        removeOnBackReConnectSubscribe();
        // A live link only needs fresh data; otherwise the full startConnect flow runs again.
        if (BleModel.getInstance().isBlePairedConnected()) {
            Log.i(TAG,"onResume: 当前连接的是蓝牙版并且设备打开报警，且设备已连接；则发送蓝牙请求，获取蓝牙版本的最新数据");
            BleModel.getInstance().getLastData();
        } else {
            startConnect();
            Log.i(TAG,"onResume: 当前连接的是蓝牙版并且设备打开报警，且设备未连接；则进入连接流程");
        }
        // MQTT is reconnected on every resume because connection status is pushed through it.
        MqttUtil.connectMqtt(mqttClient);
    }

    @Override
    public void onPause() {

    }

    /**
     * Retries through initBle, but only while the fragment is still attached to an activity.
     */
    @Override
    public void onConnectFail() {
        IBLEConnectCallback.super.onConnectFail();
        FragmentActivity finalActivity = fragment.getActivity();
        if (finalActivity == null) {
            return;
        }
        initBle();
    }

    /**
     * The view is told to show disconnected before the attached check, so it updates even when no
     * retry follows.
     */
    @Override
    public void onDisconnect() {
        IBLEConnectCallback.super.onDisconnect();
        iview.onBabyDisconnect(1);
        FragmentActivity finalActivity = fragment.getActivity();
        if (finalActivity == null) {
            return;
        }
        subscribeDisconnectEvent();
        initBle();
    }

    /**
     * Clears connection state after a drop: stops the battery reminder and, in single view,
     * reports status 4 and writes an offline marker into the shared real-time LiveData.
     */
    private void subscribeDisconnectEvent() {
        Log.i(TAG,"蓝牙Baby BABY_DISCONNECTED");
        if (deviceBean != null) {
            removeBatteryLowRemindSubscribe();
            if (!isMultiView) {
                uploadConnectStatus(4);
                StatisticsModel.getInstance().sendUserAction("baby_ble_offline");
                // The value is -1, not null, so the observer's null branch does not fire;
                // observers receive a value carrying the client id.
                BabyRealTimeData data = new BabyRealTimeData(deviceBean.getClient_id(), -1);
                DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(deviceBean.getClient_id()).getBabyRealTimeDataLiveData().setValue(data);
            }
            SoundModel.INSTANCE.getSoundMessage().stopPlayBreathingNormalBeepSound();
        }
    }

    /**
     * The peripheral and bytes are unused; success always leads to connectedSuccess.
     */
    @Override
    public void onPairSuccess(DravafenPeripheral peripheral, byte[] bytes) {
        Log.i(TAG,"onPairSuccess: 蓝牙baby连接成功");
        connectedSuccess();
    }

    @Override
    public void onPairFail(int errorCode) {
        Log.w(TAG,"onPairFail: 蓝牙baby连接失败 " + errorCode);
        FragmentActivity finalActivity = fragment.getActivity();
        if (finalActivity == null) {
            return;
        }
        // Returns early while the adapter is off, because no pairing can start until it is on
        // again.
        if (!BleManager.getInstance().getBluetoothAdapter().isEnabled()) {
            // bleTurnedOn retries once the adapter is switched on again.
            return;
        }
        initBle();
    }

    /**
     * Finishes a successful pairing: it cancels the timeout, starts observing data, refreshes the
     * device, reports the status, and runs the first-bind extras and the connect callback. It ends
     * by requesting the latest data.
     */
    private void connectedSuccess() {
        Log.i(TAG,"蓝牙Baby 连接成功");
        //提示连接成功
        if (connectSubscribe != null && !connectSubscribe.isDisposed()) {
            iview.onShowSuccess(fragment.getResources().getString(R.string.baby_device_connected));
            connectSubscribe.dispose();
            FragmentActivity activity = fragment.getActivity();
            // The relief dialog flow is queued only when every device is a BLE device. The cast
            // assumes the host activity is a NewHomeActivity.
            if (activity != null && DeviceModel.getInstance().hasOnlyBleDevice()) {
                DialogQueue dialogQueue = DialogQueue.DialogQueueFactory.createDialogQueue(activity);
                dialogQueue.addNode(new DialogQueue.Node(1, System.currentTimeMillis(), dialogQueue, new DialogQueue.Target() {
                    @Override
                    public void execute(DialogQueue.Node node) {
                        ((NewHomeActivity) activity).showReliefDialogFlow(false, () -> dialogQueue.getCallback(node.getKey()).onEnd());
                    }
                }));
            }
        }
        // Starts data delivery for sessions that were not already connected when the constructor
        // ran.
        babyRealTimeDataViewModel.getBabyRealTimeDataLiveData().observe(fragment.getViewLifecycleOwner(), babyRealTimeDataObserver);
        removeSubscribe();

        removeOnBackReConnectSubscribe();

        Log.i(TAG,"connectedSuccess: 延迟 2秒  进行固件升级下载 不需要检测SD卡权限");

        // Replaces the bean with the BabyModel copy so the status and firmware fields used below
        // are current.
        deviceBean = BabyModel.getInstance().getDeviceById(deviceBean.getId());

        uploadConnectStatus(3);
        syncSchedule();

        // The first-bind block runs once: the guide is queued only when the selected child's
        // single bound device is this one, and the flag is then cleared.
        if (SPUtils.getBoolean("KEY_BABY_FIRST_BIND")) {
            if (SPUtils.getBoolean("IS_BABY_FIRST_CONNECT", true)) {
                DialogQueue dialogQueue = DialogQueue.DialogQueueFactory.createDialogQueue(fragment.requireActivity());
                DeviceBean babyDevice = DeviceModel.getInstance().getSingleBoundDravafenDeviceByChildId(ChildModel.getInstance().getCurrentSelectChildId());
                if (babyDevice != null && deviceBean != null && TextUtils.equals(babyDevice.getClient_id(), deviceBean.getClient_id())) {
                    dialogQueue.addNode(new DialogQueue.Node(3, System.currentTimeMillis(), dialogQueue, new DialogQueue.Target() {
                        @Override
                        public void execute(DialogQueue.Node node) {
                            iview.onShowGuideView(false, () -> dialogQueue.getCallback(node.getKey()).onEnd());
                        }
                    }));
                }
            }
            if (fragment.requireActivity() instanceof NewHomeActivity) {
                ((NewHomeActivity) fragment.requireActivity()).checkFirmUpgrade();
            }
            SPUtils.putBoolean("KEY_BABY_FIRST_BIND", false);
        }

        if (mOnConnectStatusCallback != null) {
            // Reports whether the alert switch is on by comparing the on_alert setting, as text,
            // with "1".
            mOnConnectStatusCallback.onConnectSuccessful(TextUtils.equals("1", deviceSettingViewModel.settingLiveData.getValue().getOn_alert() + ""));
        }

        //每次连接完成手动拉取一次数据
        BleModel.getInstance().getLastData();

        // Static flag, so the high-priority notification channel is created once per process, not
        // once per instance.
        if (!BaseBabyFunction.isShownNaviOptRemind) {
            ForegroundNotificationManager.getNotificationUtilsManager().createNotificationForHigh();
            isShownNaviOptRemind = true;
        }
    }


    /**
     * 上传蓝牙连接状态
     *
     * @param i 3连接成功  4连接断开
     */
    private void uploadConnectStatus(int i) {
        // Keeps the bean's status in step (3 gives 1, 4 gives 0) and republishes it so every
        // observer of this device id updates.
        if (deviceBean != null) {
            if (i == 3) {
                deviceBean.setStatus(1);
            } else if (i == 4) {
                deviceBean.setStatus(0);
            }
            DravafenGlobalViewModel.Companion.deviceViewModel(deviceBean.getId()).updateDevice(deviceBean);
        }

        // The message pairs the user id at the top level with one entry holding the device client
        // id, the versions and the current time.
        if (deviceBean != null && mqttClient != null && !TextUtils.equals("Multi", tag)) {
            String clientId = UserViewModel.getInstance().getUserId();
            BabyBleDataPushStatusBean babyBleConnectStatusBean = new BabyBleDataPushStatusBean();
            babyBleConnectStatusBean.setClient_id(clientId);
            BabyBleDataPushStatusBean.DataDTO dataDTO = new BabyBleDataPushStatusBean.DataDTO();
            dataDTO.setBatch(deviceBean.getBatchVersion());
            dataDTO.setConnect_status(i);
            dataDTO.setClient_id(deviceBean.getClient_id());
            dataDTO.setFirmware_ver(deviceBean.getFirmware_ver());
            dataDTO.setRecord_time(System.currentTimeMillis());
            dataDTO.setHardware_ver(deviceBean.getHardware_ver());
            dataDTO.setManufacture_name(deviceBean.getManufacture());
            dataDTO.setSoftware_ver(deviceBean.getSoftware());
            List<BabyBleDataPushStatusBean.DataDTO> list = new ArrayList<>();
            list.add(dataDTO);
            babyBleConnectStatusBean.setData(list);
            String json = new Gson().toJson(babyBleConnectStatusBean);
            MqttUtil.pushBabyConnectStatusData(mqttClient, deviceBean.getClient_id(), json);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeFirmwareUpgradeEvent(FirmwareUpdateEvent event) {
        initBle();
    }

    /**
     * Called with each percentage. A reading of 10 or less schedules one reminder if none is
     * pending; a higher reading cancels it. A percentage equal to the last one is ignored.
     */
    public void batteryLowCheck(int currentPercent) {
        // Returns early when ThrottleUtil.throttleFirst reports false for this fixed key and 1000
        // ms window.
        if (!ThrottleUtil.throttleFirst(1000, 2125178233)) {
            return;
        }
        // Without a registered callback nothing is checked, and lastBatteryPercent is not updated
        // either.
        if (onBleBatteryLowCallback != null) {
            if (lastBatteryPercent == currentPercent) {
                return;
            }
            if (currentPercent <= 10) {
                if (bleBatteryLowSubscribe == null || bleBatteryLowSubscribe.isDisposed()) {
                    Log.i(TAG,"batteryPackage: 进入低电量弹窗计时");
                    long lastBleBabyDialogTimeStamp = SPUtils.getLong(fragment.requireContext(), "BABY_BATTERY_LOW_SHOW_TIME" + "_" + deviceBean.getId(), 0);
                    // 判断这里是不是超过一天了
                    long currentTimeMillis = new Date().getTime();
                    // At most one reminder per 24 hours per device. With no stored time the
                    // difference is huge, so the delay is 60000 ms. A reminder shown 20 hours ago
                    // gives 24 h minus 20 h, which is 14400000 ms.
                    batteryLowRemindDelayTime = currentTimeMillis - lastBleBabyDialogTimeStamp > 24 * 60 * 60 * 1000 ? 60 * 1000 : 24 * 60 * 60 * 1000 - (currentTimeMillis - lastBleBabyDialogTimeStamp);
                    bleBatteryLowSubscribe = Observable.timer(batteryLowRemindDelayTime, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        Log.i(TAG,"batteryPackage: 弹出低电量弹窗,并上传报警数据到服务器,同时添加本地记录");
                        // Stores the time it fires as the start of the next 24-hour window, under
                        // the same per-device key read above.
                        SPUtils.putLong("BABY_BATTERY_LOW_SHOW_TIME" + "_" + deviceBean.getId(), new Date().getTime());
                        if (onBleBatteryLowCallback != null) {
                            onBleBatteryLowCallback.onBatteryLow();
                        }
                        BabyAlertPackage babyAlertPackage = new BabyAlertPackage();
                        babyAlertPackage.setMode(16);// 低电量
                        babyAlertPackage.setTimeline(System.currentTimeMillis());
                        // The percentage captured when the timer was scheduled is sent as the
                        // extend field, not the percentage at firing time.
                        babyAlertPackage.extend = String.valueOf(currentPercent);
                        BleDataParser.uploadBleAlarmToServer(deviceBean.getClient_id(), deviceBean.getId(), babyAlertPackage);
                    }, Throwable::printStackTrace);
                }
            } else {
                removeBatteryLowRemindSubscribe();
            }
            lastBatteryPercent = currentPercent;
        }
    }

    private void removeBatteryLowRemindSubscribe() {
        if (bleBatteryLowSubscribe != null && !bleBatteryLowSubscribe.isDisposed()) {
            bleBatteryLowSubscribe.dispose();
        }
    }

    /**
     * Handles alarm packets from EventBus on the main thread; multi view and mode 80 are ignored
     * before the settings are read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void alertPackage(BabyAlertPackage packet) {
        if (isMultiView) {
            return;
        }
        if (packet.getMode() == 80) {
            return;
        }
        DeviceSettingBean setting = deviceSettingViewModel.settingLiveData.getValue();
        if (setting == null) {
            Log.i(TAG,"alertPackage: 收到蓝牙报警,但是蓝牙设备为空");
            return;
        }

        // The view's alarm time is updated before the duplicate check, so even a repeated packet
        // refreshes it.
        iview.onAlarmTimeUpdateAfterReceiveBabyAlarm(packet.getMode());

        String lastBleAlert = SPUtils.getString("LAST_ALARM_INFO");
        // Duplicates are found by comparing the packet's toString with the last stored one; the
        // stored value outlives the app, so a repeat after restart is also dropped.
        if (TextUtils.equals(packet.toString(), lastBleAlert)) {
            return;
        }
        SPUtils.putString("LAST_ALARM_INFO", packet.toString());
        removeSubscribe();
        Log.i(TAG,"蓝牙报警提醒 alertPackage: " + new Gson().toJson(packet));
        Log.d(TAG,"robin 温度报警情况：开关:" + setting.getT_alert() + " 单位：" + AppModel.getInstance().getTemperatureUnitCode() + " 低温：" + setting.getT_low() + " 高温：" + setting.getT_high());

        // Mode 19 only closes any breathing popup; it is checked before the alert switch, so it
        // acts even when alerts are off.
        if (packet.getMode() == 19) {
            Log.i(TAG,"alertPackage: 呼吸正常包，尝试隐藏正在弹出的呼吸缓慢的包");
            PopupShowUtils.getInstance().hideBreathPopup();
            return;
        }
        if (setting.getOn_alert() == 0) {
            Log.i(TAG,"alertPackage: 蓝牙报警关闭");
            return;
        }
        if (packet.getMode() == 12 || packet.getMode() == 13 || packet.getMode() == 14 || packet.getMode() == 17) {
            return;
        }

        // Mode 10 with posture 0 is dropped without a popup.
        if (packet.getMode() == 10 && (packet.posture == 0)) {
            Log.i(TAG,"alertPackage: 蓝牙报警姿势为0的呼吸微弱不弹框处理");
            return;
        }
        Log.i(TAG,"alertPackage: 开始弹出界面");
        // The factory decides which modes get a popup; a null result ends handling, and no
        // statistics are sent.
        AbsPopup popup = PopupFactory.createBLPopup(packet, deviceBean, getBleBabyChildName());
        if (popup == null) {
            Log.i(TAG,"alertPackage: 不支持弹框,直接返回");
            return;
        }
        long delayTimeMillis = 0;
        Activity activity = AppManager.getInstance().currentActivity();
        // A full-screen video is closed first, and the popup waits 1500 ms so it shows on the
        // activity below.
        if (activity instanceof FullScreenVideoActivity) {
            activity.finish();
            delayTimeMillis = 1500;
        }
        AbsPopup finalPopup = popup;
        Single.timer(delayTimeMillis, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (finalPopup instanceof WearPopup) {
                ((WearPopup) finalPopup).setCancelCallback(() -> iview.onAlertClosePerformClick());
            }
            PopupShowUtils.getInstance().show(finalPopup);
        });
        // Modes 8, 9, 3 and 2 are counted only when tempMoreThan28 is true; modes 4 and 7 are
        // always counted.
        switch (packet.getMode()) {
            case 8:
                if (tempMoreThan28()) {
                    StatisticsModel.getInstance().sendUserAction("alarm_breath_fast");
                }
                break;
            case 9:
                if (tempMoreThan28()) {
                    StatisticsModel.getInstance().sendUserAction("alarm_breath_slow");
                }
                break;
            case 3:
                if (tempMoreThan28()) {
                    StatisticsModel.getInstance().sendUserAction("alarm_temperature_high");

                }
                break;
            case 4:
                StatisticsModel.getInstance().sendUserAction("alarm_temperature_low");
                break;
            case 7:
                StatisticsModel.getInstance().sendUserAction("alarm_temperature_down");
                break;
            case 2: {
                if (tempMoreThan28()) {
                    StatisticsModel.getInstance().sendUserAction("alarm_posture");

                }
                break;
            }
        }
    }

    private void showBleSignalWeakPopup(BabyAlertPackage packet) {
        if (onBleSignalWeakCallback != null) {
            onBleSignalWeakCallback.onBleSignalWeak(packet);
        }
    }

    /**
     * Reads the last stored temperature as text; a missing or non-numeric value is logged and
     * treated as false.
     */
    private boolean tempMoreThan28() {
        boolean ret = false;
        try {
            ret = Double.parseDouble(SPUtils.getString("BLE_BABY_LAST_TEMP")) > 28;
        } catch (Exception e) {
            Log.e(TAG,"tempMoreThan28: 温度转换报错", e);
        }

        return ret;

    }

    /**
     * Returns the current child's nickname as soon as any bound device has the baby or fever type;
     * otherwise it returns an empty string.
     */
    private String getBleBabyChildName() {
        if (deviceBean != null) {
            List<DeviceBean> boundDravafenDevices = DeviceModel.getInstance().getBoundDravafenDevices();
            for (DeviceBean boundDravafenDevice : boundDravafenDevices) {
                if (boundDravafenDevice.getType() == DeviceType.DEVICE_BABY || boundDravafenDevice.getType() == DeviceType.DEVICE_FEVER) {
                    return childBean.getNickname();
                }
            }
        }
        return "";
    }

    private void removeSubscribe() {
        removeConnectTimeoutSubscribe();
    }


    /**
     * Fetches the schedule only for firmware that BabyModel marks as supporting it; the response
     * is handled by the subscriber passed in.
     */
    private void syncSchedule() {
        if (deviceBean == null) {
            return;
        }
        boolean showSchedule = BabyModel.getInstance().showSchedule(deviceBean.getFirmware_ver());
        if (!showSchedule) {
            return;
        }
        NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).getBabySchedule(deviceBean.getId())).subscribe(new BabyBleFunction$9(this, fragment));
    }

    /**
     * Stores server settings in the shared setting view model and redraws the view with them; null
     * is ignored.
     */
    final void syncServerSetting(DeviceSettingBean deviceSettingBean) {
        if (deviceSettingBean == null) {
            return;
        }
        Log.i(TAG,"onBabyValue: 通过设置接口获取设备配置信息 " + new Gson().toJson(deviceSettingBean));
        deviceSettingViewModel.updateSetting(deviceSettingBean);
        iview.onInitViewWithSetting(deviceSettingBean);
        if (deviceBean != null) {
            Log.d(TAG,"同步服务器设置报警信息设置到本地：开关：" + deviceSettingBean.getOn_alert() + " 翻身趴睡：" + deviceSettingBean.getFace_down_alert() + " 温度报警：" + deviceSettingBean.getT_alert() + " 呼吸报警：" + deviceSettingBean.getNull_breath_alert());
        }
    }

    /**
     * The first tick comes 180 s after start, then every 180 s. Ticks do nothing while the app is
     * in the foreground or no device is set.
     */
    private void reConnectWhenAppOnBack() {
        if (backReConnectSubscribe == null || backReConnectSubscribe.isDisposed()) {
            backReConnectSubscribe = Observable.interval(180, 180, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                if (deviceBean != null) {

                    if (!AppFrontBackHelper.getInstance().isFront()) {
                        // If the view is visible even though the app is in the background, the
                        // timer cancels itself instead of probing.
                        if (iview.isVisibleToUser()) {
                            removeOnBackReConnectSubscribe();
                            return;
                        }
                        // A live link only gets a data request; a dropped link is paired again and
                        // the view shows connecting.
                        if (BleModel.getInstance().isBlePairedConnected()) {
                            Log.d(TAG,"应用正处于后台状态 检测：蓝牙baby还在连接状态");
                            BleModel.getInstance().getLastData();
                        } else {
                            Log.d(TAG,"应用正处于后台状态 检测：主动获取数据失败，说明蓝牙baby断连，开始重连逻辑");
                            // 断连了
                            BleModel.getInstance().pair(deviceBean.getMac(), deviceBean.getUuid(), deviceBean.getBle_code());
                            iview.onConnecting(true);
                        }
                    }
                }
            });

        }
    }

    public void startOnBackReConnectSubscribe() {
        reConnectWhenAppOnBack();
    }

    public void removeOnBackReConnectSubscribe() {
        if (backReConnectSubscribe != null && !backReConnectSubscribe.isDisposed()) {
            backReConnectSubscribe.dispose();
        }
    }

    public void setOnBleSignalWeakCallback(OnBleSignalWeakCallback onBleSignalWeakCallback) {
        this.onBleSignalWeakCallback = onBleSignalWeakCallback;
    }

    public void setOnBleBatteryLowCallback(OnBleBatteryLowCallback onBleBatteryLowCallback) {
        this.onBleBatteryLowCallback = onBleBatteryLowCallback;
    }

    /**
     * The adapter coming back on is the retry point that onPairFail leaves to this callback.
     */
    @Override
    public void bleTurnedOn() {
        Log.i(TAG,"bleTurnedOn: UI层收到了蓝牙开启的消息");
        if (deviceBean != null) {
            initBle();
        }
    }

   @Override
    public void bleTurnedOff() {
       Log.i(TAG,"bleTurnedOff: UI层收到了蓝牙断开的消息");
    }

    /**
     * Reads the locally stored setting for the BabyModel BLE device, not this instance's device;
     * no device gives false, and a missing setting counts as on.
     */
    public boolean isAlertOpen() {
        DeviceBean babyBleDevice = BabyModel.getInstance().getBleDevice();
        if (babyBleDevice == null) {
            return false;
        }
        DeviceSettingBean babyDeviceSetting = SPDeviceSettingInfo.getBabyDeviceSetting(babyBleDevice.getId());
        if (babyDeviceSetting == null) {
            Log.i(TAG,"获取了开关按钮状态: 本地设置为空,默认为开,返回true" + " deviceId:" + babyBleDevice.getId());
            return true;
        }
        boolean isOn = babyDeviceSetting.getOn_alert() == 1;
        Log.i(TAG,"获取了开关按钮状态:" + isOn + " deviceId:" + babyBleDevice.getId());
        return isOn;
    }

    /**
     * Unregisters from all three BLE sources and cancels both timers so no callback reaches this
     * instance after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BleStatusBroadcast.getInstance().unRegisterBleStatusCallback(this);
        BleModel.getInstance().setBlePairCallback(null);
        BleModel.getInstance().unRegisterBleConnectCallback(this);
        removeOnBackReConnectSubscribe();
        removeBatteryLowRemindSubscribe();
    }

}
