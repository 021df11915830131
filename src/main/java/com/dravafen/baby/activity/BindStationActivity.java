/*
 * Pairs a base station with a Wi-Fi network, or changes the network of one already set up, by
 * sending the typed network name and password over BLE and then following the station through MQTT
 * until the server reports it online. Each press of the bind button moves the screen forward or
 * retries, based on shared flags such as isReady2Bind, isConnectMqttSuccess, isBindSuccess and
 * isBindTimeout. handleViewStatus is the single place that redraws the progress UI and records
 * currentStatus. A main-looper handler runs the two-minute pairing timeout, the reboot wait that
 * BindStationWaitThread posts, and status checks. onDestroy removes every receiver, callback, BLE
 * session and pending message that onCreate set up.
 */
package com.dravafen.baby.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.clj.fastble.BleManager;
import com.dravafen.baby.R;
import com.dravafen.baby.api.SenseURLLinKHelper;
import com.dravafen.baby.bean.StationInfoBean;
import com.dravafen.baby.call.BindStationCallback;
import com.dravafen.baby.dfu.BaseReceiveProtocol;
import com.dravafen.baby.diagnosis.annotations.StationBind;
import com.dravafen.baby.event.BindStationBleConnectEvent;
import com.dravafen.baby.layout.databinding.ActivityPairStation2Binding;
import com.dravafen.baby.listener.BindPressedListener;
import com.dravafen.baby.manager.SenseBleManager;
import com.dravafen.baby.model.AppModel;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.mqtt.IStationDataCallback;
import com.dravafen.baby.mqtt.MqttUtil;
import com.dravafen.baby.mqtt.DravafenMqttCallback;
import com.dravafen.baby.mqtt.DravafenMqttClient;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.permission.DravafenPermissionManager;
import com.dravafen.baby.rxjava.RetryWhenFail;
import com.dravafen.baby.utils.AlertUtils;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.WiFiUtil;
import com.dravafen.baby.utils.collection.LimitedList;
import com.dravafen.baby.utils.platform.GPSUtil;
import com.dravafen.baby.utils.platform.NetworkUtil;
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the bind-button listener, the MQTT bind callback and the BLE pairing callback, so
 * results from every channel arrive in this one activity.
 */
public class BindStationActivity extends BaseBindDeviceActivity implements BindPressedListener, BindStationCallback, SenseBleManager.StationPairCallback {

    private static final String EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE";
    private static final String EXTRA_DEVICE_SUBTYPE = "EXTRA_DEVICE_SUBTYPE";
    private static final String EXTRA_CHILD_ID = "EXTRA_CHILD_ID";
    /**
     * View binding inflated in onCreate; every UI step below goes through it.
     */
    ActivityPairStation2Binding vb;
    private String childId;

    /**
     * Starts with no extras, which is how initSyncData recognises change-Wi-Fi mode; 100 is the
     * request code returned to the caller.
     */
    public static void changeStationWifi(Activity activity) {
        Intent intent = new Intent(activity, BindStationActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    public static void start(Context context, int deviceType, int deviceSubType, String childId) {
        Intent intent = new Intent(context, BindStationActivity.class);
        intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
        intent.putExtra(EXTRA_DEVICE_SUBTYPE, deviceSubType);
        intent.putExtra(EXTRA_CHILD_ID, childId);
        context.startActivity(intent);
    }

    /**
     * Order matters: initSyncData must set isChangeWiFi and senseBleManager before initView and
     * initMqttHandler read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        vb = ActivityPairStation2Binding.inflate(getLayoutInflater());
        setContentView(vb.getRoot());
        //改变状态栏的样式
        setStatusBarColor(true);

        initSyncData();
        initView();
        initEvent();
        permissionCheck();
    }

    /**
     * When EXTRA_DEVICE_TYPE is present, this is a new binding that uses the given type and
     * subtype, with 101 as the subtype if that extra is absent. When it is missing, the screen
     * switches to change-Wi-Fi mode, and childId stays null because changeStationWifi passes
     * nothing.
     */
    private void initSyncData() {
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_DEVICE_TYPE)) {
            deviceType = intent.getIntExtra(EXTRA_DEVICE_TYPE, 1);
            deviceSubType = intent.getIntExtra(EXTRA_DEVICE_SUBTYPE, 101);
        } else {
            isChangeWiFi = true;
        }
        childId = intent.getStringExtra(EXTRA_CHILD_ID);

        senseBleManager = SenseBleManager.getSenseBleManager();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        SenseBleManager.getSenseBleManager().setStationPairCallback(this);
        initMqttHandler();
        // 注册广播
        registerWifiReceiver();
        // Each press clears isBindTimeout so a retry is not blocked by the last timeout. The first
        // press only sets isReady2Bind and runs the layout transition; later presses pick one of
        // three paths below.
        vb.btnBind.setOnClickListener(v -> {
            isBindTimeout = false;
            vb.tvTitleTip.setVisibility(View.VISIBLE);
            vb.tvTitleTip.setText(getString(R.string.support_net));
            vb.vpTips.stopFlipping();
            vb.vpTips.setVisibility(View.INVISIBLE);
            vb.spvView.setVisibility(View.INVISIBLE);
            // 准备绑定基站
            if (!isReady2Bind) {
                isReady2Bind = true;
                if (isChangeWiFi) {
                    vb.ivDevice.setImageResource(R.drawable.bind_station_list);
                    img_videoDrawable = (AnimationDrawable) vb.ivDevice.getDrawable();
                    img_videoDrawable.start();
                }
                // 开始过渡
                vb.mlBindStation.transitionToEnd();
                return;
            }
            // The station has already reported success, so skip BLE and poll the server for it
            // being online, under a fresh 120 s timeout.
            if (isBindSuccess) {
                Log.i(TAG, "onCreate: 基站已经绑定成功,判断基站在线状态并进行后续流程");
                handleViewStatus(179);
                // 开始绑定超时倒计时
                handler.removeMessages(MSG_WHAT_PAIRING_TIMEOUT);
                handler.sendEmptyMessageDelayed(MSG_WHAT_PAIRING_TIMEOUT, delayMillis);
                checkBindStation();
            } else {
                // MQTT is already connected from an earlier attempt, so a retry only restarts the
                // BLE search and the timeout.
                if (isConnectMqttSuccess) {
                    Log.i(TAG, "如果mqtt连接成功了，表示是重试，否则走下面的逻辑重连基站");
                    handleViewStatus(177);
                    senseBleManager.startEnableBle();
                    handler.removeMessages(MSG_WHAT_PAIRING_TIMEOUT);
                    handler.sendEmptyMessageDelayed(MSG_WHAT_PAIRING_TIMEOUT, delayMillis);
                    return;
                }

                // Masks the password again before a fresh attempt. BLE permission is requested
                // only when both name and password are non-empty.
                vb.etWifiPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                isShowPwd = false;
                vb.ivHide.setSelected(isShowPwd);
                String wifiName = vb.etWifiName.getText().toString();
                String wifiPassword = vb.etWifiPassword.getText().toString();
                if (!TextUtils.isEmpty(wifiName) && !TextUtils.isEmpty(wifiPassword)) {
                    Log.i(TAG, "initEvent: 绑定基站,WiFi名称 " + wifiName);
                    checkBlePermission();
                } else {
                    ToastUtil.showMsg(getResources().getString(R.string.account_or_pwd_null));
                }
            }
        });
        // Registered during onCreate, because the Activity Result API requires launchers to be
        // registered before the activity is started.
        bleOpenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BindStationActivity$3(this));

        // 跳转到设置页面回调
        openGPSLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BindStationActivity$4(this));
    }

    private void checkBlePermission() {
        DravafenPermissionManager.INSTANCE.requestBlePermissionWithPreDialog(this, new BindStationActivity$5(this));
    }

    /**
     * Switches the UI to the search state (177) and then fetches the MQTT config, which
     * RetryWhenFail(1, 3000) wraps before the subscriber gets it.
     */
    final void enterBLESearch() {
        vb.tvTitleTip.setVisibility(View.GONE);
        vb.vpTips.setVisibility(View.VISIBLE);
        vb.spvView.setVisibility(View.VISIBLE);
        vb.vpTips.startFlipping();
        handleViewStatus(177);
        AppModel.getInstance().getMqttConfig()
                .retryWhen(new RetryWhenFail(1, 3000))
                .subscribe(new BindStationActivity$6(this, this));
    }

    /**
     * 当前连接的wifi名称
     */
    private String currentSSID;
    /**
     * Set once the station's bind success has been handled. It turns the bind button, the back
     * button and bindStation into the "continue" path.
     */
    boolean isBindSuccess = false;
    /**
     * Handler message code for the pairing timeout. It is scheduled delayMillis after a bind or
     * retry starts and is removed before each reschedule, so only one is ever pending.
     */
    private final int MSG_WHAT_PAIRING_TIMEOUT = 7;
    private static final int CHECK_STATION_STATUS = 1;    // 检查基站上线状态
    private static final int WAIT_STATION_REBOOT = 6; // 等待基站重启
    /**
     * 正在执行绑定的基站ID
     */
    String stationId;
    boolean isShowDialog = true;
    /**
     * 当前流程状态
     */
    int currentStatus = -1;
    /**
     * 是否绑定超时
     */
    volatile boolean isBindTimeout = false;
    Disposable checkBindDispose;
    SenseBleManager senseBleManager;

    /**
     * Bound to the main looper so messages posted from BindStationWaitThread touch views on the UI
     * thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == CHECK_STATION_STATUS) { // 检查BabyBase上线状态
                checkBaseStationStatus();
            } else if (msg.what == WAIT_STATION_REBOOT) {
                isBindSuccess = true;
                SPUtils.putString(vb.etWifiName.getText().toString(), vb.etWifiPassword.getText().toString());
                checkBindStation();
            } else if (msg.what == MSG_WHAT_PAIRING_TIMEOUT) { // 初始化配对基站超时
                handleBindTimeout();
            } else {
                handler.removeMessages(CHECK_STATION_STATUS);
                if (!isBindSuccess) {
                    handleViewStatus(181);
                }
            }
        }
    };
    private BindStationWaitThread waitThread;
    @StationBind(type = 113)
    private void handleBindTimeout() {
        isBindTimeout = true;
        if (checkBindDispose != null && !checkBindDispose.isDisposed()) {
            checkBindDispose.dispose();
        }
        handler.removeMessages(CHECK_STATION_STATUS);
        handleViewStatus(181);
    }

    private final BroadcastReceiver mBroadcastReceiver = new BindStationActivity$2(this);
    private final DravafenMqttClient client = DravafenMqttClient.getInstance();
    private DravafenMqttCallback dravafenMqttCallback;

    private boolean isShowPwd = false;
    boolean isConnectMqttSuccess = false;
    boolean isConnectDeviceSuccess = false;
    /**
     * 准备绑定
     */
    boolean isReady2Bind = false;
    /**
     * 是否是更换WIFI操作
     */
    boolean isChangeWiFi = false;
    ActivityResultLauncher<Intent> bleOpenLauncher;
    ActivityResultLauncher<Intent> openGPSLauncher;
    private AnimationDrawable img_videoDrawable;
    boolean clickedChangeWifi;

    /**
     * Hooks MQTT callbacks and this activity into the shared client and EventBus; onDestroy undoes
     * both registrations. BLE is set up for either the change-Wi-Fi or the add-station operation.
     */
    private void initMqttHandler() {
        dravafenMqttCallback = new BindStationActivity$7(this);
        dravafenMqttCallback.setBindStationCallback(this);
        dravafenMqttCallback.setStationDataCallback(new IStationDataCallback() {
            @Override
            public void onBaseStationTempHumidity(String temp, String hum) {
                // Wakes BindStationWaitThread only when exactly two statuses are recorded, the
                // first true and the second false.
                if (statusSequence.size() == 2) {
                    Boolean first = statusSequence.get(0);
                    Boolean second = statusSequence.get(1);
                    if (first != null && first && second != null && !second) {
                        synchronized (BindStationActivity.class) {
                            BindStationActivity.class.notifyAll();
                        }
                    }
                }
            }

            @Override
            public void onBaseStationRssi(int rssi) {
                if (statusSequence.size() == 2) {
                    Boolean first = statusSequence.get(0);
                    Boolean second = statusSequence.get(1);
                    if (first != null && first && second != null && !second) {
                        synchronized (BindStationActivity.class) {
                            BindStationActivity.class.notifyAll();
                        }
                    }
                }
            }
        });
        dravafenMqttCallback.setStationStatusCallback(new BindStationActivity$9(this));
        client.registerMqttCallback(dravafenMqttCallback);
        EventBus.getDefault().register(this);

        if (isChangeWiFi) { // 如果是更改 WiFi
            senseBleManager.initBleManager(this, SenseBleManager.OPTION_TYPE_CHANGE_STATION_WIFI); // 修改基站wifi
        } else {
            senseBleManager.initBleManager(this, SenseBleManager.OPTION_TYPE_ADD_STATION); // 添加配件
        }
    }

    /**
     * 权限检查
     */
    final void permissionCheck() {
        // With GPS off, this only logs; unlike userOtherWifi, it shows no dialog asking the user
        // to enable it.
        if (GPSUtil.isGPSOpen(this)) {
            DravafenPermissionManager.INSTANCE.checkLocationPermission(this, new BindStationActivity$10(this));
        } else {
            Log.i(TAG, "permissionCheck: GPS已关闭");
        }
    }

    /**
     * 连接MQTT成功
     */
    final void startBindService() {
        Log.i(TAG, "startBindService: 开始绑定基站");
        // When connected, it returns early if binding or the device connection has already
        // succeeded. BLE is enabled only while the user is ready, not timed out and still in the
        // search state 177. When not connected, it only asks MqttUtil to connect and starts no
        // BLE.
        if (client.isConnected()) {
            isConnectMqttSuccess = true;
            if (isBindSuccess || isConnectDeviceSuccess) {
                return;
            }
            Log.i(TAG, "onSuccess: mqtt连接成功,开始执行蓝牙扫描绑定设备");
            if (isReady2Bind && !isBindTimeout && currentStatus == 177) {
                senseBleManager.startEnableBle();
            }
        } else {
            MqttUtil.connectMqtt(client);
        }
    }

    /**
     * 控件初始化
     */
    public void initView() {
        showBack(true);
        setTitle(getString(R.string.clip_title));

        vb.tvTitleTip.setVisibility(View.VISIBLE);
        if (isChangeWiFi) {
            vb.rlTitle.tvTitle.setText(R.string.bs_change_network_title);
            vb.tvTitleTip.setText(R.string.bs_change_network_remind);
        } else {
            vb.tvTitleTip.setText(Html.fromHtml(getString(R.string.pair_tips2)));
        }
        vb.vpTips.stopFlipping();
        vb.vpTips.setVisibility(View.INVISIBLE);

        vb.tvHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        vb.tvHelp.setOnClickListener(view -> {
            String url;
            // Device type 6 opens the fever pairing help page; any other type opens the baby page
            // for the current subtype.
            if (deviceType == 6) {
                url = SenseURLLinKHelper.Companion.getInstance().getFeverPairingIssuesUrl(false);
            } else {
                url = SenseURLLinKHelper.Companion.getInstance().getBabyPairingIssuesUrl(false, deviceSubType, "");
            }
            OpenUrlWithThirdComponent.start(activity, url, getResources().getString(R.string.pairing_timeout));
        });
        // In change-Wi-Fi mode a still image is shown and img_videoDrawable stays null until the
        // first bind press sets the animation.
        if (isChangeWiFi) {
            vb.ivDevice.setImageResource(R.mipmap.ic_tap_station_remind);
        } else {
            vb.ivDevice.setImageResource(R.drawable.bind_station_list);
            img_videoDrawable = (AnimationDrawable) vb.ivDevice.getDrawable();
        }
        vb.tvChangeWifi.setOnClickListener(view -> userOtherWifi());
        vb.ivHide.setSelected(isShowPwd);
        // Toggles between plain and masked password text, then moves the cursor back to the end of
        // the text.
        vb.ivHide.setOnClickListener(view -> {
            isShowPwd = !isShowPwd;
            vb.ivHide.setSelected(isShowPwd);
            if (isShowPwd) {
                vb.etWifiPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                vb.etWifiPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            Spannable text = vb.etWifiPassword.getText();
            if (text != null) {
                Selection.setSelection(text, text.length());
            }
        });
        vb.etWifiName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Warns with a red frame whenever NetworkUtil.isWifi5Simple accepts the typed
                // name; otherwise the frame is blue.
                if (NetworkUtil.isWifi5Simple(vb.etWifiName.getText().toString())) {
                    vb.tvNetworkRemind.setVisibility(View.VISIBLE);
                    vb.llWifi.setBackgroundResource(R.drawable.shape_round_all_red);
                } else {
                    vb.tvNetworkRemind.setVisibility(View.INVISIBLE);
                    vb.llWifi.setBackgroundResource(R.drawable.shape_round_all_blue);
                }
            }
        });
        vb.etWifiName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    vb.llWifi.setBackgroundResource(R.drawable.shape_round_all_blue);
                    vb.llPassword.setBackgroundResource(R.drawable.shape_round_all_gray);
                } else {
                    vb.llWifi.setBackgroundResource(R.drawable.shape_round_all_gray);
                    Editable text = vb.etWifiName.getText();
                    if (text != null) {
                        String wifiName = text.toString();
                        if (StringUtil.isNotEmpty(wifiName)) {
                            String wifiPwd = SPUtils.getString(wifiName);
                            if (StringUtil.isNotEmpty(wifiPwd)) {
                                vb.etWifiPassword.setText(wifiPwd);
                                vb.etWifiPassword.setSelection(wifiPwd.length());
                            }
                        }
                        checkWifiInfo(wifiName);
                    }
                }
            }
        });
        vb.etWifiPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    vb.llPassword.setBackgroundResource(R.drawable.shape_round_all_blue);
                    vb.llWifi.setBackgroundResource(R.drawable.shape_round_all_gray);
                } else {
                    vb.llPassword.setBackgroundResource(R.drawable.shape_round_all_gray);
                }
            }
        });
        vb.ivContract.setOnClickListener(v -> FeedbackActivity.start(BindStationActivity.this));
        // After a successful bind, back goes to the home screen instead of the previous screen;
        // onBackPressed does the same.
        vb.rlTitle.imgvBack.setOnClickListener(view -> {
            if (isBindSuccess) {
                NewHomeActivity.Companion.start(this);
            } else {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the animation stopped in onStop and refreshes the Wi-Fi fields, which may have
        // changed while the user was in system settings.
        if (img_videoDrawable != null) {  //开始动画
            img_videoDrawable.start();
        }
        checkWifiNetworkStatus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (img_videoDrawable != null) {  //停止动画
            img_videoDrawable.stop();
        }
    }

    /**
     * 注册广播以监听网络状态
     */
    private void registerWifiReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            // Listens for Wi-Fi state changes through mBroadcastReceiver; any registration error
            // is only printed.
            registerReceiver(mBroadcastReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterWifiReceiver() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch keeps onDestroy going.
            unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            Log.e(TAG, "unRegisterWifiReceiver: 注销广播接收器报错", e);
        }
    }

    /**
     * Runs only before any status has been set, so it never overwrites the fields during a bind.
     * The first call reads the SSID. Later, a different SSID replaces currentSSID, and sets
     * KEY_CHANGE_WIFI, only after the user has chosen another network.
     */
    final void checkWifiNetworkStatus() {
        if (currentStatus != -1) return;
        if (NetworkUtil.getInstance().isNetworkAvailable(BindStationActivity.this)) {
            if (!TextUtils.isEmpty(currentSSID)) {
                String newSSID = WiFiUtil.getCurrentSSID(this);
                if (!currentSSID.equals(newSSID)) {
                    if (clickedChangeWifi) {
                        SPUtils.putBoolean("KEY_CHANGE_WIFI", true);
                        currentSSID = newSSID;
                    }
                }
            } else {
                currentSSID = WiFiUtil.getCurrentSSID(this);
            }
            Log.i(TAG, "checkWifiNetworkStatus: 当前连接的wifi " + currentSSID);
            // An SSID containing "unknown ssid" counts as no network, so both fields are cleared
            // below.
            if (!TextUtils.isEmpty(currentSSID) && currentSSID.contains("unknown ssid")) {
                currentSSID = "";
            }

            if (!TextUtils.isEmpty(currentSSID)) {
                vb.etWifiName.setText(currentSSID);
                Spannable wifiText = vb.etWifiName.getText();
                if (wifiText != null) {
                    Selection.setSelection(wifiText, wifiText.length());
                }
                // 检查wifi信息
                checkWifiInfo(currentSSID);
                // 获取当前连接的wifi名对应的密码
                String currentPSW = SPUtils.getString(currentSSID);

                if (currentPSW != null) {
                    // 如果对应的密码不为空，则设置密码
                    vb.etWifiPassword.setText(currentPSW);
                    vb.ivHide.setSelected(false);
                    vb.etWifiPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    Log.i(TAG, "checkWifiNetworkStatus: 获取的WiFi密码为空 " + currentSSID);
                }
            } else {
                // 如果为空，则清空输入框
                vb.etWifiName.setText("");
                vb.etWifiPassword.setText("");
            }

        } else {
            netError();
        }
    }

    @StationBind(type = 111)
    private void netError() {
        Log.i(TAG, "checkWifiNetworkStatus: wifi不可用");
    }

    public void userOtherWifi() {
        Log.i(TAG, "userOtherWifi: 点击切换WiFi");
        if (GPSUtil.isGPSOpen(this)) {
            DravafenPermissionManager.INSTANCE.checkLocationPermission(this, new BindStationActivity$14(this));
        } else {
            showOpenGPSDialog();
        }
    }

    AlertUtils openGPSDialog;

    /**
     * Closes any dialog already showing, so only one GPS prompt is open at a time.
     */
    private void showOpenGPSDialog() {
        if (openGPSDialog != null && openGPSDialog.isShowDiglog()) {
            openGPSDialog.closeDialog();
        }
        openGPSDialog = new AlertUtils();
        openGPSDialog.setMsg(getString(R.string.message_permission_always_failed_gps));
        openGPSDialog.setTitle(getString(R.string.title_dialog));
        openGPSDialog.displayDialog(this, new BindStationActivity$15(this));
    }

    /**
     * Refreshes the child list, so the station shows under its child with its current state.
     */
    void updateChildList() {
        ChildModel.getInstance().updateChildList()
                .subscribe(updated -> { }, Throwable::printStackTrace);
    }

    /**
     * Pairing timeout of 120000 ms, or two minutes, used for every MSG_WHAT_PAIRING_TIMEOUT
     * schedule.
     */
    private static final int delayMillis = 120000;

    /**
     * Does nothing after a timeout. An offline report is thrown as an error inside doOnNext, so
     * the retryWhen operator resubscribes, with RetryWhenFail(5, 3000), until the server reports
     * the station online.
     */
    private void checkBindStation() {
        if (isBindTimeout) return;

        StationModel.getInstance()
                .getStationInfoByStationId(stationId)
                .doOnNext(new Consumer<StationInfoBean>() {
                    @Override
                    public void accept(StationInfoBean stationInfoBean) throws Exception {
                        if (!stationInfoBean.getData().isOnline()) {
                            throw new RuntimeException("基站不在线");
                        }
                    }
                })
                .retryWhen(new RetryWhenFail(5, 3000))
                .subscribe(new BindStationActivity$16(this, this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupts a waiting BindStationWaitThread, so it exits through its catch and posts
        // nothing.
        if (waitThread != null && !waitThread.isInterrupted() && waitThread.isAlive()) {
            waitThread.interrupt();
        }
        unRegisterWifiReceiver();

        // Clearing stationId re-arms the one-time guard in onBindStationSuccess.
        stationId = "";
        handler.removeMessages(CHECK_STATION_STATUS);
        handler.removeMessages(WAIT_STATION_REBOOT);
        // A null token removes every pending message, including the pairing timeout, so none can
        // touch views after destroy.
        handler.removeCallbacksAndMessages(null);

        if (senseBleManager != null) {
            senseBleManager.stopScan();
        }

        // 停止蓝牙搜索
        BleManager.getInstance().cancelScan();
        // 断开蓝牙连接
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();

        EventBus.getDefault().unregister(this);

        client.unRegisterMqttCallback(dravafenMqttCallback);

        vb.spvView.progressFinish();
    }

    /**
     * 检查基站状态
     */
    public void checkBaseStationStatus() {
        // Runs on a CHECK_STATION_STATUS message, and directly when a station is found outside
        // change-Wi-Fi mode.
        StationModel.getInstance().getStationList(new BindStationActivity$18(this));
    }

    @Override
    public void bindBaby() {

    }

    /**
     * 绑定基站
     */
    @Override
    public void bindStation() {
        // Once bound, this continues to the next activity with the station, device type, subtype
        // and child, and closes this screen.
        if (isBindSuccess) {
            SenseBindStationDeviceActivity.start(activity, SenseBindStationDeviceActivity.FROM_BIND_STATION, stationId, deviceType, deviceSubType, childId);
            this.finish();
            return;
        }
        // 获取当前输入的WiFi名称和密码
        String wifiName = vb.etWifiName.getText().toString();
        String wifiPSW = vb.etWifiPassword.getText().toString();
        // 如果输入的WiFi名称为空，则给出提示
        if (TextUtils.isEmpty(wifiName)) {
            ToastUtil.showMsg(getResources().getString(R.string.input_wifi_name_remind));
            return;
        }

        // 如果输入的WiFi密码为空，则给出提示
        if (TextUtils.isEmpty(wifiPSW)) {
            showErrorMsg(getString(R.string.input_wifi_pwd_remind));
            return;
        }
        Log.i(TAG, "bindStation: 绑定基站 保存wifi信息" + wifiName);
        StationModel.getInstance().getMqttConfig(new BindStationActivity$19(this));
    }

    /**
     * 绑定状态变更处理
     *
     * @param status 当前的状态
     */
    final void handleViewStatus(int status) {
        // 181 is always applied. Every other status returns early once isBindTimeout is set, which
        // also leaves currentStatus unchanged. A status with no case still becomes currentStatus.
        switch (status) {
            case 181:   // 绑定超时
                // 表示当前已经超时了
                isConnectDeviceSuccess = false;
                senseBleManager.stopScan();
                vb.etWifiName.setEnabled(true);
                vb.etWifiPassword.setEnabled(true);
                vb.tvChangeWifi.setEnabled(true);
                vb.btnBind.setVisibility(View.VISIBLE);
                vb.btnBind.setBackgroundResource(R.drawable.selector_round_all_yellow);
                vb.btnBind.setText(getString(R.string.retry));
                // A BLE error text left in BaseReceiveProtocol.ble_error takes priority and is
                // cleared after use, so it is shown once. Otherwise, reaching MQTT but still being
                // on step 1 means no device was found.
                if (!TextUtils.isEmpty(BaseReceiveProtocol.ble_error)) {
                    vb.tvRemind.setText(BaseReceiveProtocol.ble_error);
                    BaseReceiveProtocol.ble_error = "";
                } else if (isConnectMqttSuccess && vb.spvView.getCurrentStep() == 1) {
                    vb.tvRemind.setText(getString(R.string.unable_find_device));
                } else {
                    vb.tvRemind.setText(getString(R.string.unable_connect_device));
                }
                vb.spvView.setVisibility(View.INVISIBLE);
                vb.tvHelp.setVisibility(View.VISIBLE);
                vb.ivContract.setVisibility(View.VISIBLE);
                vb.mlBindStation.transitionToStart();
                vb.bsvBind.statusBindFail();
                break;
            case 177:    // 搜索基站
                if (isBindTimeout) return;
                vb.etWifiName.setEnabled(false);
                vb.etWifiPassword.setEnabled(false);
                vb.tvChangeWifi.setEnabled(false);
                vb.etWifiPassword.clearFocus();
                vb.btnBind.setVisibility(View.GONE);
                vb.tvRemind.setVisibility(View.VISIBLE);
                vb.tvRemind.setText(getString(R.string.dravafen_search_video));
                vb.tvHelp.setVisibility(View.GONE);
                vb.ivContract.setVisibility(View.GONE);
                vb.spvView.setVisibility(View.VISIBLE);
                vb.spvView.setCurrentStep(1);
                vb.mlBindStation.transitionToStart();
                vb.bsvBind.statusSearch();
                break;
            case 178: // 找到基站，下一步连接基站
                if (isBindTimeout) return;
                isConnectDeviceSuccess = true;
                vb.spvView.setCurrentStep(2);
                if (isChangeWiFi) {
                    vb.tvRemind.setText(R.string.change_network_modifying);
                } else {
                    vb.tvRemind.setText(getString(R.string.connecting_bb_device));
                }
                // In change-Wi-Fi mode the station is already bound, so the server status check is
                // skipped.
                if (!isChangeWiFi) {
                    checkBaseStationStatus();
                }
                vb.bsvBind.statusConnect();
                break;
            // Moves progress to step 3. onFindStation relies on this step to ignore late find
            // reports in change-Wi-Fi mode.
            case 179:
                if (isBindTimeout) return;
                vb.spvView.setVisibility(View.VISIBLE);
                vb.tvHelp.setVisibility(View.GONE);
                vb.btnBind.setVisibility(View.GONE);
                vb.ivContract.setVisibility(View.GONE);
                //解决动画多次启动
                if (img_videoDrawable != null) {  //停止动画
                    img_videoDrawable.stop();
                }
                vb.ivDevice.setImageResource(R.mipmap.ic_base_station_off);
                vb.vpTips.stopFlipping();
                vb.vpTips.setVisibility(View.INVISIBLE);
                vb.tvTitleTip.setVisibility(View.VISIBLE);
                vb.tvTitleTip.setText(getString(R.string.upgrading));
                vb.spvView.setCurrentStep(3);
                vb.tvRemind.setText(getString(R.string.initialize_device));
                break;
            case 180:
                if (isBindTimeout) return;
                vb.spvView.progressFinish();
                vb.bsvBind.statusBindSuccess();
                break;
        }
        currentStatus = status;
    }

    /**
     * 等待基站重启后再检查绑定状态
     */
    class BindStationWaitThread extends Thread {

        private BindStationWaitThread() {
        }

        @Override
        public void run() {
            super.run();
            synchronized (BindStationActivity.class) {
                try {
                    BindStationActivity.class.wait(20000);
                    handler.sendEmptyMessage(WAIT_STATION_REBOOT);
                } catch (InterruptedException e) {
                    Log.e(TAG, "onBindStationSuccess: 绑定基站等待超时", e);
                }
            }
        }
    }

    /**
     * 手机返回按钮事件
     */
    @Override
    public void onBackPressed() {
        if (isBindSuccess) {
            NewHomeActivity.Companion.start(BindStationActivity.this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 绑定基站成功
     *
     * @param topic 基站上线返回的Topic
     */
    @Override
    public void onBindStationSuccess(String stationId, String topic) {
        // Only the first success is handled while stationId is empty; duplicate reports return
        // here.
        if (!TextUtils.isEmpty(this.stationId)) return;

        // 订阅基站topic
        MqttUtil.subscribeStation(client, topic);
        // 跳转进度
        handleViewStatus(179);

        String wifiName = vb.etWifiName.getText().toString();
        String wifiPSW = vb.etWifiPassword.getText().toString();
        Log.i(TAG, "onBindStationOnSuccess: 基站连接成功 " + stationId + " 保存wifi信息" + wifiName);
        // 缓存SP
        SPUtils.putString(wifiName, wifiPSW);

        this.stationId = stationId;

        // 交给之后的流程进行判断并处理
        handler.removeMessages(CHECK_STATION_STATUS);
        handler.removeMessages(WAIT_STATION_REBOOT);

        if (waitThread != null) {
            waitThread.interrupt();
            waitThread = null;
        }
        waitThread = new BindStationWaitThread();
        waitThread.start();
    }

    /**
     * 找到基站
     */
    @Override
    public void onFindStation() {
        // 表示在更换WiFi流程时已经结束，后续不需要更换了
        if (isChangeWiFi && vb.spvView.getCurrentStep() > 2) return;
        // 成功连接到基站
        handleViewStatus(178);
    }


    /**
     * A failed BLE connection cancels the bind result and pending status checks and shows the
     * retry screen; the pairing timeout message stays queued.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeStationConnect(BindStationBleConnectEvent event) {
        // 连接失败,关闭绑定操作,重新开始绑定流程
        if (!event.success) {
            isBindSuccess = false;
            handler.removeMessages(CHECK_STATION_STATUS);
            handleViewStatus(181);
        }
    }

    @Override
    public void onWifiSequence(String ssid, int sequence) {
        super.onWifiSequence(ssid, sequence);
        // Applies only when the reported network is the one typed in. Sequence 1 or 3 clears the
        // warning; any other value shows it in red.
        if (ssid.equals(vb.etWifiName.getText().toString())) {
            if (sequence == 1 || sequence == 3) {
                vb.tvNetworkRemind.setVisibility(View.INVISIBLE);
                vb.llWifi.setBackgroundResource(R.drawable.shape_round_all_blue);
            } else {
                vb.tvNetworkRemind.setVisibility(View.VISIBLE);
                vb.llWifi.setBackgroundResource(R.drawable.shape_round_all_red);
            }
        }
    }

    /**
     * Capacity 3. The station status callback (BindStationActivity$9) adds each online report and
     * wakes the wait thread on online, offline, online; the data callbacks wake it on two entries.
     */
    final LimitedList<Boolean> statusSequence = new LimitedList<>(3);

}
