/*
 * Shows live readings from a Bluetooth baby thermometer: body temperature with trend and fever
 * band, movement/breathing, wear status, battery, signal, a three-hour high/low, and an alert
 * on/off switch. initSyncData builds a BabyBleFunction that connects to the device and calls back
 * into the real-time view methods here. Each callback redraws the binding into one state, such as
 * not paired, not connected, loading, alert closed or receiving. State is shared through
 * alertSwitchStatus, isWear, batteryPercent and two blinking animators, plus SPUtils values keyed
 * by device id. initSyncData must run before initEvent and the listeners, which all use
 * babyFunction.
 */
package com.dravafen.baby.newhome.fever;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.appsetting.LanguageActivity;
import com.dravafen.baby.api.SenseURLLinKHelper;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.communication.BabyAlertPackage;
import com.dravafen.baby.communication.BleModel;
import com.dravafen.baby.layout.databinding.FragmentFeverStationBinding;
import com.dravafen.baby.listener.OnCloseAlertListener;
import com.dravafen.baby.listener.OnConnectStatusCallback;
import com.dravafen.baby.listener.OnOpenAlertListener;
import com.dravafen.baby.main2.baby.AlertButtonStatus;
import com.dravafen.baby.main2.baby.OnBleBatteryLowCallback;
import com.dravafen.baby.main2.baby.OnBleSignalWeakCallback;
import com.dravafen.baby.main2.baby.ble.BabyBleBaseFragment;
import com.dravafen.baby.main2.baby.ble.BabyBleFunction;
import com.dravafen.baby.main2.baby.ble.IBabyBleRealTimeView;
import com.dravafen.baby.main2.fever.setting.FeverTempAlarmSettingActivity;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.dravafen.baby.model.AppModel;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.SoundModel;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil;
import com.dravafen.baby.setting.monitor.ui.BabySettingActivity;
import com.dravafen.baby.setting.monitor.ui.fever.FeverMovementSettingActivity;
import com.dravafen.baby.setting.monitor.ui.fever.FeverTemperatureSettingActivity;
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.BabyVersionUtils;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.utils.FtoCUtils;
import com.dravafen.baby.utils.GuideUtilNew;
import com.dravafen.baby.utils.MyFloat;
import com.dravafen.baby.utils.ScreenUtils;
import com.dravafen.baby.utils.TrendUtil;
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;

import io.reactivex.disposables.Disposable;

public class FeverBleFragment extends BabyBleBaseFragment<FragmentFeverStationBinding> implements IBabyBleRealTimeView, OnBleSignalWeakCallback, OnBleBatteryLowCallback {
    /**
     * Created once in initSyncData and used by nearly every handler, so code that runs before that
     * point must not touch it; several methods null-check it, but initListener, the breath/temp
     * click handlers and onAlertClosePerformClick do not.
     */
    private BabyBleFunction babyFunction;
    /**
     * Last status applied by onChangeAlertStatus; initView reads it to restore the switch position
     * each time it is re-run. It is not updated when ON arrives while every reading still shows
     * "--".
     */
    private AlertButtonStatus alertSwitchStatus;
    private ObjectAnimator tempTrendAnimator;
    private ObjectAnimator wearAnimator;
    /**
     * Last non-zero battery level received in onElectricChange; a zero report leaves it unchanged,
     * so the indicator keeps the previous value.
     */
    private long batteryPercent;
    private Disposable wearCheckAnimationDisposable;
    /**
     * Wear status from the last onBreathingChange (0 not worn, 1 worn, other values no wear info),
     * or -1 after showDataLoading resets it. The worn branch compares against it to detect a
     * change, and onTemperatureChange uses 0 to suppress readings.
     */
    private int isWear = -1;
    private float testDegree = 34.8F;
    /**
     * Builds the fragment with the child id stored in its arguments under "EXTRA_CHILD_ID".
     */
    public static FeverBleFragment newInstance(String childId) {
        Bundle args = new Bundle();
        args.putString("EXTRA_CHILD_ID", childId);

        FeverBleFragment stationFragment = new FeverBleFragment();
        stationFragment.setArguments(args);
        return stationFragment;
    }


    @Override
    protected FragmentFeverStationBinding initViewBinding(ViewGroup container) {
        return FragmentFeverStationBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void initAsyncData() {

    }

    @Override
    protected void initSyncData() {
        // Passes this fragment both as the real-time view and as the second callback argument, so
        // device events come back through the overridden methods below.
        babyFunction = new BabyBleFunction(this, this, "", deviceBean.getId());
    }

    @Override
    public void initView() {

        // Re-run whenever the device settings LiveData changes, so every step here must tolerate
        // repeats; the animators are therefore created only once, behind null checks.
        String babyName = deviceBean.getName();
        if (StringUtil.isEmpty(babyName)) {
            babyName = getString(R.string.thermometer);
        }

        binding.ivBabyHistory.setVisibility(View.GONE);
        ivQuestion = binding.ivQuestion;
        tvTempUnit = binding.tvTempUnit;
        tvTemperature = binding.tvTemBaby;
        binding.tvBabyName.setText(babyName);
        initFeverHighTempSet();

        binding.tvLastMostHighTemp.setText(formatTemp(binding.tvLastMostHighTemp.getText().toString()));
        binding.tvLastMostLowTemp.setText(formatTemp(binding.tvLastMostLowTemp.getText().toString()));

        // Blinking fade (alpha 1 to 0 to 1 over 3 s, repeating forever) for the up/down
        // temperature trend icon; started and cancelled from onTemperatureChange and cancelled in
        // onDestroy.
        if (tempTrendAnimator == null) {
            tempTrendAnimator = ObjectAnimator.ofFloat(binding.ivTempTrend, "alpha", 1.0f, 0.0f, 1.0f);
            tempTrendAnimator.setRepeatCount(ValueAnimator.INFINITE);
            tempTrendAnimator.setDuration(3 * 1000);
        }

        // Same blinking fade for the wear-check icon; started only while the device reports not
        // worn.
        if(wearAnimator == null){
            wearAnimator = ObjectAnimator.ofFloat(binding.ivWearCheck, "alpha", 1.0f, 0.0f, 1.0f);
            wearAnimator.setRepeatCount(ValueAnimator.INFINITE);
            wearAnimator.setDuration(3 * 1000);
        }


        // Only ON leaves the switch checked. OFF, REFRESH, null and any other status show it
        // unchecked.
        if (alertSwitchStatus == AlertButtonStatus.OFF) {
            binding.sbSwitchBaby.setChecked(false, false);
        } else if (alertSwitchStatus == AlertButtonStatus.ON) {
            binding.sbSwitchBaby.setChecked(true, false);
        } else if (alertSwitchStatus == AlertButtonStatus.REFRESH) {
            binding.sbSwitchBaby.setChecked(false, false);
        } else {
            //默认开关关闭
            binding.sbSwitchBaby.setChecked(false, false);
        }

        // With a live paired connection and the breathing alert turned off, the movement area
        // shows the "off" text in the neutral color and hides the status icon, spinner, unit and
        // "<" marker.
        if(BleModel.getInstance().isBlePairedConnected()) {
                if (babyFunction != null && !babyFunction.isBreathingAlertOpen(deviceBean.getId())) {
                    binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));
                    binding.tvBreathCount1.setText(getString(R.string.off));
                    binding.ivBreathStatus.setVisibility(View.GONE);
                    binding.pbBreath.setVisibility(View.GONE);
                    binding.tvBreathUnit.setVisibility(View.GONE);
                    binding.tvBelow.setVisibility(View.GONE);
                }
        }

        // With a camera the temperature text is 35sp and the status text 22sp; without one they
        // are 45sp and 30sp.
        if(childBean.hasCamera()){ // 如果有摄像头
            binding.tvTemBaby.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            binding.tvTempStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }else{
            binding.tvTemBaby.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
            binding.tvTempStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        }

    }

    @Override
    protected void initEvent() {
        super.initEvent();

        initListener();

        // Each new settings value from the view model re-runs initView, which refreshes the
        // switch, breathing-off display and the high-temperature threshold.
        babyFunction.getDeviceSettingViewModel().settingLiveData.observe(FeverBleFragment.this, new Observer<BabyDeviceSettingResponse.DeviceSettingBean>() {
            @Override
            public void onChanged(BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean) {
                FeverBleFragment.this.initView();
            }
        });
    }



    private void initListener() {

        // Forwards the BabyBleFunction connection phases to this fragment's own handlers. A start
        // here always counts as a first connect (isReconnect false), so the data area is reset to
        // loading.
        babyFunction.setConnectCallback(new OnConnectStatusCallback() {

            @Override
            public void onConnectStart() {
                onConnecting(false);
            }

            @Override
            public void onConnectSuccessful(boolean isAlertOpen) {
                FeverBleFragment.this.onConnectSuccessful(isAlertOpen);
            }

            @Override
            public void onConnectFailure() {
                FeverBleFragment.this.onConnectFailure();
            }
        });

        babyFunction.setOnBleSignalWeakCallback(this);
        babyFunction.setOnBleBatteryLowCallback(this);

        // 高低温通知
        binding.llHigh.setOnClickListener(view -> {

        });
        binding.llLow.setOnClickListener(view -> {

        });

        // 打开baby设置页
        binding.ivSettingBaby.setOnClickListener(v -> {
            Log.i(TAG, "onClick: 点击baby设备设置按钮");
            DeviceBean bleDevice = BabyModel.getInstance().getBleDevice();
            Log.i(TAG,"onClick: 数据库查询结果: "+new Gson().toJson(bleDevice) );

                // Opens settings only when both BabyModel and DeviceModel report a BLE device; the
                // activity receives the id of this fragment's deviceBean, not the looked-up one.
                if(bleDevice != null && DeviceModel.getInstance().getBleDevice() != null) {
                    SPUtils.getString("MAIN_BABY_NAME");
                    NewHomeActivity.Companion.setToOtherActivity(true);
                    BabySettingActivity.start(requireContext(), deviceBean.getId());
                }
        });

        binding.ivBaby.setOnClickListener(v -> {
            binding.ivSettingBaby.performClick();
        });

        // 切换开关
        binding.sbSwitchBaby.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (buttonView, isChecked) -> {
            // Any toggle first silences the alarm sound. The direction is chosen from the stored
            // on_alert setting, not from isChecked: an on_alert of "1" means the alert is open and
            // is closed, anything else opens it.
            SoundModel.INSTANCE.getSoundMessage().stopSound();

            // This local deviceBean shadows the field and comes from BabyModel; with no BLE device
            // the toggle does nothing beyond stopping the sound.
            DeviceBean deviceBean = BabyModel.getInstance().getBleDevice();
            if(deviceBean == null) return;
            if (TextUtils.equals("1", "" + SPDeviceSettingInfo.getBabyDeviceSetting(deviceBean.getId()).getOn_alert()) && babyFunction != null) {
                // Close flow: the loading view while switching, the closed page on success, and on
                // failure the receiving view again plus an error message, with setup_failed used
                // when the message is empty.
                babyFunction.closeAlertClicked(new OnCloseAlertListener() {
                    @Override
                    public void onCloseAlertStart() {
                        onShowAlertSwitching();
                    }

                    @Override
                    public void onCloseAlertSuccessful() {
                        onShowBabyAlertClosedPageStatus();
                    }

                    @Override
                    public void onCloseAlertFailure(String message) {
                        onDataReceivingAfterConnectSuccess();

                        if (TextUtils.isEmpty(message)) {
                            message = requireContext().getResources().getString(R.string.setup_failed);
                        }
                        onShowFail(message);
                    }
                });
            } else if (babyFunction != null) {
                // Open flow mirrors the close flow: success goes to the receiving (loading) view,
                // failure returns to the closed page and shows the message or setup_failed.
                babyFunction.openAlertClicked(new OnOpenAlertListener() {
                    @Override
                    public void onOpenAlertStart() {
                        onShowAlertSwitching();
                    }

                    @Override
                    public void onOpenAlertSuccessful() {
                        onDataReceivingAfterConnectSuccess();
                    }

                    @Override
                    public void onOpenAlertFailure(String message) {
                        onShowBabyAlertClosedPageStatus();

                        if (TextUtils.isEmpty(message)) {
                            message = requireContext().getResources().getString(R.string.setup_failed);
                        }
                        onShowFail(message);
                    }
                });
            }
        });


        // Opens the alarm-temperature screen with the threshold currently held by the tsvTemp
        // view.
        binding.tsvTemp.setOnClickListener(v -> {
            NewHomeActivity.Companion.setToOtherActivity(true);
            FeverTempAlarmSettingActivity.Companion.start(requireContext(), deviceBean.getId(), binding.tsvTemp.getAlarmTemp());
        });


        binding.ivQuestion.setOnClickListener(v -> {

            // Opens the thermometer connection-help page from SenseURLLinKHelper in an outside
            // component.
            String feverConnectIssuesUrl = SenseURLLinKHelper.Companion.getInstance().getFeverConnectIssuesUrl(true);
            OpenUrlWithThirdComponent.start(requireActivity(),feverConnectIssuesUrl,"");

        });

        
        // 体动监测设置
        binding.llBreath.setOnClickListener(v -> {
            // Movement settings open only with a device, a live paired connection and the alert
            // open; any failed check silently ignores the tap.
            if(deviceBean==null) return;
            // 没有连接也不能进
            if(!BleModel.getInstance().isBlePairedConnected()) return;
            if(!babyFunction.isAlertOpen()){
                return;
            }
            NewHomeActivity.Companion.setToOtherActivity(true);
            FeverMovementSettingActivity.start(requireContext(),deviceBean.getId());
        });

        // 温度设置
        binding.groupTemp.setOnClickListener(v -> {
            // Same three gates as the movement settings before the temperature settings open.
            if(deviceBean==null) return;
            // 没有连接也不能进
            if(!BleModel.getInstance().isBlePairedConnected()) return;
            if(!babyFunction.isAlertOpen()){
                return;
            }
            NewHomeActivity.Companion.setToOtherActivity(true);
            FeverTemperatureSettingActivity.start(requireContext(),deviceBean.getId());
        });


    }

    @Override
    public void startConnect() {
        // With no BLE device stored the page goes straight to the not-paired state and no
        // connection is attempted.
        if (BabyModel.getInstance().getBleDevice() == null) {
            Log.d(TAG, "初始化首页，没有Baby设备，显示未配对");
            onBabyNoPair();
        } else {
            Log.d(TAG, "初始化首页，开始连接设备");
            babyFunction.startConnect();
        }
    }

    @Override
    public void onInitViewWithSetting(BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean) {
        super.onInitViewWithSetting(deviceSettingBean);
        // The threshold from settings is treated as Celsius and converted to Fahrenheit when the
        // app unit code is 0, e.g. 38.0 becomes 38.0 × 1.8 + 32 = 100.4, then passed to tsvTemp
        // with the current unit label.
        float feverThreshold = deviceSettingBean.getT_high();
        int unitCode = AppModel.getInstance().getTemperatureUnitCode();
        Log.i(TAG,"本地获取，tHigh:"+feverThreshold+" unit:"+unitCode);
        if(unitCode == 0){ //表示摄氏度,需要将服务器返回的值转换成华氏度
            feverThreshold = feverThreshold * 1.8f + 32;
        }
        binding.tsvTemp.setHighAlarmTemperature(feverThreshold, TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());

    }

    @Override
    public void onAlertClosePerformClick() {
        // Flips the switch only while the alert is closed; with the alert open the call does
        // nothing.
        boolean isOpen = babyFunction.isAlertOpen();
        if(!isOpen) {
            binding.sbSwitchBaby.setChecked(!binding.sbSwitchBaby.isChecked(), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips refreshing when the view is gone or when the currently selected child is not this
        // fragment's child, so hidden pages do not resume their BLE work.
        if (binding == null) {
            return;
        }

        if (!TextUtils.equals(ChildModel.getInstance().getCurrentSelectChildId(), childBean.getId())) {
            return;
        }

        if(babyFunction!=null) {
            babyFunction.onResume();
        }
        // Reloads the threshold from cached settings, since it may have changed on a settings
        // screen.
        initFeverHighTempSet();


        // The fever unit label is wrapped in parentheses, e.g. "(℃)".
        binding.tvFeverUnit.setText("("+TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit()+")");

        // Battery and signal are redrawn from cached values; -1 is used for battery and 100 for
        // signal when nothing has been cached for this device.
        onElectricChangeCallback(SPUtils.getInt(requireContext(),
                        "DEVICE_LAST_INFO_BATTERY_"+deviceBean.getId(),-1),
                BleModel.getInstance().isBlePairedConnected(),binding.tvPowerBaby,binding.ivPowerBaby);

        onBleSingleChangeCallback(SPUtils.getInt(requireContext(),
                        "DEVICE_LAST_INFO_BLE_"+deviceBean.getId(),100),
                BleModel.getInstance().isBlePairedConnected(),binding.tvBleSignalBaby,binding.ivBleSignalBaby);

        Log.i(TAG,"蓝牙是否连接:"+BleModel.getInstance().isBlePairedConnected());

    }

    @Override
    public void onPause() {
        super.onPause();
        if (babyFunction != null) {
            babyFunction.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The animators repeat forever, so they are cancelled here along with the BabyBleFunction
        // teardown.
        super.onDestroy();
        if (babyFunction != null) {
            babyFunction.onDestroy();
        }
        if (tempTrendAnimator != null) {
            tempTrendAnimator.cancel();
        }
        if (wearAnimator != null) {
            wearAnimator.cancel();
        }
    }

    @Override
    public boolean isVisibleToUser() {
        // The page counts as visible exactly while the fragment is resumed.
        return isResumed();
    }

    @Override
    public void onDeviceInfoChanged(DeviceBean deviceBean) {
        // Replaces the device used by later lookups (settings ids, cache keys) and shows its new
        // name.
        this.deviceBean = deviceBean;
        binding.tvBabyName.setText(deviceBean.getName());
    }

    @Override
    public void onFront() {
        super.onFront();
        if(babyFunction == null){
            return;
        }
        // Coming to the foreground stops the background reconnect subscription; onBack starts it
        // again.
        babyFunction.removeOnBackReConnectSubscribe();
    }

    @Override
    public void onBack() {
        super.onBack();
        if(babyFunction == null){
            return;
        }
        babyFunction.startOnBackReConnectSubscribe();
    }


    @Override
    public void alertSwitch() {
        // Toggling with true lets the switch listener run the open/close flow; the foreground
        // notification readings are cleared to "--" straight away.
        binding.sbSwitchBaby.setChecked(!binding.sbSwitchBaby.isChecked(),true);
        // 重置显示
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(
                childBean.getId(),"--","--","--",-1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (babyFunction != null) {
            babyFunction.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onConnecting(boolean isReconnect) {
        Log.d(TAG, "onConnecting");
        // Handlers that write to the binding return early when the fragment is not attached, since
        // requireContext and view updates would fail.
        if(!isAdded()) return;
        onChangeAlertStatus(AlertButtonStatus.LOADING);
        // When isReconnect is true, the current content is kept and only the switch spinner is shown.
        if (!isReconnect) {
            showDataLoading();
        }
    }

    @Override
    public void onConnectSuccessful(boolean isAlertOpen) {
        Log.d(TAG, "onConnectSuccessful");
        if(!isAdded()) return;
        // isAlertOpen picks between the receiving view and the closed view.
        if (isAlertOpen) {
            onDataReceivingAfterConnectSuccess();
        } else {
            onShowBabyAlertClosedPageStatus();
        }
    }

    @Override
    public void onDataReceivingAfterConnectSuccess() {
        Log.d(TAG, "onShowAlertOpened");
        if(!isAdded()) return;
        showDataLoading();
    }

    @Override
    public void onConnectFailure() {
        Log.d(TAG, "onConnectFailure");
        if(!isAdded()) return;
        // After showing not connected, the pending connect-timeout subscription is removed so it
        // cannot fire later.
        showNotConnect();
        if(babyFunction!=null) {
            babyFunction.removeConnectTimeoutSubscribe();
        }
    }

    @Override
    public void onBabyDisconnect(int type) {
        Log.d(TAG, "onBabyDisconnect");
        if(!isAdded()) return;
        // The switch shows a spinner (REFRESH), then showNotConnect sets OFFLINE, so the final
        // switch state is disabled with the help icon.
        onChangeAlertStatus(AlertButtonStatus.REFRESH);

        showNotConnect();

        // Only type 1 redraws battery and signal from the cache, using -1 and 100 when nothing is
        // cached.
        if(type ==1){
            onElectricChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BATTERY_"+deviceBean.getId(),-1)
                    , BleModel.getInstance().isBlePairedConnected(),binding.tvPowerBaby,binding.ivPowerBaby);

            onBleSingleChangeCallback(SPUtils.getInt(requireContext(),
                            "DEVICE_LAST_INFO_BLE_"+deviceBean.getId(),100),
                    BleModel.getInstance().isBlePairedConnected(),binding.tvBleSignalBaby,binding.ivBleSignalBaby);
        }

    }


    @Override
    public void onBabyDeviceLoss() {
        Log.d(TAG, "onBabyDeviceLossTypeBle");
        // Runs the not-paired reset before the attached check; onBabyNoPair checks again itself,
        // and the notification reset only happens when attached.
        onBabyNoPair();
        if(!isAdded()) return;
        onChangeAlertStatus(AlertButtonStatus.OFFLINE);
        ForegroundNotificationManager.getNotificationUtilsManager().reset2DefaultValue();
    }

    @Override
    public void onBabyNoPair() {
        Log.d(TAG, "onBabyNoPair");
        if(!isAdded()) return;

        // Not-paired state: switch OFFLINE, every reading shows "--", trend and movement
        // indicators hidden, settings button disabled and the threshold view set to loading.
        onChangeAlertStatus(AlertButtonStatus.OFFLINE);
        binding.tvTempStatus.setVisibility(View.VISIBLE);
        binding.ftvTemp.setNoTempStatus();
        binding.tvTempStatus.setTextWithColorChange("--");
        binding.tvTempUnit.setText(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        binding.tvTemBaby.setText("--");
        binding.ivTempTrend.clearAnimation();
        binding.ivTempTrend.setVisibility(View.GONE);
        // A tag of -1 on the trend icon marks it as hidden; every path that hides the icon sets
        // it.
        binding.ivTempTrend.setTag(-1);//隐藏的时候清除tag标志
        binding.pbTempTrend.setVisibility(View.GONE);
        binding.tvBreathCount1.setText("--");
        binding.tvBreathCount1.setVisibility(View.VISIBLE);

        binding.ivBreathStatus.setVisibility(View.GONE);
        binding.ivBreathStatus.clearAnimation();
        binding.pbBreath.setVisibility(View.GONE);
        binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvBelow.setVisibility(View.GONE);


        binding.ivSettingBaby.setEnabled(false);
        hideSignal();
        binding.tsvTemp.setLoading(true);
    }

    @Override
    public void onShowBabyAlertClosedPageStatus() {
        Log.d(TAG, "onBabyAlertClosed");
        if(!isAdded()) return;
        // Alert-closed state: the switch is OFF, temperature status shows the "closed" text,
        // readings show "--", and the help icon and notification readings are cleared.
        onChangeAlertStatus(AlertButtonStatus.OFF);

        binding.tvTempStatus.setVisibility(View.VISIBLE);
        binding.ftvTemp.setNoTempStatus();
        binding.tvTempStatus.setTextWithColorChange(requireContext().getResources().getString(R.string.haveclosed));
        binding.tvTempUnit.setText(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        binding.tvTemBaby.setText("--");
        binding.ivTempTrend.setVisibility(View.GONE);
        binding.pbTempTrend.setVisibility(View.GONE);
        binding.ivTempTrend.setTag(-1);//隐藏的时候清除tag标志
        binding.ivTempTrend.clearAnimation();
        binding.tvBreathCount1.setText("--");
        binding.tvBreathUnit.setVisibility(View.GONE);
        binding.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.ivBreathStatus.setVisibility(View.GONE);
        binding.ivBreathStatus.clearAnimation();
        binding.pbBreath.setVisibility(View.GONE);
        binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvBelow.setVisibility(View.GONE);

        showOrHideConnectIssueQuestion(false, false);
        hideSignal();


        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(
                childBean.getId(),"--","--","--",-1);

    }

    @Override
    public void onPositionChange(int position) {
        Log.d(TAG, "onPositionChange");
        if(!isAdded()) return;
        showOrHideConnectIssueQuestion(false, false);
    }

    @Override
    public void onBreathingChange(int breathing, int wearStatus) {
        Log.d(TAG, "onBreathingChange: 处理呼吸频率值 " + breathing+" 佩戴检测："+wearStatus);
        if(!isAdded()) return;

            DeviceBean bleDevice = BabyModel.getInstance().getBleDevice();
            if(bleDevice!=null){
                // Reads the stored breath_check flag; anything other than "1" forces the value to
                // 222 so the display goes to the movement-off path.
                String breathDetectFlag = SPDeviceSettingInfo.getBabyDeviceSetting(bleDevice.getId()).getBreath_check()+"";

                // 体动监测没开启的时候按 222 处理
                if (!TextUtils.equals("1", String.valueOf(breathDetectFlag))){

                    breathing = 222;
                }
            }

            // All movement indicators are reset first so each branch below only turns on what it
            // needs.
            binding.ivBreathStatus.setVisibility(View.GONE);
            binding.ivBreathStatus.clearAnimation();
            binding.pbBreath.setVisibility(View.GONE);
            binding.tvBreathCount1.setVisibility(View.VISIBLE);
            binding.tvBreathUnit.setVisibility(View.GONE);

                // Codes 222 and 223 go to the off/placeholder view, 251 shows the spinner, 255
                // shows the movement icon, and any other value is shown as a rate, with 0 in the
                // alarm color.
                if (breathing == 222 || breathing==223) {
                    isShowBreathingAlertCloseView();
                } else if (breathing == 251) {
                    binding.ivBreathStatus.setVisibility(View.GONE);
                    binding.pbBreath.setVisibility(View.VISIBLE);
                    binding.tvBreathCount1.setVisibility(View.GONE);
                } else if (breathing == 255) {
                    // For 255 the movement icon (FDA-area variant or the other one) is shown only
                    // when the breathing alert is open; otherwise the text becomes "--" in gray.
                    if (babyFunction.isBreathingAlertOpen(deviceBean.getId())) {
                        if(LanguageActivity.isFDAArea()){
                            binding.ivBreathStatus.setImageResource(R.mipmap.ic_waggle_movement);
                        }else{
                            binding.ivBreathStatus.setImageResource(R.mipmap.ic_waggle);
                        }
                        binding.ivBreathStatus.clearAnimation();
                        binding.ivBreathStatus.setVisibility(View.VISIBLE);
                        binding.tvBreathCount1.setVisibility(View.GONE);
                    } else if (!babyFunction.isBreathingAlertOpen(deviceBean.getId())) {
                        binding.tvBreathCount1.setText("--");
                        binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
                    }
                } else {
                    binding.tvBreathUnit.setVisibility(View.VISIBLE);
                    binding.ivBreathStatus.clearAnimation();
                    // A rate of 0 is colored as an alarm; any other rate uses the brand color.
                    binding.tvBreathCount1.setText(String.valueOf(breathing));
                    if (breathing == 0) {
                        binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.sense_alarm));
                    } else {
                        binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
                    }
                    binding.tvBreathCount1.setText(String.valueOf(breathing));
                }
                // Values up to 5 are shown as "<5": the "<" marker becomes visible and the number
                // is replaced by "5". E.g. 3 shows "<" "5"; 12 shows "12" with the marker hidden.
                // Codes 222, 223, 251 and 255 are above 5, so they never show the marker.
                if (breathing <= 5) {
                    binding.tvBelow.setText("<");
                    binding.tvBelow.setVisibility(View.VISIBLE);
                    binding.tvBreathCount1.setText("5");
                } else {
                    binding.tvBelow.setVisibility(View.GONE);
                }
                // In FDA areas no rate is shown. A value up to 5 reads as slow in the alarm color.
                // Otherwise, any text other than "--" or the off text becomes the normal label.
                if (LanguageActivity.isFDAArea()){
                    // In FDA areas the unit is always hidden; a value up to 5 replaces the "<5"
                    // display with the slow-movement text.
                    binding.tvBreathUnit.setVisibility(View.GONE);
                    if(breathing<= 5){// 根据呼吸率是否达到 5 次 分段显示 慢动作与正常动作
                        binding.tvBelow.setVisibility(View.GONE);
                        binding.tvBreathCount1.setText(AppContext.INSTANCE.getAppContext().getString(R.string.movement_slow));
                        binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.sense_alarm));
                    }else{
                        if(!TextUtils.equals("--", binding.tvBreathCount1.getText().toString())
                                && !TextUtils.equals(getString(R.string.off), binding.tvBreathCount1.getText().toString())){
                            binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
                            binding.tvBreathCount1.setText(AppContext.INSTANCE.getAppContext().getString(R.string.fda_normal));

                        }
                    }
                }

                // Wear display only applies with the breathing alert open and firmware that
                // supports wear check; in every other case the wear icon is hidden, the breathing
                // layout shown and the blink stopped.
                if(babyFunction!=null && babyFunction.isBreathingAlertOpen(deviceBean.getId())){
                    if(!BabyVersionUtils.Companion.getInstance().showWearCheck(deviceBean.getId(),true)){
                        Log.i("wear_check", "不满足版本要求，不显示佩戴检测图标 呼吸值："+breathing);
                        binding.ivWearCheck.setVisibility(View.GONE);
                        binding.llBreathing.setVisibility(View.VISIBLE);
                        wearAnimator.cancel();
                    }else{
                        // Not worn: movement shows "--", temperature shows "---" with the
                        // poorly-worn text, and the wear icon blinks. onTemperatureChange keys on
                        // that "---" text to ignore readings until the wear state changes.
                        if(wearStatus==0){ // 未佩戴
                            Log.i("wear_check", "未佩戴：满足版本要求，未佩戴情况下，直接显示佩戴检测图标 呼吸值："+breathing);
                            binding.ivWearCheck.setImageResource(R.mipmap.ic_baby_remind_un_wear);
                            binding.tvBreathCount1.setVisibility(View.VISIBLE);

                            binding.tvBreathCount1.setText("--");
                            binding.tvBreathUnit.setVisibility(View.GONE);
                            binding.tvBreathCount1.setTextColor(getResources().getColor(R.color.title_3));
                            binding.tvBelow.setVisibility(View.GONE);
                            binding.ivBreathStatus.clearAnimation();
                            binding.ivBreathStatus.setVisibility(View.GONE);
                            binding.pbBreath.setVisibility(View.GONE);
                            // 体温也停止
                            binding.ivTempTrend.clearAnimation();
                            binding.ivTempTrend.setVisibility(View.GONE);
                            binding.ivTempTrend.setTag(-1);//隐藏的时候清除tag标志
                            binding.pbTempTrend.setVisibility(View.GONE);
                            binding.tvTemBaby.setText("---");
                            binding.tvTempStatus.setTextWithColorChange(getString(R.string.poorly_worn_or_detached));
                            binding.ftvTemp.setLoadingStatus(true);

                            if(!wearAnimator.isRunning()){
                                wearAnimator.start();
                            }

                        }else if(wearStatus==1){ // 已佩戴
                            // Worn after a different previous status: the blink stops and the worn
                            // icon is set. Worn again while no wear animation subscription is
                            // active: the icon is hidden and the breathing layout returns.
                            if(isWear != wearStatus) {
                                wearAnimator.cancel();
                                binding.ivWearCheck.setImageResource(R.mipmap.ic_baby_remind_wear);
                            }else{
                                if(wearCheckAnimationDisposable ==null || wearCheckAnimationDisposable.isDisposed()){
                                    wearAnimator.cancel();
                                    binding.llBreathing.setVisibility(View.VISIBLE);
                                    binding.ivWearCheck.setVisibility(View.GONE);
                                }
                            }
                        }else{ // 恢复到没有标签的情况
                            // Any wear status other than 0 or 1 hides the wear icon and returns to
                            // the plain breathing view.
                            Log.i("wear_check", "不满足条件，不显示佩戴图标 呼吸值："+breathing);
                            binding.ivWearCheck.setVisibility(View.GONE);
                            binding.llBreathing.setVisibility(View.VISIBLE);
                            wearAnimator.cancel();
                        }
                    }
                }else{
                    Log.i("wear_check", "呼吸检测关闭，不显示");
                    binding.ivWearCheck.setVisibility(View.GONE);
                    binding.llBreathing.setVisibility(View.VISIBLE);
                    wearAnimator.cancel();
                }
            // Recorded after the branches so the next call can tell whether the wear status
            // changed.
            isWear = wearStatus;
            showOrHideConnectIssueQuestion(false, false);
            // Each breathing update refreshes the last-update time shown for this device's client
            // id.
            updateLastBabyDataUpdateTime(binding.tvBabyDataLastUpdateTime, deviceBean.getClient_id());
    }

    @Override
    public void onTemperatureChange(float degree, int trend, int color) {
        Log.d(TAG, "onTemperatureChange：" + degree+" trend:"+trend);
        if(!isAdded()) return;
        // While the last wear status was "not worn" and the temperature still shows "---", the
        // reading is dropped so the not-worn screen stays in place.
        if(isWear==0){
            if(TextUtils.equals("---",binding.tvTemBaby.getText().toString())){
                return;
            }
        }

        // A reading that gets past the wear check clears the loading look of the temperature view
        // before it is redrawn.
        binding.ftvTemp.setLoadingStatus(false);

        // 255 都是异常温度
        if(degree<=1){
            degree = 255f;
        }

        String unit  = TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit();

        // Readings of 1 or below have become 255 by this point; 255 and 491 are both treated as
        // "no reading" and skip the three-hour high/low update.
        if (degree != 255 && degree != 491) {
            resetLast3HoursHighAndLowTemp(degree, degree);
        }




        // check设备趋势问题,判断版本
        boolean needTrend = TrendUtil.canShowTrend(deviceBean.getFirmware_ver());
        // Trend display depends on the firmware version; without support the trend icon and
        // spinner stay hidden and the tag is -1.
        if (needTrend) {
            binding.ivTempTrend.setVisibility(View.GONE);
            binding.pbTempTrend.setVisibility(View.GONE);
            binding.ivTempTrend.clearAnimation();
            // Trend codes 0 to 3 are used as received; any other code is replaced by the value
            // cached under BABY_CACHE_TEMP_TREND_ plus the device id.
            if (trend == 0 || trend == 1 || trend == 2 || trend == 3) {

            } else {
                //读取缓存数据
                String childId = deviceBean.getId();
                trend = SPUtils.getInt("BABY_CACHE_TEMP_TREND_" + childId);
            }

            // The tag carries the trend code actually shown, or -1 when no trend icon is visible.
            binding.ivTempTrend.setTag(trend);

            // 0 shows a steady flat icon, 1 shows the spinner, 2 and 3 show a blinking up or down
            // icon, and any other code shows the spinner with the tag reset to -1.
            if (trend == 0) {
                //无温度变化
                binding.ivTempTrend.setVisibility(View.VISIBLE);
                binding.pbTempTrend.setVisibility(View.GONE);
                tempTrendAnimator.cancel();
                binding.ivTempTrend.setImageResource(R.mipmap.ic_trend_balance_white);
            } else if (trend == 1) {
                binding.ivTempTrend.setVisibility(View.GONE);
                binding.pbTempTrend.setVisibility(View.VISIBLE);
                tempTrendAnimator.cancel();
            } else if (trend == 2) {
                binding.ivTempTrend.setVisibility(View.VISIBLE);
                binding.pbTempTrend.setVisibility(View.GONE);
                binding.ivTempTrend.setImageResource(R.mipmap.ic_trend_up_white);
                if (!tempTrendAnimator.isRunning()) {
                    tempTrendAnimator.start();
                }
            } else if (trend == 3) {
                binding.ivTempTrend.setVisibility(View.VISIBLE);
                binding.pbTempTrend.setVisibility(View.GONE);
                binding.ivTempTrend.setImageResource(R.mipmap.ic_trend_down_white);
                if (!tempTrendAnimator.isRunning()) {
                    tempTrendAnimator.start();
                }
            } else {
                binding.ivTempTrend.setVisibility(View.GONE);
                binding.pbTempTrend.setVisibility(View.VISIBLE);
                tempTrendAnimator.cancel();
                binding.ivTempTrend.setTag(-1);
            }


        } else {
            binding.ivTempTrend.setVisibility(View.GONE);
            binding.pbTempTrend.setVisibility(View.GONE);
            binding.ivTempTrend.clearAnimation();
            binding.ivTempTrend.setTag(-1);
        }

        binding.tvTempUnit.setVisibility(View.VISIBLE);
        binding.tvTempUnit.setText(unit);
        // Celsius display: the value is raised to at least 10, above 42.9 shows ">42.9", otherwise
        // it is formatted by FtoCUtils.saveOnePointNumber. A 255 marker becomes ">42.9" here and
        // is overwritten with "--" below.
        if (TextUtils.equals(unit, TEMP_UNIT_C)) {
            float tempDisplay = 10f;
            try {
                tempDisplay = Math.max(degree, 10f);
            } catch (Exception e) {

            }

            if (tempDisplay > 42.9) {
                binding.tvTemBaby.setText(">42.9");
            } else if (tempDisplay < 10f) {
                binding.tvTemBaby.setText("<10");
            } else {
                binding.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(tempDisplay));
            }
        } else if (TextUtils.equals(unit, TEMP_UNIT_F)) {
            // Fahrenheit display: the value is raised to at least 50, above 109.2 shows ">109.2",
            // otherwise it is formatted the same way.
            float tempDisplay = 50f;
            try {
                tempDisplay = Math.max(degree, 50f);
            } catch (Exception e) {

            }
            if (tempDisplay > 109.2) {
                binding.tvTemBaby.setText(">109.2");
            } else if (tempDisplay < 50f) {
                binding.tvTemBaby.setText("<50");
            } else {
                binding.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(tempDisplay));
            }
        }

        // Marker readings always end as "--", whatever the range checks above wrote.
        if (degree == 255 || degree == 491) {
            binding.tvTemBaby.setText("--");
        }

        // Any "--" temperature also hides the trend indicators, undoing a trend drawn earlier in
        // this call.
        if (TextUtils.equals("--", binding.tvTemBaby.getText().toString())) {
            binding.ivTempTrend.setVisibility(View.GONE);
            binding.pbTempTrend.setVisibility(View.GONE);
            binding.ivTempTrend.clearAnimation();
            binding.ivTempTrend.setTag(-1);
        }



        // Battery and signal are redrawn from the cache on every reading; here the signal fallback
        // is -60 rather than the 100 used in onResume.
        onElectricChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BATTERY_"+deviceBean.getId(),-1)
                , BleModel.getInstance().isBlePairedConnected()
                ,binding.tvPowerBaby,binding.ivPowerBaby);

        onBleSingleChangeCallback(SPUtils.getInt(requireContext(),
                        "DEVICE_LAST_INFO_BLE_"+deviceBean.getId(),-60),
                BleModel.getInstance().isBlePairedConnected(),binding.tvBleSignalBaby,binding.ivBleSignalBaby);

        showOrHideConnectIssueQuestion(false, false);


        // Marker readings leave the temperature view empty with a "--" status; real readings get a
        // fever band.
        if (degree == 255 || degree == 491) {
            binding.ftvTemp.setNoTempStatus();
            binding.tvTempStatus.setTextWithColorChange("--");
        } else {
            setTempStatusByValue(degree,needTrend,trend);
        }

        updateLastBabyDataUpdateTime(binding.tvBabyDataLastUpdateTime, deviceBean.getClient_id());
    }

    // 重置前 3 小时最高和最低温
    private void resetLast3HoursHighAndLowTemp(float degree, float degreeHigh) {

        // Keeps the three-hour high and low in Celsius in SPUtils; 0 (high) and 200 (low) are the
        // defaults, and the display code treats exactly those values as "nothing recorded yet".
        float lastHigh = SPUtils.getFloat("FEVER_BLE_LAST_3_HOUR_HIGH_TEMP",0);
        float lastLow = SPUtils.getFloat("FEVER_BLE_LAST_3_HOUR_LOW_TEMP",200);

        // With ℉ selected, incoming readings are converted to Celsius first so they compare with
        // the stored values.
        if(TextUtils.equals(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit(),"℉")){
            degree = MyFloat.parseFloat(FtoCUtils.FtoC(degree));
            degreeHigh = MyFloat.parseFloat(FtoCUtils.FtoC(degreeHigh));
        }

        // E.g. nothing stored (low 200, high 0) and a 36.5 ℃ reading gives low 36.5 and high 36.5,
        // so both labels show "36.5 ℃".
        float leastDegree = Math.min(lastLow,degree);
        float highestDegree = Math.max(lastHigh,degreeHigh);

        String unit = TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit();
        // The low label is built only once a real low exists. Below 10 ℃ it shows "<10 ℃", or "<50
        // ℉" in Fahrenheit; otherwise it shows the Celsius value, converted back with CtoF for ℉.
        if(leastDegree!=200){
            String lastContent = "";
            if(TextUtils.equals(unit,"℉")){
                if(leastDegree<10f){ //摄氏度10f华氏度50f
                    lastContent = "<50"+" "+unit;
                }else{
                    lastContent = FtoCUtils.CtoF(leastDegree)+" "+unit;
                }
            }else{
                if(leastDegree<10f){ //摄氏度10f华氏度50f
                    lastContent = "<10"+" "+unit;
                }else{
                    lastContent = leastDegree+" "+unit;
                }
            }

            SpannableString spannableString = formatTemp(lastContent);
            binding.tvLastMostLowTemp.setText(spannableString);

            SPUtils.putFloat("FEVER_BLE_LAST_3_HOUR_HIGH_TEMP",highestDegree);

        }
        // The high label is built only once a real high exists. Above 42.9 ℃ it shows ">42.9 ℃",
        // or ">109.2 ℉"; otherwise it shows the Celsius value, converted with CtoF for ℉.
        if(highestDegree !=0){
            String lastHighContent = "";
            if(TextUtils.equals(unit,"℉")){
                if(highestDegree>42.9){
                    lastHighContent = ">109.2"+" "+unit;
                }else{
                    lastHighContent = FtoCUtils.CtoF(highestDegree)+" "+unit;
                }
            }else{
                if(highestDegree>42.9){
                    lastHighContent = ">42.9"+" "+unit;
                }else{
                    lastHighContent = highestDegree+" "+unit;
                }
            }
            SpannableString spannableString = formatTemp(lastHighContent);
            binding.tvLastMostHighTemp.setText(spannableString);
            SPUtils.putFloat("FEVER_BLE_LAST_3_HOUR_LOW_TEMP",leastDegree);

        }
    }

    private void setTempStatusByValue(float degree,boolean needTrend,int trend) {
        // The temperature view is always given Fahrenheit: with ℃ selected, 37.5 becomes 37.5 ×
        // 1.8 + 32 = 99.5.
        if(TextUtils.equals("℃",TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit())){
            binding.ftvTemp.setCurrentTemperature(degree*1.8f+32);
        }else{
            binding.ftvTemp.setCurrentTemperature(degree);
        }

        // Celsius bands: below 10 too low, 10 to under 35 low, 35 to under 37 normal, 37 to under
        // 37.7 mild, 37.7 to under 38.9 moderate, 38.9 to under 42.9 high, 42.9 and up too high.
        // E.g. 37.5 is a mild fever.
        if(TextUtils.equals("℃",TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit())){
            if (degree < 10f) {
                binding.tvTempStatus.setTextWithColorChange(R.string.fever_temperature_too_low);
            } else if (degree >= 10f && degree < 35f) {
                binding.tvTempStatus.setTextWithColorChange(getString(R.string.low_temperature));
            } else if (degree >= 35f && degree < 37f) {
                binding.tvTempStatus.setTextWithColorChange(R.string.normal_temperature);
            } else if (degree >= 37f && degree < 37.7) {
                binding.tvTempStatus.setTextWithColorChange(R.string.mild_fever);
            } else if (degree >= 37.7 && degree < 38.9) {
                binding.tvTempStatus.setTextWithColorChange(R.string.moderate_fever);
            } else if (degree >= 38.9 && degree < 42.9) {
                binding.tvTempStatus.setTextWithColorChange(R.string.high_fever);
            } else if (degree >= 42.9) {
                binding.tvTempStatus.setTextWithColorChange(R.string.fever_temperature_too_high);
            }
        }else{
            // Fahrenheit bands: below 50, 50–95, 95–98.6, 98.6–100, 100–102, 102–109.2, and 109.2
            // and up, using the same labels; each band includes its lower bound and excludes its
            // upper one.
            if (degree < 50f) {
                binding.tvTempStatus.setTextWithColorChange(R.string.fever_temperature_too_low);
            } else if (degree >= 50f && degree < 95f) {
                binding.tvTempStatus.setTextWithColorChange(getString(R.string.low_temperature));
            } else if (degree >= 95f && degree < 98.6) {
                binding.tvTempStatus.setTextWithColorChange(R.string.normal_temperature);
            } else if (degree >= 98.6 && degree < 100f) {
                binding.tvTempStatus.setTextWithColorChange(R.string.mild_fever);
            } else if (degree >= 100f && degree < 102f) {
                binding.tvTempStatus.setTextWithColorChange(R.string.moderate_fever);
            } else if (degree >= 102 && degree < 109.2) {
                binding.tvTempStatus.setTextWithColorChange(R.string.high_fever);
            } else if (degree >= 109.2) {
                binding.tvTempStatus.setTextWithColorChange(R.string.fever_temperature_too_high);
            }
        }
    }

    private SpannableString formatTemp(String temp){

        // Shrinks the leading "<" and the last character (the unit symbol) to 12dp. E.g. "<10 ℃"
        // gets spans on "<" and "℃". A one-character string gets at most the leading span.
        SpannableString spannableString = new SpannableString(temp);
        if (!TextUtils.isEmpty(temp)) {
            //前面特殊符号
            if (temp.startsWith("<")) {
                // The size is a dp value converted to pixels, because AbsoluteSizeSpan here takes
                // a pixel size.
                AbsoluteSizeSpan sizeSpanTitle = new AbsoluteSizeSpan(ScreenUtils.dp2px(getContext(),12));
                spannableString.setSpan(sizeSpanTitle, 0, 1, 0);
            }
            //设置单位
            if (temp.length() > 1) {
                AbsoluteSizeSpan sizeSpanTitle = new AbsoluteSizeSpan(ScreenUtils.dp2px(getContext(),12));
                spannableString.setSpan(sizeSpanTitle, temp.length() - 1, temp.length(), 0);
            }
        }
        return spannableString;
    }

    private void isShowBreathingAlertCloseView() {
        // "--" is shown while the breathing alert is open or the device is not connected. Only a
        // connected device with the breathing alert closed shows the "off" text and hides the
        // other movement indicators.
        if ((babyFunction != null && babyFunction.isBreathingAlertOpen(deviceBean.getId()))||!BleModel.getInstance().isBlePairedConnected()) {
            binding.tvBreathCount1.setText("--");
            binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
        } else {
            binding.tvBreathCount1.setText(getString(R.string.off));
            binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
            binding.ivBreathStatus.setVisibility(View.GONE);
            binding.pbBreath.setVisibility(View.GONE);
            binding.tvBelow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRoomTempOrHumidityChange(float roomTemp, float roomHumidity) {
        Log.d(TAG, "onHumidityChange");
        if(!isAdded()) return;
    }

    @Override
    public void onActiveStatusChange(boolean active) {
        Log.d(TAG, "onActiveStatusChange: " + active);
        if(!isAdded()) return;
    }

    @Override
    public void onBleSignChange(int ble) {
        Log.d(TAG, "onBleSignChange");
        if(!isAdded()) return;
            // Caches the signal under the device id before redrawing, so onResume and other
            // callbacks can show it later.
            SPUtils.putInt("DEVICE_LAST_INFO_BLE_"+deviceBean.getId(),ble);
            onBleSingleChangeCallback(ble,BleModel.getInstance().isBlePairedConnected(),binding.tvBleSignalBaby,binding.ivBleSignalBaby);
            onElectricChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BATTERY_"+deviceBean.getId(),-1),
                    BleModel.getInstance().isBlePairedConnected(),binding.tvPowerBaby,binding.ivPowerBaby);
    }

    @Override
    public void onElectricChange(long battery) {
        Log.i(TAG, "onElectricChange: (电池电量最大为100)传递的值为 "+batteryPercent+"childName:"+childBean.getNickname());
        if(!isAdded()) return;
            // A zero battery report is not stored; the indicator is redrawn with the last non-zero
            // value, which is 0 before any non-zero report.
            if(battery!=0) {

                Log.i(TAG, "updateBatteryStatus: 0  忽略电量为0的消息");
                batteryPercent = battery;
                SPUtils.putInt("DEVICE_LAST_INFO_BATTERY_"+deviceBean.getId(), (int) batteryPercent);
            }
            onElectricChangeCallback(batteryPercent
                    , BleModel.getInstance().isBlePairedConnected(),binding.tvPowerBaby,binding.ivPowerBaby);
            onBleSingleChangeCallback(SPUtils.getInt(requireContext(),
                            "DEVICE_LAST_INFO_BLE_"+deviceBean.getId(),-60),
                    BleModel.getInstance().isBlePairedConnected(),binding.tvBleSignalBaby,binding.ivBleSignalBaby);
    }

    @Override
    public void onShowAlertSwitching() {
        Log.d(TAG, "onShowAlertOpened");
        if(!isAdded()) return;
        showDataLoading();
    }

    private void showNotConnect() {
        if(!isAdded()) return;
        // Not-connected state: the switch goes OFFLINE (disabled, help icon shown), every reading
        // shows "--", indicators are hidden, notification readings are cleared and the threshold
        // view shows loading.
        onChangeAlertStatus(AlertButtonStatus.OFFLINE);
        binding.tvTempStatus.setVisibility(View.VISIBLE);

        binding.ftvTemp.setNoTempStatus();
        binding.tvTempStatus.setTextWithColorChange("--");

        binding.tvTempUnit.setText(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        binding.tvTemBaby.setText("--");
        binding.tvBreathCount1.setText("--");
        binding.tvBreathUnit.setVisibility(View.GONE);
        binding.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.ivBreathStatus.setVisibility(View.GONE);
        binding.ivBreathStatus.clearAnimation();
        binding.pbBreath.setVisibility(View.GONE);
        binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));

        binding.ivTempTrend.setVisibility(View.GONE);
        binding.pbTempTrend.setVisibility(View.GONE);
        binding.ivTempTrend.clearAnimation();
        binding.ivTempTrend.setTag(-1);
        binding.tvBelow.setVisibility(View.GONE);

        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(
                childBean.getId(),"--","--","--",-1);
        hideSignal();

        binding.tsvTemp.setLoading(true);
    }

    public void showDataLoading() {
        // Loading state after a connect or an alert change. The status is sent before the attached
        // check; onChangeAlertStatus checks again itself and returns when detached.
        onChangeAlertStatus(AlertButtonStatus.LOADING);
        if(!isAdded()) return;
        binding.tvTempStatus.setVisibility(View.VISIBLE);

        binding.ftvTemp.setNoTempStatus();
        binding.tvTempStatus.setTextWithColorChange("--");

        binding.tvTempUnit.setText(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        binding.tvTemBaby.setText("--");

        binding.ivTempTrend.setVisibility(View.GONE);
        binding.pbTempTrend.setVisibility(View.GONE);
        binding.ivTempTrend.clearAnimation();
        binding.ivTempTrend.setTag(-1);

        binding.tvBreathCount1.setText("--");
        binding.tvBreathUnit.setVisibility(View.GONE);
        binding.tvBreathCount1.setVisibility(View.VISIBLE);

        binding.ivBreathStatus.setVisibility(View.GONE);
        binding.ivBreathStatus.clearAnimation();
        binding.pbBreath.setVisibility(View.GONE);

        binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));

        binding.tvBelow.setVisibility(View.GONE);
        binding.ivWearCheck.setVisibility(View.GONE);

        // Any running wear animation subscription is disposed and isWear reset to -1, so the next
        // worn report counts as a change and sets the worn icon again.
        if (wearCheckAnimationDisposable != null && !wearCheckAnimationDisposable.isDisposed()){
            wearCheckAnimationDisposable.dispose();
        }
        isWear = -1;
        binding.ivWearCheck.setVisibility(View.GONE);
        binding.llBreathing.setVisibility(View.VISIBLE);
        // Leaves the movement text as "--" or "off" depending on the breathing alert and
        // connection state.
        isShowBreathingAlertCloseView();
        hideSignal();
        binding.tsvTemp.setLoading(true);
        showOrHideConnectIssueQuestion(false, false);
    }


    @Override
    public void onChangeAlertStatus(AlertButtonStatus status) {
        if(!isAdded()) return;

        // An ON status while temperature status, movement and temperature all still show "--" only
        // shows the switch spinner and returns, without storing the status, switching the toggle
        // or updating the notification.
        if(status == AlertButtonStatus.ON && TextUtils.equals("--",binding.tvTempStatus.getText().toString())
                && TextUtils.equals("--",binding.tvBreathCount1.getText().toString())
                && TextUtils.equals("--",binding.tvTemBaby.getText().toString())
        ){
            showSwitchLoading();
            return;
        }

        alertSwitchStatus = status;
        // Re-enables the switch first, since an earlier OFFLINE status disabled it.
        if(!binding.sbSwitchBaby.isEnabled()){
            binding.sbSwitchBaby.setEnabled(true);
        }

        showOrHideConnectIssueQuestion(false, false);
        // ON and OFF set the switch and hide the spinner. LOADING shows the spinner with the
        // switch matching isAlertOpen. OFFLINE does the same, then disables the switch, hides the
        // spinner and shows the help icon. REFRESH only shows the spinner.
        switch (status) {
            case ON:
                binding.tsvTemp.setLoading(false);
                binding.sbSwitchBaby.setChecked(true,false);
                dismissSwitchLoading();
                break;
            case OFF:
                binding.sbSwitchBaby.setChecked(false,false);
                dismissSwitchLoading();
                break;
            case LOADING:
                showSwitchLoading();
                binding.sbSwitchBaby.setChecked(babyFunction != null && babyFunction.isAlertOpen(),false);
                break;
            case OFFLINE:
                Log.i("loading_1","OFFLINE");
                binding.sbSwitchBaby.setChecked(babyFunction != null && babyFunction.isAlertOpen(),false);
                binding.sbSwitchBaby.setEnabled(false);
                dismissSwitchLoading();
                showOrHideConnectIssueQuestion(true, true);
                break;
            case REFRESH:

                showSwitchLoading();
                break;
        }

        // Every stored status is mirrored to the foreground notification for this child.
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationAlertStatus(childBean.getId(), status);
    }

    private void showSwitchLoading() {
        // The spinner and switch share space: the switch goes INVISIBLE rather than GONE so the
        // layout does not shift.
        binding.pbBabySwitchLoading.setVisibility(View.VISIBLE);
        binding.sbSwitchBaby.setVisibility(View.INVISIBLE);
    }

    private void dismissSwitchLoading() {
        binding.pbBabySwitchLoading.setVisibility(View.INVISIBLE);
        binding.sbSwitchBaby.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏左上角的温度趋势图标
     *
     */
    public void hideSignal() {
        Log.i(TAG, "hideSignal: 隐藏左上角的信号图标");
        // Clears the trend animation, hides the trend icon and spinner, and marks the tag -1.
        binding.ivTempTrend.clearAnimation();
        binding.ivTempTrend.setVisibility(View.GONE);
        binding.ivTempTrend.setTag(-1);//隐藏的时候清除tag标志
        binding.pbTempTrend.setVisibility(View.GONE);
    }

    /**
     * 主动断开Baby
     *
     */
    @Override
    public void destroyBaby(){
        if(babyFunction!=null) {
            // Disconnects through BabyBleFunction; nothing happens if it was never created.
            babyFunction.disconnectBaby();
        }
    }

    @Override
    public void showAlarmLastUpdateTime() {
        super.showAlarmLastUpdateTime();
        super.showAlarmLastUpdateTime();
        // Last alarm times are read from SPUtils per device id; only values above 0 are shown.
        long breathLastTime = SPUtils.getLong("BABY_ALARM_BREATHING_LAST_TIME_"+deviceBean.getId());
        long tempLastTime = SPUtils.getLong("BABY_ALARM_TEMP_LAST_TIME_"+deviceBean.getId());

        if(breathLastTime>0) {
            String breathLastTimeFormat = DateUtil.getJodaDaysAgoSampleTimeFormat(breathLastTime,true);
            binding.tvBreathingAlarmLastUpdateTime.setText(breathLastTimeFormat);
            binding.tvBreathingAlarmLastUpdateTime.setVisibility(View.VISIBLE);

        }else{
            binding.tvBreathingAlarmLastUpdateTime.setVisibility(View.GONE);
        }

        if(tempLastTime>0) {
            String tempLastTimeFormat = DateUtil.getJodaDaysAgoSampleTimeFormat(tempLastTime,true);
            binding.tvTempAlarmLastUpdateTime.setText(tempLastTimeFormat);
            binding.tvTempAlarmLastUpdateTime.setVisibility(View.VISIBLE);
        }else{
            // The temperature label goes INVISIBLE, keeping its space, while the breathing label
            // goes GONE.
            binding.tvTempAlarmLastUpdateTime.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onShowGuideView(boolean show, GuideUtilNew.OnGuideDismissCallback callback) {
        // This page shows no guide and always reports false.
        return false;
    }

    @Override
    public void setBabyScaleStatus(int open) {

    }

    public BabyBleFunction getBabyFunction() {
        return babyFunction;
    }

    private void initFeverHighTempSet() {
        // Same threshold conversion as onInitViewWithSetting, but from the cached settings; with
        // no cached settings the threshold view is left as it is.
        BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean = SPDeviceSettingInfo.getBabyDeviceSetting(deviceBean.getId());
        if(deviceSettingBean!=null) {
            float feverThreshold = deviceSettingBean.getT_high();
            int unitCode = AppModel.getInstance().getTemperatureUnitCode();
            Log.i(TAG,"本地获取，tHigh:"+feverThreshold+" unit:"+unitCode);
            if(unitCode == 0){
                feverThreshold = feverThreshold * 1.8f + 32;
            }
            binding.tsvTemp.setHighAlarmTemperature(feverThreshold, TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        }


    }

    /****************设备连接状态************/
    @Override
    public void onBleSignalWeak(BabyAlertPackage babyAlertPackage) {
        // Weak-signal and low-battery events only show the base class popups; the package content
        // is not used.
        showBleWeakPopup(); // 这里传递的数据不需要改变
    }

    @Override
    public void onBatteryLow() {
        showBatteryLowPopup();
    }
}
