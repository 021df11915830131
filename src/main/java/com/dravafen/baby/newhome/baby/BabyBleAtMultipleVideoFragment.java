/*
 * Shows one baby BLE monitor inside a multi-view screen. It creates a BabyBleFunction for the
 * device in initSyncData and starts the connection in initAsyncData. Connection state and sensor
 * readings come back through the IBabyBleRealTimeView callbacks that this fragment implements.
 * Most connection-state callbacks blank the posture, temperature, breathing and activity fields to
 * "--", while the reading callbacks fill them with formatted values and colors. Alert button
 * states and placeholder values go to the foreground notification manager. Lifecycle events,
 * activity results and foreground/background changes are passed on to babyFunction, so it has to
 * exist before those calls arrive.
 */
package com.dravafen.baby.newhome.baby;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.lifecycle.Observer;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.appsetting.LanguageActivity;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.layout.databinding.FragmentBabyOrFeverAtVideoViewBinding;
import com.dravafen.baby.listener.OnConnectStatusCallback;
import com.dravafen.baby.main2.baby.AlertButtonStatus;
import com.dravafen.baby.main2.baby.BaseMultiViewFragment;
import com.dravafen.baby.main2.baby.ble.BabyBleFunction;
import com.dravafen.baby.main2.baby.ble.IBabyBleRealTimeView;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil;
import com.dravafen.baby.setting.monitor.ui.BabySettingActivity;
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.FtoCUtils;
import com.dravafen.baby.utils.GuideUtilNew;
import com.dravafen.baby.utils.ResourceUtil;
import com.dravafen.baby.utils.ScreenUtils;
import com.dravafen.baby.utils.TrendUtil;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;

public class BabyBleAtMultipleVideoFragment extends BaseMultiViewFragment<FragmentBabyOrFeverAtVideoViewBinding> implements IBabyBleRealTimeView {
    /**
     * Prefix of the preference key that holds the cached temperature trend. The device id is
     * appended, so each device keeps its own value. onTemperatureChange reads it when a reading
     * carries a trend outside 0 to 3.
     */
    private static final String CACHE_TEMP_TREND_KEY = "BABY_CACHE_TEMP_TREND_";
    /**
     * Owns the BLE connection for this device. It is created in initSyncData and then used by the
     * listeners, the lifecycle callbacks and the breathing checks, so those paths depend on it
     * being set first.
     */
    private BabyBleFunction babyFunction;
    /**
     * Last status that onChangeAlertStatus accepted and forwarded to the notification manager.
     */
    private AlertButtonStatus alertSwitchStatus;
    private long batteryPercent;
    /**
     * Whether readings are treated as body or ambient temperature. It is recomputed from the saved
     * device setting on every temperature update and picks the clamp range used there.
     */
    private int tempeCheckType;

    /**
     * Stores the device id and the full-screen flag in the arguments bundle under EXTRA_CHILD_ID
     * and EXTRA_IS_FULLSCREEN. Because they live in the arguments, the framework keeps them when
     * it recreates the fragment.
     */
    public static BabyBleAtMultipleVideoFragment newInstance(String deviceId, boolean isFullScreen) {
        Bundle args = new Bundle();
        args.putString("EXTRA_CHILD_ID", deviceId);
        args.putBoolean("EXTRA_IS_FULLSCREEN", isFullScreen);
        BabyBleAtMultipleVideoFragment fragment = new BabyBleAtMultipleVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // initView is also called from every onResume, so each step here must be safe to repeat.
        // It re-lays out for full screen, chooses device-status visibility again, and rebuilds the
        // title and breathing icon.
        resetViewInFullScreen(binding.clBabyTitle, binding.viewCamera,
                binding.clBabyInfo, binding.llBaby);
        // The device-status block is shown when the shared flag sNeedShowDeviceStatus is set or
        // this instance is full screen. Otherwise llBaby is hidden.
        if (sNeedShowDeviceStatus || isFullScreen) {
            showMqttRelatedDevice();
        } else {
            hideMqttRelatedDevice();
        }
        // Hands the unit and temperature views to the inherited tvTempUnit and tvTemperature
        // fields.
        tvTempUnit = binding.tvUnit;
        tvTemperature = binding.tvTemBaby;

        // Title fallback: an empty device name becomes the baby_monitor string formatted with the
        // child's nickname. If the nickname is empty too, the literal "Baby" is used instead.
        String deviceName = deviceBean.getName();
        if (StringUtil.isEmpty(deviceName)) {
            if (StringUtil.isNotEmpty(childBean.getNickname())) {
                deviceName = String.format(getResources().getString(R.string.baby_monitor), childBean.getNickname());
            } else {
                deviceName = String.format(getResources().getString(R.string.baby_monitor), "Baby");
            }
        }
        binding.tvBabyName.setText(deviceName);
        binding.ivBreathing.setImageResource(ResourceUtil.Companion.getInstance().getBreathResIdInNoticeFragment(deviceBean.getId(), 3, deviceBean.getType(), deviceBean.getSub_type()));
        // V4 BLE devices show the activity row in place of the llBefore4 row. After this branch
        // exactly one of the two rows is visible.
        if (BabyModel.getInstance().isV4BabyBleDevice()) {
            binding.llBefore4.setVisibility(View.GONE);
            binding.llActivity.setVisibility(View.VISIBLE);
        } else {
            binding.llBefore4.setVisibility(View.VISIBLE);
            binding.llActivity.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initSyncData() {
        // Builds the connection helper, passing this fragment twice, the tag "Multi" and the
        // current device id. initListener and startConnect both dereference the result afterwards.
        babyFunction = new BabyBleFunction(this, this, "Multi", deviceBean.getId());
    }

    @Override
    protected void initAsyncData() {
        // The connection starts in the async setup step. startConnect shows the unpaired state
        // instead when no device is set.
        startConnect();
    }

    @Override
    protected FragmentBabyOrFeverAtVideoViewBinding initViewBinding(ViewGroup container) {
        // Inflates without attaching to the container; the returned root is attached by the
        // fragment framework.
        return FragmentBabyOrFeverAtVideoViewBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void initEvent() {
        // Runs the base setup first, then wires the connection callbacks and click listeners, then
        // watches the shared device view model.
        super.initEvent();
        initListener();

        // Observes the global per-device LiveData with this fragment as lifecycle owner. Each
        // update replaces deviceBean and writes the raw name into the title, without the
        // empty-name fallback that initView applies.
        DravafenGlobalViewModel.Companion.deviceViewModel(deviceBean.getId()).deviceLiveData.observe(this, new Observer<DeviceBean>() {
            @Override
            public void onChanged(DeviceBean deviceBean) {
                BabyBleAtMultipleVideoFragment.this.deviceBean = deviceBean;
                binding.tvBabyName.setText(deviceBean.getName());
            }
        });
    }


    private void initListener() {
        // Routes the helper's connection events to this fragment's own handlers. A new attempt is
        // reported as a non-reconnect, so onConnecting also blanks every field into the loading
        // state.
        babyFunction.setConnectCallback(new OnConnectStatusCallback() {
            @Override
            public void onConnectStart() {
                onConnecting(false);
            }

            @Override
            public void onConnectSuccessful(boolean isAlertOpen) {
                BabyBleAtMultipleVideoFragment.this.onConnectSuccessful(isAlertOpen);
            }

            @Override
            public void onConnectFailure() {
                BabyBleAtMultipleVideoFragment.this.onConnectFailure();
            }
        });
        // The close button hides only the info panel.
        binding.ivCloseTempHumi.setOnClickListener(v -> {
            binding.clBabyInfo.setVisibility(View.GONE);
        });
        // Marks in NewHomeActivity that navigation is heading to another activity, then opens the
        // device settings screen for the current device id.
        binding.llBabySetting.setOnClickListener(v -> {
            Log.i(TAG, "onClick: 点击baby设备设置按钮");
            NewHomeActivity.Companion.setToOtherActivity(true);
            BabySettingActivity.start(requireContext(), deviceBean.getId());
        });
    }

    @Override
    public void startConnect() {
        // A null device means nothing is paired, so the unpaired placeholders are shown instead of
        // a BLE connection attempt.
        if (deviceBean == null) {
            Log.d(TAG, "初始化首页，没有Baby设备，显示未配对");
            onBabyNoPair();
        } else {
            Log.d(TAG, "初始化首页，开始连接设备");
            babyFunction.startConnect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The binding is null when no view exists, and every step below touches views.
        if (binding == null) {
            return;
        }

        // Posted to run after layout. It sets the info panel to a 16:9 height based on screen
        // width: a 1080 px wide screen gives (int)(9 * 1080 / 16.0) = 607. The getHost check skips
        // the resize if the fragment has been detached by then.
        binding.clBabyInfo.post(() -> {
            if (getHost() != null) {
                binding.clBabyInfo.getLayoutParams().height = (int) (9 * ScreenUtils.getScreenW(requireContext()) / 16.0f);
                binding.clBabyInfo.requestLayout();
            }
        });
        // Re-runs initView so the title, device-status visibility and layout reflect changes made
        // while paused.
        initView();
        // Reworks the breathing text already on screen. In the isFDAArea case, a shown value with
        // a visible unit becomes a word: text containing "<" turns into movement_slow in alarm
        // color, and anything else turns into fda_normal in brand color. The "--" placeholder is
        // left as it is, and the unit and "<" views are then hidden.
        String breathStr = binding.tvBreathCount1.getText().toString();
        if (LanguageActivity.isFDAArea()) {
            if (binding.tvBreathUnit.getVisibility() == View.VISIBLE && !TextUtils.equals("--", breathStr)) {
                if (!TextUtils.isEmpty(breathStr) && breathStr.contains("<")) {
                    binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.sense_alarm));
                    binding.tvBreathCount1.setText(AppContext.INSTANCE.getAppContext().getString(R.string.movement_slow));
                } else {
                    binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
                    binding.tvBreathCount1.setText(AppContext.INSTANCE.getAppContext().getString(R.string.fda_normal));
                }
            }
            binding.tvBelow.setVisibility(View.GONE);
            binding.tvBreathUnit.setVisibility(View.GONE);
        } else if (binding.tvBreathUnit.getVisibility() == View.GONE) {
            binding.tvBreathUnit.setVisibility(View.VISIBLE);
            binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));
            binding.tvBreathCount1.setText("--");
        }
        // This takes priority over the branches above. With the breathing alert off for this
        // device, the value reads "off" and the icon, progress bar, unit and "<" marker are all
        // hidden.
        if (!babyFunction.isBreathingAlertOpen(deviceBean.getId())) {
            binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));
            binding.tvBreathCount1.setText(getString(R.string.off));
            binding.ivBreathStatus.setVisibility(View.GONE);
            binding.pbBreath.setVisibility(View.GONE);
            binding.tvBreathUnit.setVisibility(View.GONE);
            binding.tvBelow.setVisibility(View.GONE);

        }
        // The helper is resumed only after the views have been reset.
        babyFunction.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // There is no null check here, so babyFunction must already have been created by
        // initSyncData.
        babyFunction.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initSyncData has run.
        if (babyFunction != null) {
            babyFunction.onDestroy();
        }
    }

    @Override
    public boolean isVisibleToUser() {
        // Visibility for the real-time view means resumed, so it turns false from onPause onward.
        return isResumed();
    }

    @Override
    public void onDeviceInfoChanged(DeviceBean deviceBean) {
        // Only stores the new device; the title is updated by the LiveData observer registered in
        // initEvent.
        this.deviceBean = deviceBean;
    }

    @Override
    public void alertSwitch() {
        // Resets this child's notification content to "--" placeholders, with -1 as the last
        // argument.
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(
                childBean.getId(), "--", "--", "--", -1
        );
    }

    @Override
    public void onBleSignChange(int rssi) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the helper sees every activity result this fragment receives.
        babyFunction.onActivityResult(requestCode, resultCode, data);
    }

    public BabyBleFunction getBabyFunction() {
        return babyFunction;
    }

    //连接中
    @Override
    public void onConnecting(boolean isReconnect) {
        // The alert button goes to LOADING on every attempt. The fields are blanked only for a
        // first connection, so a reconnect keeps the last readings on screen.
        Log.d(TAG, "onConnecting");
        if (!isAdded()) {
            return;
        }
        onChangeAlertStatus(AlertButtonStatus.LOADING);
        if (!isReconnect) {
            showDataLoading();
        }
    }

    //连接成功
    @Override
    public void onConnectSuccessful(boolean isAlertOpen) {
        Log.d(TAG, "onConnectSuccessful");
        if (!isAdded()) {
            return;
        }
        // An open alert shows the loading placeholders until readings arrive. A closed alert shows
        // the closed page with "--" values.
        if (isAlertOpen) {
            onDataReceivingAfterConnectSuccess();
        } else {
            onShowBabyAlertClosedPageStatus();
        }
    }

    //连接成功后接收数据过程中
    @Override
    public void onDataReceivingAfterConnectSuccess() {
        Log.d(TAG, "onShowAlertOpened");
        if (!isAdded()) {
            return;
        }
        showDataLoading();
    }

    //连接失败
    @Override
    public void onConnectFailure() {
        Log.d(TAG, "onConnectFailure");
        if (!isAdded()) {
            return;
        }
        // Shows the refresh button and blanks the fields, then drops the helper's pending
        // connect-timeout subscription.
        onChangeAlertStatus(AlertButtonStatus.REFRESH);
        showNotConnect();
        babyFunction.removeConnectTimeoutSubscribe();
    }

    //当使用到的设备断开连接时
    @Override
    public void onBabyDisconnect(int type) {
        Log.d(TAG, "onBabyDisconnect");
        if (!isAdded()) {
            return;
        }
        // Same display as a connection failure, but the connect-timeout subscription is left
        // untouched.
        onChangeAlertStatus(AlertButtonStatus.REFRESH);
        showNotConnect();
    }

    @Override
    public void onBabyDeviceLoss() {
        Log.d(TAG, "onBabyDeviceLossTypeBle");
        // onBabyNoPair runs before this method's isAdded check but has its own check. On a
        // detached fragment, both return early and the OFF status and notification reset are
        // skipped.
        onBabyNoPair();
        if (!isAdded()) {
            return;
        }
        onChangeAlertStatus(AlertButtonStatus.OFF);
        // Returns the foreground notification to its default values because the device has been
        // lost.
        ForegroundNotificationManager.getNotificationUtilsManager().reset2DefaultValue();
    }

    //未配对
    @Override
    public void onBabyNoPair() {
        Log.d(TAG, "onBabyNoPair");
        if (!isAdded()) {
            return;
        }
        // Clears every reading to "--" in title_3, hides the breathing icon, its animation and the
        // progress bar, and leaves tvPosStatus as it was.
        onChangeAlertStatus(AlertButtonStatus.OFF);
        binding.tvUnit.setText(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        binding.tvTemBaby.setText("--");
        binding.tvBreathCount1.setText("--");
        binding.tvActivityDesc.setText("--");
        binding.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.ivBreathStatus.setVisibility(View.GONE);
        binding.ivBreathStatus.clearAnimation();
        binding.pbBreath.setVisibility(View.GONE);
        binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvActivityDesc.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvBelow.setVisibility(View.GONE);
        hideSignal();
    }

    //已关闭
    @Override
    public void onShowBabyAlertClosedPageStatus() {
        Log.d(TAG, "onBabyAlertClosed");
        if (!isAdded()) {
            return;
        }
        onChangeAlertStatus(AlertButtonStatus.OFF);
        // Same reset as onBabyNoPair, plus the haveclosed posture text and "--" notification
        // content for this child.
        binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.haveclosed));
        binding.tvUnit.setText(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        binding.tvTemBaby.setText("--");
        binding.tvBreathCount1.setText("--");
        binding.tvActivityDesc.setText("--");
        binding.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.ivBreathStatus.setVisibility(View.GONE);
        binding.ivBreathStatus.clearAnimation();
        binding.pbBreath.setVisibility(View.GONE);
        binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvActivityDesc.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvBelow.setVisibility(View.GONE);
        hideSignal();
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(
                childBean.getId(), "--", "--", "--", -1
        );
    }

    @Override
    public void onElectricChange(long percent) {
    }

    @Override
    public void onPositionChange(int position) {
        Log.d(TAG, "onPositionChange");
        if (!isAdded()) {
            return;
        }
        // Maps posture codes 0 to 4 to on back, on stomach, left side, right side and standing up.
        // Any other code leaves the previous text in place.
        switch (position) {
            case 0:
                binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.th_posture_on_back));
                break;
            case 1:
                binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.th_posture_on_stomach));
                break;
            case 2:
                binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.th_posture_left_side));
                break;
            case 3:
                binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.th_posture_right_side));
                break;
            case 4:
                binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.baby_posture_standup));
                break;
            default:
        }
    }

    @Override
    public void onBreathingChange(int data, int wearState) {
        Log.d(TAG, "onBreathingChange: 处理呼吸频率值 " + data);
        if (!isAdded()) {
            return;
        }

        // Unless the stored null_breath_alert setting reads "1", the value is forced to 222, which
        // shows the alert-off or "--" view. The setting is compared as text after string
        // concatenation, so a numeric 1 also matches.
        if (deviceBean != null && !TextUtils.equals("1", "" + SPDeviceSettingInfo.getBabyDeviceSetting(deviceBean.getId()).getNull_breath_alert())) {
            data = 222;
        }
        // All breathing indicators are reset first, so each case below only turns on what it
        // needs.
        binding.ivBreathStatus.setVisibility(View.GONE);
        binding.ivBreathStatus.clearAnimation();
        binding.pbBreath.setVisibility(View.GONE);
        binding.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.tvBreathUnit.setVisibility(View.GONE);
        switch (data) {
            // 222 and 223 show a grey "--" while the breathing alert is open and "off" when it is
            // closed.
            case 222:
            case 223:
                isShowBreathingAlertCloseView();
                break;
            // 251 shows the progress bar in place of the number.
            case 251:
                binding.pbBreath.setVisibility(View.VISIBLE);
                binding.tvBreathCount1.setVisibility(View.GONE);
                break;
            // With the alert open, 255 shows the movement icon; the isFDAArea case uses
            // ic_waggle_movement. With the alert closed it shows a grey "--".
            case 255:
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
                break;
            // Any other value is shown as a rate with its unit, in alarm color when it is 0 and
            // brand color otherwise.
            default:
                binding.pbBreath.setVisibility(View.GONE);
                binding.ivBreathStatus.clearAnimation();
                binding.tvBreathCount1.setText("" + data);
                binding.tvBreathUnit.setVisibility(View.VISIBLE);
                if (data == 0) {
                    binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.sense_alarm));
                } else {
                    binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
                }
                binding.tvBreathCount1.setText(data + "");
                break;
        }


        // Values of 5 and below are shown as "<" plus "5". For example, 3 or the alarm-colored 0
        // from the default case both display "< 5". Because this runs after the switch, it
        // overwrites the text set there.
        if (data <= 5) {
            binding.tvBelow.setText("<");
            binding.tvBelow.setVisibility(View.VISIBLE);
            binding.tvBreathCount1.setText("5");
        } else {
            binding.tvBelow.setVisibility(View.GONE);
        }

        // In the FDA area the number becomes a word: values up to 5 show movement_slow in alarm
        // color. Any other text except "--" and "off" becomes fda_normal in brand color.
        if (LanguageActivity.isFDAArea()) {
            binding.tvBreathUnit.setVisibility(View.GONE);
            if (data <= 5) {
                binding.tvBelow.setVisibility(View.GONE);
                binding.tvBreathCount1.setText(AppContext.INSTANCE.getAppContext().getString(R.string.movement_slow));
                binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.sense_alarm));
            } else if (!TextUtils.equals("--", binding.tvBreathCount1.getText().toString())
                    && !TextUtils.equals(getString(R.string.off), binding.tvBreathCount1.getText().toString())) {
                binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
                binding.tvBreathCount1.setText(AppContext.INSTANCE.getAppContext().getString(R.string.fda_normal));
            }
        }
    }

    @Override
    public void onTemperatureChange(float tBaby, int trend, int color) {
        Log.d(TAG, "onTemperatureChange");
        if (!isAdded()) {
            return;
        }
        // Readings of 1 or less become 255. For example, 0.5 becomes 255, which every mode/unit
        // branch and the final check render as a grey "--".
        if (tBaby <= 1) {
            tBaby = 255;
        }
        String unit = TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit();
        // When the firmware supports trends, values 0 to 3 are taken as the trend; any
        // other value falls back to the trend cached under CACHE_TEMP_TREND_KEY plus the device
        // id.
        boolean isSupportTrend = TrendUtil.canShowTrend(deviceBean.getFirmware_ver());
        if (isSupportTrend) {
            int trendStatus;
            if (trend == 0 || trend == 1 || trend == 2 || trend == 3) {
                trendStatus = trend;
            } else {
                trendStatus = SPUtils.getInt(CACHE_TEMP_TREND_KEY + deviceBean.getId());
            }
            if (trendStatus == 1) {
                Animation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setRepeatCount(-1);
                animation.setDuration(1000);
                LinearInterpolator interpolator = new LinearInterpolator();
                animation.setInterpolator(interpolator);
            }
        }
        // The unit label is always made visible and refreshed to the current unit setting.
        binding.tvUnit.setVisibility(View.VISIBLE);
        binding.tvUnit.setText(unit);
        BabyDeviceSettingResponse.DeviceSettingBean mDeviceSetting = SPDeviceSettingInfo.getBabyDeviceSetting(deviceBean.getId());
        // Body mode applies only when the stored t_check equals TEMP_BODY. A missing setting or
        // any other value falls back to ambient.
        if (mDeviceSetting != null && mDeviceSetting.getT_check() == TEMP_BODY) {
            tempeCheckType = mDeviceSetting.getT_check();
        } else {
            tempeCheckType = TEMP_AMBIENT;
        }
        // Each mode/unit pair raises low readings to a floor and blanks readings above a ceiling:
        // body C 10 and 45, body F 50 and 113, ambient C -10 and 45, ambient F -50 and 113. For
        // example, body C 36.55 is formatted by saveOnePointNumber in brand color, body C 8 shows
        // as 10, and body C 47 shows a grey "--". A unit that matches neither constant leaves the
        // text unchanged.
        if (tempeCheckType == TEMP_BODY && TextUtils.equals(unit, TEMP_UNIT_C)) {
            if (tBaby != -1) {
                float temperature = tBaby;
                try {
                    temperature = Math.max(tBaby, 10);
                } catch (Exception e) {
                }

                if (temperature > 45) {
                    binding.tvTemBaby.setText("--");
                    binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
                } else {
                    binding.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(temperature));
                    binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
                }
            }
        } else if (tempeCheckType == TEMP_BODY && TextUtils.equals(unit, TEMP_UNIT_F)) {
            if (tBaby != -1) {
                float temperature = tBaby;
                try {
                    temperature = Math.max(tBaby, 50);
                } catch (Exception e) {
                }

                if (temperature > 113) {
                    binding.tvTemBaby.setText("--");
                    binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
                } else {
                    binding.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(temperature));
                    binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
                }
            }
        } else if (tempeCheckType == TEMP_AMBIENT && TextUtils.equals(unit, TEMP_UNIT_C)) {
            if (tBaby != -1) {
                float temperature = tBaby;
                try {
                    temperature = Math.max(tBaby, -10);
                } catch (Exception e) {
                }
                if (temperature > 45) {
                    binding.tvTemBaby.setText("--");
                    binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
                } else {
                    binding.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(temperature));
                    binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
                }
            }
        } else if (tempeCheckType == TEMP_AMBIENT && TextUtils.equals(unit, TEMP_UNIT_F)) {
            if (tBaby != -1) {
                float temperature = tBaby;
                try {
                    temperature = Math.max(tBaby, -50);
                } catch (Exception e) {
                }
                if (temperature > 113) {
                    binding.tvTemBaby.setText("--");
                    binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
                } else {
                    binding.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(temperature));
                    binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
                }
            }
        }

        // Runs last, so the values 255 and 491 always read a grey "--" whatever mode or unit
        // branch ran before.
        if (tBaby == 255 || tBaby == 491) {
            binding.tvTemBaby.setText("--");
            binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
        }
    }

    /**
     * Shared by the 222/223 breathing case and showDataLoading. The result depends on the helper's
     * per-device breathing-alert setting.
     */
    private void isShowBreathingAlertCloseView() {
        if (babyFunction.isBreathingAlertOpen(deviceBean.getId())) {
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
    public void setBabyScaleStatus(int babyScaleStatus) {
    }

    @Override
    public void onAlertClosePerformClick() {
    }

    @Override
    public void onRoomTempOrHumidityChange(float roomTemperature, float roomHumidity) {
        Log.d(TAG, "onHumidityChange");
        // Room temperature and humidity are not displayed by this view; only the attachment check
        // runs.
        if (!isAdded()) {
            return;
        }
    }

    @Override
    public void onActiveStatusChange(boolean active) {
        Log.d(TAG, "onActiveStatusChange: " + active);
        if (!isAdded()) {
            return;
        }
        // Once a status arrives, the activity text is always brand color: wiggling when active,
        // normal otherwise.
        binding.tvActivityDesc.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
        if (active) {
            binding.tvActivityDesc.setText(R.string.wiggling);
        } else {
            binding.tvActivityDesc.setText(R.string.normal);
        }
    }

    @Override
    public void onShowAlertSwitching() {
        Log.d(TAG, "onShowAlertOpened");
        if (!isAdded()) {
            return;
        }
        // Switching the alert shows the loading placeholders. Through showDataLoading this also
        // sets the button to LOADING.
        showDataLoading();
    }

    private void showNotConnect() {
        if (!isAdded()) {
            return;
        }
        // Disconnected display: the posture text reads baby_device_disconnected, every reading is
        // "--" in title_3, and the notification gets "--" values.
        binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.baby_device_disconnected));
        binding.tvUnit.setText(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        binding.tvTemBaby.setText("--");
        binding.tvBreathCount1.setText("--");
        binding.tvActivityDesc.setText("--");
        binding.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.ivBreathStatus.setVisibility(View.GONE);
        binding.ivBreathStatus.clearAnimation();
        binding.pbBreath.setVisibility(View.GONE);
        binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvActivityDesc.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvBelow.setVisibility(View.GONE);
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(
                childBean.getId(), "--", "--", "--", -1
        );
        hideSignal();
    }

    public void showDataLoading() {
        // The status is set before the isAdded check, but onChangeAlertStatus checks isAdded
        // itself, so a detached fragment changes nothing.
        onChangeAlertStatus(AlertButtonStatus.LOADING);
        if (!isAdded()) {
            return;
        }
        binding.tvPosStatus.setText("--");
        binding.tvUnit.setText(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        binding.tvTemBaby.setText("--");
        binding.tvBreathCount1.setText("--");
        binding.tvActivityDesc.setText("--");
        binding.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.ivBreathStatus.setVisibility(View.GONE);
        binding.ivBreathStatus.clearAnimation();
        binding.pbBreath.setVisibility(View.GONE);
        binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvActivityDesc.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvBelow.setVisibility(View.GONE);
        // Called after the reset, so a closed breathing alert shows "off" instead of "--".
        isShowBreathingAlertCloseView();
        hideSignal();
    }

    @Override
    public void onChangeAlertStatus(AlertButtonStatus status) {
        if (!isAdded()) {
            return;
        }
        // An ON status is dropped while posture, breathing and temperature all still read "--", so
        // the notification is not set to ON before any reading has arrived. Every other status,
        // and ON once a reading is shown, is stored and forwarded.
        if (status == AlertButtonStatus.ON && TextUtils.equals("--", binding
                .tvPosStatus.getText().toString()) &&
                TextUtils.equals("--", binding.
                        tvBreathCount1.getText().toString()) &&
                TextUtils.equals("--", binding.
                        tvTemBaby.getText().toString())
        ) {
            return;
        }
        alertSwitchStatus = status;
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationAlertStatus(
                childBean.getId(), status
        );
    }

    @Override
    public boolean onShowGuideView(boolean isInit, GuideUtilNew.OnGuideDismissCallback onGuideDismissCallback) {
        // Returns false and never uses the dismiss callback.
        return false;
    }

    //只打印日志，不做其他处理
    public void hideSignal() {
        Log.i(TAG, "hideSignal: 隐藏左上角的信号图标");
    }

    @Override
    public void destroyBaby() {
        // Tears down the BLE link through the helper.
        babyFunction.disconnectBaby();
    }

    @Override
    protected void showMqttRelatedDevice() {
        // Device-status visibility for this view is simply llBaby's visibility.
        binding.llBaby.setVisibility(View.VISIBLE);
    }

    @Override
    public void setFragmentVisible(Boolean isVisible) {
        if (isAdded()) {
            // Uses GONE rather than INVISIBLE, so the hidden fragment takes no layout space. It
            // acts only while attached, because binding is used.
            binding.getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void hideMqttRelatedDevice() {
        binding.llBaby.setVisibility(View.GONE);
    }

    @Override
    public void onFront() {
        // The null check covers calls made before initSyncData. Coming to the foreground cancels
        // the background reconnect subscription that onBack starts.
        if (babyFunction == null) {
            return;
        }
        babyFunction.removeOnBackReConnectSubscribe();
    }

    @Override
    public void onBack() {
        // Going to the background starts the helper's reconnect subscription. onFront removes it
        // again.
        if (babyFunction == null) {
            return;
        }
        babyFunction.startOnBackReConnectSubscribe();
    }
}
