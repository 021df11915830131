/*
 * Shows one baby or fever monitor's live readings (posture, breathing, temperature, activity) as a
 * tile of a multi-device view. initSyncData builds a BabyStationFunction for the device, and it
 * reports connection and sensor events back through this fragment's IBabyStationRealTimeView
 * callbacks. Each callback returns early when the fragment is not added, then rewrites the
 * binding's text views. Most callbacks also route an alert state through onChangeAlertStatus,
 * which forwards it to the foreground notification. The text "--" marks a field with no data, and
 * onChangeAlertStatus reads those placeholders to tell a loading tile from a live one. initView,
 * initEvent, onActivityResult and destroyBaby use babyFunction without a null check, so they rely
 * on initSyncData having run first.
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

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.appsetting.LanguageActivity;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.device.constant.DeviceType;
import com.dravafen.baby.layout.databinding.FragmentBabyOrFeverAtVideoViewBinding;
import com.dravafen.baby.listener.OnConnectStatusCallback;
import com.dravafen.baby.main2.baby.AlertButtonStatus;
import com.dravafen.baby.main2.baby.BaseMultiViewFragment;
import com.dravafen.baby.main2.baby.station.BabyStationFunction;
import com.dravafen.baby.main2.baby.station.IBabyStationRealTimeView;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil;
import com.dravafen.baby.setting.monitor.ui.BabySettingActivity;
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.FtoCUtils;
import com.dravafen.baby.utils.GuideUtilNew;
import com.dravafen.baby.utils.TrendUtil;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;

/**
 * One tile per device. deviceBean, childBean, binding, TAG and the temperature constants are
 * inherited from BaseMultiViewFragment.
 */
public class FeverStationAtMultipleVideoFragment extends BaseMultiViewFragment<FragmentBabyOrFeverAtVideoViewBinding> implements IBabyStationRealTimeView {
    private BabyStationFunction babyFunction;
    /**
     * Last signal value seen by onStationSignChange, used only to drop repeats. It starts at 0, so
     * a first signal of 0 counts as a repeat.
     */
    private int rssi = 0;//信号值
    /**
     * Set by onChangeAlertStatus to the incoming status, or to OFF when no baby is bound.
     */
    private AlertButtonStatus alertSwitchStatus;
    /**
     * Recomputed on every temperature update: TEMP_BODY when the stored setting says so, otherwise
     * TEMP_AMBIENT.
     */
    private int tempeCheckType; //温度的显示类型
    /**
     * Puts the child id and the full-screen flag in the arguments under the keys "EXTRA_CHILD_ID"
     * and "EXTRA_IS_FULLSCREEN".
     */
    public static FeverStationAtMultipleVideoFragment newInstance(String childId, boolean isFull) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_CHILD_ID", childId);
        bundle.putBoolean("EXTRA_IS_FULLSCREEN", isFull);
        FeverStationAtMultipleVideoFragment fragment = new FeverStationAtMultipleVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        resetViewInFullScreen( binding.clBabyTitle,binding.viewCamera,binding.clBabyInfo, binding.llBaby);
        // The llBaby readings row shows when the shared sNeedShowDeviceStatus flag is set or the
        // tile is full screen. Otherwise it is hidden.
        if (sNeedShowDeviceStatus || isFullScreen) {
            showMqttRelatedDevice();
        } else {
            hideMqttRelatedDevice();
        }
        // Hands this layout's unit and temperature views to the inherited fields, which are
        // declared in the base class.
        tvTempUnit = binding.tvUnit;
        tvTemperature = binding.tvTemBaby;
        // Title fallback order: the device name, then the baby_monitor format filled with the
        // child's nickname, then the same format filled with "Baby".
        String deviceDefaultName = deviceBean.getName();
        if (StringUtil.isEmpty(deviceDefaultName)) {
            if (StringUtil.isNotEmpty(childBean.getNickname())) {
                deviceDefaultName = String.format(getResources().getString(R.string.baby_monitor), childBean.getNickname());
            } else {
                deviceDefaultName = String.format(getResources().getString(R.string.baby_monitor), "Baby");
            }
        }
        binding.tvBabyName.setText(deviceDefaultName);
        binding.ivBreathing.setImageResource(R.mipmap.ic_alarm_fever_movement_gray_02);
        // initView runs again on every settings change (see initEvent). When breathing alerts are
        // off, this shows the "off" text and hides the breath icon, spinner, unit and "<" marker.
        if (!babyFunction.isBreathingAlertOpen(deviceBean.getId())) {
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
        // Passes this fragment twice, once as owner and once as the view callback. The device id
        // is captured here, once, at construction.
        babyFunction = new BabyStationFunction(this, this, false, deviceBean.getId());
        babyFunction.setMultiView(true);
    }

    @Override
    protected void initAsyncData() {

    }

    @Override
    protected FragmentBabyOrFeverAtVideoViewBinding initViewBinding(ViewGroup container) {
        return FragmentBabyOrFeverAtVideoViewBinding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initListener();
        // The settings LiveData is observed with this fragment as lifecycle owner. Each emitted
        // setting re-runs initView, which refreshes the title and the breathing-off state.
        babyFunction.getDeviceSettingViewModel().settingLiveData.observe(this, new Observer<BabyDeviceSettingResponse.DeviceSettingBean>() {
            @Override
            public void onChanged(BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean) {
                initView();
            }
        });
    }


    private void initListener() {
        // A connect start calls onConnecting(false), so the data fields are cleared as for a fresh
        // connection, not a reconnect.
        babyFunction.setConnectCallback(new OnConnectStatusCallback() {
            @Override
            public void onConnectStart() {
                onConnecting(false);
            }

            @Override
            public void onConnectSuccessful(boolean isAlertOpen) {
                FeverStationAtMultipleVideoFragment.this.onConnectSuccessful(isAlertOpen);
            }

            @Override
            public void onConnectFailure() {
                FeverStationAtMultipleVideoFragment.this.onConnectFailure();
            }
        });
        // Only hides the info panel. Nothing in this file shows it again.
        binding.ivCloseTempHumi.setOnClickListener(v -> {
            binding.clBabyInfo.setVisibility(View.GONE);
        });
        binding.llBabySetting.setOnClickListener(v -> {//功能设置
            Log.i(TAG, "onClick: 点击baby设备设置按钮");
            // Looks the device up by child id, not by this tile's deviceBean. The settings screen
            // opens only when the lookup returns a device.
            DeviceBean babyDeviceByChildId = BabyModel.getInstance().getBabyDeviceByChildId(childBean.getId());//数据库查询设备
            Log.i(TAG, "onClick: 数据库查询结果: " + new Gson().toJson(babyDeviceByChildId));
            if (babyDeviceByChildId != null){
                BabySettingActivity.start(requireContext(), babyDeviceByChildId.getId());
            }
        });


    }

    @Override
    public void startConnect() {
        babyFunction.startConnect();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can arrive after the view is gone. Without this guard the binding calls below
        // would dereference null.
        if (binding == null) {
            return;
        }
        if (babyFunction != null) {
            babyFunction.startConnect();
        }
        // LiveData.setValue dispatches to active observers even when the value is unchanged.
        // Re-posting the current value makes observers redraw from the latest real-time data after
        // a resume.
        changeNotificationBarValue();
        DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(deviceBean.getClient_id()).getBabyRealTimeDataLiveData()
                .setValue(DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(deviceBean.getClient_id()).getBabyRealTimeDataLiveData().getValue());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (babyFunction != null) {
            babyFunction.onDestroy();
        }
    }

    @Override
    public void alertSwitch() {
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes and results are forwarded to babyFunction for its own handling.
        babyFunction.onActivityResult(requestCode, resultCode, data);
    }

    public BabyStationFunction getBabyFunction() {
        return babyFunction;
    }

    /**
     * The alert switch always goes to LOADING, but the data fields are cleared only when isReconnect
     * is false.
     */
    @Override
    public void onConnecting(boolean isReconnect) {
        Log.d(TAG, "onConnecting");
        if (!isAdded()){
            return;
        }
        onChangeAlertStatus(AlertButtonStatus.LOADING);
        if (!isReconnect) {
            // showDataLoading sets LOADING again itself and resets every field to "--".
            showDataLoading();
        }
    }

    @Override
    public void onConnectSuccessful(boolean isAlertOpen) {
        Log.d(TAG, "onConnectSuccessful");
        if (!isAdded()){
            return;
        }
        // With alerts open, the tile shows loading placeholders until readings arrive. With alerts
        // closed, it shows the closed page.
        if (isAlertOpen) {
            onDataReceivingAfterConnectSuccess();
        } else {
            onShowBabyAlertClosedPageStatus();
        }
    }

    @Override
    public void onDataReceivingAfterConnectSuccess() {
        Log.d(TAG, "onShowAlertOpened");
        if (!isAdded()){
            return;
        }
        showDataLoading();
    }

    @Override
    public void onConnectFailure() {
        Log.d(TAG, "onConnectFailure");
        if (!isAdded()){
            return;
        }
        // Marks the switch REFRESH, shows the disconnected text, then drops babyFunction's
        // connect-timeout subscription, which onBabyDisconnect does not do.
        onChangeAlertStatus(AlertButtonStatus.REFRESH);
        showNotConnect();
        babyFunction.removeConnectTimeoutSubscribe();
    }

    @Override
    public void onBabyDisconnect(int reason) {
        Log.d(TAG, "onBabyDisconnect");
        if (!isAdded()){
            return;
        }
        onChangeAlertStatus(AlertButtonStatus.REFRESH);
        showNotConnect();
    }

    @Override
    public void onBabyDeviceLoss() {
        Log.d(TAG, "onBabyDeviceLossTypeBle");
        if (!isAdded()){
            return;
        }
        // onBabyNoPair already sets OFF. The notification is then reset to its defaults instead of
        // being filled with "--".
        onBabyNoPair();
        onChangeAlertStatus(AlertButtonStatus.OFF);
        ForegroundNotificationManager.getNotificationUtilsManager().reset2DefaultValue();
    }

    @Override
    public void onBabyNoPair() {
        Log.d(TAG, "onBabyNoPair");
        if (!isAdded()){
            return;
        }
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
        hideHumidityAndTemp();
    }

    @Override
    public void onBabyOfflineTypeStation() {
        Log.d(TAG, "onBabyOfflineTypeStation");
        if (!isAdded()){
            return;
        }
        onChangeAlertStatus(AlertButtonStatus.REFRESH);
        binding.tvUnit.setText(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        binding.tvTemBaby.setText("--");
        binding.tvBreathCount1.setText("--");
        binding.tvActivityDesc.setText("--");
        binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvActivityDesc.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.ivBreathStatus.setVisibility(View.GONE);
        binding.ivBreathStatus.clearAnimation();
        binding.pbBreath.setVisibility(View.GONE);
        binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvBelow.setVisibility(View.GONE);
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
        hideHumidityAndTemp();
    }

    @Override
    public void onStationOfflineTypeStation() {
        Log.d(TAG, "onStationOfflineTypeStation");
        if (!isAdded()){
            return;
        }
        // With no baby bound to the station, the tile falls back to the unpaired view instead of
        // the station-off text.
        if (!babyFunction.hasBindBaby()) {
            onBabyNoPair();
            return;
        }
        onChangeAlertStatus(AlertButtonStatus.REFRESH);
        binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.station_off));
        binding.tvUnit.setText(TemperatureUnitSetUtil.Companion.getInstance().getCurrentUnit());
        binding.tvTemBaby.setText("--");
        binding.tvBreathCount1.setText("--");
        binding.tvActivityDesc.setText("--");
        binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvActivityDesc.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.ivBreathStatus.setVisibility(View.GONE);
        binding.ivBreathStatus.clearAnimation();
        binding.pbBreath.setVisibility(View.GONE);
        binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.title_3));
        binding.tvBelow.setVisibility(View.GONE);
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
        hideSignal();//隐藏信号图标
        hideHumidityAndTemp();
    }

    @Override
    public void onStationNotPairTypeStation() {
        Log.d(TAG, "onStationNotPairTypeStation");
        if (!isAdded()){
            return;
        }
        if (!babyFunction.hasBindBaby()) {
            onBabyNoPair();
            return;
        }
        // Unlike station offline, the switch goes to OFF, not REFRESH, and the notification
        // content is not changed.
        onChangeAlertStatus(AlertButtonStatus.OFF);
        binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.station_no_paired));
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
        hideHumidityAndTemp();
    }

    @Override
    public void onShowBabyAlertClosedPageStatus() {
        Log.d(TAG, "onBabyAlertClosed");
        if (!isAdded()){
            return;
        }
        // The closed page sets the haveclosed status text, clears the readings and pushes "--" to
        // the notification.
        onChangeAlertStatus(AlertButtonStatus.OFF);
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
        hideHumidityAndTemp();
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
    }

    @Override
    public void onAlertClosePerformClick() {
    }

    @Override
    public void onPositionChange(int position) {
        Log.d(TAG, "onPositionChange");
        if (!isAdded()){
            return;
        }
        // Positions 0 to 4 map to back, stomach, left side, right side and standing. Any other
        // value leaves the status text unchanged but still refreshes the notification. isChildBoy
        // is called only for 0 and 2.
        switch (position) {
            case 0:
                binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.th_posture_on_back));
                isChildBoy();
                break;
            case 1:
                binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.th_posture_on_stomach));
                break;
            case 2:
                isChildBoy();
                binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.th_posture_left_side));
                break;
            case 3:
                binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.th_posture_right_side));
                break;
            case 4:

                binding.tvPosStatus.setText(requireContext().getResources().getString(R.string.baby_posture_standup));
                break;
            default:
                break;
        }
        changeNotificationBarValue();
    }

    @Override
    public void onBreathingChange(int rate, int wearState) {
        Log.d(TAG, "onBreathingChange: 处理呼吸频率值 " + rate);
        if (!isAdded()){
            return;
        }
        //呼吸提醒未开启时按 222 处理
        BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean = SPDeviceSettingInfo.getBabyDeviceSetting(deviceBean.getId());
        // Which setting gates breathing depends on device type: null_breath_alert for DEVICE_BABY,
        // breath_check for DEVICE_FEVER. Any value whose string form is not "1" forces rate 222.
        // Without stored settings, the rate passes through unchanged.
        if (deviceSettingBean != null) {
            if (deviceBean.getType() == DeviceType.DEVICE_BABY) {
                if (!TextUtils.equals("1", String.valueOf(deviceSettingBean.getNull_breath_alert()))) {
                    rate = 222;
                }
            } else if (deviceBean.getType() == DeviceType.DEVICE_FEVER) {
                if (!TextUtils.equals("1", String.valueOf(deviceSettingBean.getBreath_check()))) {
                    rate = 222;
                }
            }
        }
        // Resets the breath icon, spinner and unit first, so each branch below only turns on what
        // it needs.
        binding.ivBreathStatus.setVisibility(View.GONE);
        binding.ivBreathStatus.clearAnimation();
        binding.pbBreath.setVisibility(View.GONE);
        binding.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.tvBreathUnit.setVisibility(View.GONE);
        // Rates 222 and 223 show "--" or "off" depending on the alert switch, 251 shows the
        // spinner, and 255 shows the movement icon. Any other value is shown as a number.
        if (rate == 222 || rate == 223) {
            isShowBreathingAlertCloseView();
        } else if (rate == 251) {
            binding.ivBreathStatus.setVisibility(View.GONE);
            binding.pbBreath.setVisibility(View.VISIBLE);
            binding.tvBreathCount1.setVisibility(View.GONE);
        } else if (rate == 255) {
            // Rate 255 shows the movement icon only while breathing alerts are on. The image
            // variant depends on isFDAArea. With alerts off, the tile shows a gray "--".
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
            binding.ivBreathStatus.clearAnimation();
            binding.tvBreathCount1.setText(String.valueOf(rate));
            binding.tvBreathUnit.setVisibility(View.VISIBLE);
            // A rate of exactly 0 is drawn in the alarm color, and any other number in the brand
            // color.
            if (rate == 0) {
                binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.sense_alarm));
            } else {
                binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
            }
            binding.tvBreathCount1.setText(String.valueOf(rate));
        }


        // Rates 0 to 5 are shown as "<5". For example, rate 3 shows "<" and "5". Negative rates
        // and the 2xx codes fall outside this range and hide the marker.
        if (rate >= 0 && rate <= 5) {
            binding.tvBelow.setText("<");
            binding.tvBelow.setVisibility(View.VISIBLE);
            binding.tvBreathCount1.setText("5");
        } else {
            binding.tvBelow.setVisibility(View.GONE);
        }


        // In the FDA area the unit is never shown. Any rate of 5 or below, including negatives,
        // becomes the movement_slow text in alarm color and hides "<". For example, rate 18 shows
        // "18" elsewhere but fda_normal here.
        if (LanguageActivity.isFDAArea()) {
            binding.tvBreathUnit.setVisibility(View.GONE);
            if (rate <= 5) {
                binding.tvBelow.setVisibility(View.GONE);
                binding.tvBreathCount1.setText(AppContext.INSTANCE.getAppContext().getString(R.string.movement_slow));
                binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.sense_alarm));

            } else {
                // Only the exact "--" placeholder and the "off" text are kept. Any other text
                // already in the view, such as a number, is overwritten with fda_normal.
                if (!TextUtils.equals("--", binding.tvBreathCount1.getText().toString())
                        && !TextUtils.equals(getString(R.string.off), binding.tvBreathCount1.getText().toString())) {
                    binding.tvBreathCount1.setText(AppContext.INSTANCE.getAppContext().getString(R.string.fda_normal));
                    binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
                }
            }
        }


        changeNotificationBarValue();
    }

    @Override
    public void onTemperatureChange(float temperature, int tempTrend, int color) {
        Log.d(TAG, "onTemperatureChange");
        if (!isAdded()){
            return;
        }
        // Readings of 1 or below become the 255 sentinel, which the check near the end replaces
        // with "--". For example, 0.5 goes to 255; with body and °C it first shows ">42.9", then
        // "--".
        if (temperature <= 1) {
            temperature = 255;
        }
        // The global unit LiveData wins. If it is empty, the unit already shown on the tile is
        // reused.
        String unit = DravafenGlobalViewModel.Companion.tempUnitViewModel().getTempUnitLiveData().getValue();
        if (TextUtils.isEmpty(unit)) {
            unit = binding.tvUnit.getText().toString();
        }

        // Trend handling runs only for firmware that TrendUtil accepts. A trend outside 0 to 3 is
        // replaced with the value cached in SPUtils under "BABY_CACHE_TEMP_TREND_" plus the device
        // id.
        if (TrendUtil.canShowTrend(deviceBean.getFirmware_ver())) {
            if (tempTrend != 0 && tempTrend != 1 && tempTrend != 2 && tempTrend != 3) {
                tempTrend = SPUtils.getInt("BABY_CACHE_TEMP_TREND_" + deviceBean.getId());
            }
            if (tempTrend == 0) {

            } else if (tempTrend == 1) {
                Animation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                //设置动画重复次数，这里-1代表一直
                animation.setRepeatCount(-1);
                //设置动画持续时长
                animation.setDuration(1000);
                //设置动画的过渡模式
                animation.setInterpolator(new LinearInterpolator());
            } else if (tempTrend == 2 || tempTrend == 3) {

            } else {
                Animation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                //设置动画重复次数，这里-1代表一直
                animation.setRepeatCount(-1);
                //设置动画持续时长
                animation.setDuration(1000);
                //设置动画的过渡模式
                animation.setInterpolator(new LinearInterpolator());
            }
        }
        binding.tvUnit.setVisibility(View.VISIBLE);
        binding.tvUnit.setText(unit);
        // Missing settings, or any t_check other than TEMP_BODY, count as ambient.
        BabyDeviceSettingResponse.DeviceSettingBean deviceSettingBean = SPDeviceSettingInfo.getBabyDeviceSetting(deviceBean.getId());
        if (deviceSettingBean != null && deviceSettingBean.getT_check() == TEMP_BODY) {//体温
            tempeCheckType = deviceSettingBean.getT_check();
        } else {
            tempeCheckType = TEMP_AMBIENT;
        }
        // Four branches by mode and unit, each with its own floor: body °C 10, body °F 50, ambient
        // °C -10, ambient °F -50. Values above 42.9 °C or 109.2 °F show as ">42.9" or ">109.2" in
        // gray. For example, ambient °C at -15 shows -10. A unit matching neither constant leaves
        // the text untouched.
        if (tempeCheckType == TEMP_BODY && TextUtils.equals(unit, TEMP_UNIT_C) && temperature != -1) {
            float t;
            try {
                //处理异常温度
                t = Math.max(temperature, 10);
            } catch (Exception e) {
                t = 10;
            }
            if (t > 42.9) {
                binding.tvTemBaby.setText(">42.9");
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
            } else {
                binding.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(t));
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
            }
        } else if (tempeCheckType == TEMP_BODY && TextUtils.equals(unit, TEMP_UNIT_F) && temperature != -1) {
            float t;
            try {
                //处理异常温度
                t = Math.max(temperature, 50);
            } catch (Exception e) {
                t = 50;
            }
            if (t > 109.2) {
                binding.tvTemBaby.setText(">109.2");
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
            } else {
                binding.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(t));
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
            }
        } else if (tempeCheckType == TEMP_AMBIENT && TextUtils.equals(unit, TEMP_UNIT_C) && temperature != -1) {
            float t;
            try {
                //处理异常温度
                t = Math.max(temperature, -10);
            } catch (Exception e) {
                t = -10;
            }
            if (t > 42.9) {
                binding.tvTemBaby.setText(">42.9");
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
            } else {
                binding.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(t));
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
            }
        } else if (tempeCheckType == TEMP_AMBIENT && TextUtils.equals(unit, TEMP_UNIT_F) && temperature != -1) {
            float t;
            try {
                //处理异常温度
                t = Math.max(temperature, -50);
            } catch (Exception e) {
                t = -50;
            }
            if (t > 109.2) {
                binding.tvTemBaby.setText(">109.2");
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
            } else {
                binding.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(t));
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
            }
        }
        // The 255 and 491 sentinels override whatever a branch above wrote, showing a gray "--".
        if (temperature == 255 || temperature == 491) {
            binding.tvTemBaby.setText("--");
            binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
        }

        changeNotificationBarValue();
    }

    @Override
    public void onActiveStatusChange(boolean isActive) {
        Log.d(TAG, "onActiveStatusChange: " + isActive);
        if (!isAdded()){
            return;
        }
        // isActive selects wiggling, otherwise normal, always in the brand color.
        binding.tvActivityDesc.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
        if (isActive) {
            binding.tvActivityDesc.setText(R.string.wiggling);
        } else {
            binding.tvActivityDesc.setText(R.string.normal);
        }
        changeNotificationBarValue();
    }

    @Override
    public void onStationSignChange(int signal) {
        Log.d(TAG, "onStationSignChange");
        // The new value is stored before the isAdded check, so repeats are dropped even while
        // detached. Beyond that, nothing is drawn.
        if (rssi == signal) {
            return;
        }
        rssi = signal;
        if (!isAdded()){
            return;
        }
    }

    @Override
    public void onBleSignChange(int signal) {
        // This callback and onElectricChange only log; no view changes here.
        Log.d(TAG, "onBleSignChange");
        if (!isAdded()){
            return;
        }
    }

    @Override
    public void onElectricChange(long electric) {
        Log.d(TAG, "onElectricChange");
        if (!isAdded()){
            return;
        }
    }

    @Override
    public void onHideSignal() {
        // A hide-signal request is handled the same way as the other views' hideHumidityAndTemp
        // call.
        hideHumidityAndTemp();
    }

    @Override
    public boolean onShowGuideView(boolean isShow, GuideUtilNew.OnGuideDismissCallback guideDismissCallback) {
        // Returning false means this tile shows no guide and ignores the callback.
        return false;
    }

    /**
     * An ON status that arrives while posture, breath and temperature all still read "--" is
     * treated as loading. The tile shows the loading state and returns without recording ON or
     * notifying. Example: after showDataLoading with breathing alerts off, breath reads "off", so
     * ON passes this check.
     */
    @Override
    public void onChangeAlertStatus(AlertButtonStatus status) {
        if (!isAdded()) {
            Log.i("loading_", "!isAdded()");
            return;
        }
        //binding 获取到的值还是加载中状态
        if (status == AlertButtonStatus.ON && TextUtils.equals("--", binding.tvPosStatus.getText().toString())
                && TextUtils.equals("--", binding.tvBreathCount1.getText().toString())
                && TextUtils.equals("--", binding.tvTemBaby.getText().toString())
        ) {
            Log.i("loading_", "return");
            showBabySwitchLoading();
            return;
        }
        // The stored status is forced to OFF when no baby is bound, but the switch below and the
        // notification use the incoming status.
        this.alertSwitchStatus = status;
        if (!babyFunction.hasBindBaby()) {
            this.alertSwitchStatus = AlertButtonStatus.OFF;
            Log.i("loading_", "not bind baby");
        }
        switch (status) {
            case ON:
                Log.i("loading_", "ON");
                dismissBabySwitchLoading();
                break;
            case OFF:
                Log.i("loading_", "OFF");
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
            default:
                break;
        }
        // The notification receives the status as passed in, not the possibly forced
        // alertSwitchStatus.
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationAlertStatus(childBean.getId(), status);
    }

    /**
     * 信号隐藏
     */
    public void hideSignal() {
        Log.i(TAG, "hideSignal: 隐藏左上角的信号图标");
    }

    /**
     * 根据呼吸开关状态 展示呼吸 是异常关闭的文本
     */
    private void isShowBreathingAlertCloseView() {
        // With breathing alerts on, a missing rate shows a gray "--". With them off, the view
        // shows "off" and hides the icon, spinner and "<" marker.
        if (babyFunction.isBreathingAlertOpen(deviceBean.getId())) {
            binding.tvBreathCount1.setText("--");
            binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
        } else {//关闭了呼吸异常通知
            binding.tvBreathCount1.setText(getString(R.string.off));
            binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
            binding.ivBreathStatus.setVisibility(View.GONE);
            binding.pbBreath.setVisibility(View.GONE);
            binding.tvBelow.setVisibility(View.GONE);
        }
    }


    @Override
    protected void showMqttRelatedDevice() {
        // llBaby holds the readings row toggled by initView.
        binding.llBaby.setVisibility(View.VISIBLE);
    }

    @Override
    protected void hideMqttRelatedDevice() {
        binding.llBaby.setVisibility(View.GONE);
    }

    @Override
    public void setBabyScaleStatus(int stateType) {
    }

    @Override
    public void setFragmentVisible(Boolean isVisible) {
        // Only the root view's visibility changes. The connection in babyFunction keeps running
        // either way.
        if (isAdded()) {
            binding.getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDeviceInfoChanged(DeviceBean deviceBean) {
        // Only the field is replaced. babyFunction still holds the id it was built with and is not
        // rebuilt here.
        this.deviceBean = deviceBean;
    }

    @Override
    public void destroyBaby() {
        // Disconnects through babyFunction. onDestroy calls babyFunction.onDestroy separately.
        babyFunction.disconnectBaby();
    }

    @Override
    public void onShowAlertSwitching() {
        Log.d(TAG, "onShowAlertOpened");
        if (!isAdded()){
            return;
        }
        // An alert switch in progress shows the same loading view as a fresh connection.
        showDataLoading();
    }

    public void showDataLoading() {
        // Called before the isAdded check, but onChangeAlertStatus checks isAdded on its own.
        onChangeAlertStatus(AlertButtonStatus.LOADING);
        if (!isAdded()){
            return;
        }
        // Setting tvPosStatus, tvTemBaby and tvBreathCount1 to "--" is what lets
        // onChangeAlertStatus recognise an early ON as still loading.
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
        // Runs last so that, with breathing alerts off, the breath field reads "off" instead of
        // "--".
        isShowBreathingAlertCloseView();
        hideSignal();
    }

    private void showBabySwitchLoading() {

    }

    private void dismissBabySwitchLoading() {

    }

    /**
     * 显示无网络连接
     */

    private void showNotConnect() {
        // Shows the disconnected text, clears the readings and sends "--" values to the
        // notification.
        if (!isAdded()){
            return;
        }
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
        hideHumidityAndTemp();
    }

    public void hideHumidityAndTemp() {

    }

    private void changeNotificationBarValue() {
        // Reads the texts the views show now, so callers update the views first and call this
        // afterwards.
        String status = binding.tvPosStatus.getText().toString();
        String breath = binding.tvBreathCount1.getText().toString();
        String temp = binding.tvTemBaby.getText().toString();
        String unit = binding.tvUnit.getText().toString();
        String activision;
        // Activity text is read only while the llActivity row is visible.
        if (binding.llActivity.getVisibility() == View.VISIBLE) {
            activision = binding.tvActivityDesc.getText().toString();
        } else {
            int breathStatusVisibility = binding.ivBreathStatus.getVisibility();
        }
        int visibility = binding.tvBelow.getVisibility();
    }

}
