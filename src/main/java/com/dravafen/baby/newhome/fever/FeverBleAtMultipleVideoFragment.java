/*
 * Shows live readings from a Bluetooth baby or fever monitor inside a multi-view page: body or
 * room temperature, breathing or movement, sleeping posture and activity. A BabyBleFunction built
 * in initSyncData runs the connection and reports back through the IBabyBleRealTimeView callbacks,
 * which this fragment turns into view updates. The connecting, failed, no-pair, alert-closed and
 * loading states each reset the readings to "--" placeholders. Reading updates then fill them in
 * and finish with changeNotificationBarValue. Alert state changes pass through
 * onChangeAlertStatus, which stores them and forwards them to ForegroundNotificationManager.
 * initView and initEvent dereference babyFunction, so initSyncData must already have run.
 */
package com.dravafen.baby.newhome.fever;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.appsetting.LanguageActivity;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.device.constant.DeviceType;
import com.dravafen.baby.layout.databinding.FragmentBabyOrFeverAtVideoViewBinding;
import com.dravafen.baby.listener.OnConnectStatusCallback;
import com.dravafen.baby.main2.baby.AlertButtonStatus;
import com.dravafen.baby.main2.baby.BaseMultiViewFragment;
import com.dravafen.baby.main2.baby.ble.BabyBleFunction;
import com.dravafen.baby.main2.baby.ble.IBabyBleRealTimeView;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil;
import com.dravafen.baby.setting.monitor.ui.BabySettingActivity;
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.FtoCUtils;
import com.dravafen.baby.utils.GuideUtilNew;
import com.dravafen.baby.utils.ScreenUtils;
import com.dravafen.baby.utils.TrendUtil;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;

public class FeverBleAtMultipleVideoFragment extends BaseMultiViewFragment<FragmentBabyOrFeverAtVideoViewBinding> implements IBabyBleRealTimeView {

    /**
     * Created in initSyncData. It owns connection, reconnect and settings state, and every
     * lifecycle method forwards to it.
     */
    private BabyBleFunction babyFunction;

    public static boolean isBleBabyConnecting = false;

    /**
     * Last status accepted by onChangeAlertStatus; an ON that arrives while all readings are still
     * "--" is not stored.
     */
    private AlertButtonStatus alertSwitchStatus; // 侦测开关状态
    /**
     * Passed to onElectricChange at the end of each temperature update.
     */
    private long batteryPercent;
    /**
     * Set on every temperature update: TEMP_BODY only when the stored device setting says so,
     * otherwise TEMP_AMBIENT.
     */
    private int tempeCheckType;
    private int lastConnectNotificationRemindStatus = 1;


    /**
     * Puts the child id and fullscreen flag in the argument bundle, so they survive when the
     * system re-creates the fragment.
     */
    public static FeverBleAtMultipleVideoFragment newInstance(String childId, boolean isFullscreen) {
        Bundle args = new Bundle();
        args.putString("EXTRA_CHILD_ID", childId);
        args.putBoolean("EXTRA_IS_FULLSCREEN", isFullscreen);
        FeverBleAtMultipleVideoFragment fragment = new FeverBleAtMultipleVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView() {
        // Title and info areas show only when the shared device-status flag is set or this
        // instance is fullscreen.
        resetViewInFullScreen(binding.clBabyTitle, binding.viewCamera, binding.clBabyInfo, binding.llBaby);

        if(sNeedShowDeviceStatus || isFullScreen) {
            showMqttRelatedDevice();
        }else {
            hideMqttRelatedDevice();
        }

        tvTempUnit = binding.tvUnit;
        tvTemperature = binding.tvTemBaby;

        // Header name falls back in order: the device's own name, then the baby_monitor format
        // filled with the child's nickname, then the same format filled with "Baby".
        String iNickName = deviceBean.getName();
        if (StringUtil.isEmpty(iNickName)) {
            if (StringUtil.isNotEmpty(childBean.getNickname())) {
                iNickName = String.format(getResources().getString(R.string.baby_monitor), childBean.getNickname());
            } else {
                iNickName = String.format(getResources().getString(R.string.baby_monitor), "Baby");
            }
        }
        binding.tvBabyName.setText(iNickName);

        binding.ivBreathing.setImageResource(R.mipmap.ic_alarm_fever_movement_gray_02);

        // With breath alert off, the breath cell shows the off text and its icon, progress bar,
        // unit and "<" marker are hidden. This method re-runs whenever the device settings
        // LiveData emits, so the header and this state follow setting changes.
        if (!babyFunction.isBreathingAlertOpen(deviceBean.getId())){
            binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));
            binding.tvBreathCount1.setText(getString(R.string.off));
            binding.ivBreathStatus.setVisibility(View.GONE);
            binding.pbBreath.setVisibility(View.GONE);
            binding.tvBreathUnit.setVisibility(View.GONE);
            binding.tvBelow.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initSyncData() {
        babyFunction = new BabyBleFunction(this, this, "Multi", deviceBean.getId());
    }

    @Override
    protected void initAsyncData() {
        startConnect();
    }

    @Override
    protected FragmentBabyOrFeverAtVideoViewBinding initViewBinding(ViewGroup container) {
        return FragmentBabyOrFeverAtVideoViewBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initListener();
        // Observing with the fragment as owner ties the settings subscription to its lifecycle;
        // each new settings bean re-runs initView.
        babyFunction.getDeviceSettingViewModel().settingLiveData.observe(this, bean -> initView());
    }

    private void initListener() {
        babyFunction.setConnectCallback(new OnConnectStatusCallback() {
            @Override
            public void onConnectStart() {
                // A fresh connect start is never a reconnect, so the readings are fully reset to
                // the loading placeholders.
                onConnecting(false);
            }

            @Override
            public void onConnectSuccessful(boolean isAlertOpen) {
                FeverBleAtMultipleVideoFragment.this.onConnectSuccessful(isAlertOpen);
            }

            @Override
            public void onConnectFailure() {
                FeverBleAtMultipleVideoFragment.this.onConnectFailure();
            }
        });

        binding.ivCloseTempHumi.setOnClickListener(v ->
        binding.clBabyInfo.setVisibility(View.GONE));

        binding.llBabySetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: 点击baby设备设置按钮 " + ( deviceBean == null) );
                // Settings open only when both this fragment's device and a BLE device in
                // DeviceModel exist; otherwise the click does nothing.
                if (deviceBean == null || DeviceModel.getInstance().getBleDevice() == null) { // 没有蓝牙设备
                    return;
                }
                BabySettingActivity.start(requireContext(), deviceBean.getId());
            }
        });

    }

    @Override
    public void startConnect() {
        // Without a device bean there is nothing to connect to, so the no-pair placeholders are
        // shown instead.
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
        // The binding is checked first because the fragment can resume without a live view.
        if (binding == null) return;
        // Posted so that the height change runs after the view is attached and has layout params.
        // The info area is kept at 16:9 of screen width: a 1080 px screen gives 1080 * 9 / 16 =
        // 607.5, truncated to 607.
        binding.clBabyInfo.post(() -> {
            binding.clBabyInfo.getLayoutParams().height = (int) (9 * ScreenUtils.getScreenW(requireContext()) / 16.0f);
            binding.clBabyInfo.requestLayout();
        });
        changeNotificationBarValue();
        babyFunction.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        babyFunction.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // babyFunction is created only in initSyncData, so it can still be null if the fragment is
        // destroyed before that ran.
        if (babyFunction != null) babyFunction.onDestroy();
    }

    @Override
    public boolean isVisibleToUser() {
        return isResumed();
    }

    @Override
    public void onDeviceInfoChanged(DeviceBean deviceInfoBean) {
        // Later handlers read id, type and firmware version from this bean, so they use the newly
        // reported device info.
        this.deviceBean = deviceInfoBean;
    }

    @Override
    public void onFront() {
        super.onFront();
        if (babyFunction == null) return;
        // Back in the foreground, the background reconnect subscription is dropped; onBack starts
        // it again.
        babyFunction.removeOnBackReConnectSubscribe();
    }

    @Override
    public void onBack() {
        super.onBack();
        if (babyFunction == null) return;
        babyFunction.startOnBackReConnectSubscribe();
    }

    @Override
    public void alertSwitch() {
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        babyFunction.onActivityResult(requestCode, resultCode, data);
    }

    public BabyBleFunction getBabyFunction() {
        return babyFunction;
    }

    @Override
    public void onConnecting(boolean isReconnect) {
        Log.d(TAG, "onConnecting");
        // Every callback checks isAdded because BLE events can arrive after the fragment is
        // detached, when requireContext would throw.
        if (!isAdded()) return;
        onChangeAlertStatus(AlertButtonStatus.LOADING);
        // On a reconnect the last readings stay visible and only the alert button goes to loading.
        if (!isReconnect) showDataLoading();
    }

    @Override
    public void onConnectSuccessful(boolean isAlertOpen) {
        Log.d(TAG, "onConnectSuccessful");
        if (!isAdded()) return;
        // Whether the device reports its alert as open decides between the loading placeholders
        // and the alert-closed page.
        if (isAlertOpen) { // 接受到数据
            onDataReceivingAfterConnectSuccess();
        } else {
            onShowBabyAlertClosedPageStatus();
        }
    }

    @Override
    public void onDataReceivingAfterConnectSuccess() {
        Log.d(TAG, "onShowAlertOpened");
        if (!isAdded()) return;
        showDataLoading();
    }



    @Override
    public void onConnectFailure() {
        Log.d(TAG, "onConnectFailure");
        if (!isAdded()) return;
        onChangeAlertStatus(AlertButtonStatus.REFRESH);
        showNotConnect();
        // The connect timeout subscription is cancelled here, since the failure has already been
        // shown.
        babyFunction.removeConnectTimeoutSubscribe();
    }

    @Override
    public void onBabyDisconnect(int type) {
        Log.d(TAG, "onBabyDisconnect");
        if (!isAdded()) return;
        onChangeAlertStatus(AlertButtonStatus.REFRESH);
        showNotConnect();
    }

    @Override
    public void onBabyDeviceLoss() {
        Log.d(TAG, "onBabyDeviceLossTypeBle");
        // onBabyNoPair runs before the isAdded check, which is fine because it checks isAdded
        // itself.
        onBabyNoPair();
        if (!isAdded()) return;
        onChangeAlertStatus(AlertButtonStatus.OFF);
        // Losing the device also puts the foreground notification back to its default values.
        ForegroundNotificationManager.getNotificationUtilsManager().reset2DefaultValue();
    }

    @Override
    public void onBabyNoPair() {
        Log.d(TAG, "onBabyNoPair");
        if (!isAdded()) return;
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

    @Override
    public void onShowBabyAlertClosedPageStatus() {
        Log.d(TAG, "onBabyAlertClosed");
        if (!isAdded()) return;
        onChangeAlertStatus(AlertButtonStatus.OFF);
        // Unlike the other reset paths, this one shows the closed text in the posture line and
        // also clears the notification values.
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
        // 通知栏数值重置为--
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
    }

    @Override
    public void onPositionChange(int postureState) {
        Log.d(TAG, "onPositionChange");
        if (!isAdded()) return;
        // v4 BLE devices show the activity row instead of the older breathing row, and
        // changeNotificationBarValue reads whichever row is visible.
        if (BabyModel.getInstance().isV4BabyBleDevice()) {
            binding.llBefore4.setVisibility(View.GONE);
            binding.llActivity.setVisibility(View.VISIBLE);
        } else {
            binding.llBefore4.setVisibility(View.VISIBLE);
            binding.llActivity.setVisibility(View.GONE);
        }
        // Posture codes 0 to 4 map to back, stomach, left side, right side and standing; any other
        // code leaves the previous posture text in place.
        switch (postureState) {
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
        }
        changeNotificationBarValue();
    }

    @Override
    public void onBreathingChange(int breathing, int wearState) {
        Log.d(TAG, "onBreathingChange: 处理呼吸频率值 " + breathing);
        if (!isAdded()) return;

        // Stored device settings can override the reported value: if the relevant check is not "1"
        // (null_breath_alert for baby devices, breath_check for fever devices), breathing is
        // replaced by 222. String.valueOf makes the compare work whatever type the getter returns,
        // and a missing setting leaves the value untouched.
        BabyDeviceSettingResponse.DeviceSettingBean settingBean = SPDeviceSettingInfo.getBabyDeviceSetting(deviceBean.getId());

        // 如果关闭了侦测则显示空数据
        if (deviceBean.getType() == DeviceType.DEVICE_BABY) {
            if (null != settingBean && !TextUtils.equals("1", String.valueOf(settingBean.getNull_breath_alert()))) {
                breathing = 222;
            }
        } else if (deviceBean.getType() == DeviceType.DEVICE_FEVER) {
            if (null != settingBean && !TextUtils.equals("1", String.valueOf(settingBean.getBreath_check()))) {
                breathing = 222;
            }
        }

        // Start from a neutral state (icon, progress bar and unit hidden, count shown) so that
        // each branch below only turns on what it needs.
        binding.ivBreathStatus.setVisibility(View.GONE);
        binding.ivBreathStatus.clearAnimation();
        binding.pbBreath.setVisibility(View.GONE);
        binding.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.tvBreathUnit.setVisibility(View.GONE);

        // Special codes are routed first. 222 and 223 go to the placeholder or off view, 251 shows
        // only the progress bar, and 255 shows the wiggle icon (a movement variant in the FDA
        // area) when the alert is on, or a grey "--" when it is off. Any other value is shown as a
        // count.
        if (breathing == 222 || breathing == 223) {
            isShowBreathingAlertCloseView();
        } else if (breathing == 251) {
            binding.ivBreathStatus.setVisibility(View.GONE);
            binding.pbBreath.setVisibility(View.VISIBLE);
            binding.tvBreathCount1.setVisibility(View.GONE);
        } else if (breathing == 255) {
            if (babyFunction.isBreathingAlertOpen(deviceBean.getId())) {
                if (LanguageActivity.isFDAArea()) {
                    binding.ivBreathStatus.setImageResource(R.mipmap.ic_waggle_movement);
                } else {
                    binding.ivBreathStatus.setImageResource(R.mipmap.ic_waggle);
                }
                binding.ivBreathStatus.clearAnimation();
                binding.ivBreathStatus.setVisibility(View.VISIBLE);
                binding.tvBreathCount1.setVisibility(View.GONE);
            }else if (!babyFunction.isBreathingAlertOpen(deviceBean.getId())) {
                binding.tvBreathCount1.setText("--");
                binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
            }
        } else {
            binding.ivBreathStatus.clearAnimation();
            binding.tvBreathCount1.setText(String.valueOf(breathing));
            binding.tvBreathUnit.setVisibility(View.VISIBLE);
            // A count of 0 uses the alarm colour and any other count uses the brand colour.
            if (breathing == 0) {
                binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.sense_alarm));
            } else {
                binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
            }
            binding.tvBreathCount1.setText(String.valueOf(breathing));
        }

        // Every value of 5 or less, including 0 and negatives, is shown as "<5". The special codes
        // are all above 5 and never reach this branch. For example, 3 first prints "3" in the
        // brand colour, then becomes "5" with the "<" marker visible.
        if (breathing <= 5) {
            binding.tvBelow.setText("<");
            binding.tvBelow.setVisibility(View.VISIBLE);
            binding.tvBreathCount1.setText("5");
        } else {
            binding.tvBelow.setVisibility(View.GONE);
        }

        // In the FDA area the count is replaced by text. 5 or less becomes the slow-movement label
        // in the alarm colour. Anything else becomes the normal label, unless the text is "--"
        // or the off text, which is left as it is.
        if (LanguageActivity.isFDAArea()){
            binding.tvBreathUnit.setVisibility(View.GONE);
            if (breathing <= 5){
                binding.tvBelow.setVisibility(View.GONE);
                binding.tvBreathCount1.setText(AppContext.INSTANCE.getAppContext().getString(R.string.movement_slow));
                binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.sense_alarm));
            }else if (!TextUtils.equals("--",binding.tvBreathCount1.getText().toString())
                    && !TextUtils.equals(getString(R.string.off), binding.tvBreathCount1.getText().toString())){
                binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
                binding.tvBreathCount1.setText(AppContext.INSTANCE.getAppContext().getString( R.string.fda_normal));
            }
        }

        // Runs after all text and visibility changes, because it reads the finished views.
        changeNotificationBarValue();
    }

    /**
     * With the alert on, an invalid value shows a grey "--". With it off, the off text is shown
     * and the icon, progress bar and "<" marker are hidden, so the off state takes priority over
     * the loading look.
     */
    private void isShowBreathingAlertCloseView() {
        if (babyFunction.isBreathingAlertOpen(deviceBean.getId())) {
            // 开启侦测
            binding.tvBreathCount1.setText("--");
            binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
        } else {
            // 关闭侦测
            binding.tvBreathCount1.setText(getString(R.string.off));
            binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
            binding.ivBreathStatus.setVisibility(View.GONE);
            binding.pbBreath.setVisibility(View.GONE);
            binding.tvBelow.setVisibility(View.GONE);
        }
    }




    @Override
    public void onTemperatureChange(float roundTem, int trend, int color) {
        Log.d(TAG, "onTemperatureChange");
        if (!isAdded()) return;
        // Readings of 1 or less are replaced with 255, which falls through to the "--" placeholder
        // at the end.
        if (roundTem <= 1) { // 小于等于1视为非法值
            roundTem = 255f;
        }
        // 体温单位
        String unit = TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit();
        // Trend handling depends on the firmware version; a trend outside 0 to 3 is replaced by
        // the value cached in SPUtils under a per-device key.
        boolean shouldShowTrend = TrendUtil.canShowTrend(deviceBean.getFirmware_ver());
        if (shouldShowTrend) {
            // 趋势值无效时使用缓存的趋势
            if (trend != 0 && trend != 1 && trend != 2 && trend != 3) {
                int oldTrend = SPUtils.getInt("BABY_CACHE_TEMP_TREND_" + deviceBean.getId());
                trend = oldTrend;
            }

            if (trend != 0) {
                if (trend == 1) {
                    Animation animation = new RotateAnimation(
                            0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); // 旋转动画
                    animation.setRepeatCount(Animation.INFINITE); // 无限循环
                    animation.setDuration(1000);// 设置动画的持续时间
                    animation.setInterpolator(new LinearInterpolator());
                }
            }
        }

        binding.tvUnit.setVisibility(View.VISIBLE);
        binding.tvUnit.setText(unit);

        BabyDeviceSettingResponse.DeviceSettingBean settingBean = SPDeviceSettingInfo.getBabyDeviceSetting(deviceBean.getId());
        // Body temperature is used only when a stored setting exists and its t_check equals
        // TEMP_BODY; a missing setting means ambient.
        if (settingBean != null && settingBean.getT_check() == TEMP_BODY) { // 如果是体温
            tempeCheckType = settingBean.getT_check();
        } else { // 缺省 为 环温
            tempeCheckType = TEMP_AMBIENT;
        }

        // Four branches cover body or ambient in Celsius or Fahrenheit. Each clamps at a lower
        // bound (10 °C, 50 °F, -10 °C or -50 °F) and shows a grey ">42.9" or ">109.2" above the
        // upper limit. For example, a body reading of 9.5 °C displays as 10 clamped, and 43.1
        // displays as ">42.9". A value of -1 or a unit other than C or F skips every branch,
        // leaving the previous text.
        if (tempeCheckType == TEMP_BODY && TextUtils.equals(unit, TEMP_UNIT_C) && roundTem != -1f) { //摄氏度
            float tempC = 10;
            try {
                tempC = Math.max(roundTem, 10);
            } catch (Exception e) {
            }
            if (tempC > 42.9) { //实际大小大于42.9
                binding.tvTemBaby.setText(">42.9");
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
            } else {
                binding.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(tempC));
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
            }

        } else if (tempeCheckType == TEMP_BODY && TextUtils.equals(unit, TEMP_UNIT_F) && roundTem != -1f) { //华氏度
            float tempF = 50;
            try {
                tempF = Math.max(roundTem, 50);
            } catch (Exception e) {
            }
            if (tempF > 109.2) { //实际大小大于109.2
                binding.tvTemBaby.setText(">109.2");
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
            } else {
                binding.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(tempF));
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
            }

        } else if (tempeCheckType == TEMP_AMBIENT && TextUtils.equals(unit, TEMP_UNIT_C) && roundTem != -1f) { // 环境温摄氏度
            float tempC = -10;
            try {
                tempC = Math.max(roundTem, -10);
            } catch (Exception e) {
            }
            if (tempC > 42.9) { //实际大小大于42.9
                binding.tvTemBaby.setText(">42.9");
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
            } else {
                binding.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(tempC));
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
            }

        } else if (tempeCheckType == TEMP_AMBIENT && TextUtils.equals(unit, TEMP_UNIT_F) && roundTem != -1f) {  //环境温华氏度
            float tempF = -50;
            try {
                tempF = Math.max(roundTem, -50);
            } catch (Exception e) {
            }
            if (tempF > 109.2) { //实际大小大于109.2
                binding.tvTemBaby.setText(">109.2");
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
            } else {
                binding.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(tempF));
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
            }

        }

        // This check runs after the branches and overwrites their output. For example, 0.5 becomes
        // 255, the body-Celsius branch writes ">42.9", and then this line replaces it with a grey
        // "--".
        if (roundTem == 255f || roundTem == 491f) { // 无效值 -> 显示 --
            binding.tvTemBaby.setText("--");
            binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
        }
        boolean noBabyDevice = TextUtils.equals("--", binding.tvTemBaby.getText().toString());

        onElectricChange(batteryPercent);

        changeNotificationBarValue();
    }

    @Override
    public void onElectricChange(long percent) {

    }

    @Override
    public void onRoomTempOrHumidityChange(float roomTemp, float roomHumi) {
        Log.d(TAG, "onHumidityChange");
        if (!isAdded()) return;
    }

    @Override
    public void onBleSignChange(int signStrength) {

    }

    @Override
    public void onActiveStatusChange(boolean hasActive) {
        Log.d(TAG, "onActiveStatusChange: " + hasActive);
        if (!isAdded()) return;
        // Activity text is always in the brand colour: wiggling when activity is reported,
        // otherwise normal.
        binding.tvActivityDesc.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
        if (hasActive) {
            binding.tvActivityDesc.setText(R.string.wiggling);
        } else {
            binding.tvActivityDesc.setText(R.string.normal);
        }

        changeNotificationBarValue();
    }

    @Override
    public void onShowAlertSwitching() {
        Log.d(TAG, "onShowAlertOpened");
        if (!isAdded()) return;
        showDataLoading();
    }

    @Override
    public void onAlertClosePerformClick() {

    }

    @Override
    public void setBabyScaleStatus(int babyScaleStatus) {

    }

    /**
     * Works only from what the views currently display, so callers invoke it last. When the
     * activity row is visible, the flag is 0 for "--" and 1 otherwise; when it is hidden, the
     * breath icon's visibility constant is used instead.
     */
    private void changeNotificationBarValue() {
        String postureText = binding.tvPosStatus.getText().toString();
        String text = binding.tvBreathCount1.getText().toString();
        String status = binding.tvTemBaby.getText().toString();
        String tempText = binding.tvUnit.getText().toString();
        int breathingTxtVisible;
        if (binding.llActivity.getVisibility() == View.VISIBLE) {
            breathingTxtVisible = binding.tvActivityDesc.getText().toString().equals("--") ? 0 : 1;
        } else {
            breathingTxtVisible = binding.ivBreathStatus.getVisibility();
        }
        int breathingWarnTxtVisible = binding.tvBelow.getVisibility();
    }
    public void hideSignal() {
        Log.i(TAG, "hideSignal: 隐藏左上角的信号图标");
    }

    @Override
    public void destroyBaby() {
        // Disconnecting is delegated entirely to babyFunction; the views are updated only through
        // the callbacks that follow.
        babyFunction.disconnectBaby();
    }


    /**
     * Same reset as the loading state, but the posture line shows the disconnected text and the
     * notification values are set to "--".
     */
    private void showNotConnect() {
        if (!isAdded()) return;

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

        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
        hideSignal();
    }

    /**
     * Alert status goes to loading before the isAdded check; onChangeAlertStatus checks isAdded
     * itself. The final call applies the breath-alert off state on top of the placeholders.
     */
    public void showDataLoading() {
        onChangeAlertStatus(AlertButtonStatus.LOADING);
        if (!isAdded()) return;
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

        isShowBreathingAlertCloseView();
        hideSignal();
    }

    @Override
    public void onChangeAlertStatus(AlertButtonStatus alertSwitchStatus) {
        if (!isAdded()) return;
        // An ON status is held back while posture, breath and temperature all still read "--". The
        // switch stays in loading, nothing is stored and the notification is not told, so ON takes
        // effect only once at least one reading has arrived.
        if (alertSwitchStatus == AlertButtonStatus.ON &&
                TextUtils.equals("--", binding.tvPosStatus.getText().toString()) &&
                TextUtils.equals("--", binding.tvBreathCount1.getText().toString()) &&
                TextUtils.equals("--", binding.tvTemBaby.getText().toString())
        ) {
            showSwitchLoading();
            return;
        }
        this.alertSwitchStatus = alertSwitchStatus;

        // LOADING and REFRESH show the switch loader, while ON and OFF dismiss it.
        switch (this.alertSwitchStatus) {
            case ON:
                dismissSwitchLoading();
                break;
            case LOADING:
                showSwitchLoading();
                break;
            case OFF:
                dismissSwitchLoading();
                break;
            case REFRESH:
                showSwitchLoading();
                break;
        }

        // Each accepted status is mirrored to the foreground notification for this child.
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationAlertStatus(childBean.getId(), alertSwitchStatus);

    }

    private void showSwitchLoading(){
    }
    private void dismissSwitchLoading(){
    }

    @Override
    public boolean onShowGuideView(boolean isFirstPage, GuideUtilNew.OnGuideDismissCallback callback) {
        if (isAdded()) {
            getActivity();
        }
        // Always returns false.
        return false;
    }

    @Override
    protected void showMqttRelatedDevice() {
        // Chosen in initView by the shared device-status flag or fullscreen mode.
        binding.llBaby.setVisibility(View.VISIBLE);
    }

    @Override
    protected void hideMqttRelatedDevice() {
        binding.llBaby.setVisibility(View.GONE);
    }

    @Override
    public void setFragmentVisible(Boolean value) {
        if (isAdded()) {
            // Only the root view's visibility changes, and only while the fragment is added, so
            // the connection state is left untouched.
            binding.getRoot().setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }
}
