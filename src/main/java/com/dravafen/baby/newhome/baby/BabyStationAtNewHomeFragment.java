/*
 * Shows one baby monitor's live status on the home screen and hands its taps on to the setting,
 * history, help and calibration screens. A BabyStationFunction, created in initSyncData, owns the
 * connection and calls back into the IBabyStationRealTimeView methods here, which redraw posture,
 * breathing, temperature, activity, battery and signal views from each reading. Switch, spinner,
 * connect-issue icon, status listener and foreground notification are kept in step by
 * onChangeAlertStatus, which most connection and page-state handlers call. The loading,
 * not-connected, offline, not-paired and closed paths each reset the bottom panel to "--"
 * placeholders in inactive colours before real values return. Last battery and BLE values are
 * cached in SPUtils under per-device keys so that offline and live paths can redraw them, and
 * initView runs again on every settings or device-info change, so babyFunction must exist before
 * it first runs.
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
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.DeviceInfoActivity;
import com.dravafen.baby.activity.HistoryDiagramActivity;
import com.dravafen.baby.activity.appsetting.LanguageActivity;
import com.dravafen.baby.api.SenseURLLinKHelper;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.collection.annotation.CollectionEvent;
import com.dravafen.baby.layout.databinding.FragmentBabyStationAtNewHomeBinding;
import com.dravafen.baby.listener.OnCloseAlertListener;
import com.dravafen.baby.listener.OnConnectStatusCallback;
import com.dravafen.baby.listener.OnOpenAlertListener;
import com.dravafen.baby.main2.baby.AlertButtonStatus;
import com.dravafen.baby.main2.baby.bind.BabyBindSelectActivity;
import com.dravafen.baby.main2.baby.station.BabyStationBaseFragment;
import com.dravafen.baby.main2.baby.station.BabyStationFunction;
import com.dravafen.baby.main2.baby.station.IBabyStationRealTimeView;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.SoundModel;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.mqtt.TopicFactory;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.newhome.baby.bean.BabyRealTimeData;
import com.dravafen.baby.popup.PopupShowUtils;
import com.dravafen.baby.popup.guide.AbsGuidePopup;
import com.dravafen.baby.popup.guide.GuideModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;
import com.dravafen.baby.rxjava.RetryWhenFail;
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil;
import com.dravafen.baby.setting.calibration.BabyPositionCalibrationActivity;
import com.dravafen.baby.setting.monitor.ui.BabyActivitySettingActivity;
import com.dravafen.baby.setting.monitor.ui.BabyBreathSettingActivity;
import com.dravafen.baby.setting.monitor.ui.BabyRolloverSettingActivity;
import com.dravafen.baby.setting.monitor.ui.BabySettingActivity;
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

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class BabyStationAtNewHomeFragment extends BabyStationBaseFragment<FragmentBabyStationAtNewHomeBinding> implements IBabyStationRealTimeView  {

    /**
     * Fades the temperature trend arrow out and back in without end. onTemperatureChange starts it
     * only for trends 2 and 3 and cancels it for 0, 1 and any other value; onDestroy cancels it
     * for good.
     */
    private ObjectAnimator tempTrendAnimator;
    /**
     * Fades the wear-check icon without end while the device reports not worn (wearState 0). It is
     * cancelled when a worn report arrives, when this firmware cannot show wear state, and in
     * onDestroy.
     */
    private ObjectAnimator wearAnimator;
    /**
     * Last status accepted by onChangeAlertStatus, forced to OFF there when no baby is bound.
     * initView reads it to restore the switch, and only ON leaves the switch checked; null, before
     * any status arrives, shows it unchecked.
     */
    private AlertButtonStatus alertSwitchStatus;

    /**
     * Pulses the breath icon between full size and 80% on both axes at once. Its cancel listener
     * snaps both scales back to 1 so that a pulse stopped midway never leaves the icon shrunk.
     */
    private AnimatorSet breathAnimatorSet;
    /**
     * Last non-zero battery percentage received; a report of 0 leaves this field and the cached SP
     * value unchanged, and it stays 0 until the first non-zero report.
     */
    private long batteryPercent;

    /**
     * Temperature mode taken from the cached device setting in onTemperatureChange, TEMP_BODY or
     * TEMP_AMBIENT. initView uses it for the mode label, so before the first reading the label
     * follows the field's default value.
     */
    private int tempeCheckType;
    /**
     * Wear state from the previous onBreathingChange, with -1 meaning no report yet;
     * showDataLoading sets it back to -1. A change from 0 to 1 is the only case that starts the
     * short blink of the worn icon.
     */
    private int isWear = -1;
    /**
     * Tick counter for the worn-icon blink; set to 0 before each blink run starts and again when
     * the seventh tick ends it.
     */
    private int animationCount = 0;

    /**
     * 用于佩戴检测闪烁动画的Disposable
     */
    private Disposable wearCheckAnimationDisposable;
    private Disposable babyWearCheckDisposable;

    /**
     * Connection and data helper built in initSyncData. initView, updateBeepView,
     * updateVoiceSettingRedDotRemindStatus and most click listeners use it without a null check,
     * so it must exist before any of them runs.
     */
    private BabyStationFunction babyFunction;

    public BabyStationFunction getBabyFunction() {
        return babyFunction;
    }

    /**
     * Stores the child id in the fragment arguments under "EXTRA_CHILD_ID". Argument Bundles are
     * restored by the platform when it recreates a fragment, unlike constructor parameters, so the
     * id survives recreation.
     */
    public static BabyStationAtNewHomeFragment newInstance(String childBeanId) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_CHILD_ID", childBeanId);
        BabyStationAtNewHomeFragment fragment = new BabyStationAtNewHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public void initView() {
        // A null or empty device name falls back to the generic baby device label.
        String deviceName = deviceBean.getName();
        if (StringUtil.isEmpty(deviceName)) {
            deviceName = getString(R.string.device_name_baby);
        }

        // None of these three fields is declared in this class. They take the question icon and
        // the temperature unit and value views from this layout.
        ivQuestion = binding.ivQuestion;
        tvTempUnit = binding.includeBottomStatus.tvHumUnit;
        tvTemperature = binding.includeBottomStatus.tvTemBaby;

        binding.tvBabyName.setText(deviceName);
        sharedChildViewStatus();
        // A firmware string starting with "4." gets the activity block in place of the pre-4
        // breathing block and the lite image, and it sets the global lite flag on
        // BabyBindSelectActivity to true; every other version gets the reverse. getFirmware_ver
        // must not be null here, or startsWith throws.
        if (deviceBean.getFirmware_ver().startsWith("4.")) {
            binding.includeBottomStatus.llBefore4.setVisibility(View.GONE);
            binding.includeBottomStatus.llActivity.setVisibility(View.VISIBLE);
            BabyBindSelectActivity.Companion.setBabyLite(true);
            binding.ivBaby.setImageResource(R.mipmap.ic_baby_lite_light_off);
        } else {
            binding.includeBottomStatus.llBefore4.setVisibility(View.VISIBLE);
            binding.includeBottomStatus.llActivity.setVisibility(View.GONE);
            BabyBindSelectActivity.Companion.setBabyLite(false);
            binding.ivBaby.setImageResource(R.mipmap.new_front_baby);
        }

        // initView runs again on every settings or device-info change. The null checks keep a
        // single set of animators per fragment, so that onDestroy's cancel calls reach the
        // animators that are actually running.
        if (tempTrendAnimator == null) {
            // Alpha keyframes 1, 0 and 1 over 3000 ms, repeated forever, so each cycle fades the
            // icon fully out and back in within three seconds.
            tempTrendAnimator = ObjectAnimator.ofFloat(binding.includeBottomStatus.ivTempTrend, "alpha", 1, 0.00f, 1);
            tempTrendAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            tempTrendAnimator.setDuration(3000);
        }
        if (wearAnimator == null) {
            wearAnimator = ObjectAnimator.ofFloat(binding.includeBottomStatus.ivWearCheck, "alpha", 1, 0.00f, 1);
            wearAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            wearAnimator.setDuration(3000);
        }
        if (breathAnimatorSet == null) {
            breathAnimatorSet = new AnimatorSet();
            ObjectAnimator looper1 = ObjectAnimator.ofFloat(binding.includeBottomStatus.ivBreathIcon, "scaleX", 1, 0.80f, 1);
            looper1.setRepeatCount(ObjectAnimator.INFINITE);
            looper1.setDuration(3000);
            ObjectAnimator looper2 = ObjectAnimator.ofFloat(binding.includeBottomStatus.ivBreathIcon, "scaleY", 1, 0.80f, 1);
            looper2.setRepeatCount(ObjectAnimator.INFINITE);
            looper2.setDuration(3000);

            // with() ties the two scale animators into one play step, so X and Y shrink and grow
            // in step and the icon keeps its proportions.
            breathAnimatorSet.play(looper1).with(looper2);
            breathAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    binding.includeBottomStatus.ivBreathIcon.setScaleX(1f);
                    binding.includeBottomStatus.ivBreathIcon.setScaleY(1f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }
            });
        }
        if (TextUtils.equals("google".toLowerCase(Locale.getDefault()), "china")) {
            binding.ivBabyHistory.setVisibility(View.INVISIBLE);
        }
        // Only ON leaves the switch checked. OFF, REFRESH, any other status and null all show it
        // unchecked. The false second argument matches every other state-sync setChecked call in
        // this class.
        if (alertSwitchStatus == AlertButtonStatus.OFF) {
            binding.sbSwitchBaby.setChecked(false, false);
        } else if (alertSwitchStatus == AlertButtonStatus.ON) {
            binding.sbSwitchBaby.setChecked(true, false);
        } else if (alertSwitchStatus == AlertButtonStatus.REFRESH) {
            binding.sbSwitchBaby.setChecked(false, false);
        } else {
            binding.sbSwitchBaby.setChecked(false, false);
        }


        // The label shows body temperature only when the last reading's mode was TEMP_BODY; any
        // other value, including the default before a reading, shows ambient.
        if (tempeCheckType == TEMP_BODY) {
            binding.includeBottomStatus.tvTemType.setText(requireContext().getString(R.string.body_temp));
        } else {
            binding.includeBottomStatus.tvTemType.setText(requireContext().getString(R.string.ambient_temp));
        }

        // With the breathing alert switched off on a connected device, the breathing cell shows
        // the off label and hides the value unit, the "<" marker, the status icon, the spinner and
        // the breath icon. With no helper, or no connection, the cell is left as it is.
        if (babyFunction != null &&
                !babyFunction.isBreathingAlertOpen(deviceBean.getId())
                && babyFunction.isConnectedToBaby()) {
            binding.includeBottomStatus.tvBreathCount1.setText(getString(R.string.off));
            binding.includeBottomStatus.ivBreathStatus.setVisibility(View.GONE);
            binding.includeBottomStatus.pbBreath.setVisibility(View.GONE);
            binding.includeBottomStatus.tvBreathUnit.setVisibility(View.GONE);
            binding.includeBottomStatus.tvBelow.setVisibility(View.GONE);
            binding.includeBottomStatus.ivBreathIcon.setVisibility(View.GONE);
        }

        // Sizing depends on the child setup. With a camera, the three bottom cells are 120 dp
        // tall, the posture image aligns its top to the last-update text, and text sizes are 22
        // and 30 sp. Without a camera, the cells are 135 dp, the posture image gets 5 dp vertical
        // padding, and text sizes are 24 and 32.5 sp when a station exists or 30 and 38 sp when it
        // does not.
        if (childBean.hasCamera()) {
            //有camera的情况
            binding.includeBottomStatus.llActivity.getLayoutParams().height = DisplayUtil.dp2px(requireContext(), 120);
            binding.includeBottomStatus.llBefore4.getLayoutParams().height = DisplayUtil.dp2px(requireContext(), 120);
            binding.includeBottomStatus.llClick.getLayoutParams().height = DisplayUtil.dp2px(requireContext(), 120);
            ConstraintLayout.LayoutParams imgvPostureLayoutParams = (ConstraintLayout.LayoutParams)binding.imgvPosture.getLayoutParams();
            imgvPostureLayoutParams.topToTop = R.id.tv_baby_data_last_update_time;
            binding.tvPosStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

            binding.includeBottomStatus.tvBreathCount1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);

            binding.includeBottomStatus.tvTemBaby.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        } else {
            binding.includeBottomStatus.llActivity.getLayoutParams().height = DisplayUtil.dp2px(requireContext(), 135);
            binding.includeBottomStatus.llBefore4.getLayoutParams().height = DisplayUtil.dp2px(requireContext(), 135);
            binding.includeBottomStatus.llClick.getLayoutParams().height = DisplayUtil.dp2px(requireContext(), 135);
            binding.imgvPosture.setPadding(0, DisplayUtil.dp2px(requireContext(), 5), 0, DisplayUtil.dp2px(requireContext(), 5));

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.tvPostureAlarmLastUpdateTime.getLayoutParams();
            layoutParams.bottomMargin = DisplayUtil.dp2px(requireContext(), 6);
            layoutParams.topMargin = DisplayUtil.dp2px(requireContext(), 3);
            //没有camera的情况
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

        // Lite firmware never shows the beep button. For other firmware, updateBeepView can still
        // hide the button, and the icon follows the cached beep_sound value. Any value but 1, or
        // no setting yet, shows the closed icon and stops the normal breathing beep sound.
        if (BabyVersionUtils.Companion.getInstance().isBabyLite(deviceBean.getFirmware_ver())) {
            binding.ivBeepVoice.setVisibility(View.GONE);
        } else {
            binding.ivBeepVoice.setVisibility(View.VISIBLE);
            updateBeepView();
            BabyDeviceSettingResponse.DeviceSettingBean settingBean = babyFunction.getDeviceSettingViewModel().settingLiveData.getValue();
            if (settingBean != null && settingBean.getBeep_sound() == 1) {
                binding.ivBeepVoice.setImageResource(R.mipmap.ic_beep_open);
            } else {
                binding.ivBeepVoice.setImageResource(R.mipmap.ic_beep_close);
                SoundModel.INSTANCE.getSoundMessage().stopPlayBreathingNormalBeepSound();
            }
        }
        if (deviceBean.getFirmware_ver().equalsIgnoreCase("3.8.36.5") &&
                StringUtil.isGreaterVersion(StationModel.getInstance().getStation().getFirmware_ver(), "3.0.80.4")) {
            binding.ivPositionCalibration.setVisibility(View.VISIBLE);
        } else {
            binding.ivPositionCalibration.setVisibility(View.GONE);
        }
        updateRedDot();
    }

    /**
     * Shows the calibration red dot under the same firmware test as the entry, until the entry has
     * been tapped once; the click handler stores KEY_CLICKED_POSITION_CALIBRATION as true. Each
     * call also updates the voice-setting dot, and onResume and onChangeAlertStatus both call it.
     */
    private void updateRedDot() {
        if (!SPUtils.getBoolean("KEY_CLICKED_POSITION_CALIBRATION", false)) {
            if (deviceBean.getFirmware_ver().equalsIgnoreCase("3.8.36.5") &&
                    StringUtil.isGreaterVersion(StationModel.getInstance().getStation().getFirmware_ver(), "3.0.80.4")) {
                binding.viewPositionCalibrationRemind.setVisibility(View.VISIBLE);
            } else {
                binding.viewPositionCalibrationRemind.setVisibility(View.GONE);
            }
        } else {
            binding.viewPositionCalibrationRemind.setVisibility(View.GONE);
        }
        updateVoiceSettingRedDotRemindStatus();
    }

    /**
     * Shows the voice-setting dot only when all five checks pass: the baby was bound in the
     * earlier app, the alarm-sound dot flag is still set, the English version is active, and the
     * alert is open on a connected baby. Any one false check hides the dot.
     */
    private void updateVoiceSettingRedDotRemindStatus() {
        if (SPUtils.getBoolean("KEY_IS_BIND_BABY_IN_PRE_VERSION_APP") &&
                SPUtils.getBoolean("KEY_IS_SHOW_BABY_ALARM_SOUND_REMIND_DOT") &&
                LanguageActivity.isEnglishVersion() &&
                babyFunction.isAlertOpen() &&
                babyFunction.isConnectedToBaby()) {
            binding.viewVoiceSettingRemind.setVisibility(View.VISIBLE);
        } else {
            binding.viewVoiceSettingRemind.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the beep button only for a connected baby with both the alert and the breathing alert
     * open. Its red dot also needs two SP flags, and the button's click handler clears
     * KEY_IS_SHOW_BABY_BEEP_REMIND_DOT. The position, breathing, temperature and activity
     * callbacks call this first, so the button follows alert changes as readings arrive.
     */
    private void updateBeepView() {
        if (babyFunction.isConnectedToBaby() && babyFunction.isAlertOpen() &&
                babyFunction.isBreathingAlertOpen(deviceBean.getId())) {
            binding.ivBeepVoice.setVisibility(View.VISIBLE);
            if (SPUtils.getBoolean("KEY_IS_BIND_BABY_IN_PRE_VERSION_APP") &&
                    SPUtils.getBoolean("KEY_IS_SHOW_BABY_BEEP_REMIND_DOT") &&
                    binding.ivBeepVoice.getVisibility() == View.VISIBLE) {
                binding.viewBeepRemind.setVisibility(View.VISIBLE);
            } else {
                binding.viewBeepRemind.setVisibility(View.GONE);
            }
        } else {
            binding.ivBeepVoice.setVisibility(View.GONE);
            binding.viewBeepRemind.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initSyncData() {
        // The helper receives this fragment in both of its first two arguments and this device's
        // id; initView, initEvent and the listeners all rely on it existing from this point on.
        babyFunction = new BabyStationFunction(this, this, false, deviceBean.getId());
    }

    @Override
    protected void initAsyncData() {

    }

    @Override
    protected FragmentBabyStationAtNewHomeBinding initViewBinding(ViewGroup container) {
        return FragmentBabyStationAtNewHomeBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initListener();
        // Each new device-setting value rebuilds the whole view through initView, so the beep
        // icon, the breathing-off state and the labels follow the setting. Observing with this
        // fragment as owner ends delivery once the fragment is destroyed.
        babyFunction.getDeviceSettingViewModel().settingLiveData.observe(this, new Observer<BabyDeviceSettingResponse.DeviceSettingBean>() {
            @Override
            public void onChanged(BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean) {
                initView();
            }
        });
        binding.ivPositionCalibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before the calibration screen opens, so the dot stays hidden
                // when onResume runs updateRedDot on return.
                SPUtils.putBoolean("KEY_CLICKED_POSITION_CALIBRATION", true);
                binding.viewPositionCalibrationRemind.setVisibility(View.GONE);
                BabyPositionCalibrationActivity.start(requireActivity(), childBean.getId(), deviceBean.getId());
            }
        });
    }

    private void initListener() {
        // Forwards connection events to this fragment's own handlers. A start is reported as a
        // first connect (false), so the data area is reset to placeholders and not just the switch
        // spinner.
        babyFunction.setConnectCallback(new OnConnectStatusCallback() {
            @Override
            public void onConnectStart() {
                onConnecting(false);
            }

            @Override
            public void onConnectSuccessful(boolean isAlertOpen) {
                BabyStationAtNewHomeFragment.this.onConnectSuccessful(isAlertOpen);
            }

            @Override
            public void onConnectFailure() {
                BabyStationAtNewHomeFragment.this.onConnectFailure();
            }
        });

        // The posture image and the three bottom cells open their setting screens only while the
        // baby is connected with the alert open; at any other time a tap does nothing.
        binding.imgvPosture.setOnClickListener(v -> {
            if (babyFunction.isConnectedToBaby() && babyFunction.isAlertOpen()) {
                BabyRolloverSettingActivity.start(requireContext(), deviceBean.getId());
            }
        });

        binding.includeBottomStatus.llBefore4.setOnClickListener(v -> {
            if (babyFunction.isConnectedToBaby() && babyFunction.isAlertOpen()) {
                BabyBreathSettingActivity.start(requireContext(), deviceBean.getId());
            }
        });

        binding.includeBottomStatus.llActivity.setOnClickListener(v -> {
            if (babyFunction.isConnectedToBaby() && babyFunction.isAlertOpen()) {
                BabyActivitySettingActivity.start(requireContext(), deviceBean.getId());
            }
        });

        binding.includeBottomStatus.llClick.setOnClickListener(v -> {
            if (babyFunction.isConnectedToBaby() && babyFunction.isAlertOpen()) {
                BabyTemperatureSettingActivity.start(requireContext(), deviceBean.getId());
            }
        });

        // Opens a guide popup for this device. The number and the title resource go straight into
        // GuideModel.
        binding.groupSignal.setOnClickListener(v -> PopupShowUtils.getInstance().show(AbsGuidePopup.newInstance(
                new GuideModel(deviceBean.getId(), 60933,
                        R.string.str_guide_signal_strength_title))));

        binding.ivSettingBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection, the settings tap starts a connection attempt in place of
                // opening settings. setToOtherActivity(true) is set before each screen this tile
                // opens: settings, device info and history.
                if (babyFunction.isConnectedToBaby()) {
                    NewHomeActivity.Companion.setToOtherActivity(true);
                    BabySettingActivity.start(requireActivity(), deviceBean.getId());
                } else {
                    babyFunction.startConnect();
                }
            }
        });

        binding.ivBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewHomeActivity.Companion.setToOtherActivity(true);
                DeviceInfoActivity.start(requireContext(), deviceBean.getId());
            }
        });

        binding.sbSwitchBaby.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @CollectionEvent(eventKey = "home_baby_switch")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stops the current sound on every toggle, even when no baby is bound and the
                // handler then returns without sending a request.
                SoundModel.INSTANCE.getSoundMessage().stopSound();
                if (babyFunction != null && !babyFunction.hasBindBaby()) {
                    return;
                }
                // The branch follows babyFunction.isAlertOpen, not the new checked value, so a tap
                // always asks for the opposite of the alert's current state. With no helper at
                // all, neither branch runs.
                if (babyFunction != null && babyFunction.isAlertOpen()) {
                    babyFunction.closeAlertClicked(new OnCloseAlertListener() {
                        @Override
                        public void onCloseAlertStart() {
                            onShowAlertSwitching();
                        }

                        @Override
                        public void onCloseAlertSuccessful() {
                            onShowBabyAlertClosedPageStatus();
                        }

                        // The close failed, so the alert is still open and the data-receiving view
                        // comes back. A null or empty error becomes the generic setup_failed text.
                        @Override
                        public void onCloseAlertFailure(String error) {
                            BabyStationAtNewHomeFragment.this.onDataReceivingAfterConnectSuccess();
                            String tip = error;
                            if (TextUtils.isEmpty(error)) {
                                tip = requireContext().getResources().getString(R.string.setup_failed);
                            }
                            BabyStationAtNewHomeFragment.this.onShowFail(tip);
                        }
                    });
                } else if (babyFunction != null) {
                    babyFunction.openAlertClicked(new OnOpenAlertListener() {
                        @Override
                        public void onOpenAlertStart() {
                            onShowAlertSwitching();
                        }

                        @Override
                        public void onOpenAlertSuccessful() {
                            BabyStationAtNewHomeFragment.this.onDataReceivingAfterConnectSuccess();
                        }

                        // The open failed, so the closed-page view comes back, with the same
                        // fallback for an empty error.
                        @Override
                        public void onOpenAlertFailure(String error) {
                            BabyStationAtNewHomeFragment.this.onShowBabyAlertClosedPageStatus();
                            String tip = error;
                            if (TextUtils.isEmpty(error)) {
                                tip = requireContext().getResources().getString(R.string.setup_failed);
                            }
                            BabyStationAtNewHomeFragment.this.onShowFail(tip);
                        }
                    });
                }
            }
        });

        binding.ivBabyHistory.setOnClickListener(new View.OnClickListener() {
            @CollectionEvent(eventKey = "home_baby_history")
            @Override
            public void onClick(View v) {
                // History needs a station id from TopicFactory; a null or empty id makes the tap
                // do nothing.
                if (TextUtils.isEmpty(TopicFactory.getStationId())) {
                    return;
                }
                if (TextUtils.equals("google".toLowerCase(Locale.getDefault()), "china")) {
                    return;
                }
                NewHomeActivity.Companion.setToOtherActivity(true);
                HistoryDiagramActivity.start(requireActivity(), childBean.getId());
            }
        });

        binding.ivQuestion.setOnClickListener(v -> {
            // The help link is built from the current device's firmware version and sub type, and
            // the empty third argument is passed unchanged.
            String url = SenseURLLinKHelper.Companion.getInstance().getBabyConnectIssuesUrl(false, deviceBean.getFirmware_ver(), deviceBean.getSub_type());
            OpenUrlWithThirdComponent.start(requireActivity(), url, "");
        });

        binding.ivBeepVoice.setOnClickListener(v -> {
            // The beep toggle is optimistic. The new value goes into the shared settings view
            // model, and the icon and sound switch at once. The old status captured below is put
            // back if the response is not OK or the call fails. With no setting loaded yet, the
            // tap does nothing.
            BabyDeviceSettingResponse.DeviceSettingBean settingBean = babyFunction.getDeviceSettingViewModel().settingLiveData.getValue();
            if (settingBean == null)
                return;
            //点击了喇叭按钮，消除喇叭红点强提醒
            SPUtils.putBoolean("KEY_IS_SHOW_BABY_BEEP_REMIND_DOT", false);
            // Any beep_sound but 1 counts as off, and XOR with 1 flips the bit. Example:
            // beep_sound 1 gives status 1 and newStatus 0; beep_sound 0 or 2 gives status 0 and
            // newStatus 1.
            int status = settingBean.getBeep_sound() == 1 ? 1 : 0;
            int newStatus = status ^ 1;
            // settingBean is the reference that the LiveData returned. It is changed in place here
            // and again in both rollback paths before each updateSetting call.
            settingBean.setBeep_sound(newStatus);
            DravafenGlobalViewModel.Companion.deviceSettingViewModel(deviceBean.getId()).updateSetting(settingBean);

            updateBeepByStatus(newStatus != 0);
            binding.viewBeepRemind.setVisibility(View.GONE);
            // RetryWhenFail(1, 1000) wraps the device call, so onFail only fires after the
            // retry. The remind dot stays cleared either way, because its flag was written before
            // the request.
            babyFunction.setBeepStatus(newStatus != 0)
                    .retryWhen(new RetryWhenFail(1, 1000))
                    .subscribe(new UISafeBaseObserver<BaseResponse, BabyStationAtNewHomeFragment>(BabyStationAtNewHomeFragment.this) {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            // A response that arrives but is not OK is handled like a failure: the
                            // old value is written back to the settings, and the icon and sound
                            // follow it.
                            if (!response.isOK()) {
                                //设置失败，回退到之前的状态
                                settingBean.setBeep_sound(status);
                                DravafenGlobalViewModel.Companion.deviceSettingViewModel(deviceBean.getId()).updateSetting(settingBean);
                                updateBeepByStatus(status != 0);
                            }
                        }

                        @Override
                        public void onFail(ApiException e) {
                            //更新回去
                            settingBean.setBeep_sound(status);
                            DravafenGlobalViewModel.Companion.deviceSettingViewModel(deviceBean.getId()).updateSetting(settingBean);
                            updateBeepByStatus(status != 0);
                        }
                    });
        });
    }

    /**
     * @param isOpen true 更新成open的状态
     */
    final void updateBeepByStatus(boolean isOpen) {
        // Open: shows the open icon, lets SoundModel choose play or pause from the latest
        // real-time breathing number and online flag when any real-time data exists, then calls
        // playBreathingNormalBeepSound(false). Closed: shows the closed icon and stops the
        // breathing beep.
        if (isOpen) {
            binding.ivBeepVoice.setImageResource(R.mipmap.ic_beep_open);
            final BabyRealTimeData babyRealTimeData = DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(deviceBean.getClient_id()).getBabyRealTimeDataLiveData().getValue();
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
     * The spinner and the switch take turns being visible. INVISIBLE keeps each one's space in the
     * layout, so the header does not shift while loading.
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
    public void startConnect() {
        babyFunction.startConnect();
    }

    @Override
    public void onAlertClosePerformClick() {
        // Flips the switch only when the alert is open. It passes true as the second argument,
        // unlike the state-sync calls, which pass false.
        if (babyFunction.isAlertOpen()) {
            binding.sbSwitchBaby.setChecked(!binding.sbSwitchBaby.isChecked(), true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run without a binding, and then nothing is refreshed.
        if (binding == null) {
            return;
        }
        if (babyFunction != null) {
            // Each resume retries the connection, resets the wear-check background to white and
            // redraws the last alarm time before the real-time data is sent out again.
            babyFunction.startConnect();
        }
        binding.includeBottomStatus.ivWearCheck.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
        updateLastBabyDataAlarmTime();
        //重新发送当前的实时数据以刷新界面
        DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(deviceBean.getClient_id()).getBabyRealTimeDataLiveData().setValue(DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(deviceBean.getClient_id()).getBabyRealTimeDataLiveData().getValue());
        updateRedDot();
    }

    /**
     * A shared child cannot use the switch and has no settings entry. For any other child, the
     * content block is made visible only when the helper exists and reports a bound station;
     * otherwise its visibility is left unchanged.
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
        // Unregisters the helper's callback events, so events stop reaching this fragment once it
        // has left its activity.
        super.onDetach();
        if (babyFunction != null) {
            babyFunction.unregisterCallbackEvents();
        }
    }

    @Override
    public void onDestroy() {
        // Tears down the helper, cancels the three looping animations and disposes the worn-icon
        // blink timer. Observable.interval keeps emitting until it is disposed, so without this
        // the timer would keep toggling views after destroy.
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

    @Override
    public void alertSwitch() {
        // Flips the switch with true as the second argument, as in onAlertClosePerformClick, then
        // sets the notification's three values to "--" with -1.
        binding.sbSwitchBaby.setChecked(!binding.sbSwitchBaby.isChecked(), true);
        ForegroundNotificationManager.getNotificationUtilsManager().
                setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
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
        // Every view callback returns at once when the fragment is not attached, since
        // requireContext throws in that state.
        if (!isAdded())
            return;

        // A reconnect only shows the switch spinner and keeps the current readings; a first
        // connect also resets the data area through showDataLoading.
        onChangeAlertStatus(AlertButtonStatus.LOADING);
        if (!isReconnect) {
            showDataLoading();
        }
    }

    @Override
    public void onConnectSuccessful(boolean isAlertOpen) {
        Log.d(TAG, "onConnectSuccessful");
        if (!isAdded())
            return;

        // The cached device record overrides the callback. Status 0 or active 0 shows the
        // station-offline view even after a successful connect. Without such a record, isAlertOpen
        // chooses between the data-receiving view and the alert-closed view.
        DeviceBean currentDevice = BabyModel.getInstance().getDeviceById(deviceBean.getId());
        if (currentDevice != null && (currentDevice.getStatus() == 0 || currentDevice.getActive() == 0)) {
            Log.i(TAG, "显示离线: status:" + currentDevice.getStatus() +
                    " active:" + currentDevice.getActive());
            onBabyOfflineTypeStation();
        } else if (isAlertOpen) {
            onDataReceivingAfterConnectSuccess();
        } else {
            onShowBabyAlertClosedPageStatus();
        }
    }

    @Override
    public void onDataReceivingAfterConnectSuccess() {
        Log.d(TAG, "onShowAlertOpened");
        if (!isAdded())
            return;
        // Resets the data area to placeholders and then shows the beep button; real values replace
        // the placeholders as the data callbacks arrive.
        showDataLoading();
        binding.ivBeepVoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnectFailure() {
        Log.d(TAG, "onConnectFailure");
        if (!isAdded())
            return;
        // REFRESH shows the switch spinner, but showNotConnect then applies OFFLINE, so the end
        // state is a disabled, checked switch with the connect-issue icon. The connect timeout
        // subscription is removed last.
        onChangeAlertStatus(AlertButtonStatus.REFRESH);
        showNotConnect();
        if (babyFunction != null) {
            babyFunction.removeConnectTimeoutSubscribe();
        }
    }

    /**
     * 连接的宝宝走丢了
     */
    @Override
    public void onBabyDisconnect(int connectionState) {
        Log.d(TAG, "onBabyDisconnect");
        if (!isAdded())
            return;
        onChangeAlertStatus(AlertButtonStatus.REFRESH);
        showNotConnect();
        // Only connectionState 1 redraws the cached battery and BLE values, with false as the
        // second argument; the defaults are -1 for battery and 100 for BLE. Any other state leaves
        // those views as they are.
        if (connectionState == 1) {
            onElectricChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BATTERY_" + deviceBean.getId(), -1),
                    false, binding.tvPowerBaby, binding.ivPowerBaby);
            onBleSingleChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BLE_" + deviceBean.getId(), 100),
                    false, binding.tvBleSignalBaby, binding.ivBleSignalBaby);
        }
    }

    @Override
    public void onBabyDeviceLoss() {
        Log.d(TAG, "onBabyDeviceLossTypeBle");
        if (!isAdded())
            return;
        // onBabyNoPair sets OFFLINE, and then this method sets OFF, so OFF is the final switch
        // state; the notification goes back to its defaults.
        onBabyNoPair();
        onChangeAlertStatus(AlertButtonStatus.OFF);
        ForegroundNotificationManager.getNotificationUtilsManager().reset2DefaultValue();
    }

    @Override
    public void onBabyNoPair() {
        Log.d(TAG, "onBabyNoPair");
        if (!isAdded())
            return;
        // The no-pair view shows baby_no_paired as the position text and "--" for temperature,
        // breathing and activity in the inactive colours. Trend tag -1 marks no trend, and the
        // beep button and its dot are hidden.
        onChangeAlertStatus(AlertButtonStatus.OFFLINE);
        binding.tvPosStatus.setVisibility(View.VISIBLE);
        binding.imgvPosture.setImageResource(R.mipmap.ic_baby_noconection);
        binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.baby_no_paired));
        binding.tvPosStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));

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

        binding.includeBottomStatus.tvBelow.setVisibility(View.GONE);
        binding.ivBeepVoice.setVisibility(View.GONE);
        binding.viewBeepRemind.setVisibility(View.GONE);
        hideHumidityAndTemp();
    }

    @Override
    public void onBabyOfflineTypeStation() {
        // Unlike the other placeholder views, the station-offline view redraws the cached battery
        // (default -1) and BLE (default 100) with false as the second argument. It does not call
        // hideSignal or hideHistoryTime.
        Log.d(TAG, "onBabyOfflineTypeStation");
        if (!isAdded())
            return;
        onChangeAlertStatus(AlertButtonStatus.OFFLINE);
        binding.tvPosStatus.setVisibility(View.VISIBLE);
        binding.imgvPosture.setImageResource(R.mipmap.ic_baby_noconection);
        binding.tvPosStatus.setText("--");
        binding.tvPosStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));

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
        binding.includeBottomStatus.tvActivityDesc.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivAcitivtyEnable.setVisibility(View.GONE);
        binding.includeBottomStatus.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivBreathStatus.setVisibility(View.GONE);
        binding.includeBottomStatus.ivBreathStatus.clearAnimation();
        binding.includeBottomStatus.pbBreath.setVisibility(View.GONE);
        binding.includeBottomStatus.tvBelow.setVisibility(View.GONE);
        binding.ivBeepVoice.setVisibility(View.GONE);
        binding.viewBeepRemind.setVisibility(View.GONE);
        ForegroundNotificationManager.getNotificationUtilsManager()
                .setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
        hideHumidityAndTemp();

        onElectricChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BATTERY_" + deviceBean.getId(), -1), false, binding.tvPowerBaby, binding.ivPowerBaby);
        onBleSingleChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BLE_" + deviceBean.getId(), 100), false, binding.tvBleSignalBaby, binding.ivBleSignalBaby);
    }

    @Override
    public void onStationOfflineTypeStation() {
        Log.d(TAG, "onStationOfflineTypeStation");
        if (!isAdded())
            return;
        // Without a bound baby, the no-pair view is shown in place of the station views.
        if (babyFunction != null && !babyFunction.hasBindBaby()) {
            onBabyNoPair();
            return;
        }
        // REFRESH keeps the switch spinner up while the station is offline. The rest matches the
        // other placeholder views, plus hideSignal and hideHistoryTime(true).
        onChangeAlertStatus(AlertButtonStatus.REFRESH);
        binding.tvPosStatus.setVisibility(View.VISIBLE);
        binding.imgvPosture.setImageResource(R.mipmap.ic_baby_noconection);
        binding.tvPosStatus.setText("--");
        binding.tvPosStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));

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
        binding.includeBottomStatus.tvActivityDesc.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivAcitivtyEnable.setVisibility(View.GONE);
        binding.includeBottomStatus.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivBreathStatus.setVisibility(View.GONE);
        binding.includeBottomStatus.ivBreathStatus.clearAnimation();
        binding.includeBottomStatus.pbBreath.setVisibility(View.GONE);
        binding.includeBottomStatus.tvBelow.setVisibility(View.GONE);
        binding.ivBeepVoice.setVisibility(View.GONE);
        binding.viewBeepRemind.setVisibility(View.GONE);
        ForegroundNotificationManager.getNotificationUtilsManager()
                .setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
        hideSignal();
        hideHumidityAndTemp();
        hideHistoryTime(true);
    }

    @Override
    public void onStationNotPairTypeStation() {
        Log.d(TAG, "onStationNotPairTypeStation");
        if (!isAdded())
            return;
        if (babyFunction != null && !babyFunction.hasBindBaby()) {
            onBabyNoPair();
            return;
        }
        // This path also hides the whole content block. Within this class, sharedChildViewStatus
        // is the only code that makes it visible again, and only for a bound station.
        onChangeAlertStatus(AlertButtonStatus.OFFLINE);
        binding.tvPosStatus.setVisibility(View.VISIBLE);
        binding.imgvPosture.setImageResource(R.mipmap.ic_baby_noconection);
        binding.tvPosStatus.setText("--");
        binding.tvPosStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));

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
        binding.includeBottomStatus.tvBelow.setVisibility(View.GONE);
        binding.clContent.setVisibility(View.GONE);
        hideSignal();
        hideHumidityAndTemp();
        hideHistoryTime(true);
    }

    @Override
    public void onShowBabyAlertClosedPageStatus() {
        Log.i(TAG, "onBabyAlertClosed:" + deviceBean.getId());
        if (!isAdded())
            return;
        // The switch is enabled here, and again in onChangeAlertStatus, so the alert can be
        // reopened from this page. hideHistoryTime gets false here, while the loading and offline
        // paths pass true.
        binding.sbSwitchBaby.setEnabled(true);
        onChangeAlertStatus(AlertButtonStatus.OFF);
        binding.tvPosStatus.setVisibility(View.VISIBLE);
        binding.imgvPosture.setImageResource(R.mipmap.ic_baby_noconection);
        binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.haveclosed));
        binding.tvPosStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));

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
        binding.includeBottomStatus.tvBelow.setVisibility(View.GONE);
        binding.ivBeepVoice.setVisibility(View.GONE);
        binding.viewBeepRemind.setVisibility(View.GONE);
        hideSignal();
        hideHumidityAndTemp();

        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
        hideHistoryTime(false);
    }

    @Override
    public void onPositionChange(int position) {
        Log.d(TAG, "onPositionChange");
        if (!isAdded())
            return;
        // Codes 0 to 4 are on back, on stomach, left side, right side and standing. Back, sides
        // and standing use a pink image when isChildBoy is false, while the stomach image is the
        // same for both. Any other code keeps the previous image and text but still sets the text
        // colour to title_2.
        updateBeepView();
        binding.tvPosStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_2));
        switch (position) {
            case 0:
                //仰卧
                binding.tvPosStatus.setVisibility(View.VISIBLE);
                binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.th_posture_on_back));
                if (isChildBoy()) {
                    binding.imgvPosture.setImageResource(R.mipmap.ic_baby_onback);
                } else {
                    binding.imgvPosture.setImageResource(R.mipmap.ic_baby_onback_pink);
                }
                break;
            case 1:
                //趴着
                binding.tvPosStatus.setVisibility(View.VISIBLE);
                binding.imgvPosture.setImageResource(R.mipmap.ic_baby_onstomach);
                binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.th_posture_on_stomach));
                break;
            case 2:
                binding.tvPosStatus.setVisibility(View.VISIBLE);
                if (isChildBoy()) {
                    binding.imgvPosture.setImageResource(R.mipmap.ic_baby_left);
                } else {
                    binding.imgvPosture.setImageResource(R.mipmap.ic_baby_left_pink);
                }
                binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.th_posture_left_side));
                break;
            case 3:
                binding.tvPosStatus.setVisibility(View.VISIBLE);
                if (isChildBoy()) {
                    binding.imgvPosture.setImageResource(R.mipmap.ic_baby_right);
                } else {
                    binding.imgvPosture.setImageResource(R.mipmap.ic_baby_right_pink);
                }
                binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.th_posture_right_side));
                break;
            case 4:
                binding.tvPosStatus.setVisibility(View.VISIBLE);
                if (isChildBoy()) {
                    binding.imgvPosture.setImageResource(R.mipmap.ic_baby_standup);
                } else {
                    binding.imgvPosture.setImageResource(R.mipmap.ic_baby_standup_pink);
                }
                binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.baby_posture_standup));
                break;
        }
        updateLastBabyDataUpdateTime(binding.tvBabyDataLastUpdateTime, deviceBean.getClient_id());
    }

    /**
     * 呼吸状态变化
     *
     * @param breathingValue 呼吸值
     */
    @Override
    public void onBreathingChange(int breathingValue, int wearState) {
        Log.d(TAG, "onBreathingChange: 处理呼吸频率值 " + breathingValue);
        if (!isAdded())
            return;
        // Unless the cached setting has null_breath_alert equal to 1, the value is replaced by
        // 222, which the code branch below sends to the off or "--" view. With no cached setting,
        // the reported value is kept.
        BabyDeviceSettingResponse.DeviceSettingBean deviceBabySetting = SPDeviceSettingInfo.getBabyDeviceSetting(deviceBean.getId());
        if (deviceBabySetting != null && !TextUtils.equals("1", String.valueOf(deviceBabySetting.getNull_breath_alert()))) {
            breathingValue = 222;
        }

        // Sets a baseline before the branches: the number is shown in the normal colour, and the
        // breath icon, unit, status icon and spinner are hidden. Each branch below turns on only
        // what it needs.
        updateBeepView();
        binding.includeBottomStatus.ivBreathStatus.setVisibility(View.GONE);
        binding.includeBottomStatus.ivBreathStatus.clearAnimation();
        binding.includeBottomStatus.pbBreath.setVisibility(View.GONE);
        binding.includeBottomStatus.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.tvBreathCount1.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_2));
        binding.includeBottomStatus.ivBreathIcon.setVisibility(View.GONE);
        binding.includeBottomStatus.tvBreathUnit.setVisibility(View.GONE);

        // The wear-check icon is handled only while the breathing alert is open, and only when
        // BabyVersionUtils.showWearCheck allows it for this device. In every other case the icon
        // is hidden and the data row is shown.
        if ((babyFunction != null) && babyFunction.isBreathingAlertOpen(deviceBean.getId())) {
            //判断当前蓝牙固件版本是否支持穿戴检验
            boolean canShowBabyWearState = BabyVersionUtils.Companion.getInstance().showWearCheck(deviceBean.getId(), true);
            if (!canShowBabyWearState) {
                Log.i("wear_check", "不满足版本要求，不显示佩戴检测图标 呼吸值：" + breathingValue);
                binding.includeBottomStatus.ivWearCheck.setVisibility(View.GONE);
                binding.includeBottomStatus.llBabyData.setVisibility(View.VISIBLE);
                wearAnimator.cancel();
            } else {
                // Not worn: the not-worn icon replaces the data row and fades without end. If a
                // worn-icon blink is still running, this report changes nothing.
                if (wearState == 0) {
                    //判断是否在未在动画的状态运行中,如果在运行中，就不触发动画
                    if (wearCheckAnimationDisposable == null || wearCheckAnimationDisposable.isDisposed()) {
                        Log.i("wear_check", "未佩戴：满足版本要求，未佩戴情况下，直接显示佩戴检测图标 呼吸值：" + breathingValue);
                        binding.includeBottomStatus.ivWearCheck.setImageResource(R.mipmap.ic_baby_remind_un_wear);
                        binding.includeBottomStatus.ivWearCheck.setVisibility(View.VISIBLE);
                        binding.includeBottomStatus.llBabyData.setVisibility(View.INVISIBLE);
                        if (!wearAnimator.isRunning()) {
                            wearAnimator.start();
                        }
                    }
                } else if (wearState == 1) {
                    // Worn, with the same state before or no earlier report: the icon is hidden
                    // and the data row shown, unless a blink is running. Worn after a not-worn
                    // report: the worn icon is shown and a blink starts.
                    if (isWear == wearState || isWear == -1) {
                        if (wearCheckAnimationDisposable == null || wearCheckAnimationDisposable.isDisposed()) {
                            wearAnimator.cancel();
                            binding.includeBottomStatus.llBabyData.setVisibility(View.VISIBLE);
                            binding.includeBottomStatus.ivWearCheck.setVisibility(View.GONE);
                        }
                    } else {
                        wearAnimator.cancel();
                        wearAnimator.cancel();
                        binding.includeBottomStatus.ivWearCheck.setImageResource(R.mipmap.ic_baby_remind_wear);
                        binding.includeBottomStatus.llBabyData.setVisibility(View.INVISIBLE);
                        binding.includeBottomStatus.ivWearCheck.setVisibility(View.VISIBLE);

                        //判断是否在未在动画的状态运行中,如果在运行中，就不触发动画
                        if (wearCheckAnimationDisposable == null || wearCheckAnimationDisposable.isDisposed()) {
                            // The blink ticks every 500 ms. Ticks 1 to 6 keep the data row hidden
                            // and toggle the icon, which starts visible, so the first tick hides
                            // it. Tick 7, about 3.5 s after the start, disposes the timer and
                            // shows the data row again.
                            animationCount = 0;
                            // observeOn(mainThread) delivers every tick on the UI thread, so the
                            // view changes in accept run there; the error consumer only prints the
                            // stack trace.
                            wearCheckAnimationDisposable = Observable.interval(500, 500, TimeUnit.MILLISECONDS)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            animationCount++;
                                            //如果动画超过六次,就不进行闪动了
                                            if (animationCount > 6) {
                                                animationCount = 0;
                                                wearCheckAnimationDisposable.dispose();
                                                binding.includeBottomStatus.llBabyData.setVisibility(View.VISIBLE);
                                                binding.includeBottomStatus.ivWearCheck.setVisibility(View.GONE);
                                            } else {
                                                binding.includeBottomStatus.llBabyData.setVisibility(View.INVISIBLE);
                                                if (binding.includeBottomStatus.ivWearCheck.getVisibility() == View.VISIBLE) {
                                                    binding.includeBottomStatus.ivWearCheck.setVisibility(View.GONE);
                                                } else {
                                                    binding.includeBottomStatus.ivWearCheck.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            throwable.printStackTrace();
                                        }
                                    });
                        }
                    }
                } else {
                    // Any wear state other than 0 or 1 hides the icon and shows the data row.
                    Log.i("wear_check", "不满足条件，不显示佩戴图标 呼吸值：" + breathingValue);
                    binding.includeBottomStatus.ivWearCheck.setVisibility(View.GONE);
                    binding.includeBottomStatus.llBabyData.setVisibility(View.VISIBLE);
                }
            }
        } else {
            Log.i("wear_check", "呼吸检测关闭，不显示");
            binding.includeBottomStatus.ivWearCheck.setVisibility(View.GONE);
            binding.includeBottomStatus.llBabyData.setVisibility(View.VISIBLE);
        }
        // Stored after the branches so that the next report can compare against it and detect a
        // change from 0 to 1.
        this.isWear = wearState;

        // 222 and 223 show the off label or "--". 251 shows the spinner in place of the number.
        // 255 shows a status image when the breathing alert is open, or "--" when it is closed.
        // Any other value is printed as a number with its unit and icon.
        if (breathingValue == 222
                || breathingValue == 223) {
            isShowBreathingAlertCloseView();
        } else if (breathingValue == 251) {
            // Stops the pulse and shows the progress bar. The number is set to INVISIBLE, not
            // GONE, so it keeps its space while loading.
            breathAnimatorSet.cancel();
            binding.includeBottomStatus.ivBreathStatus.setImageResource(R.drawable.ic_loading);
            AnimationUtils.loadAnimation(getActivity(),
                    R.anim.rotate_all_time).setInterpolator(new LinearInterpolator());
            binding.includeBottomStatus.ivBreathStatus.setVisibility(View.GONE);
            binding.includeBottomStatus.pbBreath.setVisibility(View.VISIBLE);
            binding.includeBottomStatus.tvBreathCount1.setVisibility(View.INVISIBLE);
        } else if (breathingValue == 255) {
            // The FDA area gets the movement variant of the image. In both cases the number is
            // hidden and the pulse is stopped after this branch.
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
            binding.includeBottomStatus.ivBreathIcon.setVisibility(View.VISIBLE);
            binding.includeBottomStatus.ivBreathStatus.clearAnimation();
            binding.includeBottomStatus.tvBreathCount1.setText(String.valueOf(breathingValue));
            binding.includeBottomStatus.tvBreathUnit.setVisibility(View.VISIBLE);
        }

        // Values 0 to 5 show "< 5" in the alarm colour with the pulse stopped; for example, 3
        // shows "<" and "5". Every other value, including negatives and the codes above, gets the
        // brand colour, a running pulse and the beep-dot check.
        if (breathingValue >= 0 && breathingValue <= 5) {
            breathAnimatorSet.cancel();
            binding.includeBottomStatus.tvBelow.setText("<");
            binding.includeBottomStatus.tvBelow.setVisibility(View.VISIBLE);
            binding.includeBottomStatus.tvBreathCount1.setText("5");
            binding.includeBottomStatus.ivBreathIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.sense_alarm));
        } else {
            binding.includeBottomStatus.tvBelow.setVisibility(View.GONE);
            binding.includeBottomStatus.ivBreathIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.brand_color));
            if (!breathAnimatorSet.isRunning()) {
                breathAnimatorSet.start();
            }
            if (SPUtils.getBoolean("KEY_IS_BIND_BABY_IN_PRE_VERSION_APP") &&
                    SPUtils.getBoolean("KEY_IS_SHOW_BABY_BEEP_REMIND_DOT") &&
                    binding.ivBeepVoice.getVisibility() == View.VISIBLE) {
                binding.viewBeepRemind.setVisibility(View.VISIBLE);
            } else {
                binding.viewBeepRemind.setVisibility(View.GONE);
            }
        }
        if (LanguageActivity.isFDAArea()) {
            binding.includeBottomStatus.tvBreathUnit.setVisibility(View.GONE);
            // The FDA area replaces numbers with words. Any value up to 5, negatives included,
            // becomes movement_slow. Every other label becomes fda_normal unless it is exactly
            // "--" or the off label, so those two are the only texts kept here.
            if (breathingValue <= 5) {
                binding.includeBottomStatus.tvBelow.setVisibility(View.GONE);
                binding.includeBottomStatus.tvBreathCount1.setText(AppContext.INSTANCE.getAppContext().getString(R.string.movement_slow));
            } else if (!TextUtils.equals("--",binding.includeBottomStatus.tvBreathCount1.getText().toString())
                    && !TextUtils.equals(getString(R.string.off), binding.includeBottomStatus.tvBreathCount1.getText().toString())) {
                binding.includeBottomStatus.tvBreathCount1.setText(AppContext.INSTANCE.getAppContext().getString(R.string.fda_normal));
            }
        }
        updateLastBabyDataUpdateTime(binding.tvBabyDataLastUpdateTime, deviceBean.getClient_id());
    }

    @Override
    public void onStationSignChange(int signal) {

    }

    /**
     * 温度变化的处理
     */
    @Override
    public void onTemperatureChange(float temp, int trendInt, @ColorInt int color) {
        Log.d(TAG, "onTemperatureChange");
        if (!isAdded())
            return;
        updateBeepView();
        //不大于1的温度按离线处理
        if (temp <= 1) {
            // The existing rule in practice: a reading of 0.4 becomes 255, which every range
            // branch below turns into "--", and the offline check after them also catches it.
            temp = 255;
        }
        // The unit comes from the global temperature-unit LiveData. When that is null or empty,
        // the text already in the unit view is used.
        String babyTempUnit = DravafenGlobalViewModel.Companion.tempUnitViewModel().getTempUnitLiveData().getValue();
        if (TextUtils.isEmpty(babyTempUnit)) {
            babyTempUnit = binding.includeBottomStatus.tvHumUnit.getText().toString();
        }

        // The trend icon is used only when TrendUtil.canShowTrend accepts this firmware; otherwise
        // it is hidden with tag -1.
        boolean showTrend = TrendUtil.canShowTrend(deviceBean.getFirmware_ver());
        binding.includeBottomStatus.ivTempIcon.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivTempIcon.setColorFilter(color);
        binding.includeBottomStatus.tvTemBaby.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_2));


        if (showTrend) {
            binding.includeBottomStatus.ivTempTrend.setVisibility(View.GONE);
            binding.includeBottomStatus.ivTempTrend.clearAnimation();
            //如果获取不到，直接从缓存中读取数据
            if (trendInt != 0 &&
                    trendInt != 1 &&
                    trendInt != 2 &&
                    trendInt != 3) {
                // A trend outside 0 to 3 is replaced by the cached value under
                // "BABY_CACHE_TEMP_TREND_" plus the device id, and that value goes through the
                // same cases; anything still outside 0 to 3 hides the icon.
                trendInt = SPUtils.getInt(("BABY_CACHE_TEMP_TREND_" + deviceBean.getId()));
            }

            // The tag holds the trend shown and is set to -1 wherever the icon ends up hidden.
            binding.includeBottomStatus.ivTempTrend.setTag(trendInt);
            binding.includeBottomStatus.ivTempTrend.setColorFilter(color);
            // 0 is steady: the balance icon is shown with no fade. 1 hides the icon. 2 (up) and 3
            // (down) show their icon and start the fade if it is not already running.
            if (trendInt == 0) {
                binding.includeBottomStatus.ivTempTrend.setVisibility(View.VISIBLE);
                tempTrendAnimator.cancel();
                binding.includeBottomStatus.ivTempTrend.setImageResource(R.mipmap.ic_temp_trend_balance_blue);
            } else if (trendInt == 1) {
                binding.includeBottomStatus.ivTempTrend.setVisibility(View.GONE);
                tempTrendAnimator.cancel();
                binding.includeBottomStatus.ivTempTrend.setTag(-1);
            } else if (trendInt == 2) {
                binding.includeBottomStatus.ivTempTrend.setVisibility(View.VISIBLE);
                binding.includeBottomStatus.ivTempTrend.setImageResource(R.mipmap.ic_temp_trend_up_orange);
                if (!tempTrendAnimator.isRunning()) {
                    tempTrendAnimator.start();
                }
            } else if (trendInt == 3) {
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
            //说明版本不支持,需要隐藏掉趋势图标
            binding.includeBottomStatus.ivTempTrend.setVisibility(View.GONE);
            binding.includeBottomStatus.ivTempTrend.clearAnimation();
            binding.includeBottomStatus.ivTempTrend.setTag(-1);
        }

        binding.includeBottomStatus.tvHumUnit.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.tvHumUnit.setText(babyTempUnit);

        //设置当前的体温检测方式
        String tempCheckType;
        // TEMP_BODY is used only when the cached setting says so. Every other case, including no
        // setting, counts as ambient. The field is updated here for initView.
        BabyDeviceSettingResponse.DeviceSettingBean babyDeviceSetting = SPDeviceSettingInfo.getBabyDeviceSetting(deviceBean.getId());
        if (babyDeviceSetting != null && babyDeviceSetting.getT_check() == TEMP_BODY) {
            tempCheckType = requireContext().getResources().getString(R.string.body_temp);
            tempeCheckType = babyDeviceSetting.getT_check();
        } else {
            tempCheckType = requireContext().getResources().getString(R.string.ambient_temp);
            tempeCheckType = TEMP_AMBIENT;
        }
        binding.includeBottomStatus.tvTemType.setText(tempCheckType);

        // Each mode and unit pair raises low readings to its floor and shows "--" above its
        // ceiling. Example: body in C, 8.0 is shown as 10 and 46 as "--"; ambient in F, -60 is
        // shown as -50. A temp of exactly -1, or a unit matching neither constant, skips all four
        // branches and keeps the previous text.
        if (tempeCheckType == TEMP_BODY && TextUtils.equals(babyTempUnit, TEMP_UNIT_C) && temp != -1) {
            //不小于 10，大于 45 时不显示
            try {
                temp = Math.max(temp, 10);
            } catch (Exception e) {

            }
            if (temp > 45) {
                binding.includeBottomStatus.tvTemBaby.setText("--");
                binding.includeBottomStatus.tvTemBaby.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
            } else {
                binding.includeBottomStatus.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(temp));
            }
        } else if (tempeCheckType == TEMP_BODY && TextUtils.equals(babyTempUnit, TEMP_UNIT_F) && temp != -1) {
            //不小于 50，大于 113 时不显示
            try {
                temp = Math.max(temp, 50);
            } catch (Exception e) {

            }
            if (temp > 113) {
                binding.includeBottomStatus.tvTemBaby.setText("--");
                binding.includeBottomStatus.tvTemBaby.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
            } else {
                binding.includeBottomStatus.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(temp));
            }
        } else if (tempeCheckType == TEMP_AMBIENT && TextUtils.equals(babyTempUnit, TEMP_UNIT_C) && temp != -1) {
            //不小于 -10，大于 45 时不显示
            try {
                temp = Math.max(temp, -10);
            } catch (Exception e) {

            }
            if (temp > 45) {
                binding.includeBottomStatus.tvTemBaby.setText("--");
                binding.includeBottomStatus.tvTemBaby.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
            } else {
                binding.includeBottomStatus.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(temp));
            }
        } else if (tempeCheckType == TEMP_AMBIENT && TextUtils.equals(babyTempUnit, TEMP_UNIT_F) && temp != -1) {
            //不小于 -50，大于 113 时不显示
            try {
                temp = Math.max(temp, -50);
            } catch (Exception e) {

            }
            if (temp > 113) {
                binding.includeBottomStatus.tvTemBaby.setText("--");
                binding.includeBottomStatus.tvTemBaby.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
            } else {
                binding.includeBottomStatus.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(temp));
            }
        }
        //离线情况，不显示温度
        if (temp == 255 || temp == 491) {
            // 255, which includes every reading up to 1 after the remap above, and 491 always end
            // as "--" in the inactive colour, whatever a range branch printed.
            binding.includeBottomStatus.tvTemBaby.setText("--");
            binding.includeBottomStatus.tvTemBaby.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
        }
        // Whenever the value ends as "--", on any path, the trend icon, unit and icon colour go
        // back to their inactive look.
        if (TextUtils.equals("--", binding.includeBottomStatus.tvTemBaby.getText().toString())) {
            binding.includeBottomStatus.ivTempTrend.setVisibility(View.GONE);
            binding.includeBottomStatus.ivTempTrend.clearAnimation();
            binding.includeBottomStatus.ivTempTrend.setTag(-1);
            binding.includeBottomStatus.ivTempIcon.setVisibility(View.VISIBLE);
            binding.includeBottomStatus.ivTempIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_4));
            binding.includeBottomStatus.tvHumUnit.setVisibility(View.GONE);
        }

        // Battery and BLE are redrawn from the cache with true as the second argument. The BLE
        // default here is -60, while the offline paths use 100.
        onElectricChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BATTERY_" + deviceBean.getId(), -1), true, binding.tvPowerBaby, binding.ivPowerBaby);
        onBleSingleChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BLE_" + deviceBean.getId(), -60), true, binding.tvBleSignalBaby, binding.ivBleSignalBaby);

        updateLastBabyDataUpdateTime(binding.tvBabyDataLastUpdateTime, deviceBean.getClient_id());
    }

    @Override
    public void onActiveStatusChange(boolean isActive) {
        Log.d(TAG, "onActiveStatusChange: " + isActive);
        if (!isAdded()) {
            return;
        }
        updateBeepView();
        // The activity text is always set to normal; isActive chooses whether the enabled icon or
        // that text is visible.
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
     * @param bleSignal 蓝牙信号值
     */
    @Override
    public void onBleSignChange(int bleSignal) {
        Log.d(TAG, "onBleSignChange");
        if (!isAdded())
            return;
        // The raw signal is cached for this device first, so that later offline and live paths can
        // redraw it. Battery is then redrawn from its own cache.
        SPUtils.putInt("DEVICE_LAST_INFO_BLE_" + deviceBean.getId(), bleSignal);
        onBleSingleChangeCallback(bleSignal, true, binding.tvBleSignalBaby, binding.ivBleSignalBaby);
        onElectricChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BATTERY_" + deviceBean.getId(), -1), true, binding.tvPowerBaby, binding.ivPowerBaby);
    }

    /**
     * @param batteryPercent 电量，最大100，为0时不更新
     */
    @Override
    public void onElectricChange(long batteryPercent) {
        Log.i(TAG, "onElectricChange: (电池电量最大为100)传递的值为 " + this.batteryPercent + "childName:" + childBean.getNickname());
        if (!isAdded())
            return;

        // A report of 0 keeps the earlier value, so the view shows the last non-zero battery
        // level, or 0 if there was none. Example: reports of 80 and then 0 both show 80.
        if (batteryPercent != 0) {
            Log.i(TAG, "updateBatteryStatus: 0  忽略电量为0的消息");
            this.batteryPercent = batteryPercent;
            SPUtils.putInt("DEVICE_LAST_INFO_BATTERY_" + deviceBean.getId(), (int) this.batteryPercent);
        }
        onElectricChangeCallback(this.batteryPercent, true, binding.tvPowerBaby, binding.ivPowerBaby);
        onBleSingleChangeCallback(SPUtils.getInt(requireContext(), "DEVICE_LAST_INFO_BLE_" + deviceBean.getId(), -60), true, binding.tvBleSignalBaby, binding.ivBleSignalBaby);
    }

    @Override
    public void onHideSignal() {
        // Passes hiding of the signal area on to hideHumidityAndTemp.
        hideHumidityAndTemp();
    }

    @Override
    public boolean onShowGuideView(boolean isDark, GuideUtilNew.OnGuideDismissCallback guideDismissCallback) {
        // Guide display is handed to the host activity. The casts require that host to be
        // NewHomeActivity, or they throw ClassCastException. A detached fragment returns false.
        if (isAdded() && getActivity() != null) {
            return ((NewHomeActivity) getActivity()).showGuideView(((NewHomeActivity) getActivity()).getBindingView(),
                    deviceBean.getId(), isDark, guideDismissCallback);
        } else {
            return false;
        }
    }

    @Override
    public void onDeviceInfoChanged(DeviceBean deviceBean) {
        // Replaces the device and runs initView again, so the name, the firmware-dependent layout,
        // the beep button and the calibration entry follow the new info.
        this.deviceBean = deviceBean;
        initView();
    }

    @Override
    public void onShowAlertSwitching() {
        //普通时候，开关开启的loading
        Log.d(TAG, "onShowAlertOpened");
        if (!isAdded())
            return;
        // While the alert switches, the data area is reset to placeholders through showDataLoading
        // until the result callback redraws it.
        showDataLoading();
    }

    private void showNotConnect() {
        if (!isAdded())
            return;
        // OFFLINE first sets the switch from isAlertOpen, then the next two lines leave it checked
        // and disabled in every case; OFFLINE has already shown the connect-issue icon.
        onChangeAlertStatus(AlertButtonStatus.OFFLINE);
        binding.sbSwitchBaby.setChecked(true, false);
        binding.sbSwitchBaby.setEnabled(false);
        binding.tvPosStatus.setVisibility(View.VISIBLE);
        binding.imgvPosture.setImageResource(R.mipmap.ic_baby_noconection);
        binding.tvPosStatus.setText("--");
        binding.tvPosStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));

        binding.includeBottomStatus.tvHumUnit.setText(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());

        binding.includeBottomStatus.tvTemBaby.setText("--");
        binding.includeBottomStatus.tvTemBaby.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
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
        binding.includeBottomStatus.ivTempTrend.clearAnimation();
        binding.includeBottomStatus.ivTempTrend.setVisibility(View.GONE);
        binding.includeBottomStatus.ivTempTrend.setTag(-1);
        binding.includeBottomStatus.ivTempIcon.setVisibility(View.VISIBLE);
        binding.includeBottomStatus.ivTempIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_4));
        binding.includeBottomStatus.tvHumUnit.setVisibility(View.GONE);
        binding.includeBottomStatus.tvBelow.setVisibility(View.GONE);
        binding.ivBeepVoice.setVisibility(View.GONE);
        binding.viewBeepRemind.setVisibility(View.GONE);
        ForegroundNotificationManager.getNotificationUtilsManager()
                .setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
        hideSignal();
        hideHumidityAndTemp();
        hideHistoryTime(true);
    }

    public void showDataLoading() {
        Log.i(TAG, "showDataLoading:" + deviceBean.getId());
        // LOADING is sent before the isAdded check, which is fine because onChangeAlertStatus
        // checks attachment itself.
        onChangeAlertStatus(AlertButtonStatus.LOADING);
        if (!isAdded())
            return;
        binding.sbSwitchBaby.setEnabled(true);
        binding.tvPosStatus.setVisibility(View.VISIBLE);
        binding.imgvPosture.setImageResource(R.mipmap.ic_baby_noconection);
        binding.tvPosStatus.setText("--");
        binding.tvPosStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));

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
        binding.includeBottomStatus.tvBelow.setVisibility(View.GONE);
        binding.ivBeepVoice.setVisibility(View.GONE);
        binding.viewBeepRemind.setVisibility(View.GONE);

        //刷新动画取消
        if (wearCheckAnimationDisposable != null && !wearCheckAnimationDisposable.isDisposed()) {
            // Loading also stops any running worn-icon blink and sets isWear back to -1, so the
            // first worn report after loading does not blink.
            wearCheckAnimationDisposable.dispose();
        }
        isWear = -1;
        binding.includeBottomStatus.ivWearCheck.setVisibility(View.GONE);
        binding.includeBottomStatus.llBabyData.setVisibility(View.VISIBLE);

        // The breathing cell ends as the off label or "--", depending on the breathing alert and
        // the connection.
        isShowBreathingAlertCloseView();
        hideSignal();
        hideHistoryTime(true);
    }

    @Override
    public void onChangeAlertStatus(final AlertButtonStatus alertButtonStatus) {
        if (!isAdded()) {
            Log.i("loading_1", "!isAdded()");
            return;
        }
        // An ON request while position, breathing and temperature all still read "--" only shows
        // the switch spinner and returns. The status field, switch state, listener and
        // notification stay as they were until a later call.
        if (alertButtonStatus == AlertButtonStatus.ON && TextUtils.equals("--", binding.tvPosStatus.getText().toString())
                && TextUtils.equals("--", binding.includeBottomStatus.tvBreathCount1.getText().toString())
                && TextUtils.equals("--", binding.includeBottomStatus.tvTemBaby.getText().toString())) {
            Log.i("loading_1", "return");
            showBabySwitchLoading();
            return;
        }
        // The stored status becomes OFF when no baby is bound, and initView reads that field; the
        // switch statement below uses the argument.
        alertSwitchStatus = alertButtonStatus;
        //没有绑定宝宝的话，强制改成未开启状态
        if (babyFunction != null && !babyFunction.hasBindBaby()) {
            alertSwitchStatus = AlertButtonStatus.OFF;
            Log.i("loading_1", "not bind baby");
        }

        binding.sbSwitchBaby.setEnabled(true);
        updateRedDot();
        // The connect-issue question icon is hidden first, and only the OFFLINE case shows it
        // again.
        showOrHideConnectIssueQuestion(false, false);
        // The status listener gets true for ON and OFF, and false for LOADING, REFRESH and
        // OFFLINE.
        switch (alertButtonStatus) {
            case ON:
                Log.i("loading_1", AlertButtonStatus.ON.name());
                binding.sbSwitchBaby.setChecked(true, false);
                dismissBabySwitchLoading();
                if (onSenseUsedBabyStatusChange != null) {
                    onSenseUsedBabyStatusChange.onStatusChange(true);
                }
                break;
            case OFF:
                Log.i("loading_1", AlertButtonStatus.OFF.name());
                binding.sbSwitchBaby.setChecked(false, false);
                dismissBabySwitchLoading();
                if (onSenseUsedBabyStatusChange != null) {
                    onSenseUsedBabyStatusChange.onStatusChange(true);
                }
                break;
            case LOADING:
                Log.i("loading_1", AlertButtonStatus.LOADING.name());
                showBabySwitchLoading();
                if (onSenseUsedBabyStatusChange != null) {
                    onSenseUsedBabyStatusChange.onStatusChange(false);
                }
                break;
            case REFRESH:
                Log.i("loading_1", AlertButtonStatus.REFRESH.name());
                showBabySwitchLoading();
                if (onSenseUsedBabyStatusChange != null) {
                    onSenseUsedBabyStatusChange.onStatusChange(false);
                }
                break;
            case OFFLINE:
                Log.i("loading_1", AlertButtonStatus.OFFLINE.name());
                // OFFLINE shows the alert's open state on a disabled switch and hides the spinner.
                binding.sbSwitchBaby.setChecked((babyFunction != null && babyFunction.isAlertOpen()), false);
                binding.sbSwitchBaby.setEnabled(false);
                dismissBabySwitchLoading();
                showOrHideConnectIssueQuestion(true, true);
                if (onSenseUsedBabyStatusChange != null) {
                    onSenseUsedBabyStatusChange.onStatusChange(false);
                }
                break;
        }
        // The notification receives the argument status, even when the stored field was forced to
        // OFF above.
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationAlertStatus(childBean.getId(), alertButtonStatus);
    }

    /**
     * Hides only the temperature trend icon, clears its animation and sets its tag to -1.
     */
    public void hideSignal() {
        Log.i(TAG, "hideSignal: 隐藏左上角的信号图标");
        binding.includeBottomStatus.ivTempTrend.setVisibility(View.GONE);
        binding.includeBottomStatus.ivTempTrend.clearAnimation();
        binding.includeBottomStatus.ivTempTrend.setTag(-1);
    }

    //呼吸频率检测关闭
    private void isShowBreathingAlertCloseView() {
        // Shows the off label when there is no helper, or when the breathing alert is off on a
        // connected baby, and hides the beep button and its dot. In every other case the cell
        // shows "--" in the inactive colour.
        if (babyFunction == null || (!babyFunction.isBreathingAlertOpen(deviceBean.getId()) && babyFunction.isConnectedToBaby())) {
            binding.includeBottomStatus.ivBreathStatus.setVisibility(View.GONE);
            binding.includeBottomStatus.pbBreath.setVisibility(View.GONE);
            binding.includeBottomStatus.tvBelow.setVisibility(View.GONE);
            binding.includeBottomStatus.tvBreathCount1.setText(getString(R.string.off));
            binding.includeBottomStatus.ivBreathIcon.setVisibility(View.GONE);
            binding.ivBeepVoice.setVisibility(View.GONE);
            binding.viewBeepRemind.setVisibility(View.GONE);
        } else {
            binding.includeBottomStatus.tvBreathCount1.setText("--");
            binding.includeBottomStatus.tvBreathCount1.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_3));
        }
    }

    public void hideHistoryTime(boolean isOffLine) {

    }

    public void hideHumidityAndTemp() {

    }

    @Override
    public void setBabyScaleStatus(int bindScalesSize) {

    }

    @Override
    public void destroyBaby() {
        // Disconnects the baby through the helper when the helper exists; without one, this does
        // nothing.
        if (babyFunction != null) {
            babyFunction.disconnectBaby();
        }
    }

    @Override
    public void showAlarmLastUpdateTime() {
        super.showAlarmLastUpdateTime();
        // Reads four alarm timestamps stored per device. A positive value is formatted by DateUtil
        // and shown. Any other value sets the label to INVISIBLE, so the cells keep their layout
        // space.
        long lastBabyDataAlarmTime = SPUtils.getLong("BABY_ALARM_BREATHING_LAST_TIME_" + deviceBean.getId());
        long lastBabyActivityDataAlertTime = SPUtils.getLong("BABY_ALARM_ACTIVITY_LAST_TIME_" + deviceBean.getId());
        long lastBabyTempAlertTime = SPUtils.getLong("BABY_ALARM_TEMP_LAST_TIME_" + deviceBean.getId());
        long lastValidPostureAlertTime = SPUtils.getLong("BABY_ALARM_POS_LAST_TIME_" + deviceBean.getId());
        if (lastBabyDataAlarmTime > 0) {
            String lastBabyDataAlarmTimeString = DateUtil.getJodaDaysAgoSampleTimeFormat(lastBabyDataAlarmTime, true);
            binding.includeBottomStatus.tvBreathingAlarmLastUpdateTime.setText(lastBabyDataAlarmTimeString);
            binding.includeBottomStatus.tvBreathingAlarmLastUpdateTime.setVisibility(View.VISIBLE);
        } else {
            if (lastBabyTempAlertTime > 0) {
                binding.includeBottomStatus.tvBreathingAlarmLastUpdateTime.setVisibility(View.INVISIBLE);
            } else {
                //如果确实不存在告警数据，也不显示告警文字
                binding.includeBottomStatus.tvBreathingAlarmLastUpdateTime.setVisibility(View.INVISIBLE);
            }
        }
        if (lastBabyActivityDataAlertTime > 0) {
            String lastActivityAlarmTimeString = DateUtil.getJodaDaysAgoSampleTimeFormat(lastBabyActivityDataAlertTime, true);
            binding.includeBottomStatus.tvActivityAlarmLastUpdateTime.setText(lastActivityAlarmTimeString);
            binding.includeBottomStatus.tvActivityAlarmLastUpdateTime.setVisibility(View.VISIBLE);
        } else {
            if (lastBabyTempAlertTime > 0) {
                binding.includeBottomStatus.tvActivityAlarmLastUpdateTime.setVisibility(View.INVISIBLE);
            } else {
                //如果确实不存在告警数据，也不显示告警文字
                binding.includeBottomStatus.tvActivityAlarmLastUpdateTime.setVisibility(View.INVISIBLE);
            }
        }
        if (lastBabyTempAlertTime > 0) {
            String lastTempAlarmTimeString = DateUtil.getJodaDaysAgoSampleTimeFormat(lastBabyTempAlertTime, true);
            binding.includeBottomStatus.tvTempAlarmLastUpdateTime.setText(lastTempAlarmTimeString);
            binding.includeBottomStatus.tvTempAlarmLastUpdateTime.setVisibility(View.VISIBLE);
        } else {
            if (lastBabyDataAlarmTime > 0 || lastBabyActivityDataAlertTime > 0) {
                binding.includeBottomStatus.tvTempAlarmLastUpdateTime.setVisibility(View.INVISIBLE);
            } else {
                //如果确实不存在告警数据，也不显示告警文字
                binding.includeBottomStatus.tvTempAlarmLastUpdateTime.setVisibility(View.INVISIBLE);
            }
        }
        // The posture alarm time follows the same rule: shown when positive, INVISIBLE otherwise.
        if (lastValidPostureAlertTime > 0) {
            String lastValidPostureAlarmTimeString = DateUtil.getJodaDaysAgoSampleTimeFormat(lastValidPostureAlertTime, true);
            binding.tvPostureAlarmLastUpdateTime.setText(lastValidPostureAlarmTimeString);
            binding.tvPostureAlarmLastUpdateTime.setVisibility(View.VISIBLE);
        } else {
            binding.tvPostureAlarmLastUpdateTime.setVisibility(View.INVISIBLE);
        }
    }
}
