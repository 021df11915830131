/*
 * Runs the pairing screen for a forehead thermometer: after permission and adapter checks it scans
 * for one BLE device through ThingHomeSdk, activates it into the stored home, saves a local record
 * and then binds it to the app's own backend. Control runs from the bind button through
 * checkCondition and startBind to startScan, whose RxJava chain links the static nested scan,
 * activation and observer classes, each holding a reference back to the activity. The first scan
 * result and the activated device are kept in the scanDeviceBean and deviceBean fields, so a retry
 * skips stages already done. Progress and failure are shown through onBindStep and onBindError,
 * and a 90-second main-thread message ends an attempt that never completes.
 */
package com.dravafen.baby.main2.thermometer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.clj.fastble.BleManager;
import com.google.gson.Gson;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.BaseBindDeviceActivity;
import com.dravafen.baby.alert.VibratorTool;
import com.dravafen.baby.api.response.BindDeviceResponse;
import com.dravafen.baby.bean.AllDeviceResponse;
import com.dravafen.baby.bean.TuyaDeviceBean;
import com.dravafen.baby.broadcast.BleStatusBroadcast;
import com.dravafen.baby.device.constant.DeviceType;
import com.dravafen.baby.device.protocol.IBindPlugView;
import com.dravafen.baby.layout.databinding.ActivityBindPlugBinding;
import com.dravafen.baby.manager.TuyaAccountManager;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.permission.PermissionManager;
import com.dravafen.baby.permission.DravafenPermissionManager;
import com.dravafen.baby.sharepreference.SPTuyaDevice;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.net.exception.ApiException;
import com.calverex.smart.android.ble.api.BleScanResponse;
import com.calverex.smart.android.ble.api.LeScanSetting;
import com.calverex.smart.android.ble.api.ScanDeviceBean;
import com.calverex.smart.android.ble.api.ScanType;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IBleActivatorListener;
import com.calverex.smart.sdk.bean.BleActivatorBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BindThermometerActivity extends BaseBindDeviceActivity implements IBindPlugView, BleStatusBroadcast.BluetoothStatusCallback {
    /**
     * Set to true in onBindSuccess and never cleared in this class; being public and static, it
     * outlives this activity instance.
     */
    public static boolean isBindThermometerJustNow = false;
    private ActivityBindPlugBinding binding;
    /**
     * The what code of the fallback timeout; LeScanObservable posts it with a 90,000 ms delay and
     * the handler below consumes it.
     */
    private static final int MSG_FALLBACK_TIMEOUT = 0x1111;
    /**
     * First scan result, kept across retries; once set, LeScanObservable emits it without scanning
     * and LeScanResponse ignores every later result.
     */
    ScanDeviceBean scanDeviceBean;
    /**
     * Activated device, kept across retries so ActivatorObservable can skip activation; startScan
     * overwrites it from the SDK cache, with null as well, whenever a stored device exists.
     */
    DeviceBean deviceBean;

    /**
     * Bound to the main looper so the timeout can touch views; pending messages are dropped at
     * each new scan, on success, on Bluetooth-off before any step, and in onDestroy.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@androidx.annotation.NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_FALLBACK_TIMEOUT) {
                // Error type 1 selects the cannot-find-device text in onBindError; the SDK scan is
                // stopped in case it is still running.
                onBindError(1);
                ThingHomeSdk.getBleOperator().stopLeScan();
            }
        }
    };
    /**
     * Stays -1 until the first onBindStep call and is never set back; bleTurnedOff acts only while
     * it is still -1.
     */
    private int currentStep = -1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindThermometerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBindPlugBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // deviceType is inherited from the base activity and is the value both bind paths pass to
        // bindTuyaDevice.
        deviceType = 9;
        initView();
        initEvent();
    }

    private void initView() {
        showBack(true);
        setTitle(getString(R.string.clip_title));
        binding.tvRemind.setVisibility(View.VISIBLE);
        binding.tvTitleTip.setText(R.string.str_bind_thermometer_tip);
        binding.tvRemind.setText(Html.fromHtml((getString(R.string.str_bind_thermometer_remind))));
        binding.ivDevice.setImageResource(R.mipmap.ic_forehead_thermometer);
        binding.spvView.setStepIconRes(R.mipmap.ic_device_bind_step_2, R.mipmap.ic_device_bind_step_3);
    }

    private void initEvent() {
        // Paired with the unregister in onDestroy; this registration is what delivers bleTurnedOff
        // and bleTurnedOn.
        BleStatusBroadcast.getInstance().registerBleStatusCallback(this);//注册蓝牙监听
        binding.rlTitle.imgvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intro reminder is hidden here and shown again, with new text, by onBindStep
                // or onBindError.
                binding.tvRemind.setVisibility(View.INVISIBLE);
                checkCondition();
            }
        });
        binding.tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPairTimeoutHelp();
            }
        });
        // Registered during onCreate because registerForActivityResult must be called before the
        // activity is started; BlePermissionCallback launches it when the adapter is off.
        bleOpenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BleEnableResultCallback(this));
    }

    ActivityResultLauncher<Intent> bleOpenLauncher;

    /**
     * Resumes the flow after the system enable-Bluetooth dialog; any result other than RESULT_OK
     * leaves the screen unchanged with the bind button still showing.
     */
    private static class BleEnableResultCallback implements ActivityResultCallback<ActivityResult> {
        final BindThermometerActivity activity;

        BleEnableResultCallback(BindThermometerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityResult(ActivityResult o) {
            int resultCode = o.getResultCode();
            Log.i(activity.TAG, "onActivityResult: 打开蓝牙 " + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                activity.startBind();
            }
        }
    }

    private void checkCondition() {
        // On grant, BlePermissionCallback checks the adapter before startBind; on denial nothing
        // in this class runs.
        DravafenPermissionManager.INSTANCE.requestBlePermissionWithDenyDialog(this, new BlePermissionCallback(this));
    }

    private static class BlePermissionCallback implements PermissionManager.PermissionCallback {
        final BindThermometerActivity activity;

        BlePermissionCallback(BindThermometerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess() {
            Log.i(activity.TAG, "onSuccess: 蓝牙扫描所需权限授权成功");
            // With the adapter off, startBind is not called here; it waits for
            // BleEnableResultCallback to see RESULT_OK.
            if (!BleManager.getInstance().isBlueEnable()) {
                //蓝牙不可用
                Log.i(activity.TAG, "initEvent: 蓝牙不可用");
                Intent openBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.bleOpenLauncher.launch(openBluetooth);
                return;
            }

            activity.startBind();
        }
    }

    private void startScan() {
        // Only the first stored device is checked; a null or empty list goes straight to scanning.
        List<TuyaDeviceBean> list = SPTuyaDevice.getTuyaDeviceListByType("ewq");
        if (list != null && !list.isEmpty()) {
            TuyaDeviceBean tuyaDeviceBean = list.get(0);
            deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(tuyaDeviceBean.getDevId());
            // A device the SDK already holds skips scan and activation, so this path posts no
            // 90-second timeout and reports through BindDeviceObserver.
            if (deviceBean != null) {
                ///已经是绑定过的设备了  直接绑定到自己这边
                onBindStep(3);
                DeviceModel.getInstance().bindTuyaDevice(deviceBean, deviceType, -1)
                        .subscribe(new BindDeviceObserver(this, this));
                Log.i(TAG, "startScan:  tuya 已经绑定过,不需要扫描 激活,直接绑定");
                return;
            }
        }


        // Stages run in order for the single device: scan, show step 2, activate, show step 3,
        // save the local record on the io scheduler, bind on the backend, then deliver to
        // TuyaBindObserver on the main thread. If the scan never emits, nothing downstream runs
        // and only the handler timeout reports failure; an activation error terminates the chain
        // so saving and binding are skipped.
        Observable.create(new LeScanObservable(this))// 扫描设备
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ScanDeviceBean>() {
                    @Override
                    public void accept(ScanDeviceBean scanDeviceBean) throws Exception {
                        onBindStep(2);
                    }
                })
                .flatMap(new ScanDeviceToObservable(this))//激活
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<DeviceBean>() {
                    @Override
                    public void accept(DeviceBean deviceBean) throws Exception {
                        onBindStep(3);
                    }
                })
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<DeviceBean>() {
                    @Override
                    public void accept(DeviceBean deviceBean) throws Exception {
                        //保存到本地
                        TuyaDeviceBean storedDevice = new TuyaDeviceBean();
                        // Runs on the io scheduler, keeping the preference write off the main
                        // thread; the activated device's uuid and devId become the record's uuid
                        // and client id.
                        storedDevice.setUuid(deviceBean.uuid);
                        storedDevice.setName(getString(R.string.infrared_thermometer));
                        storedDevice.setClient_id(deviceBean.devId);
                        storedDevice.setType(DeviceType.DEVICE_FOREHEAD_THERMOMETER);
                        storedDevice.setUserId(UserViewModel.getInstance().getUserId());
                        storedDevice.setDeviceCategory(deviceBean.getDeviceCategory());
                        storedDevice.setOnline(deviceBean.getIsOnline());
                        SPTuyaDevice.addTuyaDevice(storedDevice);
                    }
                })
                .flatMap((Function<DeviceBean, ObservableSource<BindDeviceResponse>>) deviceBean -> {
                    //绑定到自己后台
                    return DeviceModel.getInstance().bindTuyaDevice(deviceBean, deviceType, -1);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TuyaBindObserver(this, this));

    }

    /**
     * Shows step 1 first, then makes sure an SDK home exists, registering an account when there is
     * none; registration returning false shows error type 0, while a failed call shows type 1.
     */
    final void startBind() {
        onBindStep(1);
        if (TuyaAccountManager.getTuyaManager().isHomeIdExist()) {
            startScan();
        } else {
            TuyaAccountManager.getTuyaManager().registerTuyaAccount()
                    .subscribe(new UISafeBaseObserver<Boolean, LifecycleOwner>(this) {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            if (aBoolean) {
                                startScan();
                            } else onBindError(0);
                        }

                        @Override
                        public void onFail(ApiException e) {
                            onBindError(1);
                        }
                    });
        }
    }

    /**
     * Left empty, like onBindStart; this screen reports progress only through onBindStep.
     */
    @Override
    public void onBindBefore() {

    }

    @Override
    public void onBindStart() {

    }

    private void toPairTimeoutHelp() {
        final String url = "https://support.example/hc/en-us/articles/thermometer-pairing-issue";
        // Opens the pairing help article through the third-party component, titled with the
        // pairing-timeout string.
        OpenUrlWithThirdComponent.start(this.activity, url, this.getResources().getString(R.string.pairing_timeout));
    }

    /**
     * Resets to the in-progress layout, hiding the retry button, help link and ivContract and
     * showing the step view, then sets text and animation for step 1 search, 2 connect or 3
     * backend bind; any other value gets only the common reset.
     */
    @Override
    public void onBindStep(int step) {
        currentStep = step;
        binding.ivContract.setVisibility(View.INVISIBLE);
        binding.tvHelp.setVisibility(View.INVISIBLE);
        binding.btnBind.setVisibility(View.INVISIBLE);
        binding.spvView.setVisibility(View.VISIBLE);
        binding.spvView.setCurrentStep(step);
        binding.tvRemind.setVisibility(View.VISIBLE);
        switch (step) {
            case 1:
                ///搜索
                binding.tvRemind.setText(getString(R.string.clip_search));
                binding.bsvBind.statusSearch();
                break;
            case 2:
                ///连接
                binding.tvRemind.setText(getString(R.string.connecting_bb_device));
                binding.bsvBind.statusConnect();
                break;
            case 3:
                ///绑定
                binding.tvRemind.setText(getString(R.string.register_device));
                binding.bsvBind.statusBindRelationByHttp();
                break;
        }
    }

    /**
     * Type 0 shows the cannot-register text and any other value the cannot-find text; the button
     * becomes a retry that runs checkCondition again, and the cached scanDeviceBean and deviceBean
     * let that retry skip finished stages.
     */
    @Override
    public void onBindError(int errorType) {
        //显示绑定错误提示
        binding.ivContract.setVisibility(View.VISIBLE);
        binding.tvHelp.setVisibility(View.VISIBLE);
        binding.btnBind.setVisibility(View.VISIBLE);
        binding.btnBind.setText(getString(R.string.retry));
        binding.btnBind.setBackground(ContextCompat.getDrawable(this, R.drawable.selector_round_all_yellow));
        binding.tvRemind.setVisibility(View.VISIBLE);
        if (errorType == 0) binding.tvRemind.setText(getString(R.string.unable_register_device));
        else binding.tvRemind.setText(getString(R.string.unable_find_device));

        // Putting the step view back to step 1 before hiding it means onBindStep starts from step
        // 1 when it shows the view again.
        binding.spvView.setCurrentStep(1);
        binding.spvView.setVisibility(View.GONE);
        binding.bsvBind.statusBindFail();
    }

    @Override
    public void onBindSuccess() {
        // Cancels the pending 90-second fallback so it cannot replace the success screen with an
        // error afterwards.
        handler.removeCallbacksAndMessages(null);
        binding.bsvBind.statusBindSuccess();
        binding.spvView.progressFinish();
        binding.tvRemind.setText(getString(R.string.bind_success));
        VibratorTool.getOneVibrator(AppContext.INSTANCE.getAppContext());
        isBindThermometerJustNow = true;
        // After 3,000 ms, fetches the unbound devices and moves on to updateChildList whether that
        // call succeeds or fails; the response itself is not used.
        binding.bsvBind.postDelayed(() -> {
            DeviceModel.getInstance().getUnBindDevice()
                    .subscribe(new UISafeBaseObserver<AllDeviceResponse, LifecycleOwner>(this) {
                        @Override
                        public void onSuccess(AllDeviceResponse allDeviceResponse) {
                            updateChildList();
                        }

                        @Override
                        public void onFail(ApiException e) {
                            updateChildList();
                        }
                    });
        }, 3000);
    }

    /**
     * Refreshes the child list, so the new thermometer shows under its child, then opens the home
     * screen on a fresh task, whether the refresh worked or not.
     */
    private void updateChildList() {
        ChildModel.getInstance().updateChildList()
                .subscribe(new UISafeBaseObserver<Boolean, LifecycleOwner>(this) {
                    @Override
                    public void onSuccess(Boolean updated) {
                        NewHomeActivity.Companion.start(BindThermometerActivity.this, true);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        NewHomeActivity.Companion.start(BindThermometerActivity.this, true);
                    }
                });
    }

    @Override
    public void bleTurnedOff() {
        // Acts only before startBind has called onBindStep; it then drops the timeout, stops
        // scanning and shows error type 0.
        if (currentStep == -1) {
            handler.removeCallbacksAndMessages(null);
            ThingHomeSdk.getBleOperator().stopLeScan();
            onBindError(0);
        }
    }

    @Override
    public void bleTurnedOn() {

    }

    /**
     * Handles the shortcut in startScan where a known device is bound without scanning; success
     * goes to onBindSuccess and failure to onBindError with type 0.
     */
    private static class BindDeviceObserver extends UISafeBaseObserver<BindDeviceResponse, LifecycleOwner> {
        final BindThermometerActivity activity;

        BindDeviceObserver(BindThermometerActivity activity, @Nullable LifecycleOwner lifecycleOwner) {
            super(lifecycleOwner);
            this.activity = activity;
        }

        @Override
        public void onSuccess(BindDeviceResponse bindDeviceResponse) {
            activity.onBindSuccess();
        }

        @Override
        public void onFail(ApiException e) {
            Log.e(activity.TAG, "onFail: 绑定涂鸦设备报错", e);
            activity.onBindError(0);
        }
    }

    /**
     * Receives the final result of the scan-activate-bind chain on the main thread, typed as
     * Object; success and failure map the same way as in BindDeviceObserver.
     */
    static class TuyaBindObserver extends UISafeBaseObserver<Object, LifecycleOwner> {
        final BindThermometerActivity activity;

        TuyaBindObserver(BindThermometerActivity activity, @Nullable LifecycleOwner lifecycleOwner) {
            super(lifecycleOwner);
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object bindDeviceResponse) {
            activity.onBindSuccess();
        }

        @Override
        public void onFail(ApiException e) {
            Log.e(activity.TAG, "onFail: 绑定涂鸦设备报错", e);
            activity.onBindError(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any scan, drops the pending timeout so it cannot update views after destruction,
        // and removes the Bluetooth callback registered in initEvent.
        super.onDestroy();
        ThingHomeSdk.getBleOperator().stopLeScan();
        handler.removeCallbacksAndMessages(null);
        BleStatusBroadcast.getInstance().unRegisterBleStatusCallback(this);
    }

    private static class LeScanObservable implements ObservableOnSubscribe<ScanDeviceBean> {
        final BindThermometerActivity activity;

        LeScanObservable(BindThermometerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void subscribe(ObservableEmitter<ScanDeviceBean> emitter) throws Exception {
            // Removing old messages first restarts the 90,000 ms window on every attempt instead
            // of leaving an earlier timeout armed.
            activity.handler.removeCallbacksAndMessages(null);
            activity.handler.sendEmptyMessageDelayed(MSG_FALLBACK_TIMEOUT, 90_000);
            // A device found in an earlier attempt is emitted again without starting a new scan.
            if (activity.scanDeviceBean != null) {
                emitter.onNext(activity.scanDeviceBean);
                emitter.onComplete();
                return;
            }
            // The SDK scan ends after 60,000 ms, inside the 90,000 ms fallback; because
            // LeScanResponse emits only on a result, the fallback is what reports a scan that
            // found nothing.
            LeScanSetting leScanSetting = new LeScanSetting.Builder()
                    .setTimeout(60000)//扫描超时时间
                    .addScanType(ScanType.SINGLE)//开启ble扫描
                    .build();
            ThingHomeSdk.getBleOperator().clearLeCache();
            ThingHomeSdk.getBleOperator().startLeScan(leScanSetting, new LeScanResponse(this, emitter));

        }
    }

    private static class LeScanResponse implements BleScanResponse {
        final LeScanObservable leScan;
        final ObservableEmitter<ScanDeviceBean> emitter;

        LeScanResponse(LeScanObservable leScan, ObservableEmitter<ScanDeviceBean> emitter) {
            this.leScan = leScan;
            this.emitter = emitter;
        }

        @Override
        public void onResult(ScanDeviceBean scanDeviceBean) {
            Log.i(leScan.activity.TAG, "onResult: " + new Gson().toJson(scanDeviceBean));
            // 只取第一个扫描到的设备
            if (leScan.activity.scanDeviceBean != null) return;
            // Storing the bean before emitting makes every later onResult return early, so only
            // one device reaches the chain per scan.
            leScan.activity.scanDeviceBean = scanDeviceBean;
            emitter.onNext(scanDeviceBean);
            emitter.onComplete();
        }
    }

    private static class ScanDeviceToObservable implements Function<ScanDeviceBean, Observable<DeviceBean>> {
        final BindThermometerActivity activity;

        ScanDeviceToObservable(BindThermometerActivity activity) {
            this.activity = activity;
        }

        @Override
        public Observable<DeviceBean> apply(ScanDeviceBean scanDeviceBean) throws Exception {
            return Observable.create(new ActivatorObservable(this, scanDeviceBean));
        }
    }

    private static class ActivatorObservable implements ObservableOnSubscribe<DeviceBean> {
        final ScanDeviceToObservable function;
        final ScanDeviceBean bean;

        ActivatorObservable(ScanDeviceToObservable function, ScanDeviceBean bean) {
            this.function = function;
            this.bean = bean;
        }

        @Override
        public void subscribe(ObservableEmitter<DeviceBean> emitter) throws Exception {
            // Reuses a device activated in an earlier attempt or found by startScan's cache
            // lookup, so activation runs only while deviceBean is null.
            if (function.activity.deviceBean != null) {
                emitter.onNext(function.activity.deviceBean);
                emitter.onComplete();
                return;
            }
            // Fills the activator request from the scan result; for isShare, >> binds tighter than
            // &, so flag 4 (binary 100) yields 1 and true, while flag 3 (binary 011) yields 0 and
            // false.
            BleActivatorBean bleActivatorBean = new BleActivatorBean();
            // The device is activated into the home whose id is stored under this preference key.
            long homeId = SPUtils.getLong("TUYA_HOME_ID");
            bleActivatorBean.homeId = homeId;
            bleActivatorBean.address = bean.getAddress();
            bleActivatorBean.deviceType = bean.getDeviceType();
            bleActivatorBean.uuid = bean.getUuid();
            bleActivatorBean.productId = bean.getProductId();
            // 标志位第 2 位表示是否为共享设备
            bleActivatorBean.isShare = (bean.getFlag() >> 2 & 1) == 1;


            // ActivatorListener ends this inner observable with either one device or an error.
            ThingHomeSdk.getActivator().newBleActivator().startActivator(bleActivatorBean, new ActivatorListener(this, emitter));

        }

    }

    private static class ActivatorListener implements IBleActivatorListener {
        final ActivatorObservable observable;
        final ObservableEmitter<DeviceBean> emitter;

        ActivatorListener(ActivatorObservable observable, ObservableEmitter<DeviceBean> emitter) {
            this.observable = observable;
            this.emitter = emitter;
        }

        @Override
        public void onSuccess(DeviceBean bean) {
            // Caching the bean here lets a retry skip activation in ActivatorObservable.
            observable.function.activity.deviceBean = bean;
            Log.i(observable.function.activity.TAG, "onSuccess: " + new Gson().toJson(bean));
            Log.i(observable.function.activity.TAG, "onSuccess: 设备是否在线 " + ThingHomeSdk.getBleManager().isBleLocalOnline(bean.devId));

            emitter.onNext(bean);
            emitter.onComplete();
        }

        @Override
        public void onFailure(int i, String s, Object o) {
            Log.i(observable.function.activity.TAG, "onFailure: 配网失败 " + i + ":" + s);
            // The error terminates the chain built in startScan, so the local save and backend
            // bind never run for this attempt.
            emitter.onError(new RuntimeException("配网失败"));
            emitter.onComplete();
        }
    }
}
