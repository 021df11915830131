/*
 * Walks the user through pairing a Bluetooth device with a child profile and registering it with
 * the server. Tapping the bind button checks Bluetooth permissions, asks the user to turn
 * Bluetooth on if it is off, then posts MSG_WHAT_START_BLE to the main-looper handler, which
 * starts a scan through BleModel. BleModel callbacks move the screen through search, connect and
 * register steps, and every failure in these steps starts a new scan. After registration the
 * device is bound on the server, linked to the child, and the profile, device list and child list
 * are refreshed before the rename screen opens. Each step restarts a single 90-second timeout, and
 * the bind fails if it runs out.
 */
package com.dravafen.baby.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwner;

import cn.bingerz.flipble.central.CentralManager;

import com.clj.fastble.BleManager;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.devicesetting.DravafenDeviceRenameActivity;
import com.dravafen.baby.alert.VibratorTool;
import com.dravafen.baby.api.SenseURLLinKHelper;
import com.dravafen.baby.api.response.BindUserDeviceResponse;
import com.dravafen.baby.ble.protocol.IBLEConnectCallback;
import com.dravafen.baby.ble.protocol.IBLERegisterCallback;
import com.dravafen.baby.broadcast.BleStatusBroadcast;
import com.dravafen.baby.communication.BleModel;
import com.dravafen.baby.diagnosis.annotations.BabyBind;
import com.dravafen.baby.dialog.AlertBabyDialog;
import com.dravafen.baby.main2.baby.bind.BabyBindSelectActivity;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.permission.PermissionManager;
import com.dravafen.baby.permission.DravafenPermissionManager;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.DeviceDefaultNameUnit;
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.baby.widget.BindDeviceStatusView;
import com.dravafen.baby.widget.StepProgressView;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;
import com.calverex.bouncycastle.util.Strings;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 绑定
 */
public class SenseBindBleDeviceActivity extends BaseCheckBackgroundLocationActivity implements IBLEConnectCallback, IBLERegisterCallback, BleStatusBroadcast.BluetoothStatusCallback {

    //蓝牙运行状况
    private BindDeviceStatusView bsv_bind;
    /**
     * Shows step 1 while searching, step 2 while connecting and step 3 while registering, as set
     * in handleViewStatus.
     */
    private StepProgressView spvView;
    private TextView tvHelp;
    private TextView tvRemind;
    private Button btnBind;
    private ImageView ivAnimate;
    private ImageView ivContract;
    /**
     * The pairing animation from ivAnimate. It runs between onResume and onStop and stops early
     * once registration begins.
     */
    private AnimationDrawable img_videoDrawable;
    /**
     * Message codes for the handler. All four are handled on the main looper, and onDestroy clears
     * any that are still pending.
     */
    private static final int MSG_WHAT_START_BLE = 0x1;
    private static final int MSG_WHAT_SHOW_SUCC_DIALOG = 0x2;
    private static final int MSG_WHAT_TO_HOME = 0x3;
    private static final int MSG_WHAT_PAIRING_TIMEOUT = 0x4;
    /**
     * Keys that start() writes and onCreate reads back, so both must use the same constants.
     */
    private static final String EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE";
    private static final String EXTRA_DEVICE_SUBTYPE = "EXTRA_DEVICE_SUBTYPE";
    private static final String EXTRA_CHILD_ID = "EXTRA_CHILD_ID";
    //绑定宝宝的id
    String childId;
    //绑定设备的id
    String deviceId;
    //当前的设备是否连接成功
    private boolean bleConnected;

    /**
     * 启动Activity
     *
     * @param context 上下文对象
     */
    public static void start(Context context, int deviceType, int devSubType, String childId) {
        // Without the extras, onCreate falls back to device type 1 and subtype 101, and childId is
        // null.
        Intent intent = new Intent(context, SenseBindBleDeviceActivity.class);
        intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
        intent.putExtra(EXTRA_DEVICE_SUBTYPE, devSubType);
        intent.putExtra(EXTRA_CHILD_ID, childId);
        context.startActivity(intent);
    }

    /**
     * Runs when the handler receives the pairing timeout message, 90 seconds after the last call
     * to reCountdownTimeout.
     */
    @BabyBind(type = 213)
    final void handleBindTimeout(){//绑定设备超时
        bindFail();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_bind_ble);
        setStatusBarColor(true);
        // The defaults 1 and 101 apply only when the launching intent lacks the extra.
        deviceType = getIntent().getIntExtra(EXTRA_DEVICE_TYPE, 1);
        deviceSubType = getIntent().getIntExtra(EXTRA_DEVICE_SUBTYPE, 101);
        childId = getIntent().getStringExtra(EXTRA_CHILD_ID);
        initView();
        // Each tap, including "retry" after a failure, starts the whole permission, enable and
        // scan sequence again.
        btnBind.setOnClickListener(v -> checkBlePermission());
        //注册蓝牙状态接听器
        BleStatusBroadcast.getInstance().registerBleStatusCallback(this);

        // Tears down the Bluetooth session before finishing, so a scan or connection does not keep
        // running after the user leaves.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BleModel.getInstance().destroyBle();
                finish();
            }
        });
        // Registered in onCreate because an activity-result launcher must be registered before the
        // activity starts. If the user declines to turn Bluetooth on, the result is not RESULT_OK,
        // no scan starts and the button stays as it was.
        bleOpenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                int resultCode = result.getResultCode();
                Log.i(TAG, "onActivityResult: " + resultCode);
                if (resultCode == RESULT_OK) {
                    enterSearch();
                }
            }
        });
        // These listeners are removed again in onDestroy, so callbacks stop reaching this activity
        // once it is gone.
        BleModel.getInstance().registerBleConnectCallback(this);
        BleModel.getInstance().setBleRegisterCallback(this);
    }

    //检查蓝牙权限
    private void checkBlePermission() {
        // enterSearch is reached only from onSuccess. If the user denies permission, no scan
        // starts here.
        DravafenPermissionManager.INSTANCE.requestBlePermissionWithDenyDialog(SenseBindBleDeviceActivity.this, new PermissionManager.PermissionCallback() {
            //蓝牙权限授权成功回调
            @Override
            public void onSuccess() {
                Log.i(TAG, "onSuccess: 蓝牙扫描所需权限授权成功");
                // When the adapter is off, the request goes through bleOpenLauncher, and the scan
                // then begins from its result callback.
                if (!BleManager.getInstance().isBlueEnable()) {
                    Log.i(TAG, "initEvent: 蓝牙不可用");
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    bleOpenLauncher.launch(intent);
                } else {
                    enterSearch();
                }

            }
        });
    }

    ActivityResultLauncher<Intent> bleOpenLauncher;

    /**
     * Starts the scan by posting to the handler instead of calling it directly, so it always runs
     * on the main looper even when reached from a permission or result callback.
     */
    final void enterSearch() {
        handler.sendEmptyMessage(MSG_WHAT_START_BLE);
    }

    /**
     * 初始化UI
     */
    private void initView() {
        setTitle(getString(R.string.clip_title));
        showBack(true);
        tvRemind = (TextView) findViewById(R.id.tv_remind);
        btnBind = (Button) findViewById(R.id.btn_bind);
        ivAnimate = (ImageView) findViewById(R.id.iv_animate);
        // The order of the checks matters. Types 6 and 13 win first, then subtype 103 only with
        // type 1, and the lite check applies only to the remaining cases.
        if (deviceType == 6) {//体温贴
            ivAnimate.setImageResource(R.drawable.bind_fever_list);
        } else if (deviceType == 13) {// 血氧
            ivAnimate.setImageResource(R.drawable.bind_sock_list);
        } else if (deviceSubType == 103 && deviceType == 1) {
            ivAnimate.setImageResource(R.drawable.bind_baby4_list);
        } else if (BabyBindSelectActivity.Companion.isBabyLite()){
            ivAnimate.setImageResource(R.drawable.bind_baby_lite_list);
        } else {
            ivAnimate.setImageResource(R.drawable.bind_baby_list);
        }
        // This cast requires each chosen drawable to be an animation list. Any other drawable type
        // would throw a ClassCastException.
        img_videoDrawable = (AnimationDrawable) ivAnimate.getDrawable();
        tvHelp = (TextView) findViewById(R.id.tv_help);
        tvHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvHelp.setOnClickListener(v -> {
            // Device type 6 opens the fever help page, and every other type opens the baby help
            // page for the current subtype.
            String url = deviceType == 6 ? SenseURLLinKHelper.Companion.getInstance().getFeverPairingIssuesUrl(true) : SenseURLLinKHelper.Companion.getInstance().getBabyPairingIssuesUrl(true, deviceSubType, "");
            OpenUrlWithThirdComponent.start(SenseBindBleDeviceActivity.this, url, SenseBindBleDeviceActivity.this.getResources().getString(R.string.pairing_timeout));
        });
        spvView = (StepProgressView) findViewById(R.id.spv_view);
        bsv_bind = (BindDeviceStatusView) findViewById(R.id.bsv_bind);
        ivContract = (ImageView) findViewById(R.id.iv_contract);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sets the starting state (confirm button shown, progress and help hidden) after onCreate
        // has found all the views.
        handleViewStatus(161);
    }

    @Override
    protected void onResume() {
        super.onResume();
        img_videoDrawable.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        img_videoDrawable.stop();
    }

    @Override
    protected void onDestroy() {
        // Dropping pending messages and runnables keeps the timeout, the delayed bindSuccess, the
        // success dialog and the navigation from running after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        BleStatusBroadcast.getInstance().unRegisterBleStatusCallback(this);
        BleModel.getInstance().unRegisterBleConnectCallback(this);
        BleModel.getInstance().setBleRegisterCallback(null);
        super.onDestroy();
        BleModel.getInstance().destroyBle();
        spvView.progressFinish();
    }

    /**
     * Retry counter passed to BleModel.scan. The first scan sends 0, and each retry pre-increments
     * it, so the first retry sends 1, the next 2, and so on.
     */
    private int registerCount = 0;

    @Override
    public void onRegisterSuccess(final String deviceId, final String version, final String retain, final String mac, final String deviceInitType) {
        Log.i(TAG, "onRegisterSuccess: 蓝牙设备注册成功 " + deviceId + ":" + mac + ":" + deviceInitType);
        // Stores the device code reported by the hardware, not the server id that is assigned
        // later in deviceId.
        SPUtils.putString("BABY_CODE", deviceId);//code
        final String deviceMac;
        // Builds the device MAC the server expects. For example, "AA:BB:CC:DD:EE:FF" with type 1
        // becomes "BB_aabbccddeeff", type 6 gives the "FE_" prefix and type 13 gives "SO_". Other
        // types keep the raw MAC with its colons, and an empty MAC becomes "".
        if (TextUtils.isEmpty(mac)) {
            deviceMac = "";
        } else {
            if (deviceType == 6) {
                deviceMac = "FE_" + Strings.toLowerCase(mac.replace(":", ""));//体温贴
            } else if (deviceType == 1) {
                deviceMac = "BB_" + Strings.toLowerCase(mac.replace(":", ""));
            } else if (deviceType == 13) {
                deviceMac = "SO_" + Strings.toLowerCase(mac.replace(":", ""));
            } else {
                deviceMac = mac;
            }
        }
        // bindSuccess runs 1.5 s later on the handler, while the Bluetooth session is torn down
        // right away on the next line. The server calls do not need the link.
        handler.postDelayed(() -> bindSuccess(deviceMac, deviceId, deviceInitType, mac, version, retain), 1500);
        //解绑注册
        BleModel.getInstance().destroyBle();
    }

    @Override
    public void onRegisterFail() {
        Log.i(TAG, "onRegisterFail: 蓝牙设备注册失败");
        // A failed registration tears down the session and scans again with the next retry count.
        // The 90-second timeout is not restarted here, so retries still end at the overall
        // deadline.
        BleModel.getInstance().destroyBle();
        //扫描
        BleModel.getInstance().scan(deviceType, deviceSubType, ++registerCount);
    }

    @Override
    public void onRegisterConnecting() {
        // Moves the UI to the connect step and gives this step a fresh 90 seconds.
        handleViewStatus(2594);
        reCountdownTimeout();
        //蓝牙连接过程中
    }

    @Override
    public void onConnectStart() {
        Log.i(TAG, "onConnectStart: 蓝牙设备开始连接");
    }

    @Override
    public void onConnectSuccess() {
        Log.i(TAG, "onConnectSuccess: 蓝牙设备连接成功");
    }

    @Override
    public void onConnectFail() {
        Log.i(TAG, "onConnectFail: 蓝牙设备连接失败");
        // Same recovery as a failed registration: tear down, then scan again with the next retry
        // count.
        BleModel.getInstance().destroyBle();
        //扫描
        BleModel.getInstance().scan(deviceType, deviceSubType, ++registerCount);
    }

    @Override
    public void onScanFail(int scanFailCode) {
        // Runs the interface's default handling before tearing down and rescanning with the next
        // retry count.
        IBLEConnectCallback.super.onScanFail(scanFailCode);
        BleModel.getInstance().destroyBle();
        BleModel.getInstance().scan(deviceType, deviceSubType, ++registerCount);
    }

    @Override
    public void bleTurnedOn() {
        Log.i(TAG, "bleTurnedOn: " + "UI层收到了蓝牙打开");
    }

    @Override
    public void bleTurnedOff() {
        // If the user picks option 0, Bluetooth is disabled and then enabled again. Any other
        // choice just closes the dialog.
        new AlertBabyDialog(this, (i) -> {
            if (i == 0) {
                CentralManager.getInstance().disableBluetooth();
                CentralManager.getInstance().enableBluetooth();
            }
        }).builderTurnoffBluetooth().show();
    }

    //注册成功后上报绑定信息
    private void bindSuccess(String deviceMac, String deviceId, String type, String mac, String firmware, String retain) {
        // From here on, a failure shows the "unable to register" text instead of "unable to
        // connect".
        bleConnected = true;
        postBindBabyInfo(deviceMac, deviceId, type, mac, firmware, retain);
        ChildModel.getInstance().setCurrentSelectChildId(childId);
    }

    //绑定宝宝
    public void postBindBabyInfo(
            String deviceMac,
            String deviceId,
            String type,
            String mac,
            String firmware,
            String retain
    ) {
        // Moves the UI to the register step and restarts the timeout, so the server calls get
        // their own 90 seconds.
        handleViewStatus(2595);
        reCountdownTimeout();
        // Normalizes the raw MAC for the request, for example "AA:BB:CC:DD:EE:FF" becomes
        // "aabbccddeeff". An empty MAC is sent unchanged.
        if (StringUtil.isNotEmpty(mac)) {
            mac = mac.replaceAll(":", "");
            mac = mac.toLowerCase();
        }
        Log.i(TAG, "蓝牙设备绑定成功 mac ： " + mac + " code:" + deviceId);
        //绑定宝宝
        String finalMac = mac;
        // Chains the server calls in order: bind the device, then link it to childId using the
        // returned id, then refresh three data sets in parallel. Any error ends the chain in
        // onFail.
        DeviceModel.getInstance().postBindBabyInfo(deviceMac, deviceType, deviceSubType, firmware, retain, finalMac, type, deviceId)
                .flatMap((Function<BindUserDeviceResponse, ObservableSource<BaseResponse>>) bindUserDeviceResponse -> {
                    // Only firmware whose version starts with "3.7" gets default preferences
                    // written for the new device id. This request runs apart from the chain, and
                    // its result does not affect binding.
                    if (firmware != null && !StringUtil.isEmpty(firmware) && firmware.startsWith("3.7")) {
                        setBabyParams(String.valueOf(bindUserDeviceResponse.data.id));
                    }
                    //绑定成功
                    SenseBindBleDeviceActivity.this.deviceId = String.valueOf(bindUserDeviceResponse.data.id);
                    //绑定和child
                    return DeviceModel.getInstance().bindChildAndDevice(childId, SenseBindBleDeviceActivity.this.deviceId);
                })
                .flatMap((Function<BaseResponse, ObservableSource<String>>) baseResponse -> Observable.zipArray(
                        new Function<Object[], String>() {
                            @Override
                            public String apply(Object[] objects) {
                                // The three results are ignored, and the zip emits an empty string
                                // once each source has emitted. With delayError false, the first
                                // error from any source fails the whole chain.
                                return "";
                            }
                        },
                        false,
                        10,
                        DeviceModel.getInstance().getDeviceProfile(SenseBindBleDeviceActivity.this.deviceId),
                        DeviceModel.getInstance().getAllDevice(),
                        ChildModel.getInstance().updateChildList()
                ))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UISafeBaseObserver<String, LifecycleOwner>(this) {
                    // Stops the timeout and starts the success sequence.
                    @BabyBind(babyType = 211, success = true, type = 214)
                    @Override
                    public void onSuccess(String s) {//绑定成功
                        bindSuccessCallback(s);
                    }

                    @BabyBind(type = 214)
                    @Override
                    public void onFail(ApiException e) {//绑定失败
                        // Shows the server's message, then switches to the retry state and tears
                        // down Bluetooth.
                        showErrorMsg(e.getDisplayMessage());
                        bindFail();
                    }
                });


    }

    public void setBabyParams(String babyId) {
        // Both preference keys are set to "1" for the device id given as babyId.
        Map<String, String> map = new HashMap<>();
        map.put("t_check", "1");
        map.put("t_alert", "1");
        //这里更新默认的数据
        BabyModel.getInstance().updateBabyPreference(babyId, map)
                .subscribe(new UISafeBaseObserver<BaseResponse, LifecycleOwner>(this) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        Log.i(TAG, "onResponse: 更新baby设备参数成功");
                    }

                    @Override
                    public void onFail(ApiException e) {
                        Log.e(TAG, "onError: 更新baby设备参数报错", e);
                    }
                });
    }

    /**
     * Bound to the main looper, so every branch can touch views directly.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WHAT_SHOW_SUCC_DIALOG) {
                Log.i(TAG, "handleMessage: 蓝牙连接成功,弹框提示完成");
                // Vibrates and shows the success state, then waits 3 s plus 100 ms before leaving
                // for the rename screen.
                VibratorTool.getOneVibrator(AppContext.INSTANCE.getAppContext());
                //结束动画
                handleViewStatus(163);
                // The timer runs on a new thread but posts its result back to the main thread.
                // Removing handler messages in onDestroy does not cancel this timer, only the
                // message it sends.
                Single.timer(3, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(value -> {
                            handler.sendEmptyMessageDelayed(MSG_WHAT_TO_HOME, 100);
                        }, Throwable::printStackTrace);
            } else if (msg.what == MSG_WHAT_START_BLE) {
                // Shows the search step and starts the first 90-second window before the first
                // scan, which uses retry count 0.
                handleViewStatus(2593);//开始连接蓝牙
                reCountdownTimeout();
                //扫描设备
                BleModel.getInstance().scan(deviceType, deviceSubType, 0);
            } else if (msg.what == MSG_WHAT_TO_HOME) {
                // deviceId here is the server id set in postBindBabyInfo, so this branch must run
                // only after that chain has succeeded.
                SPUtils.putBoolean("KEY_BABY_FIRST_BIND", true);
                ChildModel.getInstance().setCurrentSelectChildId(childId);
                DravafenDeviceRenameActivity.start(SenseBindBleDeviceActivity.this, deviceId, DeviceDefaultNameUnit.getDefaultName(deviceType, deviceSubType));
            } else if (msg.what == MSG_WHAT_PAIRING_TIMEOUT) {
                // Reached only if no step has restarted the timeout within 90 seconds.
                handleBindTimeout();
            }
        }
    };

    //绑定失败
    final void bindFail() {
        // Tears down Bluetooth and shows the retry state. Scanning starts again only when the user
        // taps the button.
        BleModel.getInstance().destroyBle();
        handleViewStatus(164);
    }

    final void reCountdownTimeout() {
        // Removing first keeps at most one timeout pending, so each call pushes the deadline out
        // to a full 90 000 ms from now.
        handler.removeMessages(MSG_WHAT_PAIRING_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_WHAT_PAIRING_TIMEOUT, 90L * 1000);
    }

    final void handleViewStatus(int statusEnable) {
        // Each code sets one screen state: 161 the starting state, 2593 search, 2594 connect, 2595
        // register, 163 success and 164 failure. Any other code leaves the views unchanged.
        switch (statusEnable) {
            case 161:
                btnBind.setVisibility(View.VISIBLE);
                btnBind.setText(getString(R.string.confirm));
                btnBind.setBackgroundResource(R.drawable.selector_round_all_blue);
                // The special tip text depends only on subtype 103, with no check of the device
                // type, unlike the animation choice in initView.
                if (deviceSubType == 103) {
                    tvRemind.setText(Html.fromHtml(getString(R.string.baby4_bind_tips)));
                } else {
                    tvRemind.setText(Html.fromHtml(getString(R.string.baby_show)));
                }
                spvView.setVisibility(View.INVISIBLE);
                ivContract.setVisibility(View.INVISIBLE);
                tvHelp.setVisibility(View.GONE);
                break;
            case 163:
                btnBind.setVisibility(View.GONE);
                spvView.progressFinish();
                spvView.setVisibility(View.VISIBLE);
                ivContract.setVisibility(View.INVISIBLE);
                bsv_bind.statusBindSuccess();
                break;
            case 164:
                btnBind.setVisibility(View.VISIBLE);
                btnBind.setText(getString(R.string.retry));
                btnBind.setBackgroundResource(R.drawable.selector_round_all_yellow);
                // bleConnected becomes true only in bindSuccess, so a timeout or error before
                // registration shows the "unable to connect" text.
                if (bleConnected) {
                    tvRemind.setText(getString(R.string.unable_register_device));
                } else {
                    tvRemind.setText(getString(R.string.unable_connect_device));
                }
                spvView.setVisibility(View.INVISIBLE);
                ivContract.setVisibility(View.VISIBLE);
                tvHelp.setVisibility(View.VISIBLE);
                bsv_bind.statusBindFail();
                break;
            case 2593:
                btnBind.setVisibility(View.GONE);
                tvRemind.setText(getString(R.string.clip_search));
                spvView.setVisibility(View.VISIBLE);
                spvView.setCurrentStep(1);
                ivContract.setVisibility(View.INVISIBLE);
                bsv_bind.statusSearch();
                tvHelp.setVisibility(View.GONE);
                break;
            case 2594:
                tvRemind.setText(getString(R.string.connecting_bb_device));
                spvView.setCurrentStep(2);
                bsv_bind.statusConnect();
                break;

            case 2595:
                tvRemind.setText(getString(R.string.register_device));
                spvView.setCurrentStep(3);
                // The null check guards against this state being set before initView has assigned
                // the drawable.
                if (img_videoDrawable != null) img_videoDrawable.stop();
                break;
        }

    }

    final void bindSuccessCallback(String bindChildId) {
        Log.i(TAG, "bindSuccessCallback: 绑定成功的孩子id " + bindChildId);
        ChildModel.getInstance().setCurrentSelectChildId(bindChildId);
        // Clears the pending timeout before the success sequence, so a late timeout cannot switch
        // the screen to the failure state.
        handler.removeMessages(MSG_WHAT_PAIRING_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_WHAT_SHOW_SUCC_DIALOG, 100L);
    }
}
