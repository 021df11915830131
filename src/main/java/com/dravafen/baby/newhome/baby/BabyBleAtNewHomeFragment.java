/*
 * Drives the home-screen card for a Bluetooth baby monitor. A BabyBleFunction object owns the
 * connection and calls back into the IBabyBleRealTimeView methods here, which rewrite the posture,
 * breathing, temperature, activity, battery and signal views. The connection-state handlers
 * (showNotConnect, onBabyNoPair, showDataLoading and the alert-closed view) each reset the same
 * widgets to grey "--" placeholders. onChangeAlertStatus keeps the alert switch, its spinner and
 * the foreground notification in step. initSyncData must run before initView and initEvent, and
 * initView reruns whenever the device-setting LiveData emits. The last battery, signal, trend and
 * alarm times are cached in SPUtils, keyed by device id.
 */
package com.dravafen.baby.newhome.baby;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.DeviceInfoActivity;
import com.dravafen.baby.activity.appsetting.LanguageActivity;
import com.dravafen.baby.api.SenseURLLinKHelper;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.collection.annotation.CollectionEvent;
import com.dravafen.baby.communication.BabyAlertPackage;
import com.dravafen.baby.communication.BleModel;
import com.dravafen.baby.layout.databinding.FragmentBabyBleAtNewHomeBinding;
import com.dravafen.baby.listener.OnCloseAlertListener;
import com.dravafen.baby.listener.OnConnectStatusCallback;
import com.dravafen.baby.listener.OnOpenAlertListener;
import com.dravafen.baby.main2.baby.AlertButtonStatus;
import com.dravafen.baby.main2.baby.OnBleBatteryLowCallback;
import com.dravafen.baby.main2.baby.OnBleSignalWeakCallback;
import com.dravafen.baby.main2.baby.bind.BabyBindSelectActivity;
import com.dravafen.baby.main2.baby.ble.BabyBleBaseFragment;
import com.dravafen.baby.main2.baby.ble.BabyBleFunction;
import com.dravafen.baby.main2.baby.ble.IBabyBleRealTimeView;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.SoundModel;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.newhome.baby.bean.BabyRealTimeData;
import com.dravafen.baby.popup.PopupShowUtils;
import com.dravafen.baby.popup.guide.AbsGuidePopup;
import com.dravafen.baby.popup.guide.GuideModel;
import com.dravafen.baby.rxjava.RetryWhenFail;
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil;
import com.dravafen.baby.setting.calibration.BabyPositionCalibrationActivity;
import com.dravafen.baby.setting.monitor.ui.BabyActivitySettingActivity;
import com.dravafen.baby.setting.monitor.ui.BabyBreathSettingActivity;
import com.dravafen.baby.setting.monitor.ui.BabyRolloverSettingActivity;
import com.dravafen.baby.setting.monitor.ui.BabyTemperatureSettingActivity;
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.BabyVersionUtils;
import com.dravafen.baby.utils.DateUtil;
import com.dravafen.baby.utils.FtoCUtils;
import com.dravafen.baby.utils.GuideUtilNew;
import com.dravafen.baby.utils.TrendUtil;
import com.dravafen.baby.utils.platform.DisplayUtil;
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 婴儿设备
 */
public class BabyBleAtNewHomeFragment extends BabyBleBaseFragment<FragmentBabyBleAtNewHomeBinding> implements IBabyBleRealTimeView, OnBleSignalWeakCallback, OnBleBatteryLowCallback {
    /**
     * Created in initSyncData, with this fragment passed as both the realtime view and a callback
     * target, so every device event reaches the UI through it. Several methods null-check it, but
     * initView, updateBeepView and the click handlers dereference it directly, so it must exist
     * before any of them runs.
     */
    private BabyBleFunction babyFunction;
    /**
     * Repeating scale pulse on the breath icon, built once in initView. Only onBreathingChange
     * starts it, for values above 5. Every placeholder view cancels it, and its cancel listener
     * snaps the icon back to full size.
     */
    private AnimatorSet breathAnimatorSet;
    /**
     * Infinite alpha blink on the temperature-trend arrow, built once in initView. It runs only
     * while onTemperatureChange reports trend 2 or 3.
     */
    private ObjectAnimator tempTrendAnimator;
    /**
     * Temperature source compared with the inherited TEMP_BODY and TEMP_AMBIENT constants. Each
     * onTemperatureChange overwrites it from the stored device setting, so until the first reading
     * initView labels the temperature from the field's default value.
     */
    private int tempeCheckType;
    /**
     * Infinite alpha blink on the wear-check icon, used while onBreathingChange reports wearState
     * 0, meaning the band is not worn.
     */
    private ObjectAnimator wearAnimator;
    /**
     * Subscription for the short flicker shown when the band changes to worn. While it is live,
     * onBreathingChange leaves the wear icon alone so the flicker can finish. showDataLoading and
     * onDestroy dispose it.
     */
    private Disposable wearCheckAnimationDisposable;
    /**
     * Wear state from the previous onBreathingChange, or -1 when unknown: at start and after
     * showDataLoading. A flicker runs only when this holds a known value that differs from a new
     * wearState of 1. For example, 0 then 1 flickers, but -1 then 1 does not.
     */
    private int isWear = -1;
    /**
     * Tick counter for the worn flicker. It is reset to 0 when a flicker starts and again when it
     * ends.
     */
    private int animationCount = 0;

    /**
     * Factory that stores the arguments in a Bundle so they survive fragment recreation.
     * hasOnlyBaby is read back in initSyncData under ARG_HAS_ONLY_BABY, and the child id goes
     * under the literal key EXTRA_CHILD_ID.
     */
    public static BabyBleAtNewHomeFragment newInstance(boolean hasOnlyBaby, String childId) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_HAS_ONLY_BABY, hasOnlyBaby);
        args.putString("EXTRA_CHILD_ID", childId);
        BabyBleAtNewHomeFragment fragment = new BabyBleAtNewHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Applies all layout that depends on the device, the child and the settings. The settings
     * observer in initEvent calls it again, so every step must be repeatable: the animators are
     * guarded by null checks so one instance of each survives, and each visibility is set in both
     * branches. deviceBean.getFirmware_ver() is dereferenced directly, so the firmware string must
     * be non-null.
     */
    @Override
    public void initView() {
        String babyName = deviceBean.getName();
        // An empty or missing stored name falls back to the generic baby-device label.
        if (StringUtil.isEmpty(babyName)) {
            babyName = getString(R.string.device_name_baby);
        }
        // These are fields inherited from BabyBleBaseFragment. The temperature unit field is bound
        // to tvHumUnit, the view onTemperatureChange also fills with the temperature unit.
        ivQuestion = binding.ivQuestion;
        tvTempUnit = binding.includeBottomStatus.tvHumUnit;
        tvTemperature = binding.includeBottomStatus.tvTemBaby;
        binding.tvBabyName.setText(babyName);
        // V4 devices show the activity panel in place of the older breathing panel. Exactly one of
        // llBefore4 and llActivity is visible after this.
        if (BabyModel.getInstance().isV4BabyBleDevice()) {
            binding.includeBottomStatus.llBefore4.setVisibility(View.GONE);
            binding.includeBottomStatus.llActivity.setVisibility(View.VISIBLE);
        } else {
            binding.includeBottomStatus.llBefore4.setVisibility(View.VISIBLE);
            binding.includeBottomStatus.llActivity.setVisibility(View.GONE);
        }

        // Maps the stored switch status onto the switch. Only ON checks it; OFF, REFRESH, null and
        // any other value leave it unchecked.
        if (alertSwitchStatus == AlertButtonStatus.OFF) {
            binding.sbSwitchBaby.setChecked(false, false);
        } else if (alertSwitchStatus == AlertButtonStatus.ON) {
            binding.sbSwitchBaby.setChecked(true, false);
        } else if (alertSwitchStatus == AlertButtonStatus.REFRESH) {
            binding.sbSwitchBaby.setChecked(false, false);
        } else {// 默认
            binding.sbSwitchBaby.setChecked(false, false);
        }
        // The checked state is then set from babyFunction.isAlertOpen(), after the status mapping
        // above, with the same false second argument.
        binding.sbSwitchBaby.setChecked(babyFunction.isAlertOpen(), false);
        // TEMP_BODY gives the body-temperature label, and any other value the ambient label.
        if (tempeCheckType == TEMP_BODY) {
            binding.includeBottomStatus.tvTemType.setText(requireContext().getString(R.string.body_temp));
        } else {
            binding.includeBottomStatus.tvTemType.setText(requireContext().getString(R.string.ambient_temp));
        }

        // The breath panel changes only when three things hold: a paired connection, babyFunction
        // present, and the breathing alert closed for this device. It then shows the off text and
        // hides the icon, number decorations and progress bar. In any other case nothing here
        // changes it.
        if (!BleModel.getInstance().isBlePairedConnected() || babyFunction == null || babyFunction.isBreathingAlertOpen(deviceBean.getId())) {
        } else {
            binding.includeBottomStatus.tvBreathCount1.setText(getString(R.string.off));
            binding.includeBottomStatus.ivBreathStatus.setVisibility(View.GONE);
            binding.includeBottomStatus.pbBreath.setVisibility(View.GONE);
            binding.includeBottomStatus.tvBreathUnit.setVisibility(View.GONE);
            binding.includeBottomStatus.tvBelow.setVisibility(View.GONE);
            binding.includeBottomStatus.ivBreathIcon.setVisibility(View.GONE);
        }

        // Alpha goes 1 → 0 → 1 over 3000 ms and repeats forever, giving a slow blink. It is
        // created once, so repeated initView calls do not stack several animators on the same
        // view.
        if (tempTrendAnimator == null) {
            tempTrendAnimator = ObjectAnimator.ofFloat(binding.includeBottomStatus.ivTempTrend, "alpha", 1.0f, 0f, 1.0f);
            tempTrendAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            tempTrendAnimator.setDuration(3000);
        }
        if (wearAnimator == null) {
            wearAnimator = ObjectAnimator.ofFloat(binding.includeBottomStatus.ivWearCheck, "alpha", 1.0f, 0f, 1.0f);
            wearAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            wearAnimator.setDuration(3000);
        }

        // Scale X and Y pulse together from 1 to 0.8 and back every 3000 ms, forever. The set
        // plays both at once.
        if (breathAnimatorSet == null) {
            breathAnimatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.includeBottomStatus.ivBreathIcon, "scaleX", 1f, 0.8f, 1f);
            scaleX.setRepeatCount(ObjectAnimator.INFINITE);
            scaleX.setDuration(3000);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.includeBottomStatus.ivBreathIcon, "scaleY", 1.0f, 0.8f, 1.0f);
            scaleY.setRepeatCount(ObjectAnimator.INFINITE);
            scaleY.setDuration(3000);
            breathAnimatorSet.play(scaleX).with(scaleY);
            breathAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                }

                // A cancel can stop the pulse mid-cycle, for example at scale 0.85. The icon is
                // therefore reset to full size, and every placeholder view relies on this through
                // breathAnimatorSet.cancel().
                @Override
                public void onAnimationCancel(Animator animation) {
                    binding.includeBottomStatus.ivBreathIcon.setScaleX(1f);
                    binding.includeBottomStatus.ivBreathIcon.setScaleY(1f);
                }
            });
        }
        // A firmware version starting with "4." sets the global lite flag on
        // BabyBindSelectActivity and uses the lite picture. Any other version clears the flag and
        // uses the standard front picture.
        if (deviceBean.getFirmware_ver().startsWith("4.")) {
            BabyBindSelectActivity.Companion.setBabyLite(true);
            binding.ivBaby.setImageResource(R.mipmap.ic_baby_lite_light_off);
        } else {
            binding.ivBaby.setImageResource(R.mipmap.new_front_baby);
            BabyBindSelectActivity.Companion.setBabyLite(false);
        }


        // With a camera on the child, the three panels are 120 dp tall and the posture, breath and
        // temperature fonts are 22, 30 and 30 sp. The posture image is also anchored to the
        // last-update-time view. Without a camera, the panels are 170 dp, with fonts of
        // 24/32.5/32.5 sp when a station exists or 30/38/38 sp otherwise.
        if (childBean.hasCamera()) {
            binding.includeBottomStatus.llActivity.getLayoutParams().height = DisplayUtil.dp2px(requireContext(), 120);
            binding.includeBottomStatus.llBefore4.getLayoutParams().height = DisplayUtil.dp2px(requireContext(), 120);
            binding.includeBottomStatus.llClick.getLayoutParams().height = DisplayUtil.dp2px(requireContext(), 120);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.imgvPosture.getLayoutParams();
            layoutParams.topToTop = R.id.tv_baby_data_last_update_time;
            binding.tvPosStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            binding.includeBottomStatus.tvBreathCount1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            binding.includeBottomStatus.tvTemBaby.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        } else {
            // *************************************************有摄像头和没的UI调整*******************************************
            binding.imgvPosture.setPadding(0, DisplayUtil.dp2px(requireContext(), 10), 0, DisplayUtil.dp2px(requireContext(), 15));
            ConstraintLayout.LayoutParams postureAlarmLastUpdateTimeLayoutParams = (ConstraintLayout.LayoutParams) binding.tvPostureAlarmLastUpdateTime.getLayoutParams();
            postureAlarmLastUpdateTimeLayoutParams.bottomMargin = DisplayUtil.dp2px(requireContext(), 6);
            postureAlarmLastUpdateTimeLayoutParams.topMargin = DisplayUtil.dp2px(requireContext(), 3);
            binding.includeBottomStatus.llActivity.getLayoutParams().height = DisplayUtil.dp2px(requireContext(), 170);
            binding.includeBottomStatus.llBefore4.getLayoutParams().height = DisplayUtil.dp2px(requireContext(), 170);
            binding.includeBottomStatus.llClick.getLayoutParams().height = DisplayUtil.dp2px(requireContext(), 170);
            // 有基站时使用较小的字体
            if (StationModel.getInstance().hasStation()) {
                binding.tvPosStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                binding.includeBottomStatus.tvBreathCount1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.5f);
                binding.includeBottomStatus.tvTemBaby.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.5f);
            } else {
                binding.tvPosStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                binding.includeBottomStatus.tvBreathCount1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38);
                binding.includeBottomStatus.tvTemBaby.setTextSize(TypedValue.COMPLEX_UNIT_SP, 38);
            }
        }
        // Lite firmware hides the beep button outright. Otherwise updateBeepView decides its
        // visibility, and the icon follows the beep_sound setting, where only 1 means on.
        if (BabyVersionUtils.Companion.getInstance().isBabyLite(deviceBean.getFirmware_ver())) {
            binding.ivBeepVoice.setVisibility(View.GONE);
        } else {
            binding.ivBeepVoice.setVisibility(View.VISIBLE);
            updateBeepView();
            // Reads the current setting value without subscribing; changes arrive through the
            // observer registered in initEvent.
            BabyDeviceSettingResponse.DeviceSettingBean deviceSetting = babyFunction.getDeviceSettingViewModel().settingLiveData.getValue();
            // A missing setting counts as beep off. The off case also stops any normal-breathing
            // beep that is still playing.
            if ((deviceSetting != null) && (deviceSetting.getBeep_sound() == 1)) {
                binding.ivBeepVoice.setImageResource(R.mipmap.ic_beep_open);
            } else {
                binding.ivBeepVoice.setImageResource(R.mipmap.ic_beep_close);
                SoundModel.INSTANCE.getSoundMessage().stopPlayBreathingNormalBeepSound();
            }
        }

        if (deviceBean.getFirmware_ver().equalsIgnoreCase("3.8.36.5")) {
            binding.ivPositionCalibration.setVisibility(View.VISIBLE);
        } else {
            binding.ivPositionCalibration.setVisibility(View.GONE);
        }
    }

    /**
     * The calibration dot shows only while three things hold: the button has never been clicked
     * (its click handler stores the flag), the firmware matches, and the device is
     * paired-connected. For example, after one click the flag is true and the dot stays hidden on
     * every later refresh.
     */
    private void updateRedDot() {
        if (!SPUtils.getBoolean("KEY_CLICKED_POSITION_CALIBRATION", false)) {
            if (deviceBean.getFirmware_ver().equalsIgnoreCase("3.8.36.5") && BleModel.getInstance().isBlePairedConnected()) {
                binding.viewPositionCalibrationRemind.setVisibility(View.VISIBLE);
            } else {
                binding.viewPositionCalibrationRemind.setVisibility(View.GONE);
            }
        } else {
            binding.viewPositionCalibrationRemind.setVisibility(View.GONE);
        }

        // 处理语音红点
        updateVoiceSettingRedDotRemindStatus();
    }

    /**
     * The voice-setting dot needs all five conditions: both stored flags true, the English app
     * version, the alert open, and a paired connection. Any one false hides it.
     */
    private void updateVoiceSettingRedDotRemindStatus() {
        if (SPUtils.getBoolean("KEY_IS_BIND_BABY_IN_PRE_VERSION_APP") && SPUtils.getBoolean("KEY_IS_SHOW_BABY_ALARM_SOUND_REMIND_DOT") && LanguageActivity.isEnglishVersion() && babyFunction.isAlertOpen() && BleModel.getInstance().isBlePairedConnected()) {
            binding.viewVoiceSettingRemind.setVisibility(View.VISIBLE);
        } else {
            binding.viewVoiceSettingRemind.setVisibility(View.GONE);
        }
    }

    /**
     * The beep button is visible only when the device is paired-connected, the alert is open and
     * the breathing alert is open for this device. The realtime callbacks call this on each
     * update, so the button tracks those states. The remind dot also needs both stored flags, and
     * the visibility check always passes inside this branch.
     */
    private void updateBeepView() {
        if (BleModel.getInstance().isBlePairedConnected() && babyFunction.isAlertOpen() && babyFunction.isBreathingAlertOpen(deviceBean.getId())) {
            binding.ivBeepVoice.setVisibility(View.VISIBLE);
            Log.i(TAG, "ivBeepVoice initView -> clearColorFilter");

            if (SPUtils.getBoolean("KEY_IS_BIND_BABY_IN_PRE_VERSION_APP") && SPUtils.getBoolean("KEY_IS_SHOW_BABY_BEEP_REMIND_DOT") && binding.ivBeepVoice.getVisibility() == View.VISIBLE) {
                binding.viewBeepRemind.setVisibility(View.VISIBLE);
            } else {
                binding.viewBeepRemind.setVisibility(View.GONE);
            }
        } else {
            binding.ivBeepVoice.setVisibility(View.GONE);
            binding.viewBeepRemind.setVisibility(View.GONE);
            String title_4 = "ivBeepVoice initView -> title_4 " + BleModel.getInstance().isBlePairedConnected() + " " + babyFunction.isAlertOpen() + " " + babyFunction.isBreathingAlertOpen(deviceBean.getId());
            Log.i(TAG, title_4);
        }
    }

    /**
     * Creates babyFunction with this fragment in two roles, an empty string and the device id.
     * hasOnlyBaby is restored from the arguments, so the fragment must be built with arguments, as
     * newInstance does, or getArguments() is null here.
     */
    @Override
    protected void initSyncData() {
        babyFunction = new BabyBleFunction(this, this, "", deviceBean.getId());
        hasOnlyBaby = getArguments().getBoolean(ARG_HAS_ONLY_BABY);
    }

    @Override
    protected void initAsyncData() {

    }

    /**
     * Wires all listeners, then makes initView rerun each time the device-setting LiveData emits,
     * tied to this fragment's lifecycle.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        initListener();
        babyFunction.getDeviceSettingViewModel().settingLiveData.observe(this, new Observer<BabyDeviceSettingResponse.DeviceSettingBean>() {
            @Override
            public void onChanged(BabyDeviceSettingResponse.DeviceSettingBean settingAllBean) {
                initView();
            }
        });
        binding.ivPositionCalibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click flag is stored and the dot hidden before the calibration screen opens,
                // so the dot does not return when the user comes back.
                SPUtils.putBoolean("KEY_CLICKED_POSITION_CALIBRATION", true);
                binding.viewPositionCalibrationRemind.setVisibility(View.GONE);
                BabyPositionCalibrationActivity.start(requireActivity(), childBean.getId(), deviceBean.getId());
            }
        });
    }

    @Override
    protected FragmentBabyBleAtNewHomeBinding initViewBinding(ViewGroup container) {
        return FragmentBabyBleAtNewHomeBinding.inflate(getLayoutInflater(), container, false);
    }


    /**
     * Routes babyFunction's connection callbacks to this fragment's handlers. A connect start maps
     * to onConnecting(false), the first-connect path that also resets the data views.
     */
    private void initListener() {
        babyFunction.setConnectCallback(new OnConnectStatusCallback() {
            @Override
            public void onConnectStart() {
                onConnecting(false);
            }

            @Override
            public void onConnectSuccessful(boolean isAlertOpen) {
                BabyBleAtNewHomeFragment.this.onConnectSuccessful(isAlertOpen);
            }

            @Override
            public void onConnectFailure() {
                BabyBleAtNewHomeFragment.this.onConnectFailure();
            }
        });
        babyFunction.setOnBleSignalWeakCallback(this);
        babyFunction.setOnBleBatteryLowCallback(this);
        // Each panel opens its settings screen only when the device is paired-connected and the
        // alert is open; otherwise the click does nothing. Posture opens rollover settings,
        // llBefore4 breathing, llActivity activity, and llClick temperature.
        binding.imgvPosture.setOnClickListener(view -> {// 已连接 并且当前开启了Alert 才可以去提醒设置
            if (BleModel.getInstance().isBlePairedConnected() && babyFunction.isAlertOpen()) {
                BabyRolloverSettingActivity.start(requireContext(), deviceBean.getId());
            }
        });
        binding.includeBottomStatus.llBefore4.setOnClickListener(view -> {
            if (BleModel.getInstance().isBlePairedConnected() && babyFunction.isAlertOpen()) {
                BabyBreathSettingActivity.start(requireContext(), deviceBean.getId());
            }
        });
        binding.includeBottomStatus.llActivity.setOnClickListener(view -> {
            if (BleModel.getInstance().isBlePairedConnected() && babyFunction.isAlertOpen()) {
                BabyActivitySettingActivity.start(requireContext(), deviceBean.getId());
            }
        });
        binding.includeBottomStatus.llClick.setOnClickListener(view -> {
            if (BleModel.getInstance().isBlePairedConnected() && babyFunction.isAlertOpen()) {
                BabyTemperatureSettingActivity.start(requireContext(), deviceBean.getId());
            }
        });
        binding.groupSignal.setOnClickListener(view -> {
            // Shows a guide popup for signal strength, built from the device id, a fixed number
            // and a title string.
            PopupShowUtils.getInstance().show(AbsGuidePopup.newInstance(new GuideModel(deviceBean.getId(), 60932, R.string.str_guide_signal_strength_title)));
        });
        binding.ivSettingBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the settings icon and the device picture set the home screen's
                // other-activity flag before opening device info for this device.
                NewHomeActivity.Companion.setToOtherActivity(true);
                DeviceInfoActivity.start(requireContext(), deviceBean.getId());
            }
        });
        binding.ivBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewHomeActivity.Companion.setToOtherActivity(true);

                DeviceInfoActivity.start(requireContext(), deviceBean.getId());
            }
        });
        // The stored on_alert value, not isChecked, decides the direction: a stored "1" closes the
        // alert, and any other value opens it. Any playing sound stops first, and the handler
        // returns without a stored BLE device.
        binding.sbSwitchBaby.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @CollectionEvent(eventKey = "home_blue_baby_switch")
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                SoundModel.INSTANCE.getSoundMessage().stopSound();
                DeviceBean bleDeviceBean = BabyModel.getInstance().getBleDevice();
                if (bleDeviceBean == null) {
                    return;
                }
                // 当前报警已开启则关闭，否则开启
                if (TextUtils.equals("1", SPDeviceSettingInfo.getBabyDeviceSetting(bleDeviceBean.getId()).getOn_alert() + "")) {
                    if (babyFunction != null) {
                        // Closing shows the switching state first, then the closed view on
                        // success. On failure it shows the message, or the generic setup_failed
                        // text when the message is empty, and returns the card to the receiving
                        // view because the alert stayed open.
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
                                String errorTips = message;
                                if (TextUtils.isEmpty(errorTips)) {
                                    errorTips = requireContext().getResources().getString(R.string.setup_failed);
                                }
                                onShowFail(errorTips);
                                onDataReceivingAfterConnectSuccess();
                            }
                        });
                    }
                } else {
                    if (babyFunction != null) {
                        // Opening mirrors closing. Success enters the receiving view, and failure
                        // returns to the closed view and then shows the message or the
                        // setup_failed text.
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
                                String errorTips = message;
                                if (TextUtils.isEmpty(errorTips)) {
                                    errorTips = requireContext().getResources().getString(R.string.setup_failed);
                                }
                                onShowFail(errorTips);
                            }
                        });
                    }
                }
            }
        });


        // The help link is built from the firmware version and sub-type, then opened through
        // OpenUrlWithThirdComponent with an empty extra argument.
        binding.ivQuestion.setOnClickListener(v -> {
            String issueUrl = SenseURLLinKHelper.Companion.getInstance().getBabyConnectIssuesUrl(true, deviceBean.getFirmware_ver(), deviceBean.getSub_type());
            OpenUrlWithThirdComponent.start(requireActivity(), issueUrl, "");
        });

        // The beep toggle is ignored until a device setting has loaded. Any accepted click clears
        // the stored beep-remind flag, so updateBeepView and onBreathingChange keep its dot hidden
        // afterwards.
        binding.ivBeepVoice.setOnClickListener(v -> {
            BabyDeviceSettingResponse.DeviceSettingBean deviceSetting = babyFunction.getDeviceSettingViewModel().settingLiveData.getValue();
            if (deviceSetting == null) {
                return;
            }
            SPUtils.putBoolean("KEY_IS_SHOW_BABY_BEEP_REMIND_DOT", false);

            // Worked case: beep_sound 1 gives beepOpenNow true, previous status 1 and current
            // status 0, so the setting and icon turn off and setBeepStatus(false) is sent. Any
            // value other than 1 counts as off and becomes 1.
            boolean beepOpenNow = (deviceSetting.getBeep_sound() == 1);
            int previousBeepStatus = deviceSetting.getBeep_sound();
            int currentBeepStatus = beepOpenNow ? 0 : 1;
            deviceSetting.setBeep_sound(currentBeepStatus);
            // The new value is written to the shared settings and the icon is updated before the
            // device call, so the screen changes at once. The error handler restores the previous
            // value in the shared settings and calls updateBeepByStatus with the previous state.
            DravafenGlobalViewModel.Companion.deviceSettingViewModel(deviceBean.getId()).updateSetting(deviceSetting);
            updateBeepByStatus(currentBeepStatus == 1);
            binding.viewBeepRemind.setVisibility(View.GONE);
            // The device request goes through RetryWhenFail(1, 1000). Success only logs; only the
            // error consumer changes state, by rolling back.
            babyFunction.setBeepStatus(!beepOpenNow).retryWhen(new RetryWhenFail(1, 1000)).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object result) throws Exception {
                    // 上云成功
                    Log.i(TAG, "accept: 上云成功!!!!!!");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // 设置失败，恢复原来的显示
                    deviceSetting.setBeep_sound(previousBeepStatus);
                    DravafenGlobalViewModel.Companion.deviceSettingViewModel(deviceBean.getId()).updateSetting(deviceSetting);
                    updateBeepByStatus(beepOpenNow);
                }
            });
        });

    }

    /**
     * Shows the beep state on the icon and drives the sound. When turning on, the latest realtime
     * data from the global view model, keyed by client id rather than device id, lets the sound
     * helper choose play or pause from the breath number and online flag. Without data that step
     * is skipped, and playBreathingNormalBeepSound(false) runs either way. Turning off stops the
     * normal-breathing beep.
     */
    final void updateBeepByStatus(boolean open) {
        if (open) {
            binding.ivBeepVoice.setImageResource(R.mipmap.ic_beep_open);
            BabyRealTimeData babyRealTimeData = DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(deviceBean.getClient_id()).getBabyRealTimeDataLiveData().getValue();
            if (babyRealTimeData != null) {
                SoundModel.INSTANCE.getSoundMessage().breathNormalBeepSoundPlayOrPause(deviceBean, babyRealTimeData.getNum(), babyRealTimeData.getOnline());
            }
            SoundModel.INSTANCE.getSoundMessage().playBreathingNormalBeepSound(false);
        } else {
            binding.ivBeepVoice.setImageResource(R.mipmap.ic_beep_close);
            SoundModel.INSTANCE.getSoundMessage().stopPlayBreathingNormalBeepSound();
        }
    }

    /**
     * Without a stored BLE device, the card goes straight to the not-paired view. Otherwise
     * babyFunction starts connecting and reports back through the callbacks wired in initListener.
     */
    @Override
    public void startConnect() {
        if (BabyModel.getInstance().getBleDevice() == null) {
            Log.d(TAG, "初始化首页，没有Baby设备，显示未配对");
            onBabyNoPair();
        } else {
            Log.d(TAG, "初始化首页，开始连接设备");
            babyFunction.startConnect();
        }
    }

    /**
     * Flips the switch, with true as the second argument, only while the alert is open.
     * alertSwitch below flips it whatever the state.
     */
    @Override
    public void onAlertClosePerformClick() {
        if (babyFunction.isAlertOpen()) {
            binding.sbSwitchBaby.setChecked(!binding.sbSwitchBaby.isChecked(), true);
        }
    }

    /**
     * Returns early when the binding is null. Otherwise it refreshes immediately from the cache:
     * the battery with default -1 and the signal with default 100 when nothing was stored, both
     * drawn with the current connection flag. It then re-evaluates the reminder dots.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (binding == null) {
            return;
        }
        binding.includeBottomStatus.ivWearCheck.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
        if (babyFunction != null) {
            babyFunction.onResume();
        }
        showAlarmLastUpdateTime();
        onElectricChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BATTERY_" + deviceBean.getId(), -1), BleModel.getInstance().isBlePairedConnected(), binding.tvPowerBaby, binding.ivPowerBaby);
        onBleSingleChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BLE_" + deviceBean.getId(), 100), BleModel.getInstance().isBlePairedConnected(), binding.tvBleSignalBaby, binding.ivBleSignalBaby);

        updateRedDot();
    }


    /**
     * Forwards the pause to babyFunction, mirroring the resume forwarding in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (babyFunction != null) {
            babyFunction.onPause();
        }
    }


    /**
     * Restored in initSyncData from ARG_HAS_ONLY_BABY; false until then.
     */
    private boolean hasOnlyBaby = false;
    private static final String ARG_HAS_ONLY_BABY = "ARG_HAS_ONLY_BABY";

    /**
     * Releases babyFunction, then cancels all three animators and the flicker subscription, so
     * nothing keeps updating views after destruction.
     */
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
        if (breathAnimatorSet != null) {
            breathAnimatorSet.cancel();
        }
        if (wearCheckAnimationDisposable != null && !wearCheckAnimationDisposable.isDisposed()) {
            wearCheckAnimationDisposable.dispose();
        }
    }

    /**
     * The card counts as visible to the user only while the fragment is resumed.
     */
    @Override
    public boolean isVisibleToUser() {
        return isResumed();
    }


    /**
     * Replaces the device and its displayed name when device info changes. Other views keep their
     * values until the next callback redraws them.
     */
    @Override
    public void onDeviceInfoChanged(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
        binding.tvBabyName.setText(deviceBean.getName());
    }

    /**
     * Last status applied by onChangeAlertStatus; null until the first call. An ON status held
     * back by the all-placeholder check is not stored here.
     */
    private AlertButtonStatus alertSwitchStatus;// 开关显示的状态

    /**
     * Coming to the front cancels babyFunction's background reconnect subscription, and onBack
     * starts it again. Both are skipped before babyFunction exists.
     */
    @Override
    public void onFront() {
        super.onFront();
        if (babyFunction == null) {
            return;
        }
        babyFunction.removeOnBackReConnectSubscribe();
    }

    @Override
    public void onBack() {
        super.onBack();
        if (babyFunction == null) {
            return;
        }
        babyFunction.startOnBackReConnectSubscribe();
    }

    /**
     * Always flips the switch with true as the second argument. It then blanks the notification's
     * three values for this child, with -1 as the last argument.
     */
    @Override
    public void alertSwitch() {
        binding.sbSwitchBaby.setChecked(!binding.sbSwitchBaby.isChecked(), true);
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
    }

    /**
     * Result intents are forwarded to babyFunction when it exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (babyFunction != null) {
            babyFunction.onActivityResult(requestCode, resultCode, data);
        }
    }

    public BabyBleFunction getBabyFunction() {
        return babyFunction;
    }


    /**
     * 连接蓝牙中
     */
    @Override
    public void onConnecting(boolean isReconnect) {
        // Every connect puts the switch into the loading state. Only a first connect (isReconnect
        // false) also wipes the data views, so a reconnect keeps the last readings on screen.
        Log.d(TAG, "onConnecting " + isReconnect);
        if (!isAdded()) return;
        onChangeAlertStatus(AlertButtonStatus.LOADING);
        if (!isReconnect) {
            showDataLoading();
        }
    }

    /**
     * 连接到Baby设备
     */
    @Override
    public void onConnectSuccessful(boolean isAlertOpen) {
        Log.d(TAG, "onConnectSuccessful");
        if (!isAdded()) return;
        // isAlertOpen true goes to the receiving view, and false to the alert-closed view.
        if (isAlertOpen) {
            onDataReceivingAfterConnectSuccess();
        } else {
            onShowBabyAlertClosedPageStatus();
        }
    }

    // 连接成功开始接收数据后的界面状态
    @Override
    public void onDataReceivingAfterConnectSuccess() {
        // The receiving view starts from the loading placeholders, then re-shows the beep button
        // and enables calibration. The next realtime callback runs updateBeepView, which may hide
        // the beep button again.
        Log.d(TAG, "onShowAlertOpened");
        if (!isAdded()) return;
        showDataLoading();
        binding.ivBeepVoice.setVisibility(View.VISIBLE);
        binding.ivPositionCalibration.clearColorFilter();
        binding.ivPositionCalibration.setEnabled(true);
        updateRedDot();

    }

    /**
     * 蓝牙连接失败
     */
    @Override
    public void onConnectFailure() {
        // A failure shows the offline placeholders and drops babyFunction's connect-timeout
        // subscription.
        Log.d(TAG, "onConnectFailure");
        if (!isAdded()) return;
        showNotConnect();
        if (babyFunction != null) {
            babyFunction.removeConnectTimeoutSubscribe();
        }
    }

    /**
     * 蓝牙断开
     */
    @Override
    public void onBabyDisconnect(int type) {
        // The switch first enters REFRESH, but showNotConnect immediately applies OFFLINE, so
        // OFFLINE is the final state. For type 1, the cached battery and signal are redrawn as
        // disconnected, with defaults of -1 and 100.
        Log.d(TAG, "onBabyDisconnect");
        if (!isAdded()) return;
        onChangeAlertStatus(AlertButtonStatus.REFRESH);
        showNotConnect();
        if (type == 1) {
            onElectricChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BATTERY_" + deviceBean.getId(), -1), false, binding.tvPowerBaby, binding.ivPowerBaby);
            onBleSingleChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BLE_" + deviceBean.getId(), 100), false, binding.tvBleSignalBaby, binding.ivBleSignalBaby);
        }
        updateRedDot();
    }

    /**
     * 设备丢失
     */
    @Override
    public void onBabyDeviceLoss() {
        // onBabyNoPair runs before the isAdded check but performs its own check. The notification
        // is then reset to its defaults.
        Log.d(TAG, "onBabyDeviceLossTypeBle");
        onBabyNoPair();
        if (!isAdded()) return;
        onChangeAlertStatus(AlertButtonStatus.OFFLINE);
        ForegroundNotificationManager.getNotificationUtilsManager().reset2DefaultValue();
    }

    /**
     * 没有配对的Baby设备
     */
    @Override
    public void onBabyNoPair() {
        // Not-paired view: the switch goes OFFLINE, the posture shows the no-connection picture
        // with the not-paired text, every reading becomes a grey "--", and the breath and trend
        // animations stop. Beep and calibration are disabled, and the device-settings icon is
        // disabled as well.
        Log.d(TAG, "onBabyNoPair");
        if (!isAdded()) return;
        onChangeAlertStatus(AlertButtonStatus.OFFLINE);
        binding.tvPosStatus.setVisibility(View.VISIBLE);
        binding.imgvPosture.setImageResource(R.mipmap.ic_baby_noconection);
        binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.baby_no_paired));
        binding.includeBottomStatus.tvHumUnit.setText(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        binding.includeBottomStatus.tvTemBaby.setText("--");
        binding.includeBottomStatus.tvTemBaby.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
        binding.includeBottomStatus.ivTempTrend.clearAnimation();
        binding.includeBottomStatus.ivTempTrend.setVisibility(View.GONE);
        binding.includeBottomStatus.ivTempTrend.setTag(-1);
        binding.includeBottomStatus.ivTempIcon.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivTempIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_4));
        binding.includeBottomStatus.tvHumUnit.setVisibility(View.GONE);
        binding.includeBottomStatus.tvBreathCount1.setText("--");
        binding.includeBottomStatus.tvActivityDesc.setText("--");
        binding.includeBottomStatus.tvBreathCount1.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
        breathAnimatorSet.cancel();
        binding.includeBottomStatus.ivBreathIcon.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivBreathIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_4));
        binding.includeBottomStatus.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivBreathStatus.setVisibility(View.GONE);
        binding.includeBottomStatus.ivBreathStatus.clearAnimation();
        binding.includeBottomStatus.pbBreath.setVisibility(View.GONE);
        binding.includeBottomStatus.tvActivityDesc.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivAcitivtyEnable.setVisibility(View.GONE);
        binding.ivBeepVoice.setVisibility(View.GONE);
        binding.viewBeepRemind.setVisibility(View.GONE);
        binding.ivPositionCalibration.setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_4));
        binding.ivPositionCalibration.setEnabled(false);
        binding.viewPositionCalibrationRemind.setVisibility(View.GONE);
        binding.includeBottomStatus.tvBelow.setVisibility(View.GONE);
        binding.ivSettingBaby.setEnabled(false);
        hideSignal();
        hideHistoryTime(true);
    }

    /**
     * Offline placeholders with the same layout as onBabyNoPair, except that the posture text is a
     * grey "--", the settings icon is left as it is, and the notification's values are blanked.
     */
    private void showNotConnect() {
        if (!isAdded()) return;
        onChangeAlertStatus(AlertButtonStatus.OFFLINE);
        binding.tvPosStatus.setVisibility(View.VISIBLE);
        binding.imgvPosture.setImageResource(R.mipmap.ic_baby_noconection);
        binding.tvPosStatus.setText("--");
        binding.tvPosStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
        binding.includeBottomStatus.tvHumUnit.setText(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        binding.includeBottomStatus.tvTemBaby.setText("--");
        binding.includeBottomStatus.tvTemBaby.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
        binding.includeBottomStatus.tvBreathCount1.setText("--");
        //断开连接后activity状态设置为“--”，而不是“检测中”
        binding.includeBottomStatus.tvActivityDesc.setText("--");
        binding.includeBottomStatus.tvBreathCount1.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
        breathAnimatorSet.cancel();
        binding.includeBottomStatus.ivBreathIcon.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivBreathIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_4));
        binding.includeBottomStatus.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivBreathStatus.setVisibility(View.GONE);
        binding.includeBottomStatus.ivBreathStatus.clearAnimation();
        binding.includeBottomStatus.pbBreath.setVisibility(View.GONE);
        binding.includeBottomStatus.tvActivityDesc.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivAcitivtyEnable.setVisibility(View.GONE);
        binding.includeBottomStatus.ivTempTrend.setVisibility(View.GONE);
        binding.includeBottomStatus.ivTempTrend.clearAnimation();
        binding.includeBottomStatus.ivTempTrend.setTag(-1);
        binding.includeBottomStatus.ivTempIcon.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivTempIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_4));
        binding.includeBottomStatus.tvHumUnit.setVisibility(View.GONE);
        binding.includeBottomStatus.tvBelow.setVisibility(View.GONE);
        binding.ivBeepVoice.setVisibility(View.GONE);
        binding.viewBeepRemind.setVisibility(View.GONE);
        binding.ivPositionCalibration.setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_4));
        binding.ivPositionCalibration.setEnabled(false);
        binding.viewPositionCalibrationRemind.setVisibility(View.GONE);
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
        hideSignal();
        hideHistoryTime(true);
    }

    /**
     * 姿势变化
     *
     * @param position 位置点
     */
    @Override
    public void onPositionChange(int position) {
        Log.d(TAG, "onPositionChange");
        if (!isAdded()) {
            return;
        }
        updateBeepView();// 这个是一定会调用的
        // The question icon and posture text colour are reset on every position update. Positions
        // 0 to 4 pick a picture and text, with separate boy and pink pictures except for position
        // 1. Any other value keeps the old picture and text.
        binding.ivQuestionBaby.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_qa_gray));
        binding.tvPosStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_2));
        switch (position) {
            case 0:
                binding.tvPosStatus.setVisibility(View.VISIBLE);
                binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.th_posture_on_back));
                if (isChildBoy()) {
                    binding.imgvPosture.setImageResource(R.mipmap.ic_baby_onback);
                } else {
                    binding.imgvPosture.setImageResource(R.mipmap.ic_baby_onback_pink);
                }
                // Each known position marks the switch checked, using the same false second
                // argument as the other programmatic updates.
                binding.sbSwitchBaby.setChecked(true, false);
                break;
            case 1:
                binding.tvPosStatus.setVisibility(View.VISIBLE);
                binding.imgvPosture.setImageResource(R.mipmap.ic_baby_onstomach);
                binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.th_posture_on_stomach));
                binding.sbSwitchBaby.setChecked(true, false);
                break;
            case 2:
                binding.tvPosStatus.setVisibility(View.VISIBLE);
                if (isChildBoy()) {
                    binding.imgvPosture.setImageResource(R.mipmap.ic_baby_left);
                } else {
                    binding.imgvPosture.setImageResource(R.mipmap.ic_baby_left_pink);
                }
                binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.th_posture_left_side));
                binding.sbSwitchBaby.setChecked(true, false);
                break;
            case 3:  // 右侧
                binding.tvPosStatus.setVisibility(View.VISIBLE);
                if (isChildBoy()) {
                    binding.imgvPosture.setImageResource(R.mipmap.ic_baby_right);
                } else {
                    binding.imgvPosture.setImageResource(R.mipmap.ic_baby_right_pink);
                }
                binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.th_posture_right_side));
                binding.sbSwitchBaby.setChecked(true, false);
                break;
            case 4:
                binding.tvPosStatus.setVisibility(View.VISIBLE);
                if (isChildBoy()) {
                    binding.imgvPosture.setImageResource(R.mipmap.ic_baby_standup);
                } else {
                    binding.imgvPosture.setImageResource(R.mipmap.ic_baby_standup_pink);
                }
                binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.baby_posture_standup));
                binding.sbSwitchBaby.setChecked(true, false);
                break;
        }

        // Refreshes the shared last-data time for this client id, as the breathing and temperature
        // updates also do.
        updateLastBabyDataUpdateTime(binding.tvBabyDataLastUpdateTime, deviceBean.getClient_id());
    }

    /**
     * When the breathing alert is open, or the link is down, the breath text becomes a grey "--".
     * Only a connected device with its breathing alert closed gets the off text, with the beep and
     * calibration controls hidden. showDataLoading calls this last, so it decides the breath text
     * after the reset.
     */
    private void isShowBreathingAlertCloseView() {
        if ((babyFunction != null && babyFunction.isBreathingAlertOpen(deviceBean.getId())) || !BleModel.getInstance().isBlePairedConnected()) {
            binding.includeBottomStatus.tvBreathCount1.setText("--");
            binding.includeBottomStatus.tvBreathCount1.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
        } else {
            binding.includeBottomStatus.tvBreathCount1.setText(getString(R.string.off));
            binding.includeBottomStatus.ivBreathStatus.setVisibility(View.GONE);
            binding.includeBottomStatus.pbBreath.setVisibility(View.GONE);
            binding.includeBottomStatus.tvBelow.setVisibility(View.GONE);
            binding.includeBottomStatus.ivBreathIcon.setVisibility(View.GONE);
            binding.ivBeepVoice.setVisibility(View.GONE);
            binding.viewBeepRemind.setVisibility(View.GONE);
            binding.ivPositionCalibration.setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_4));
            binding.ivPositionCalibration.setEnabled(false);
            binding.viewPositionCalibrationRemind.setVisibility(View.GONE);
        }
    }

    /**
     * 呼吸变化
     *
     * @param breathingNum 呼吸数值
     * @param wearState    佩戴状态
     */
    @Override
    public void onBreathingChange(int breathingNum, int wearState) {
        Log.d(TAG, "onBreathingChange: 处理呼吸频率值 " + breathingNum + " 佩戴检测 " + wearState);
        if (!isAdded()) return;
        updateBeepView();
        // A breathing alert switched off in the stored setting (null_breath_alert not "1") forces
        // breathingNum to 222 before anything else, sending it to the closed-view branch below.
        // The reset that follows hides every breath decoration, and the branches re-show the ones
        // they need.
        DeviceBean bleDevice = BabyModel.getInstance().getBleDevice();
        if (bleDevice != null && !TextUtils.equals("1", SPDeviceSettingInfo.getBabyDeviceSetting(bleDevice.getId()).getNull_breath_alert() + "")) {// 关闭
            breathingNum = 222;
        }
        binding.includeBottomStatus.ivBreathStatus.setVisibility(View.GONE);
        binding.includeBottomStatus.ivBreathStatus.clearAnimation();
        binding.includeBottomStatus.pbBreath.setVisibility(View.GONE);
        binding.includeBottomStatus.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.tvBreathCount1.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_2));
        binding.includeBottomStatus.ivBreathIcon.setVisibility(View.GONE);
        binding.includeBottomStatus.tvBreathUnit.setVisibility(View.GONE);// 初始化暂时隐藏起来
        // 当前开启了呼吸监控
        if (babyFunction != null && babyFunction.isBreathingAlertOpen(deviceBean.getId())) {
            // Wear-icon logic runs only when the breathing alert is open and the version check
            // passes for this device. Otherwise the icon is hidden, the data row shown and the
            // unworn blink stopped.
            if (!BabyVersionUtils.Companion.getInstance().showWearCheck(deviceBean.getId(), true)) {
                Log.i("wear_check", "不满足版本要求，不显示佩戴检测图标 呼吸值：" + breathingNum);
                binding.includeBottomStatus.ivWearCheck.setVisibility(View.GONE);
                binding.includeBottomStatus.llBabyData.setVisibility(View.VISIBLE);
                wearAnimator.cancel();
            } else {
                if (wearState == 0) {// 手环未佩戴的话, 直接展示
                    // Unworn: the blinking icon replaces the data row, unless a worn flicker is
                    // still running, which is left to finish.
                    if (wearCheckAnimationDisposable == null || wearCheckAnimationDisposable.isDisposed()) {
                        Log.i("wear_check", "未佩戴：满足版本要求，未佩戴情况下，直接显示佩戴检测图标 呼吸值：" + breathingNum);
                        binding.includeBottomStatus.ivWearCheck.setImageResource(R.mipmap.ic_baby_remind_un_wear);
                        binding.includeBottomStatus.ivWearCheck.setVisibility(View.VISIBLE);
                        binding.includeBottomStatus.llBabyData.setVisibility(View.INVISIBLE);
                        // 开启闪烁动画
                        if (!wearAnimator.isRunning()) {
                            wearAnimator.start();
                        }
                    }

                } else if (wearState == 1) {// 手环已佩戴, 记录是否发生改变

                    // Worn after a known different state, such as 0 then 1: the unworn blink stops
                    // and the worn icon replaces the data.
                    if (isWear != wearState && isWear != -1) {
                        // 停止动画
                        // 展示图标
                        wearAnimator.cancel();
                        binding.includeBottomStatus.ivWearCheck.setImageResource(R.mipmap.ic_baby_remind_wear);
                        binding.includeBottomStatus.llBabyData.setVisibility(View.INVISIBLE);
                        binding.includeBottomStatus.ivWearCheck.setVisibility(View.VISIBLE);
                        if (wearCheckAnimationDisposable == null || wearCheckAnimationDisposable.isDisposed()) {
                            animationCount = 0;
                            // Flicker timing: every 500 ms the counter rises. Ticks 1 to 6 toggle
                            // the icon starting from visible, so it ends visible after 3 s. Tick
                            // 7, at 3.5 s, disposes the subscription, hides the icon and restores
                            // the data row. Ticks are observed on the main thread so views can be
                            // touched.
                            wearCheckAnimationDisposable = Observable
                                    .interval(500L, 500L, TimeUnit.MILLISECONDS)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            animationCount++;
                                            if (animationCount <= 6) {
                                                binding.includeBottomStatus.llBabyData.setVisibility(View.INVISIBLE);
                                                if (binding.includeBottomStatus.ivWearCheck.getVisibility() == View.VISIBLE) {
                                                    binding.includeBottomStatus.ivWearCheck.setVisibility(View.GONE);
                                                } else {
                                                    binding.includeBottomStatus.ivWearCheck.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                animationCount = 0;
                                                // Disposing inside the tick stops further ticks. The
                                                // field stays non-null, but isDisposed() lets a
                                                // later change start a new flicker.
                                                wearCheckAnimationDisposable.dispose();
                                                binding.includeBottomStatus.llBabyData.setVisibility(View.VISIBLE);
                                                binding.includeBottomStatus.ivWearCheck.setVisibility(View.GONE);
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            throwable.printStackTrace();
                                        }
                                    });
                        }
                    } else {// 已佩戴且状态未变化
                        // Worn and unchanged, or worn after an unknown state: once no flicker is
                        // running, the unworn blink stops and the data row shows.
                        if (wearCheckAnimationDisposable == null || wearCheckAnimationDisposable.isDisposed()) {
                            wearAnimator.cancel();
                            binding.includeBottomStatus.llBabyData.setVisibility(View.VISIBLE);
                            binding.includeBottomStatus.ivWearCheck.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Any wearState other than 0 or 1 hides the wear icon and shows the data row.
                    Log.i("wear_check", "不满足条件，不显示佩戴图标 呼吸值：" + breathingNum);
                    binding.includeBottomStatus.ivWearCheck.setVisibility(View.GONE);
                    binding.includeBottomStatus.llBabyData.setVisibility(View.VISIBLE);
                }

            }

        } else {
            Log.i("wear_check", "呼吸检测关闭，不显示");
            binding.includeBottomStatus.ivWearCheck.setVisibility(View.GONE);
            binding.includeBottomStatus.llBabyData.setVisibility(View.VISIBLE);
        }

        //保存是否佩戴的状态
        isWear = wearState;

        // 222 and 223 go to isShowBreathingAlertCloseView. 251 shows the progress bar in place of
        // the number. 255 shows a status picture (the movement variant in FDA areas), or "--" when
        // the breathing alert is closed. Any other value is printed with its icon and unit.
        if (breathingNum == 222 || breathingNum == 223) {
            // 隐藏呼吸值
            isShowBreathingAlertCloseView();
            breathAnimatorSet.cancel();
        } else if (breathingNum == 251) {
            binding.includeBottomStatus.ivBreathStatus.setImageResource(R.drawable.ic_loading);
            Animation breathRotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_all_time);
            LinearInterpolator lin = new LinearInterpolator();
            breathRotateAnimation.setInterpolator(lin);
            binding.includeBottomStatus.ivBreathStatus.setVisibility(View.GONE);
            binding.includeBottomStatus.pbBreath.setVisibility(View.VISIBLE);
            binding.includeBottomStatus.tvBreathCount1.setVisibility(View.INVISIBLE);
            breathAnimatorSet.cancel();
        } else if (breathingNum == 255) {
            if (babyFunction.isBreathingAlertOpen(deviceBean.getId())) {
                if (LanguageActivity.isFDAArea()) {
                    binding.includeBottomStatus.ivBreathStatus.setImageResource(R.mipmap.ic_waggle_movement);
                } else {
                    binding.includeBottomStatus.ivBreathStatus.setImageResource(R.mipmap.ic_waggle);
                }
                binding.includeBottomStatus.ivBreathStatus.clearAnimation();
                binding.includeBottomStatus.ivBreathStatus.setVisibility(View.VISIBLE);
                binding.includeBottomStatus.tvBreathCount1.setVisibility(View.INVISIBLE);
            } else if (!babyFunction.isBreathingAlertOpen(deviceBean.getId())) {
                binding.includeBottomStatus.tvBreathCount1.setText("--");
                binding.includeBottomStatus.tvBreathCount1.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
            }
            breathAnimatorSet.cancel();
        } else {
            binding.includeBottomStatus.ivBreathStatus.clearAnimation();
            binding.includeBottomStatus.tvBreathCount1.setText(String.valueOf(breathingNum));
            binding.includeBottomStatus.ivBreathIcon.setVisibility(View.VISIBLE);
            binding.includeBottomStatus.tvBreathCount1.setText(String.valueOf(breathingNum));
            binding.includeBottomStatus.tvBreathUnit.setVisibility(View.VISIBLE);
        }


        // Any value of 5 or below, such as 0 or 3, is drawn as "<" plus "5" in the alarm colour,
        // with no pulse. Above 5 the icon takes the brand colour, the pulse starts if idle, and
        // the beep remind dot is re-evaluated.
        if (breathingNum <= 5) {
            breathAnimatorSet.cancel();
            binding.includeBottomStatus.tvBelow.setText("<");
            binding.includeBottomStatus.tvBelow.setVisibility(View.VISIBLE);
            binding.includeBottomStatus.tvBreathCount1.setText("5");
            binding.includeBottomStatus.ivBreathIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.sense_alarm));
        } else {// 正常 动画播放
            binding.includeBottomStatus.tvBelow.setVisibility(View.GONE);
            binding.includeBottomStatus.ivBreathIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.brand_color));
            if (!breathAnimatorSet.isRunning()) {
                breathAnimatorSet.start();
            }
            if (SPUtils.getBoolean("KEY_IS_BIND_BABY_IN_PRE_VERSION_APP") && SPUtils.getBoolean("KEY_IS_SHOW_BABY_BEEP_REMIND_DOT") && binding.ivBeepVoice.getVisibility() == View.VISIBLE) {
                binding.viewBeepRemind.setVisibility(View.VISIBLE);
            } else {
                binding.viewBeepRemind.setVisibility(View.GONE);
            }
        }


        // In FDA areas the number is replaced by text: a slow-movement label for 5 or below, and a
        // normal label otherwise. A "--" or "off" left by the closed or disconnected views is kept
        // as it is.
        if (LanguageActivity.isFDAArea()) {
            binding.includeBottomStatus.tvBreathUnit.setVisibility(View.GONE);
            if (breathingNum <= 5) {
                binding.includeBottomStatus.tvBelow.setVisibility(View.GONE);
                binding.includeBottomStatus.tvBreathCount1.setText(AppContext.INSTANCE.getAppContext().getString(R.string.movement_slow));
            } else {
                if (!TextUtils.equals("--", binding.includeBottomStatus.tvBreathCount1.getText().toString())
                        && !TextUtils.equals(getString(R.string.off), binding.includeBottomStatus.tvBreathCount1.getText().toString())) {
                    binding.includeBottomStatus.tvBreathCount1.setText(AppContext.INSTANCE.getAppContext().getString(R.string.fda_normal));
                }
            }
        }

        // Stamps the last-data time after every breathing update, including the placeholder
        // outcomes.
        updateLastBabyDataUpdateTime(binding.tvBabyDataLastUpdateTime, deviceBean.getClient_id());

    }

    /**
     * 体温变化
     */
    @Override
    public void onTemperatureChange(float temperature, int trend, int bgColor) {
        Log.d(TAG, "onTemperatureChange");
        if (!isAdded()) {
            return;
        }
        updateBeepView();
        // Readings of 1 or below become 255, which the later special-value check turns into a grey
        // "--".
        if (temperature <= 1) {// 小于最小位
            temperature = 255;
        }

        String unit = TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit();
        boolean showTrend = TrendUtil.canShowTrend(deviceBean.getFirmware_ver());
        binding.includeBottomStatus.ivTempIcon.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivTempIcon.setColorFilter(bgColor);
        binding.includeBottomStatus.tvTemBaby.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_2));

        // Trend arrows appear only for firmware that TrendUtil accepts. A trend outside 0–3 falls
        // back to the value cached for this device. 0 shows a still balance arrow, 2 a blinking up
        // arrow and 3 a blinking down arrow. 1, or any other value, hides the arrow.
        if (showTrend) {
            binding.includeBottomStatus.ivTempTrend.setVisibility(View.GONE);
            binding.includeBottomStatus.ivTempTrend.clearAnimation();
            if (trend != 0 && trend != 1
                    && trend != 2 && trend != 3) {
                int trendVal = SPUtils.getInt("BABY_CACHE_TEMP_TREND_" + deviceBean.getId());
                trend = trendVal;
            }
            // The tag holds the trend number being shown, or -1 when the arrow is hidden, matching
            // the -1 set by every placeholder view.
            binding.includeBottomStatus.ivTempTrend.setTag(trend);
            binding.includeBottomStatus.ivTempTrend.setColorFilter(bgColor);
            if (trend == 0) {
                binding.includeBottomStatus.ivTempTrend.setVisibility(View.VISIBLE);
                tempTrendAnimator.cancel();
                binding.includeBottomStatus.ivTempTrend.setImageResource(R.mipmap.ic_temp_trend_balance_blue);
            } else if (trend == 1) {
                binding.includeBottomStatus.ivTempTrend.setVisibility(View.GONE);
                tempTrendAnimator.cancel();
                binding.includeBottomStatus.ivTempTrend.setTag(-1);
            } else if (trend == 2) {
                binding.includeBottomStatus.ivTempTrend.setVisibility(View.VISIBLE);
                binding.includeBottomStatus.ivTempTrend.setImageResource(R.mipmap.ic_temp_trend_up_orange);
                if (!tempTrendAnimator.isRunning()) {
                    tempTrendAnimator.start();
                }
            } else if (trend == 3) {
                binding.includeBottomStatus.ivTempTrend.setVisibility(View.VISIBLE);
                binding.includeBottomStatus.ivTempTrend.setImageResource(R.mipmap.ic_temp_trend_down_blue);
                if (!tempTrendAnimator.isRunning()) {
                    tempTrendAnimator.start();
                }
            } else {
                binding.includeBottomStatus.ivTempTrend.setVisibility(View.GONE);
                tempTrendAnimator.cancel();
                binding.includeBottomStatus.ivTempTrend.setTag(-1);
            }
        } else {
            binding.includeBottomStatus.ivTempTrend.setVisibility(View.GONE);
            binding.includeBottomStatus.ivTempTrend.clearAnimation();
            binding.includeBottomStatus.ivTempTrend.setTag(-1);
        }


        binding.includeBottomStatus.tvHumUnit.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.tvHumUnit.setText(unit);
        // Body versus ambient is re-read from the stored setting on each reading, so a changed
        // setting applies from the next update. A missing setting, or any value other than
        // TEMP_BODY, counts as ambient.
        BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean = SPDeviceSettingInfo.getBabyDeviceSetting(deviceBean.getId());

        // 这里还要处理一下体温测试 的类型
        // 防止走到上一次的缓存体温类型
        if (deviceSettingBean != null && deviceSettingBean.getT_check() == TEMP_BODY) {// 体温
            binding.includeBottomStatus.tvTemType.setText(requireContext().getResources().getString(R.string.body_temp));
            tempeCheckType = deviceSettingBean.getT_check();
        } else {// 室温
            binding.includeBottomStatus.tvTemType.setText(requireContext().getResources().getString(R.string.ambient_temp));
            tempeCheckType = TEMP_AMBIENT;
        }
        // Values are raised to a floor and blanked above a ceiling: body °C 10–45, body °F 50–113,
        // ambient °C −10–45, ambient °F −50–113. For example, body °C 37.25 → max(37.25, 10) =
        // 37.25 ≤ 45 → FtoCUtils.saveOnePointNumber, while 255 exceeds 45 → grey "--". A unit that
        // is neither constant leaves the text unchanged.
        if (tempeCheckType == TEMP_BODY && TextUtils.equals(unit, TEMP_UNIT_C) && temperature != -1) {
            float tem = 10;
            try {
                tem = Math.max(temperature, 10f);
            } catch (Exception e) {
            }
            if (tem > 45) {
                binding.includeBottomStatus.tvTemBaby.setText("--");
                binding.includeBottomStatus.tvTemBaby.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
            } else {
                binding.includeBottomStatus.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(tem));
            }
        } else if (tempeCheckType == TEMP_BODY && TextUtils.equals(unit, TEMP_UNIT_F) && temperature != -1) {
            float tem = 50;
            try {
                tem = Math.max(temperature, 50f);
            } catch (Exception e) {
            }
            if (tem > 113) {
                binding.includeBottomStatus.tvTemBaby.setText("--");
                binding.includeBottomStatus.tvTemBaby.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
            } else {
                binding.includeBottomStatus.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(tem));
            }
        } else if (tempeCheckType == TEMP_AMBIENT && TextUtils.equals(unit, TEMP_UNIT_C) && temperature != -1) {
            float tem = -10;
            try {
                tem = Math.max(temperature, -10f);
            } catch (Exception e) {
            }
            if (tem > 45) {
                binding.includeBottomStatus.tvTemBaby.setText("--");
                binding.includeBottomStatus.tvTemBaby.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
            } else {
                binding.includeBottomStatus.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(tem));
            }
        } else if (tempeCheckType == TEMP_AMBIENT && TextUtils.equals(unit, TEMP_UNIT_F) && temperature != -1) {
            float tem = -50;
            try {
                tem = Math.max(temperature, -50f);
            } catch (Exception e) {
            }
            if (tem > 113) {
                binding.includeBottomStatus.tvTemBaby.setText("--");
                binding.includeBottomStatus.tvTemBaby.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
            } else {
                binding.includeBottomStatus.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(tem));
            }
        }

        // 255 and 491 always end as a grey "--", whatever the unit and type.
        if (temperature == 255 || temperature == 491) {
            binding.includeBottomStatus.tvTemBaby.setText("--");
            binding.includeBottomStatus.tvTemBaby.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
        }

        // Whenever the text ends as "--", the trend arrow is hidden and the icon greyed,
        // overriding the trend branch above.
        if (TextUtils.equals("--", binding.includeBottomStatus.tvTemBaby.getText().toString())) {
            binding.includeBottomStatus.ivTempTrend.setVisibility(View.GONE);
            binding.includeBottomStatus.ivTempTrend.clearAnimation();
            binding.includeBottomStatus.ivTempTrend.setTag(-1);
            binding.includeBottomStatus.ivTempIcon.setVisibility(View.VISIBLE);
            binding.includeBottomStatus.ivTempIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_4));
            binding.includeBottomStatus.tvHumUnit.setVisibility(View.GONE);
        }
        // A temperature reading comes with the device link up, so battery and signal are redrawn
        // as connected from the cache. The signal default here is -60, not the 100 used in
        // onResume.
        onElectricChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BATTERY_" + deviceBean.getId(), -1), true, binding.tvPowerBaby, binding.ivPowerBaby);
        onBleSingleChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BLE_" + deviceBean.getId(), -60), true, binding.tvBleSignalBaby, binding.ivBleSignalBaby);

        updateLastBabyDataUpdateTime(binding.tvBabyDataLastUpdateTime, deviceBean.getClient_id());
    }

    /**
     * 室温湿度变化
     */
    @Override
    public void onRoomTempOrHumidityChange(float roomTemperature, float humidity) {
        // Room temperature and humidity arrive here but are not displayed on this card.
        Log.d(TAG, "onHumidityChange");
        if (!isAdded()) {
            return;
        }
    }

    /**
     * 体动监测
     */
    @Override
    public void onActiveStatusChange(boolean isActive) {
        // Active shows the enabled icon over the text. Inactive shows the "normal" text, which is
        // set in both cases.
        Log.d(TAG, "onActiveStatusChange: " + isActive);
        if (!isAdded()) return;
        updateBeepView();
        binding.includeBottomStatus.tvActivityDesc.setText(requireContext().getResources().getString(R.string.normal));
        if (isActive) {
            binding.includeBottomStatus.ivAcitivtyEnable.setVisibility(View.VISIBLE);
            binding.includeBottomStatus.tvActivityDesc.setVisibility(View.INVISIBLE);
        } else {
            binding.includeBottomStatus.ivAcitivtyEnable.setVisibility(View.INVISIBLE);
            binding.includeBottomStatus.tvActivityDesc.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 蓝牙信号变化
     */
    @Override
    public void onBleSignChange(int bleSign) {
        // Caches the signal for later redraws in onResume, on disconnect and on temperature
        // updates. It then redraws the signal and the cached battery as connected.
        Log.d(TAG, "onBleSignChange");
        if (!isAdded()) return;
        SPUtils.putInt("DEVICE_LAST_INFO_BLE_" + deviceBean.getId(), bleSign);
        onBleSingleChangeCallback(bleSign, true, binding.tvBleSignalBaby, binding.ivBleSignalBaby);
        onElectricChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BATTERY_" + deviceBean.getId(), -1), true, binding.tvPowerBaby, binding.ivPowerBaby);
    }

    /**
     * Last non-zero battery percentage; it starts at 0 until the first report.
     */
    private long batteryPercent;

    @Override
    public void onElectricChange(long batteryPercent) {
        Log.i(TAG, "onElectricChange: (电池电量最大为100)传递的值为 " + this.batteryPercent + "childName:" + childBean.getNickname());
        if (!isAdded()) return;
        // A 0 reading leaves both the field and the cache unchanged. For example, reports of 80
        // then 0 keep showing 80.
        if (batteryPercent != 0) {
            Log.i(TAG, "updateBatteryStatus: 0  忽略电量为0的消息");
            this.batteryPercent = batteryPercent;
            SPUtils.putInt("DEVICE_LAST_INFO_BATTERY_" + deviceBean.getId(), (int) this.batteryPercent);
        }
        onElectricChangeCallback(this.batteryPercent, true, binding.tvPowerBaby, binding.ivPowerBaby);
        onBleSingleChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BLE_" + deviceBean.getId(), -60), true, binding.tvBleSignalBaby, binding.ivBleSignalBaby);
    }

    /**
     * 点击开关触发，显示切换中的状态
     */
    @Override
    public void onShowAlertSwitching() {
        // Shows the loading placeholders while an open or close request is in progress.
        Log.d(TAG, "onShowAlertOpened");
        if (!isAdded()) return;
        showDataLoading();
    }

    @Override
    public void onShowBabyAlertClosedPageStatus() {
        // Alert-closed view: the switch goes OFF, the posture shows the closed text in the lighter
        // colour, all readings become "--", and beep and calibration are disabled. Unlike the
        // offline views, the switch stays enabled, so the user can reopen the alert.
        Log.d(TAG, "onBabyAlertClosed");
        if (!isAdded()) return;
        onChangeAlertStatus(AlertButtonStatus.OFF);
        binding.tvPosStatus.setVisibility(View.VISIBLE);
        binding.tvPosStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_4));
        binding.imgvPosture.setImageResource(R.mipmap.ic_baby_noconection);
        binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.haveclosed));
        binding.includeBottomStatus.tvHumUnit.setText(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        binding.includeBottomStatus.tvTemBaby.setText("--");
        binding.includeBottomStatus.tvTemBaby.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
        binding.includeBottomStatus.ivTempTrend.setVisibility(View.GONE);
        binding.includeBottomStatus.ivTempTrend.clearAnimation();
        binding.includeBottomStatus.ivTempTrend.setTag(-1);
        binding.includeBottomStatus.ivTempIcon.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivTempIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_4));
        binding.includeBottomStatus.tvHumUnit.setVisibility(View.GONE);
        binding.includeBottomStatus.tvBreathCount1.setText("--");
        //断开连接后activity状态设置为“--”，而不是“检测中”
        binding.includeBottomStatus.tvActivityDesc.setText("--");
        binding.includeBottomStatus.tvBreathCount1.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
        breathAnimatorSet.cancel();
        binding.includeBottomStatus.ivBreathIcon.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivBreathIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_4));
        binding.includeBottomStatus.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivBreathStatus.setVisibility(View.GONE);
        binding.includeBottomStatus.ivBreathStatus.clearAnimation();
        binding.includeBottomStatus.pbBreath.setVisibility(View.GONE);
        binding.includeBottomStatus.tvActivityDesc.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivAcitivtyEnable.setVisibility(View.GONE);
        binding.includeBottomStatus.tvBelow.setVisibility(View.GONE);
        binding.ivBeepVoice.setVisibility(View.GONE);
        binding.viewBeepRemind.setVisibility(View.GONE);
        binding.ivPositionCalibration.setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_4));
        binding.ivPositionCalibration.setEnabled(false);
        updateRedDot();
        hideSignal();
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
        hideHistoryTime(false);
    }

    // 显示设备Loading状态UI
    public void showDataLoading() {
        // Loading placeholders plus a full wear-check reset: the flicker is disposed and isWear
        // goes back to -1, so the next worn report does not flicker. onChangeAlertStatus runs
        // before the isAdded check but performs its own.
        onChangeAlertStatus(AlertButtonStatus.LOADING);
        if (!isAdded()) return;
        binding.tvPosStatus.setVisibility(View.VISIBLE);
        binding.imgvPosture.setImageResource(R.mipmap.ic_baby_noconection);
        binding.tvPosStatus.setText("--");
        binding.tvPosStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
        binding.includeBottomStatus.tvHumUnit.setText(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        binding.includeBottomStatus.tvTemBaby.setText("--");
        binding.includeBottomStatus.tvTemBaby.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
        binding.includeBottomStatus.ivTempTrend.setVisibility(View.GONE);
        binding.includeBottomStatus.ivTempTrend.clearAnimation();
        binding.includeBottomStatus.ivTempTrend.setTag(-1);
        binding.includeBottomStatus.ivTempIcon.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivTempIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_4));
        binding.includeBottomStatus.tvHumUnit.setVisibility(View.GONE);
        binding.includeBottomStatus.tvBreathCount1.setText("--");
        //断开连接后activity状态设置为“--”，而不是“检测中”
        binding.includeBottomStatus.tvActivityDesc.setText("--");
        binding.includeBottomStatus.tvBreathCount1.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
        breathAnimatorSet.cancel();
        binding.includeBottomStatus.ivBreathIcon.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivBreathIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_4));
        binding.includeBottomStatus.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivBreathStatus.setVisibility(View.GONE);
        binding.includeBottomStatus.ivBreathStatus.clearAnimation();
        binding.includeBottomStatus.pbBreath.setVisibility(View.GONE);
        binding.includeBottomStatus.tvActivityDesc.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivAcitivtyEnable.setVisibility(View.GONE);
        binding.includeBottomStatus.tvBelow.setVisibility(View.GONE);
        binding.ivBeepVoice.setVisibility(View.GONE);
        binding.viewBeepRemind.setVisibility(View.GONE);
        binding.ivPositionCalibration.setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_4));
        binding.ivPositionCalibration.setEnabled(false);
        binding.viewPositionCalibrationRemind.setVisibility(View.GONE);
        binding.includeBottomStatus.ivWearCheck.setVisibility(View.GONE);
        if (wearCheckAnimationDisposable != null && !wearCheckAnimationDisposable.isDisposed()) {
            wearCheckAnimationDisposable.dispose();
        }
        isWear = -1;
        binding.includeBottomStatus.ivWearCheck.setVisibility(View.GONE);
        binding.includeBottomStatus.llBabyData.setVisibility(View.VISIBLE);
        isShowBreathingAlertCloseView();

        hideSignal();
        hideHistoryTime(true);
    }


    @Override
    public void onChangeAlertStatus(AlertButtonStatus status) {
        if (!isAdded()) {
            return;
        }
        // ON is held back while the posture, breath and temperature texts all still read "--", as
        // right after the loading view. The spinner shows, and neither the stored status nor the
        // notification changes.
        if (status == AlertButtonStatus.ON) {
            if (TextUtils.equals("--", binding.tvPosStatus.getText().toString())
                    && TextUtils.equals("--", binding.includeBottomStatus.tvBreathCount1.getText().toString())
                    && TextUtils.equals("--", binding.includeBottomStatus.tvTemBaby.getText().toString())
            ) {// 等待上面的几个状态都有了之后
                showSwitchLoading();
                return;
            }
        }
        alertSwitchStatus = status;
        // Each applied status first re-enables the switch and hides the connect-issue question.
        // OFFLINE then disables the switch and shows the question again. OFF and ON end any
        // pending connect-issue subscription.
        if (!binding.sbSwitchBaby.isEnabled()) {
            binding.sbSwitchBaby.setEnabled(true);
        }
        showOrHideConnectIssueQuestion(false, false);
        switch (status) {
            case OFF:// 关闭
                binding.sbSwitchBaby.setChecked(false, false);
                dismissSwitchLoading();
                if (connectIssueDisposable != null && !connectIssueDisposable.isDisposed()) {
                    connectIssueDisposable.dispose();
                }
                break;
            case ON:// 打开
                binding.sbSwitchBaby.setChecked(true, false);
                dismissSwitchLoading();
                if (connectIssueDisposable != null && !connectIssueDisposable.isDisposed()) {
                    connectIssueDisposable.dispose();
                }
                break;
            case LOADING:
                showSwitchLoading();
                // LOADING and OFFLINE keep the switch matching the alert state babyFunction
                // reports, or unchecked without it.
                binding.sbSwitchBaby.setChecked(babyFunction != null && babyFunction.isAlertOpen(), false);
                break;
            case REFRESH:
                showSwitchLoading();
                break;
            case OFFLINE://离线
                Log.i("loading_1", "OFFLINE");
                binding.sbSwitchBaby.setChecked(babyFunction != null && babyFunction.isAlertOpen(), false);

                //连接不上了 去掉图标的使能
                binding.sbSwitchBaby.setEnabled(false);
                dismissSwitchLoading();
                showOrHideConnectIssueQuestion(true, true);
                break;
            default:
                break;
        }
        // Every applied status, REFRESH and OFFLINE included, is mirrored into this child's
        // foreground notification.
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationAlertStatus(childBean.getId(), status);
    }

    /**
     * The spinner and switch swap places. INVISIBLE keeps the switch's layout space, so the card
     * does not shift.
     */
    private void showSwitchLoading() {
        binding.pbSwitchLoading.setVisibility(View.VISIBLE);
        binding.sbSwitchBaby.setVisibility(View.INVISIBLE);
    }

    private void dismissSwitchLoading() {
        binding.pbSwitchLoading.setVisibility(View.INVISIBLE);
        binding.sbSwitchBaby.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the guide through the host activity, which must be a NewHomeActivity or the cast
     * fails. When the fragment is not attached, the callback's dismiss runs at once and false is
     * returned.
     */
    @Override
    public boolean onShowGuideView(boolean isShow, GuideUtilNew.OnGuideDismissCallback callback) {
        if (isAdded() && getActivity() != null) {
            return ((NewHomeActivity) getActivity()).showGuideView(((NewHomeActivity) getActivity()).getBindingView(), deviceBean.getId(), isShow, callback);
        }
        callback.onGuideViewDismiss();
        return false;
    }

    /**
     * Clears the temperature-trend arrow: its animation is cleared, the arrow is hidden and its
     * tag set to -1. Each placeholder view calls this.
     */
    public void hideSignal() {
        Log.i(TAG, "hideSignal: 隐藏左上角的信号图标");
        binding.includeBottomStatus.ivTempTrend.clearAnimation();
        binding.includeBottomStatus.ivTempTrend.setVisibility(View.GONE);
        binding.includeBottomStatus.ivTempTrend.setTag(-1);
    }

    /**
     * Disconnects the device through babyFunction when it exists.
     */
    @Override
    public void destroyBaby() {
        if (babyFunction != null) {
            babyFunction.disconnectBaby();
        }
    }

    public void hideHistoryTime(boolean hide) {
    }

    @Override
    public void setBabyScaleStatus(int babyScaleStatus) {

    }

    /**
     * Each panel's alarm time is shown, formatted by DateUtil, only when its own stored time is
     * positive. Otherwise it is INVISIBLE, so the panel keeps its layout. The posture alarm time
     * follows the same rule.
     */
    @Override
    public void showAlarmLastUpdateTime() {
        super.showAlarmLastUpdateTime();
        long breathingAlarmInfoLastTime = SPUtils.getLong("BABY_ALARM_BREATHING_LAST_TIME_" + deviceBean.getId());
        long activityAlarmInfoLastTime = SPUtils.getLong("BABY_ALARM_ACTIVITY_LAST_TIME_" + deviceBean.getId());
        long tempAlarmInfoLastTime = SPUtils.getLong("BABY_ALARM_TEMP_LAST_TIME_" + deviceBean.getId());
        long postureInfoLastTime = SPUtils.getLong("BABY_ALARM_POS_LAST_TIME_" + deviceBean.getId());
        if (breathingAlarmInfoLastTime > 0) {
            String breathingAlarmInfoLastTimeStr = DateUtil.getJodaDaysAgoSampleTimeFormat(breathingAlarmInfoLastTime, true);
            binding.includeBottomStatus.tvBreathingAlarmLastUpdateTime.setText(breathingAlarmInfoLastTimeStr);
            binding.includeBottomStatus.tvBreathingAlarmLastUpdateTime.setVisibility(View.VISIBLE);
        } else if (tempAlarmInfoLastTime > 0) {
            binding.includeBottomStatus.tvBreathingAlarmLastUpdateTime.setVisibility(View.INVISIBLE);
        } else {
            binding.includeBottomStatus.tvBreathingAlarmLastUpdateTime.setVisibility(View.INVISIBLE);
        }

        if (activityAlarmInfoLastTime > 0) {
            String activityAlarmInfoLastTimeStr = DateUtil.getJodaDaysAgoSampleTimeFormat(activityAlarmInfoLastTime, true);
            binding.includeBottomStatus.tvActivityAlarmLastUpdateTime.setText(activityAlarmInfoLastTimeStr);
            binding.includeBottomStatus.tvActivityAlarmLastUpdateTime.setVisibility(View.VISIBLE);
        } else if (tempAlarmInfoLastTime > 0) {
            binding.includeBottomStatus.tvActivityAlarmLastUpdateTime.setVisibility(View.INVISIBLE);
        } else {
            binding.includeBottomStatus.tvActivityAlarmLastUpdateTime.setVisibility(View.INVISIBLE);
        }

        if (tempAlarmInfoLastTime > 0) {
            String tempAlarmInfoLastTimeStr = DateUtil.getJodaDaysAgoSampleTimeFormat(tempAlarmInfoLastTime, true);
            binding.includeBottomStatus.tvTempAlarmLastUpdateTime.setText(tempAlarmInfoLastTimeStr);
            binding.includeBottomStatus.tvTempAlarmLastUpdateTime.setVisibility(View.VISIBLE);
        } else if (breathingAlarmInfoLastTime <= 0 && activityAlarmInfoLastTime <= 0) {
            binding.includeBottomStatus.tvTempAlarmLastUpdateTime.setVisibility(View.INVISIBLE);
        } else {
            binding.includeBottomStatus.tvTempAlarmLastUpdateTime.setVisibility(View.INVISIBLE);
        }

        if (postureInfoLastTime > 0) {
            String postureInfoLastTimeStr = DateUtil.getJodaDaysAgoSampleTimeFormat(postureInfoLastTime, true);
            binding.tvPostureAlarmLastUpdateTime.setText(postureInfoLastTimeStr);
            binding.tvPostureAlarmLastUpdateTime.setVisibility(View.VISIBLE);
        } else {
            binding.tvPostureAlarmLastUpdateTime.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Weak-signal and low-battery callbacks from babyFunction only open the matching popups from
     * the base class.
     */
    @Override
    public void onBleSignalWeak(BabyAlertPackage babyAlertPackage) {
        showBleWeakPopup();
    }

    /**
     * Opens the low-battery popup whenever babyFunction reports a low battery.
     */
    @Override
    public void onBatteryLow() {
        showBatteryLowPopup();
    }
}
