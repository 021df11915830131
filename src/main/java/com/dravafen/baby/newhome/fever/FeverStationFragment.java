/*
 * Shows the live status card for one fever thermometer: temperature with its trend and fever band,
 * the breathing or movement cell, a wear check, battery and BLE signal, the last-3-hour low and
 * high, and the alert switch. A BabyStationFunction built in initSyncData runs the connection and
 * the alert switching. Results come back through the IBabyStationRealTimeView methods this class
 * implements, and each one rewrites the bound views. Those methods share isWear,
 * alertSwitchStatus, the 3-hour extremes and SPUtils values keyed by device id, so cached battery
 * and signal can be redrawn while offline. initSyncData must run before startConnect, initEvent
 * and onDetach, which use babyFunction without a null check.
 */
package com.dravafen.baby.newhome.fever;

import android.animation.ObjectAnimator;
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

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.HistoryDiagramActivity;
import com.dravafen.baby.activity.appsetting.LanguageActivity;
import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.api.SenseURLLinKHelper;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.communication.BleModel;
import com.dravafen.baby.layout.databinding.FragmentFeverStationBinding;
import com.dravafen.baby.listener.OnCloseAlertListener;
import com.dravafen.baby.listener.OnConnectStatusCallback;
import com.dravafen.baby.listener.OnOpenAlertListener;
import com.dravafen.baby.main2.baby.AlertButtonStatus;
import com.dravafen.baby.main2.baby.station.BabyStationBaseFragment;
import com.dravafen.baby.main2.baby.station.BabyStationFunction;
import com.dravafen.baby.main2.baby.station.IBabyStationRealTimeView;
import com.dravafen.baby.main2.fever.setting.FeverTempAlarmSettingActivity;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.dravafen.baby.model.AppModel;
import com.dravafen.baby.model.SoundModel;
import com.dravafen.baby.mqtt.TopicFactory;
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
import com.dravafen.baby.utils.ScreenUtils;
import com.dravafen.baby.utils.TrendUtil;
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.net.exception.ApiException;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;

import io.reactivex.disposables.Disposable;

import java.util.Locale;

/**
 * Most of the status methods below first check isAdded() and then reset the same set of views to
 * the "--" placeholder. They differ in the alert status they report, whether they update the
 * notification, and whether they redraw cached battery and signal.
 */
public class FeverStationFragment extends BabyStationBaseFragment<FragmentFeverStationBinding> implements IBabyStationRealTimeView {

    /**
     * Null until initSyncData runs. Some callers check for null and others do not, so it has to
     * exist before listeners are attached.
     */
    private BabyStationFunction babyFunction;
    /**
     * Wear state from the last onBreathingChange call, with -1 meaning not yet known.
     * showDataLoading sets it back to -1. When it is 0, the unworn display writes "---" into the
     * temperature text, and onTemperatureChange then skips its update.
     */
    private int isWear = -1;
    /**
     * The status last accepted by onChangeAlertStatus, forced to OFF when no baby is bound.
     * initView uses it to restore the switch: only ON leaves the switch checked.
     */
    private AlertButtonStatus alertSwitchStatus;
    /**
     * The last non-zero battery value received. It starts at 0 and a zero message leaves it
     * unchanged, so a device that reported 80 and then 0 still shows 80.
     */
    private long batteryPercent;

    /**
     * Puts the client id into the fragment arguments under the key "EXTRA_CHILD_ID"; nothing in
     * this class reads that key back.
     */
    public static FeverStationFragment newInstance(String clientId) {
        Bundle args = new Bundle();
        args.putString("EXTRA_CHILD_ID", clientId);
        FeverStationFragment fragment = new FeverStationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initSyncData() {
        // The fragment is passed in both interface roles, so connection and data callbacks arrive
        // on the methods below.
        babyFunction = new BabyStationFunction(this, this, false, deviceBean.getId());
    }


    @Override
    protected FragmentFeverStationBinding initViewBinding(ViewGroup container) {
        return FragmentFeverStationBinding.inflate(getLayoutInflater(), container, false);
    }


    /**
     * 最近3小时最低体温
     */
    private float last3HourMostLowTemp = 200;
    /**
     * 最近3小时最高体温
     */
    private float last3HourMostHighTemp = 0;
    private float testDegree = 34.8F;
    /**
     * Blinks the trend arrow by fading its alpha 1→0→1 every 3 s, without end. It is started only
     * for a rising or falling trend, and it is cancelled in every other case and in onDestroy.
     */
    private ObjectAnimator tempTrendAnimator;
    /**
     * Same endless 3 s alpha blink, applied to the wear-check icon. It is started in the unworn
     * state and cancelled in all other wear states and in onDestroy.
     */
    private ObjectAnimator wearAnimator;
    /**
     * Nothing in this class assigns it. While it is set and not disposed, the worn branch of
     * onBreathingChange leaves the wear icon on screen. showDataLoading disposes it.
     */
    private Disposable wearCheckAnimationDisposable;


    @Override
    public void startConnect() {
        // Delegates to babyFunction, so initSyncData must already have run.
        babyFunction.startConnect();
    }

    /**
     * Builds the static parts of the card. It runs once at setup and again on every device-setting
     * change observed in initEvent, so every step here must be safe to repeat.
     */
    @Override
    public void initView() {
        String deviceName = deviceBean.getName();
        // An empty device name falls back to the generic thermometer label.
        if (StringUtil.isEmpty(deviceName)) {
            deviceName = getString(R.string.thermometer);
        }

        // These assignments fill fields inherited from the base fragment, so shared base code
        // works on this layout's views.
        ivQuestion = binding.ivQuestion;
        tvTempUnit = binding.tvTempUnit;
        tvTemperature = binding.tvTemBaby;

        binding.tvBabyName.setText(deviceName);
        sharedChildViewStatus();

        initFeverHighTempSet();
        // Restyles the current placeholder text first, then asks the server for the last-3-hour
        // extremes.
        setLast3HoursHighAndLowTempFromServer();
        // Wraps the unit in parentheses, for example "(℃)".
        binding.tvFeverUnit.setText("(" + TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit() + ")");
        binding.tvLastMostHighTemp.setText(formatTemp(binding.tvLastMostHighTemp.getText().toString()));
        binding.tvLastMostLowTemp.setText(formatTemp(binding.tvLastMostLowTemp.getText().toString()));

        // Created only when missing, because initView runs again on each setting change and a new
        // animator each time would leave the old ones unreferenced.
        if (tempTrendAnimator == null) {
            tempTrendAnimator = ObjectAnimator.ofFloat(binding.ivTempTrend, "alpha", 1f, 0f, 1f);
            tempTrendAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            tempTrendAnimator.setDuration(3000);
        }


        if (wearAnimator == null) {
            wearAnimator = ObjectAnimator.ofFloat(binding.ivWearCheck, "alpha", 1f, 0f, 1f);
            wearAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            wearAnimator.setDuration(3000);
        }
        updateLastBabyDataAlarmTime();
        // Only ON checks the switch. OFF, REFRESH, any other status, and null (before any status
        // has been accepted) all leave it unchecked.
        if (alertSwitchStatus == AlertButtonStatus.OFF) {
            binding.sbSwitchBaby.setChecked(false, false);
        } else if (alertSwitchStatus == AlertButtonStatus.ON) {
            binding.sbSwitchBaby.setChecked(true, false);
        } else if (alertSwitchStatus == AlertButtonStatus.REFRESH) {
            binding.sbSwitchBaby.setChecked(false, false);
        } else {
            binding.sbSwitchBaby.setChecked(false, false);
        }
        // When the breathing alert is closed and the baby is connected, the breathing cell shows
        // the "off" text and its value, unit, "<" sign and indicators are hidden. A null
        // babyFunction skips this step.
        if (babyFunction != null && !babyFunction.isBreathingAlertOpen(deviceBean.getId())) {
            if (babyFunction.isConnectedToBaby()) {
                binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));
                binding.tvBreathCount1.setText(getString(R.string.off));
                binding.ivBreathStatus.setVisibility(View.GONE);
                binding.pbBreath.setVisibility(View.GONE);
                binding.tvBreathUnit.setVisibility(View.GONE);
                binding.tvBelow.setVisibility(View.GONE);
            }
        }
        // Without a camera the card has more room, so temperature text uses 45 sp and status text
        // 30 sp instead of 35 sp and 22 sp.
        if (childBean.hasCamera()) {
            binding.tvTemBaby.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            binding.tvTempStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        } else {
            binding.tvTemBaby.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);
            binding.tvTempStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        }

    }

    @Override
    public void onInitViewWithSetting(BabyDeviceSettingResponse.DeviceSettingBean setting) {
        super.onInitViewWithSetting(setting);
        float tempHigh = setting.getT_high();
        int unit = AppModel.getInstance().getTemperatureUnitCode();
        Log.i(TAG, "本地获取，tHigh:" + tempHigh + " unit:" + unit + " babyId:" + deviceBean.getId());
        // 直接判断当前设置的温度单位
        if (unit == 0) {
            // 摄氏度
            tempHigh = tempHigh * 1.8f + 32;
        }
        binding.tsvTemp.setHighAlarmTemperature(tempHigh, TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
    }

    /**
     * Same conversion as onInitViewWithSetting, but it reads settings cached by device id. When
     * nothing is cached the alarm mark stays as it was.
     */
    private void initFeverHighTempSet() {
        BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean = SPDeviceSettingInfo.getBabyDeviceSetting(deviceBean.getId());
        if (deviceSettingBean != null) {
            float tempHigh = deviceSettingBean.getT_high();
            int unit = AppModel.getInstance().getTemperatureUnitCode();
            Log.i(TAG, "本地获取，tHigh:" + tempHigh + " unit:" + unit + " babyId:" + deviceBean.getId());
            // 直接判断当前设置的温度单位
            if (unit == 0) {
                // 摄氏度
                tempHigh = tempHigh * 1.8f + 32;
            }
            binding.tsvTemp.setHighAlarmTemperature(tempHigh, TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        }
    }

    /**
     * Shows the existing text styled until the request answers. The result is handled by
     * Last3HourMostTempObserver, which is given this fragment for both of its arguments.
     */
    private void setLast3HoursHighAndLowTempFromServer() {
        binding.tvLastMostLowTemp.setText(formatTemp(binding.tvLastMostLowTemp.getText().toString()));
        binding.tvLastMostHighTemp.setText(formatTemp(binding.tvLastMostHighTemp.getText().toString()));
        NetWorks.getInstance().commonSendRequest(ServiceManager.getInstance().getService(IServerAPI.class).feverMaxAndMinInLast3Hour(deviceBean.getId()))
                .subscribe(new Last3HourMostTempObserver(FeverStationFragment.this, FeverStationFragment.this));
    }

    /**
     * Merges new readings into running extremes that only ever widen; nothing in this class resets
     * them. The sentinels 200 for the low and 0 for the high mean nothing has been recorded yet,
     * and such a side is left untouched. The stored values are compared against Celsius limits.
     * With ℃, a low of 36.4 and a high of 38.1 show "36.4 ℃" and "38.1 ℃", and a low of 8 shows
     * "<10 ℃". With ℉, values are converted by FtoCUtils.CtoF and the same limits show as "<50"
     * and ">109.2".
     */
    final void resetLast3HoursHighAndLowTemp(float minTemp, float maxTemp) {
        last3HourMostLowTemp = Math.min(last3HourMostLowTemp, minTemp);
        last3HourMostHighTemp = Math.max(last3HourMostHighTemp, maxTemp);
        String currentUnit = TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit();
        // The low is written only after a real minimum has replaced the starting value of 200.
        if (last3HourMostLowTemp != 200) {
            String last3HourLowTemStr;
            if (TextUtils.equals(currentUnit, "℉")) {
                if (last3HourMostLowTemp < 10) {
                    last3HourLowTemStr = "<50 " + currentUnit;
                } else {
                    last3HourLowTemStr = FtoCUtils.CtoF(last3HourMostLowTemp) + " " + currentUnit;
                }
            } else {
                if (last3HourMostLowTemp < 10) {
                    last3HourLowTemStr = "<10 " + currentUnit;
                } else {
                    last3HourLowTemStr = last3HourMostLowTemp + " " + currentUnit;
                }
            }
            binding.tvLastMostLowTemp.setText(formatTemp(last3HourLowTemStr));
        }
        // The high is written only after a real maximum has replaced the starting value of 0.
        if (last3HourMostHighTemp != 0) {
            String last3HourHighTemStr;
            if (TextUtils.equals(currentUnit, "℉")) {
                if (last3HourMostHighTemp > 42.9) {
                    last3HourHighTemStr = ">109.2 " + currentUnit;
                } else {
                    last3HourHighTemStr = FtoCUtils.CtoF(last3HourMostHighTemp) + " " + currentUnit;
                }
            } else {
                if (last3HourMostHighTemp > 42.9) {
                    last3HourHighTemStr = ">42.9 " + currentUnit;
                } else {
                    last3HourHighTemStr = last3HourMostHighTemp + " " + currentUnit;
                }
            }
            binding.tvLastMostHighTemp.setText(formatTemp(last3HourHighTemStr));
        }
    }


    /**
     * Shrinks a leading "<" and the last character, normally the unit symbol, to 12 dp. For "<10
     * ℃" both '<' and '℃' are made small while "10 " keeps the view's size. A leading ">" is not
     * shrunk. An empty string comes back unstyled, and a one-character string gets at most the
     * leading-sign span.
     */
    private SpannableString formatTemp(String text) {
        SpannableString spannableString = new SpannableString(text);
        if (TextUtils.isEmpty(text)) {
            return spannableString;
        }
        if (text.startsWith("<")) {
            spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.dp2px(getContext(), 12)), 0, 1, 0);
        }
        if (text.length() > 1) {
            spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.dp2px(getContext(), 12)), text.length() - 1, text.length(), 0);
        }
        return spannableString;
    }

    /**
     * Attaches every click and switch handler on the card. Each path to another screen first calls
     * setToOtherActivity(true).
     */
    private void initListener() {
        babyFunction.setConnectCallback(new OnConnectStatusCallback() {
            @Override
            public void onConnectStart() {
                // A fresh connect start is not treated as a reconnect, so onConnecting clears the
                // whole card into its loading state.
                onConnecting(false);
            }

            @Override
            public void onConnectSuccessful(boolean isAlertOpen) {
                FeverStationFragment.this.onConnectSuccessful(isAlertOpen);
            }

            @Override
            public void onConnectFailure() {
                FeverStationFragment.this.onConnectFailure();
            }
        });
        binding.llHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        binding.llLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        binding.ftvTemp.setOnClickListener(v -> {
            NewHomeActivity.Companion.setToOtherActivity(true);
            HistoryDiagramActivity.start(requireActivity(), childBean.getId());
        });
        // The breathing cell opens movement settings only when the device is known, babyFunction
        // reports a connection and the alert is open; otherwise the tap does nothing.
        binding.llBreath.setOnClickListener(v -> {
            if (deviceBean == null) {
                return;
            }
            if (!babyFunction.isConnectedToBaby()) {
                return;
            }
            if (babyFunction.isAlertOpen()) {
                NewHomeActivity.Companion.setToOtherActivity(true);
                FeverMovementSettingActivity.start(requireContext(), deviceBean.getId());
            }

        });
        // Unlike the breathing cell, this is gated on the global BLE pairing state rather than on
        // babyFunction's connection.
        binding.groupTemp.setOnClickListener(v -> {
            if (deviceBean == null) {
                return;
            }
            if (!BleModel.getInstance().isBlePairedConnected()) {
                return;
            }
            if (babyFunction.isAlertOpen()) {
                NewHomeActivity.Companion.setToOtherActivity(true);
                FeverTemperatureSettingActivity.start(requireContext(), deviceBean.getId());
            }

        });
        binding.ivSettingBaby.setOnClickListener(v -> {
            // 记录资料存储情况
            Log.i(TAG, "onClick: 点击baby设备设置按钮");
            // Logs the whole device bean as JSON before opening settings.
            Log.i(TAG, "onClick: 数据库查询结果: " + new Gson().toJson(deviceBean));

            if (deviceBean != null) {
                NewHomeActivity.Companion.setToOtherActivity(true);
                BabySettingActivity.start(requireContext(), deviceBean.getId());
            }
        });
        // A tap on the baby icon is routed through the settings button, so both follow the same
        // null check.
        binding.ivBaby.setOnClickListener(view -> binding.ivSettingBaby.performClick());

        // The switch never corrects its own checked state here. The alert flow's callbacks repaint
        // the card, and onChangeAlertStatus later sets the checked state. Any playing alarm sound
        // is stopped first. With no bound baby, or a null babyFunction, only the sound is stopped.
        binding.sbSwitchBaby.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (compoundButton, isChecked) -> {
            Log.i(TAG, "initListener: 点击fever的开关");
            SoundModel.INSTANCE.getSoundMessage().stopSound();
            if (babyFunction != null && !babyFunction.hasBindBaby()) {
                return;
            }

            if (babyFunction != null && babyFunction.isAlertOpen()) {
                // An open alert means this tap closes it. If closing fails, the card goes back to
                // its data-receiving (loading) state because the alert is still open.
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
                    public void onCloseAlertFailure(String erroMsg) {
                        onDataReceivingAfterConnectSuccess();
                        // An empty failure message is replaced by the generic setup-failed text
                        // before it is shown.
                        if (TextUtils.isEmpty(erroMsg)) {
                            erroMsg = requireContext().getResources().getString(R.string.setup_failed);
                        }
                        onShowFail(erroMsg);
                    }
                });
            } else {

                if (babyFunction != null) {
                    // A closed alert means this tap opens it. If opening fails, the card falls
                    // back to the closed page.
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
                        public void onOpenAlertFailure(String erroMsg) {
                            onShowBabyAlertClosedPageStatus();
                            if (TextUtils.isEmpty(erroMsg)) {
                                erroMsg = requireContext().getResources().getString(R.string.setup_failed);
                            }
                            onShowFail(erroMsg);
                        }
                    });
                }
            }
        });
        binding.tsvTemp.setOnClickListener(v -> {
            NewHomeActivity.Companion.setToOtherActivity(true);
            // The alarm settings screen receives the temperature currently held by the alarm view.
            FeverTempAlarmSettingActivity.Companion.start(requireContext(), deviceBean.getId(), binding.tsvTemp.getAlarmTemp());
        });
        binding.ivBabyHistory.setOnClickListener(view -> {
            // Only an empty station id stops the tap; the second operand compares two fixed
            // strings that differ.
            if (TextUtils.isEmpty(TopicFactory.getStationId()) || "google".toLowerCase(Locale.getDefault()).equals("china")) {
                return;
            }
            //点击查看历史，清除红色提示点
            SPUtils.putBoolean("BABY_HEALTH_DATA_REMIND_CLICKED", true);
            NewHomeActivity.Companion.setToOtherActivity(true);
            HistoryDiagramActivity.start(requireActivity(), childBean.getId());
        });
        binding.ivQuestion.setOnClickListener(v -> {
            // Opens the connection-help address from SenseURLLinKHelper with
            // OpenUrlWithThirdComponent.
            String feverConnectIssuesUrl = SenseURLLinKHelper.Companion.getInstance().getFeverConnectIssuesUrl(false);
            OpenUrlWithThirdComponent.start(requireActivity(), feverConnectIssuesUrl, "");
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the switch's space in the layout, so the spinner takes its
     * place without moving other views.
     */
    private void showBabySwitchLoading() {
        binding.pbBabySwitchLoading.setVisibility(View.VISIBLE);
        binding.sbSwitchBaby.setVisibility(View.INVISIBLE);
    }

    private void dismissBabySwitchLoading() {
        binding.pbBabySwitchLoading.setVisibility(View.INVISIBLE);
        binding.sbSwitchBaby.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAlertClosePerformClick() {
        if (babyFunction.isAlertOpen()) {
            binding.sbSwitchBaby.setChecked(!binding.sbSwitchBaby.isChecked(), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding == null) {
            return;
        }
        if (babyFunction != null) {
            babyFunction.startConnect();
        }
        if (!TextUtils.equals(binding.tvTempStatus.getText().toString(), getString(R.string.th_posture_on_stomach))) {
            binding.tvTempStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));

        }
        DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(deviceBean.getClient_id()).getBabyRealTimeDataLiveData().setValue(
                DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(deviceBean.getClient_id()).getBabyRealTimeDataLiveData().getValue());
    }

    /**
     * A shared child cannot toggle the alert or open device settings. For the owner, the content
     * area is shown only once a station is bound.
     */
    private void sharedChildViewStatus() {
        if (childBean != null && childBean.isShare()) {
            binding.sbSwitchBaby.setEnabled(false);
            binding.ivSettingBaby.setVisibility(View.GONE);
        } else {
            if (babyFunction != null && babyFunction.hasBoundStation()) {
                binding.clContent.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // 释放持有
        babyFunction.unregisterCallbackEvents();
    }

    @Override
    public void onDestroy() {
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
    public void alertSwitch() {
        binding.sbSwitchBaby.setChecked(!binding.sbSwitchBaby.isChecked(), true);
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (babyFunction != null) {
            babyFunction.onActivityResult(requestCode, resultCode, data);
        }
    }

    public BabyStationFunction getBabyFunction() {
        return babyFunction;
    }

    @Override
    public void onConnecting(boolean isReconnect) {
        Log.d(TAG, "onConnecting");

        if (isAdded()) {
            onChangeAlertStatus(AlertButtonStatus.LOADING);
            if (!isReconnect) {
                showDataLoading();
            }
        }

    }

    @Override
    public void onConnectSuccessful(boolean isAlertOpen) {
        Log.d(TAG, "onConnectSuccessful");
        if (isAdded()) {
            if (deviceBean != null && deviceBean.getStatus() == 0) {
                onBabyOfflineTypeStation();
                return;
            }
            if (isAlertOpen) {
                onDataReceivingAfterConnectSuccess();
            } else {
                onShowBabyAlertClosedPageStatus();
            }
        }
    }

    @Override
    public void onDataReceivingAfterConnectSuccess() {
        Log.d(TAG, "onDataReceivingAfterConnectSuccess");
        if (isAdded()) {
            showDataLoading();
        }
    }

    @Override
    public void onConnectFailure() {
        Log.d(TAG, "onConnectFailure");
        if (!isAdded()) {
            return;
        }
        onChangeAlertStatus(AlertButtonStatus.REFRESH);
        showNotConnect();
        if (babyFunction != null) {
            babyFunction.removeConnectTimeoutSubscribe();
        }
    }

    @Override
    public void onBabyDisconnect(int type) {
        Log.d(TAG, "onBabyDisconnect");
        if (!isAdded()) {
            return;
        }
        onChangeAlertStatus(AlertButtonStatus.REFRESH);

        showNotConnect();

        if (type == 1) {
            onElectricChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BATTERY_" + deviceBean.getId(), -1), false, binding.tvPowerBaby, binding.ivPowerBaby);
            onBleSingleChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BLE_" + deviceBean.getId(), 100), false, binding.tvBleSignalBaby, binding.ivBleSignalBaby);
        }
    }


    @Override
    public void onBabyDeviceLoss() {
        Log.d(TAG, "onBabyDeviceLossTypeBle");
        if (!isAdded()) {
            return;
        }
        onBabyNoPair();
        onChangeAlertStatus(AlertButtonStatus.OFF);
        ForegroundNotificationManager.getNotificationUtilsManager().reset2DefaultValue();
    }

    @Override
    public void onBabyNoPair() {
        Log.d(TAG, "onBabyNoPair");
        if (!isAdded()) {
            return;
        }
        onChangeAlertStatus(AlertButtonStatus.OFFLINE);
        binding.tvTempStatus.setVisibility(View.VISIBLE);
        binding.ftvTemp.setNoTempStatus();
        binding.tvTempStatus.setTextWithColorChange("--");
        binding.tvTempStatus.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvTempUnit.setText(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        binding.tvTemBaby.setText("--");
        binding.ivTempTrend.clearAnimation();
        binding.ivTempTrend.setVisibility(View.GONE);
        binding.ivTempTrend.setTag(-1);
        binding.pbTempTrend.setVisibility(View.GONE);
        binding.tvBreathCount1.setText("--");
        binding.tvBreathUnit.setVisibility(View.GONE);
        binding.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.ivBreathStatus.setVisibility(View.GONE);
        binding.ivBreathStatus.clearAnimation();
        binding.pbBreath.setVisibility(View.GONE);
        binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvBelow.setVisibility(View.GONE);
        hideHumidityAndTemp();
        binding.tsvTemp.setLoading(true);
    }

    @Override
    public void onBabyOfflineTypeStation() {
        Log.d(TAG, "onBabyOfflineTypeStation");
        if (!isAdded()) {
            return;
        }
        onChangeAlertStatus(AlertButtonStatus.OFFLINE);
        binding.tvTempStatus.setVisibility(View.VISIBLE);
        binding.ftvTemp.setNoTempStatus();
        binding.tvTempStatus.setTextWithColorChange("--");
        binding.tvTempUnit.setText(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        binding.tvTemBaby.setText("--");
        binding.ivTempTrend.clearAnimation();
        binding.ivTempTrend.setVisibility(View.GONE);
        binding.ivTempTrend.setTag(-1);
        binding.pbTempTrend.setVisibility(View.GONE);
        binding.tvBreathCount1.setText("--");
        binding.tvBreathUnit.setVisibility(View.GONE);
        binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.ivBreathStatus.setVisibility(View.GONE);
        binding.ivBreathStatus.clearAnimation();
        binding.pbBreath.setVisibility(View.GONE);
        binding.tvBelow.setVisibility(View.GONE);
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
        hideHumidityAndTemp();
        binding.tsvTemp.setLoading(true);
        onElectricChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BATTERY_" + deviceBean.getId(), -1), false, binding.tvPowerBaby, binding.ivPowerBaby);
        onBleSingleChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BLE_" + deviceBean.getId(), 100), false, binding.tvBleSignalBaby, binding.ivBleSignalBaby);
    }

    @Override
    public void onStationOfflineTypeStation() {
        Log.d(TAG, "onStationOfflineTypeStation");
        if (!isAdded()) {
            return;
        }
        if (babyFunction != null && !babyFunction.hasBindBaby()) {
            onBabyNoPair();
            return;
        }

        onChangeAlertStatus(AlertButtonStatus.REFRESH);
        binding.tvTempStatus.setVisibility(View.VISIBLE);
        binding.ftvTemp.setNoTempStatus();
        binding.tvTempStatus.setTextWithColorChange("--");
        binding.tvTempUnit.setText(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        binding.tvTemBaby.setText("--");

        binding.ivTempTrend.clearAnimation();
        binding.ivTempTrend.setVisibility(View.GONE);
        binding.ivTempTrend.setTag(-1);
        binding.pbTempTrend.setVisibility(View.GONE);

        binding.tvBreathCount1.setText("--");
        binding.tvBreathUnit.setVisibility(View.GONE);
        binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.ivBreathStatus.setVisibility(View.GONE);
        binding.ivBreathStatus.clearAnimation();
        binding.pbBreath.setVisibility(View.GONE);
        binding.tvBelow.setVisibility(View.GONE);
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
        hideSignal();
        hideHumidityAndTemp();
        binding.tsvTemp.setLoading(true);
    }

    @Override
    public void onStationNotPairTypeStation() {
        Log.d(TAG, "onStationNotPairTypeStation");
        if (!isAdded()) {
            return;
        }

        if (babyFunction != null && !babyFunction.hasBindBaby()) {
            onBabyNoPair();
            return;
        }

        onChangeAlertStatus(AlertButtonStatus.OFFLINE);
        binding.tvTempStatus.setVisibility(View.VISIBLE);
        binding.ftvTemp.setNoTempStatus();
        binding.tvTempStatus.setTextWithColorChange("--");
        binding.tvTempUnit.setText(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        binding.tvTemBaby.setText("--");
        binding.ivTempTrend.clearAnimation();
        binding.ivTempTrend.setVisibility(View.GONE);
        binding.ivTempTrend.setTag(-1);
        binding.pbTempTrend.setVisibility(View.GONE);
        binding.tvBreathCount1.setText("--");
        binding.tvBreathUnit.setVisibility(View.GONE);
        binding.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.ivBreathStatus.setVisibility(View.GONE);
        binding.ivBreathStatus.clearAnimation();
        binding.pbBreath.setVisibility(View.GONE);
        binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvBelow.setVisibility(View.GONE);
        hideSignal();
        hideHumidityAndTemp();
        binding.tsvTemp.setLoading(true);
    }

    @Override
    public void onShowBabyAlertClosedPageStatus() {
        Log.d(TAG, "onBabyAlertClosed");
        if (!isAdded()) {
            return;
        }
        onChangeAlertStatus(AlertButtonStatus.OFF);
        binding.tvTempStatus.setVisibility(View.VISIBLE);
        binding.ftvTemp.setNoTempStatus();
        binding.tvTempStatus.setTextWithColorChange(requireContext().getResources().getString(R.string.haveclosed));
        binding.tvTempUnit.setText(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        binding.tvTemBaby.setText("--");
        binding.ivTempTrend.clearAnimation();
        binding.ivTempTrend.setVisibility(View.GONE);
        binding.ivTempTrend.setTag(-1);
        binding.pbTempTrend.setVisibility(View.GONE);
        binding.tvBreathCount1.setText("--");
        binding.tvBreathUnit.setVisibility(View.GONE);
        binding.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.ivBreathStatus.setVisibility(View.GONE);
        binding.ivBreathStatus.clearAnimation();
        binding.pbBreath.setVisibility(View.GONE);
        binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvBelow.setVisibility(View.GONE);
        hideSignal();
        hideHumidityAndTemp();
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
    }

    @Override
    public void onPositionChange(int position) {
        Log.d(TAG, "onPositionChange");
        if (!isAdded()) {
            return;
        }
        // Fever 暂时不需要使用该方法
    }

    @Override
    public void onBreathingChange(int actualBreathingValue, int isWear) {
        Log.d(TAG, "onBreathingChange: 处理呼吸频率值 " + actualBreathingValue);
        if (!isAdded()) {
            return;
        }

        // When cached settings have breath checking off (breath_check other than 1), every value
        // is replaced by 222 and handled like the closed-alert code. Without cached settings the
        // value passes through unchanged.
        BabyDeviceSettingResponse.DeviceSettingBean babyDeviceSetting = SPDeviceSettingInfo.getBabyDeviceSetting(deviceBean.getId());
        if (babyDeviceSetting != null) {
            if (!TextUtils.equals("1", String.valueOf(babyDeviceSetting.getBreath_check()))) {
                actualBreathingValue = 222;
            }
        }

        // Clears the cell before the value-specific branches, so each branch only turns on what it
        // needs.
        binding.ivBreathStatus.setVisibility(View.GONE);
        binding.ivBreathStatus.clearAnimation();
        binding.pbBreath.setVisibility(View.GONE);
        binding.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.tvBreathUnit.setVisibility(View.GONE);
        // 222, 223, 251 and 255 are handled as codes rather than counts; every other value is
        // shown as a number.
        if (actualBreathingValue == 222 || actualBreathingValue == 223) {
            isShowBreathingAlertCloseView();
        } else if (actualBreathingValue == 251) {
            binding.ivBreathStatus.setVisibility(View.GONE);
            binding.pbBreath.setVisibility(View.VISIBLE);
            binding.tvBreathCount1.setVisibility(View.GONE);
        } else if (actualBreathingValue == 255) {
            // With the breathing alert open, 255 shows a movement icon instead of text, and the
            // FDA region gets its own icon. With the alert closed, it shows a gray "--".
            if (babyFunction.isBreathingAlertOpen(deviceBean.getId())) {
                if (LanguageActivity.isFDAArea()) {
                    binding.ivBreathStatus.setImageResource(R.mipmap.ic_waggle_movement);
                } else {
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
            binding.tvBreathCount1.setText(String.valueOf(actualBreathingValue));
            // A count of 0 uses the alarm color and any other count uses the brand color.
            if (actualBreathingValue == 0) {
                binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.sense_alarm));
            } else {
                binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
            }
        }
        // Counts from 0 to 5 are shown as "< 5": a value of 3 shows the "<" sign and the text "5".
        // Negative values and the codes above 5 do not reach this branch.
        if (actualBreathingValue >= 0 && actualBreathingValue <= 5) {
            binding.tvBelow.setText("<");
            binding.tvBelow.setVisibility(View.VISIBLE);
            binding.tvBreathCount1.setText("5");
        } else {
            binding.tvBelow.setVisibility(View.GONE);
        }

        // In the FDA area the number is replaced by text. Any value at or below 5, negatives
        // included, shows the slow-movement label. Higher values show the normal label unless the
        // cell already reads "--" or the off text.
        if (LanguageActivity.isFDAArea()) {
            binding.tvBreathUnit.setVisibility(View.GONE);
            if (actualBreathingValue <= 5) {
                binding.tvBelow.setVisibility(View.GONE);
                binding.tvBreathCount1.setText(AppContext.INSTANCE.getAppContext().getString(R.string.movement_slow));
                binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.sense_alarm));
            } else {
                if (!TextUtils.equals("--", binding.tvBreathCount1.getText().toString())
                        && !TextUtils.equals(getString(R.string.off), binding.tvBreathCount1.getText().toString())) {
                    binding.tvBreathCount1.setText(AppContext.INSTANCE.getAppContext().getString(R.string.fda_normal));
                    binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
                }
            }
        }


        // The wear check appears only when the breathing alert is open and BabyVersionUtils allows
        // it for this device; otherwise the icon is hidden and the breathing row is shown.
        if (babyFunction != null && babyFunction.isBreathingAlertOpen(deviceBean.getId())) {
            if (!BabyVersionUtils.Companion.getInstance().showWearCheck(deviceBean.getId(), true)) {
                Log.i("wear_check", "不满足版本要求，不显示佩戴检测图标 呼吸值：" + actualBreathingValue);
                binding.ivWearCheck.setVisibility(View.GONE);
                binding.llBreathing.setVisibility(View.VISIBLE);
                wearAnimator.cancel();
            } else {
                // The unworn state replaces both the breathing and temperature cells with
                // placeholders. The temperature shows "---", and onTemperatureChange treats that
                // as a signal to ignore readings until this state changes.
                if (isWear == 0) {
                    Log.i("wear_check", "未佩戴：满足版本要求，未佩戴情况下，直接显示佩戴检测图标 呼吸值：" + actualBreathingValue);
                    binding.ivWearCheck.setImageResource(R.mipmap.ic_baby_remind_un_wear);
                    binding.tvBreathCount1.setVisibility(View.VISIBLE);
                    binding.tvBreathCount1.setText("--");
                    binding.tvBreathUnit.setVisibility(View.GONE);
                    binding.tvBreathCount1.setTextColor(getResources().getColor(R.color.title_3));
                    binding.tvBelow.setVisibility(View.GONE);
                    binding.ivBreathStatus.clearAnimation();
                    binding.ivBreathStatus.setVisibility(View.GONE);
                    binding.pbBreath.setVisibility(View.GONE);
                    //  隐藏体温的状态
                    binding.ivTempTrend.clearAnimation();
                    binding.ivTempTrend.setVisibility(View.GONE);
                    binding.ivTempTrend.setTag(-1);
                    binding.pbTempTrend.setVisibility(View.GONE);
                    binding.tvTemBaby.setText("---");
                    binding.tvTempStatus.setTextWithColorChange(getString(R.string.poorly_worn_or_detached));
                    binding.ftvTemp.setLoadingStatus(true);

                    if (!wearAnimator.isRunning()) {
                        wearAnimator.start();
                    }

                } else if (isWear == 1) {
                    // On the change from another state to 1, the blink stops and the worn icon is
                    // shown. On the next call that is still 1, the icon is hidden and the
                    // breathing row returns, unless wearCheckAnimationDisposable is still live.
                    // For example, 0 then 1 shows the worn icon, and a second 1 hides it.
                    if (this.isWear != isWear) {
                        wearAnimator.cancel();
                        binding.ivWearCheck.setImageResource(R.mipmap.ic_baby_remind_wear);
                    } else {
                        if (wearCheckAnimationDisposable == null || wearCheckAnimationDisposable.isDisposed()) {
                            binding.llBreathing.setVisibility(View.VISIBLE);
                            binding.ivWearCheck.setVisibility(View.GONE);
                            wearAnimator.cancel();
                        }
                    }

                } else {
                    Log.i("wear_check", "不满足条件，不显示佩戴图标 呼吸值：" + actualBreathingValue);
                    binding.ivWearCheck.setVisibility(View.GONE);
                    binding.llBreathing.setVisibility(View.VISIBLE);
                    wearAnimator.cancel();
                }
            }
        } else {
            Log.i("wear_check", "呼吸检测关闭，不显示");
            binding.ivWearCheck.setVisibility(View.GONE);
            binding.llBreathing.setVisibility(View.VISIBLE);
            wearAnimator.cancel();
        }

        // Must stay last, because the branches above compare against the previous wear state.
        this.isWear = isWear;
        updateLastBabyDataUpdateTime(binding.tvBabyDataLastUpdateTime, deviceBean.getClient_id());
    }


    @Override
    public void onTemperatureChange(float temp, int trend, int color) {

        String unit = DravafenGlobalViewModel.Companion.tempUnitViewModel().getTempUnitLiveData().getValue();
        Log.d(TAG, "onTemperatureChange：" + temp + " trend:" + trend + " unit:" + unit);
        if (!isAdded()) {
            return;
        }
        // Readings are ignored while onBreathingChange shows the unworn "---" placeholder.
        if (isWear == 0 && TextUtils.equals("---", binding.tvTemBaby.getText().toString())) {
            // 当前模式为未佩戴，不展示温度。
            return;
        }

        binding.ftvTemp.setLoadingStatus(false);
        // Readings at or below 1 are turned into 255. This code treats 255 and 491 as no reading:
        // they are left out of the 3-hour extremes and shown as "--".
        if (temp <= 1) {
            temp = 255;
        }
        if (TextUtils.isEmpty(unit)) {
            unit = binding.tvTempUnit.getText().toString();
        }
        if (temp != 255F && temp != 491F) {
            resetLast3HoursHighAndLowTemp(temp, temp);
        }

        boolean canShowTempTrend = TrendUtil.canShowTrend(deviceBean.getFirmware_ver());
        if (canShowTempTrend) {
            binding.ivTempTrend.setVisibility(View.GONE);
            binding.pbTempTrend.setVisibility(View.GONE);
            binding.ivTempTrend.clearAnimation();
            // 趋势值无效时使用缓存的趋势
            if (trend != 0 && trend != 1 && trend != 2 && trend != 3) {
                trend = SPUtils.getInt("BABY_CACHE_TEMP_TREND_" + deviceBean.getId());
            }
            binding.ivTempTrend.setTag(trend);
            // 0 shows a steady balance icon. 1 shows only the progress bar. 2 and 3 show up and
            // down arrows that blink through tempTrendAnimator. Any other value shows the progress
            // bar and sets the tag to -1.
            if (trend == 0) {
                // 趋势平衡
                binding.ivTempTrend.setVisibility(View.VISIBLE);
                binding.pbTempTrend.setVisibility(View.GONE);
                tempTrendAnimator.cancel();
                binding.ivTempTrend.setImageResource(R.mipmap.ic_trend_balance_white);
            } else if (trend == 1) {
                // 趋势未知
                binding.ivTempTrend.setVisibility(View.GONE);
                binding.pbTempTrend.setVisibility(View.VISIBLE);
                tempTrendAnimator.cancel();
            } else if (trend == 2) {
                // 上升
                binding.ivTempTrend.setVisibility(View.VISIBLE);
                binding.pbTempTrend.setVisibility(View.GONE);
                binding.ivTempTrend.setImageResource(R.mipmap.ic_trend_up_white);

                if (!tempTrendAnimator.isRunning()) {
                    tempTrendAnimator.start();
                }
            } else if (trend == 3) {
                // 下降
                binding.ivTempTrend.setVisibility(View.VISIBLE);
                binding.pbTempTrend.setVisibility(View.GONE);
                binding.ivTempTrend.setImageResource(R.mipmap.ic_trend_down_white);

                if (!tempTrendAnimator.isRunning()) {
                    tempTrendAnimator.start();
                }
            } else {
                binding.ivTempTrend.setVisibility(View.GONE);
                binding.ivTempTrend.setTag(-1);
                binding.pbTempTrend.setVisibility(View.VISIBLE);
                tempTrendAnimator.cancel();
            }

        } else {
            binding.ivTempTrend.setVisibility(View.GONE);
            binding.pbTempTrend.setVisibility(View.GONE);
            binding.ivTempTrend.clearAnimation();
            binding.ivTempTrend.setTag(-1);
        }

        binding.tvTempUnit.setVisibility(View.VISIBLE);
        binding.tvTempUnit.setText(unit);
        // Readings above the display limit are capped as text. For example, 43.5 in ℃ shows
        // ">42.9", and 110 in ℉ shows ">109.2". In-range values are formatted with
        // FtoCUtils.saveOnePointNumber. A unit string that matches neither constant leaves the
        // number unchanged.
        if (TextUtils.equals(unit, TEMP_UNIT_C)) {
            float cTemp = 10;
            try {
                cTemp = Math.max(temp, 10);
            } catch (Exception e) {
            }
            if (cTemp > 42.9) {
                binding.tvTemBaby.setText(">42.9");
            } else if (cTemp < 10) {
                binding.tvTemBaby.setText("<10");
            } else {
                binding.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(cTemp));
            }
        } else if (TextUtils.equals(unit, TEMP_UNIT_F)) {
            float fTemp = 50;
            try {
                fTemp = Math.max(temp, 50);
            } catch (Exception e) {
            }
            if (fTemp > 109.2) {
                binding.tvTemBaby.setText(">109.2");
            } else if (fTemp < 50) {
                binding.tvTemBaby.setText("<50");
            } else {
                binding.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(fTemp));
            }
        }
        // This runs after the unit branches, so a no-reading value that would have shown ">42.9"
        // ends up as "--".
        if (temp == 255F || temp == 491F) {
            binding.tvTemBaby.setText("--");
        }
        // Whatever produced "--", the trend indicator is cleared so an arrow never sits next to an
        // empty reading.
        if (TextUtils.equals("--", binding.tvTemBaby.getText().toString())) {
            binding.ivTempTrend.setVisibility(View.GONE);
            binding.pbTempTrend.setVisibility(View.GONE);
            binding.ivTempTrend.clearAnimation();
            binding.ivTempTrend.setTag(-1);
        }

        // 电量与信号也需要更新
        onElectricChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BATTERY_" + deviceBean.getId(), -1), true, binding.tvPowerBaby, binding.ivPowerBaby);
        // The default BLE value here is -60, while the offline paths default to 100.
        onBleSingleChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BLE_" + deviceBean.getId(), -60), true, binding.tvBleSignalBaby, binding.ivBleSignalBaby);
        setTempStatusByValue(temp, canShowTempTrend, trend);
        updateLastBabyDataUpdateTime(binding.tvBabyDataLastUpdateTime, deviceBean.getClient_id());

    }

    /**
     * The unit from TemperatureUnitSetUtil decides both steps, not the unit passed to
     * onTemperatureChange. The fever bar always receives Fahrenheit: 37.5 ℃ is sent as 99.5. The
     * band is chosen from the unit's thresholds, so 37.5 ℃ or 99.0 ℉ gives mild fever, and 38.9 ℃
     * or 102 ℉ starts high fever. The trend parameters are not used.
     */
    private void setTempStatusByValue(float temp, boolean canShowTempTrend, int trend) {
        if (TextUtils.equals("℃", TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit())) {
            // 当前使用的单位好是C，把C切换成F显示到体温状态条上
            binding.ftvTemp.setCurrentTemperature(temp * 1.8f + 32);
        } else {
            binding.ftvTemp.setCurrentTemperature((float) temp);
        }
        if (TextUtils.equals("℃", TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit())) {
            // 摄氏度
            if (temp < 10F) {
                // 温度过低
                binding.tvTempStatus.setTextWithColorChange(R.string.fever_temperature_too_low);
            } else if ((temp >= 10F && temp < 35F)) {
                // 体温过低
                binding.tvTempStatus.setTextWithColorChange(R.string.low_temperature);
            } else if ((temp >= 35F && temp < 37.0F)) {
                // 体温正常
                binding.tvTempStatus.setTextWithColorChange(R.string.normal_temperature);
            } else if ((temp >= 37F && temp < 37.7)) {
                // 体温轻度发烧
                binding.tvTempStatus.setTextWithColorChange(R.string.mild_fever);
            } else if ((temp >= 37.7 && temp < 38.9)) {
                // 体温中度发烧
                binding.tvTempStatus.setTextWithColorChange(R.string.moderate_fever);
            } else if ((temp >= 38.9 && temp <= 42.9)) {
                // 体温高发烧
                binding.tvTempStatus.setTextWithColorChange(R.string.high_fever);
            } else if (temp > 42.9) {
                // 温度过高
                binding.tvTempStatus.setTextWithColorChange(R.string.fever_temperature_too_high);
            }
        } else {
            // 华氏度
            if (temp < 50F) {
                // 温度过低
                binding.tvTempStatus.setTextWithColorChange(getString(R.string.fever_temperature_too_low));
            } else if ((temp >= 50F && temp < 95F)) {
                // 体温过低
                binding.tvTempStatus.setTextWithColorChange(getString(R.string.low_temperature));
            } else if ((temp >= 95F && temp < 98.6)) {
                // 体温正常
                binding.tvTempStatus.setTextWithColorChange(R.string.normal_temperature);
            } else if ((temp >= 98.6 && temp < 100F)) {
                // 体温轻度发烧
                binding.tvTempStatus.setTextWithColorChange(R.string.mild_fever);
            } else if ((temp >= 100F && temp < 102F)) {
                // 体温中度发烧
                binding.tvTempStatus.setTextWithColorChange(R.string.moderate_fever);
            } else if ((temp >= 102F && temp <= 109.2)) {
                // 体温高发烧
                binding.tvTempStatus.setTextWithColorChange(R.string.high_fever);
            } else if (temp > 109.2) {
                // 温度过高
                binding.tvTempStatus.setTextWithColorChange(R.string.fever_temperature_too_high);
            }
        }
    }

    @Override
    public void onActiveStatusChange(boolean isActive) {
        Log.d(TAG, "onActiveStatusChange: " + isActive);
        if (!isAdded()) {
            return;
        }
        // 此宝宝不使用
    }


    @Override
    public void setBabyScaleStatus(int cwStatus) {
    }


    /**
     * The last station RSSI, kept only so that a repeated value returns early. Nothing else reads
     * it.
     */
    private int rssi = 0;

    @Override
    public void onStationSignChange(int rssi) {
        Log.d(TAG, "onStationSignChange");
        if (this.rssi == rssi) {
            return;
        }
        this.rssi = rssi;
        // 基站信号暂时不使用
    }

    @Override
    public void onBleSignChange(int blePushValue) {
        Log.d(TAG, "onBleSignChange");
        if (!isAdded()) {
            return;
        }
        SPUtils.putInt("DEVICE_LAST_INFO_BLE_" + deviceBean.getId(), blePushValue);
        onBleSingleChangeCallback(blePushValue, true, binding.tvBleSignalBaby, binding.ivBleSignalBaby);
        onElectricChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BATTERY_" + deviceBean.getId(), -1), true, binding.tvPowerBaby, binding.ivPowerBaby);
    }

    @Override
    public void onElectricChange(long deviceBatteryPower) {
        Log.i(TAG, "onElectricChange: (电池电量最大为100)传递的值为 " + batteryPercent + "childName:" + childBean.getNickname());
        if (!isAdded()) {
            return;
        }
        if (deviceBatteryPower != 0) {
            Log.i(TAG, "updateBatteryStatus: 0  忽略电量为0的消息");
            batteryPercent = deviceBatteryPower;
            SPUtils.putInt("DEVICE_LAST_INFO_BATTERY_" + deviceBean.getId(), (int) batteryPercent);

        }
        onElectricChangeCallback(batteryPercent, true, binding.tvPowerBaby, binding.ivPowerBaby);
        onBleSingleChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BLE_" + deviceBean.getId(), -60), true, binding.tvBleSignalBaby, binding.ivBleSignalBaby);
    }

    @Override
    public void onHideSignal() {
        hideHumidityAndTemp();
    }

    @Override
    public void onDeviceInfoChanged(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
        binding.tvBabyName.setText(deviceBean.getName());
    }

    @Override
    public void onShowAlertSwitching() {
        Log.d(TAG, "onShowAlertOpened");
        if (!isAdded()) {
            return;
        }
        showDataLoading();

    }

    @Override
    public boolean onShowGuideView(boolean shouldShow, GuideUtilNew.OnGuideDismissCallback callback) {
        return false;
    }

    /**
     * 展示宝宝信号未连接页面
     */
    private void showNotConnect() {
        if (!isAdded()) {
            return;
        }
        onChangeAlertStatus(AlertButtonStatus.OFFLINE);

        binding.sbSwitchBaby.setChecked(true, false);
        binding.sbSwitchBaby.setEnabled(false);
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
        binding.ivTempTrend.clearAnimation();
        binding.ivTempTrend.setVisibility(View.GONE);
        binding.ivTempTrend.setTag(-1);
        binding.pbTempTrend.setVisibility(View.GONE);
        binding.tvBelow.setVisibility(View.GONE);
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
        hideSignal();
        hideHumidityAndTemp();
        binding.tsvTemp.setLoading(true);
    }

    /**
     * Reports LOADING before the isAdded check; onChangeAlertStatus performs its own check. Along
     * with clearing every reading, it resets the wear state to -1 and disposes any pending wear
     * animation, so the next onBreathingChange starts from an unknown wear state. The three "--"
     * texts set here make a later ON status show a spinner until real data arrives.
     */
    public void showDataLoading() {
        onChangeAlertStatus(AlertButtonStatus.LOADING);

        if (!isAdded()) {
            return;
        }
        binding.sbSwitchBaby.setEnabled(true);
        binding.tvTempStatus.setVisibility(View.VISIBLE);
        binding.ftvTemp.setNoTempStatus();
        binding.tvTempStatus.setTextWithColorChange("--");
        binding.tvTempUnit.setText(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        binding.tvTemBaby.setText("--");
        binding.ivTempTrend.clearAnimation();
        binding.ivTempTrend.setVisibility(View.GONE);
        binding.ivTempTrend.setTag(-1);
        binding.pbTempTrend.setVisibility(View.GONE);
        binding.tvBreathCount1.setText("--");
        binding.tvBreathUnit.setVisibility(View.GONE);
        binding.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.ivBreathStatus.setVisibility(View.GONE);
        binding.ivBreathStatus.clearAnimation();
        binding.pbBreath.setVisibility(View.GONE);
        binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvBelow.setVisibility(View.GONE);

        if (wearCheckAnimationDisposable != null && !wearCheckAnimationDisposable.isDisposed()) {
            wearCheckAnimationDisposable.dispose();
        }
        isWear = -1;
        binding.ivWearCheck.setVisibility(View.GONE);
        binding.llBreathing.setVisibility(View.VISIBLE);
        isShowBreathingAlertCloseView();
        hideSignal();
        binding.tsvTemp.setLoading(true);
    }

    @Override
    public void onChangeAlertStatus(AlertButtonStatus status) {
        if (!isAdded()) {
            Log.i("loading_", "!isAdded()");
            return;
        }
        // 状态为已打开，但体温状态、呼吸频率与体温都为"--"时，不展示为打开的界面
        if (status == AlertButtonStatus.ON
                && TextUtils.equals("--", binding.tvTempStatus.getText().toString())
                && TextUtils.equals("--", binding.tvBreathCount1.getText().toString())
                && TextUtils.equals("--", binding.tvTemBaby.getText().toString())
        ) {
            Log.i("loading_", "return");
            showBabySwitchLoading();
            return;
        }
        alertSwitchStatus = status;
        // Without a bound baby the stored status becomes OFF. The switch below still follows the
        // status that was passed in, and the notification receives that status too.
        if (babyFunction != null && !babyFunction.hasBindBaby()) {
            alertSwitchStatus = AlertButtonStatus.OFF;
            Log.i("loading_", "not bind baby");
        }
        binding.sbSwitchBaby.setEnabled(true);
        // The connection-help question is hidden for every status, and only OFFLINE shows it
        // again.
        showOrHideConnectIssueQuestion(false, false);
        switch (status) {
            case ON:
                Log.i("loading_", "ON");
                binding.tsvTemp.setLoading(false);
                binding.sbSwitchBaby.setChecked(true, false);
                dismissBabySwitchLoading();
                break;
            case OFF:
                Log.i("loading_", "OFF");
                binding.sbSwitchBaby.setChecked(false, false);
                dismissBabySwitchLoading();
                break;
            case LOADING:
                Log.i("loading_", "LOADING");
                showBabySwitchLoading();
                break;
            case REFRESH:
                Log.i("loading_", "REFRESH");
                showBabySwitchLoading();
                break;
            case OFFLINE:
                // OFFLINE shows the real alert state on the switch but disables it. It also tells
                // the listener, when one is set, that the device is not in use.
                boolean SwitchBtnChecked = babyFunction != null && babyFunction.isAlertOpen();
                binding.sbSwitchBaby.setChecked(SwitchBtnChecked, false);
                binding.sbSwitchBaby.setEnabled(false);
                dismissBabySwitchLoading();
                showOrHideConnectIssueQuestion(true, true);
                if (onSenseUsedBabyStatusChange != null) {
                    onSenseUsedBabyStatusChange.onStatusChange(false);
                }
                break;
            default:
                break;
        }
        // 发送状态通知刷新
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationAlertStatus(childBean.getId(), status);
    }

    /**
     * Despite the log text, this clears only the temperature trend arrow and its progress bar, and
     * marks the tag as -1.
     */
    public void hideSignal() {
        Log.i(TAG, "hideSignal: 隐藏左上角的信号图标");

        binding.ivTempTrend.clearAnimation();
        binding.ivTempTrend.setVisibility(View.GONE);
        binding.ivTempTrend.setTag(-1);
        binding.pbTempTrend.setVisibility(View.GONE);
    }

    /**
     * Empty; calls to it change nothing.
     */
    public void hideHumidityAndTemp() {
    }


    /**
     * An open breathing alert, or no connection, shows a gray "--" to mean waiting for data. A
     * closed alert on a connected device shows a gray "off", and the unit text is left as the
     * caller set it.
     */
    private void isShowBreathingAlertCloseView() {
        if (babyFunction != null && (babyFunction.isBreathingAlertOpen(deviceBean.getId()) || !babyFunction.isConnectedToBaby())) {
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
    protected void initAsyncData() {

    }

    @Override
    public void destroyBaby() {
        if (babyFunction != null) {
            babyFunction.disconnectBaby();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initListener();
        babyFunction.getDeviceSettingViewModel().settingLiveData.observe(this, new Observer<BabyDeviceSettingResponse.DeviceSettingBean>() {
            @Override
            public void onChanged(BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean) {
                initView();
            }
        });
    }

    @Override
    public void showAlarmLastUpdateTime() {
        super.showAlarmLastUpdateTime();
        long currentTimeMillis = SPUtils.getLong("BABY_ALARM_BREATHING_LAST_TIME_" + deviceBean.getId());
        long currentTimeMillis1 = SPUtils.getLong("BABY_ALARM_TEMP_LAST_TIME_" + deviceBean.getId());

        if (currentTimeMillis > 0) {
            String jodaDaysAgoSampleTimeFormat = DateUtil.getJodaDaysAgoSampleTimeFormat(currentTimeMillis, true);
            binding.tvBreathingAlarmLastUpdateTime.setText(jodaDaysAgoSampleTimeFormat);
            binding.tvBreathingAlarmLastUpdateTime.setVisibility(View.VISIBLE);
        } else {
            binding.tvBreathingAlarmLastUpdateTime.setVisibility(View.GONE);
        }

        if (currentTimeMillis1 > 0) {
            String jodaDaysAgoSampleTimeFormat = DateUtil.getJodaDaysAgoSampleTimeFormat(currentTimeMillis1, true);
            binding.tvTempAlarmLastUpdateTime.setText(jodaDaysAgoSampleTimeFormat);
            binding.tvTempAlarmLastUpdateTime.setVisibility(View.VISIBLE);
        } else {
            binding.tvTempAlarmLastUpdateTime.setVisibility(View.GONE);
        }
    }

}
