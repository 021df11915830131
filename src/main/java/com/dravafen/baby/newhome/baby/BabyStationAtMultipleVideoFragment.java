/*
 * Shows one baby wearable, reached through a base station, as a tile in a multi-view video screen,
 * with temperature, breathing, posture and activity readings. initSyncData builds a
 * BabyStationFunction for the current device, and it calls back into this fragment through the
 * IBabyStationRealTimeView methods. Each callback returns early when the fragment is detached,
 * then rewrites the shared binding. State callbacks reset every reading to a gray "--" and push
 * placeholder values to the foreground notification; data callbacks format the incoming reading.
 * initSyncData must run before initEvent, onResume's data refresh and the callbacks, because they
 * use babyFunction without a null check.
 */
package com.dravafen.baby.newhome.baby;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.core.content.ContextCompat;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.appsetting.LanguageActivity;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.BabyDeviceSettingResponse;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.StationInfoBean;
import com.dravafen.baby.layout.databinding.FragmentBabyOrFeverAtVideoViewBinding;
import com.dravafen.baby.listener.OnConnectStatusCallback;
import com.dravafen.baby.main2.baby.AlertButtonStatus;
import com.dravafen.baby.main2.baby.BaseMultiViewFragment;
import com.dravafen.baby.main2.baby.station.BabyStationFunction;
import com.dravafen.baby.main2.baby.station.IBabyStationRealTimeView;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.dravafen.baby.mqtt.TopicFactory;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.newhome.baby.bean.BabyRealTimeData;
import com.dravafen.baby.setting.appsetting.temperature.TemperatureUnitSetUtil;
import com.dravafen.baby.setting.monitor.ui.BabySettingActivity;
import com.dravafen.baby.sharepreference.SPDeviceSettingInfo;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.FtoCUtils;
import com.dravafen.baby.utils.GuideUtilNew;
import com.dravafen.baby.utils.ResourceUtil;
import com.dravafen.baby.utils.TrendUtil;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;

/**
 * 视频-多视图
 */
public class BabyStationAtMultipleVideoFragment extends BaseMultiViewFragment<FragmentBabyOrFeverAtVideoViewBinding> implements IBabyStationRealTimeView {

    /**
     * Connection and data helper for this device. It is null until initSyncData runs, so only
     * onResume and onDestroy guard against null; the other uses assume it exists.
     */
    private BabyStationFunction babyFunction;
    /**
     * Last station signal value. onStationSignChange compares against it to skip repeats. It
     * starts at 0, so a first reading of 0 is treated as a repeat.
     */
    private int rssi = 0;
    /**
     * Last status stored by onChangeAlertStatus, which forces it to OFF when no baby is bound to
     * the station.
     */
    private AlertButtonStatus alertSwitchStatus;

    /**
     * 获取实例
     *
     * @param childId childId
     * @param isFull  是否全屏
     * @return 实例
     */
    public static BabyStationAtMultipleVideoFragment newInstance(String childId, boolean isFull) {
        // The child id and full-screen flag go into the arguments bundle, which Android restores
        // when the fragment is recreated.
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_CHILD_ID", childId);
        bundle.putBoolean("EXTRA_IS_FULLSCREEN", isFull);
        BabyStationAtMultipleVideoFragment fragment = new BabyStationAtMultipleVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initSyncData() {
        // deviceBean must already be set here, since its id ties the helper to this device. The
        // fragment itself is passed as both of the first two arguments.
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
    public void initView() {
        // Passes the title bar, camera view, info card and baby row to the base class for its
        // full-screen layout handling.
        resetViewInFullScreen(binding.clBabyTitle,
                binding.viewCamera,
                binding.clBabyInfo,
                binding.llBaby);
        // The baby row is shown when the static sNeedShowDeviceStatus flag is set or the tile is
        // full screen, and hidden otherwise.
        if (sNeedShowDeviceStatus || isFullScreen) {
            showMqttRelatedDevice();
        } else {
            hideMqttRelatedDevice();
        }
        // The base class fields get the unit and temperature views of this layout.
        tvTempUnit = binding.tvUnit;
        tvTemperature = binding.tvTemBaby;


        // Name fallback: use the device name first. If it is empty, fill the baby_monitor format
        // with the child's nickname, or with "Baby" when the nickname is also empty. For example,
        // an empty device name and nickname "Mia" give the format string filled with "Mia".
        String babyName = deviceBean.getName();
        if (StringUtil.isEmpty(babyName)) {
            if (StringUtil.isNotEmpty(childBean.getNickname())) {
                babyName = String.format(getResources().getString(R.string.baby_monitor), childBean.getNickname());
            } else {
                babyName = String.format(getResources().getString(R.string.baby_monitor), "Baby");
            }
        }

        binding.tvBabyName.setText(babyName);

        // Reads the cached settings for the current station id. A null entry or an empty name
        // keeps the default base_station label.
        String stationId = TopicFactory.getStationId();
        StationInfoBean.DataBean data = SPDeviceSettingInfo.getStationSetting(stationId);

        String stationName = getString(R.string.base_station);
        if (data != null && !TextUtils.isEmpty(data.getName())) {
            stationName = data.getName();
        }

        //动画
        int breathResIdInNoticeFragment = ResourceUtil.Companion.getInstance().getBreathResIdInNoticeFragment(deviceBean.getId(), 3, deviceBean.getType(), deviceBean.getSub_type());
        // The breathing image resource is looked up from the device id, type and sub type.
        binding.ivBreathing.setImageResource(breathResIdInNoticeFragment);

        // Firmware versions starting with "4." show the activity row; any other version shows the
        // llBefore4 row. For example, "4.1.0" shows activity and "3.9.2" shows llBefore4.
        // changeNotificationBarValue reads llActivity visibility to choose its activity text, so
        // this split decides that text too.
        if (deviceBean.getFirmware_ver().startsWith("4.")) {
            binding.llBefore4.setVisibility(View.GONE);
            binding.llActivity.setVisibility(View.VISIBLE);
        } else {
            binding.llBefore4.setVisibility(View.VISIBLE);
            binding.llActivity.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initEvent() {
        // The base class setup runs first, then the connection callback and click listeners are
        // attached.
        super.initEvent();
        initListener();
    }

    private void initListener() {
        // Routes the helper's connection events into this fragment. A connect start is treated as
        // a fresh connect (isReconnect false), so the full loading reset runs.
        babyFunction.setConnectCallback(new OnConnectStatusCallback() {
            @Override
            public void onConnectStart() {
                onConnecting(false);
            }

            @Override
            public void onConnectSuccessful(boolean isAlertOpen) {
                BabyStationAtMultipleVideoFragment.this.onConnectSuccessful(isAlertOpen);
            }

            @Override
            public void onConnectFailure() {
                BabyStationAtMultipleVideoFragment.this.onConnectFailure();
            }
        });

        // The close button only hides the info card. Nothing in this class makes it visible again.
        binding.ivCloseTempHumi.setOnClickListener(v -> binding.clBabyInfo.setVisibility(View.GONE));
        binding.llBabySetting.setOnClickListener(v -> {
            Log.i(TAG, "onClick: 点击baby设备设置按钮");
            // Sets the activity's flag before leaving for the device settings screen.
            NewHomeActivity.Companion.setToOtherActivity(true);
            BabySettingActivity.start(requireContext(), deviceBean.getId());
        });
    }


    @Override
    public void startConnect() {
        // Delegates to the helper; onResume also calls the helper directly on each resume.
        babyFunction.startConnect();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The view may not exist yet or may have been released; none of the view work below can
        // run without it.
        if ((binding == null)) {
            return;
        }

        // The log notes this happens when the fragment is restored after its device was deleted;
        // every later step reads deviceBean.
        if (deviceBean == null) {
            Log.i(TAG, "deviceBean == null, 可能为某个视图销毁后的重建(onSaveInstance), 但是当前设备已经被删除了");
            return;
        }

        // Reconnects on every resume, then initView runs again to refresh the name, breathing
        // image and firmware-dependent rows.
        if (babyFunction != null) {
            babyFunction.startConnect();
        }
        initView(); //在onResume的时候再调用一次


        // In the FDA area the number becomes a word label, but only when the unit is visible and
        // the text is not "--". Text without "<" (including empty) becomes the normal label in the
        // brand color. Text with "<" becomes the slow-movement label in the alarm color. After
        // that, the unit and "<" marker are hidden.
        String charAt = binding.tvBreathCount1.getText().toString();
        if (LanguageActivity.isFDAArea()) {
            if ((binding.tvBreathUnit.getVisibility() == View.VISIBLE) && !TextUtils.equals("--", charAt)) {
                if (TextUtils.isEmpty(charAt) || !charAt.contains("<")) {
                    binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
                    binding.tvBreathCount1.setText(AppContext.INSTANCE.getAppContext().getString(R.string.fda_normal));
                } else {
                    binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.sense_alarm));
                    binding.tvBreathCount1.setText(AppContext.INSTANCE.getAppContext().getString(R.string.movement_slow));
                }
            }

            binding.tvBelow.setVisibility(View.GONE);
            binding.tvBreathUnit.setVisibility(View.GONE);
        } else {
            // Outside the FDA area, a hidden unit means the view still holds FDA-style text. The
            // unit is shown again and the value resets to a gray "--" until new data arrives.
            if (binding.tvBreathUnit.getVisibility() == View.GONE) {
                binding.tvBreathUnit.setVisibility(View.VISIBLE);
                binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));
                binding.tvBreathCount1.setText("--");
            }
        }

        // When the breathing alert is off for this device, "Off" overrides whatever the branches
        // above produced, and the icon, progress bar, unit and "<" marker are hidden.
        if (!babyFunction.isBreathingAlertOpen(deviceBean.getId())) { //设置中心 - BABY设备 呼吸率通知 = 关闭，
            binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.title_3));
            binding.tvBreathCount1.setText(getString(R.string.off));
            binding.ivBreathStatus.setVisibility(View.GONE);
            binding.pbBreath.setVisibility(View.GONE);
            binding.tvBreathUnit.setVisibility(View.GONE);
            binding.tvBelow.setVisibility(View.GONE);
        }

        // Rereads the texts just set so the derived notification values match the screen.
        changeNotificationBarValue();

        //重新赋值一下, 触发一次setValue, 更新视图
        Object babyRealTimeData = DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(deviceBean.getClient_id()).getBabyRealTimeDataLiveData().getValue();
        DravafenGlobalViewModel.Companion.babyRealTimeDataViewModel(deviceBean.getClient_id()).getBabyRealTimeDataLiveData().setValue((BabyRealTimeData) babyRealTimeData);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper may be null if the fragment is destroyed before initSyncData ran.
        if (babyFunction != null) {
            babyFunction.onDestroy();
        }
    }

    @Override
    public void destroyBaby() {
        // Disconnects the baby device through the helper.
        babyFunction.disconnectBaby();
    }

    @Override
    public void alertSwitch() {
        // Resets this child's notification to placeholder readings, with -1 in the last slot.
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationManagerContent(childBean.getId(), "--", "--", "--", -1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the helper after the base class handles it.
        babyFunction.onActivityResult(requestCode, resultCode, data);
    }

    public BabyStationFunction getBabyFunction() {
        return babyFunction;
    }

    private void dismissBabySwitchLoading() {
    }

    private void showBabySwitchLoading() {
    }


    @Override
    public void setFragmentVisible(Boolean isVisible) {
        // Guarded by isAdded because the binding is only usable while the fragment is attached.
        if (isAdded()) {
            binding.getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void hideHumidityAndTemp() {
    }

    /**
     * Bounds are set to the drawable's minimum size, which setCompoundDrawables needs in order to
     * draw it.
     */
    private Drawable getDrawable(int resId) {
        Drawable img = ContextCompat.getDrawable(requireContext(), resId);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        return img;
    }

    /**
     * Every connect attempt sets the alert button to LOADING. Only a fresh connect clears the
     * readings, so a reconnect keeps the last values on screen.
     */
    @Override
    public void onConnecting(boolean isReconnect) {
        Log.d(TAG, "onConnecting");
        if (!isAdded()) {
            return;
        }
        onChangeAlertStatus(AlertButtonStatus.LOADING);
        if (!isReconnect) {
            showDataLoading();   //显示连接中的UI
        }
    }


    @Override
    public void onConnectSuccessful(boolean isAlertOpen) {
        Log.d(TAG, "onConnectSuccessful");
        if (!isAdded()) {
            return;
        }

        if (isAlertOpen) {
            onDataReceivingAfterConnectSuccess();
        } else {
            onShowBabyAlertClosedPageStatus();  //未开启宝宝明细
        }
    }


    @Override
    public void onDataReceivingAfterConnectSuccess() {
        Log.d(TAG, "onShowAlertOpened");
        if (!isAdded()) {
            return;
        }
        showDataLoading();   //显示连接中的UI
    }

    @Override
    public void onConnectFailure() {
        Log.d(TAG, "onConnectFailure");
        if (!isAdded()) {
            return;
        }
        onChangeAlertStatus(AlertButtonStatus.REFRESH);
        showNotConnect();
        babyFunction.removeConnectTimeoutSubscribe();
    }

    @Override
    public void onBabyDisconnect(int type) {
        Log.d(TAG, "onBabyDisconnect");
        if (!isAdded()) {
            return;
        }
        onChangeAlertStatus(AlertButtonStatus.REFRESH);
        showNotConnect();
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
        if (!isAdded()) {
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
        if (!isAdded()) {
            return;
        }
        if (!babyFunction.hasBindBaby()) {
            onBabyNoPair();
            return;
        }

        onChangeAlertStatus(AlertButtonStatus.REFRESH);
        // The posture line shows the station-off message in place of a posture.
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

        hideSignal();
        hideHumidityAndTemp();
    }

    @Override
    public void onStationNotPairTypeStation() {
        Log.d(TAG, "onStationNotPairTypeStation");
        if (!isAdded()) {
            return;
        }

        if (!babyFunction.hasBindBaby()) {
            onBabyNoPair();
            return;
        }

        onChangeAlertStatus(AlertButtonStatus.OFF);
        //BASE未配对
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


    /**
     * 宝宝明细未开启
     */
    @Override
    public void onShowBabyAlertClosedPageStatus() {
        Log.d(TAG, "onBabyAlertClosed");
        if (!isAdded()) {
            return;
        }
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

    /**
     * onChangeAlertStatus runs before this method's own isAdded check, and it has its own guard.
     * Each reading resets to a gray "--". The posture also becomes "--".
     */
    public void showDataLoading() {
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

        // Replaces the breathing "--" with "Off" when the breathing alert is closed.
        isShowBreathingAlertCloseView();
        hideSignal();
    }

    /**
     * Whether the temperature is a body or an ambient reading. It is recomputed on each
     * temperature update from the cached device settings.
     */
    private int tempeCheckType;

    /**
     * Formats a temperature reading. The steps are: choose the unit, optionally resolve the trend,
     * decide body or ambient, clamp and range-check by unit, force "--" for invalid codes, then
     * refresh the notification values.
     */
    @Override
    public void onTemperatureChange(float temperature, int trend, int color) {
        Log.d(TAG, "onTemperatureChange");
        if (!isAdded()) {
            return;
        }

        // Any reading of 1 or less, including -1, becomes 255 so the final check shows "--". For
        // example, 0.5 ends as "--" even if a branch below has already written a number.
        float vaule = temperature;
        if (vaule <= 1) {
            vaule = 255;  //按无效值处理 显示--
        }

        // The unit comes from the global unit LiveData; when that is empty, the unit already shown
        // on screen is used.
        String tempUnitToShow = DravafenGlobalViewModel.Companion.tempUnitViewModel().getTempUnitLiveData().getValue();
        if (TextUtils.isEmpty(tempUnitToShow)) {
            tempUnitToShow = binding.tvUnit.getText().toString();
        }

        if (TrendUtil.canShowTrend(deviceBean.getFirmware_ver())) {
            // Only values 0 to 3 are accepted as a trend. Anything else is replaced by the value
            // cached under "BABY_CACHE_TEMP_TREND_" plus the device id.
            if (!(trend == 0 || trend == 1 || trend == 2 || trend == 3)) {  //当前trend无效时从sp里取出
                String trendCacheKey = "BABY_CACHE_TEMP_TREND_" + deviceBean.getId(); //为某个设备配置的缓存实时温度Trend
                trend = SPUtils.getInt(trendCacheKey);
            }

            if (trend != 0) {
                if (trend == 1) {
                    Animation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setDuration(1000);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                } else if (trend != 2 && trend != 3) {
                    Animation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setDuration(1000);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                }
            }
        }
        binding.tvUnit.setVisibility(View.VISIBLE);
        binding.tvUnit.setText(tempUnitToShow);

        //获取本地存储的判断属于体温还是环境温度
        BabyDeviceSettingResponse.DeviceSettingBean dataBean = SPDeviceSettingInfo.getBabyDeviceSetting(deviceBean.getId());
        if ((dataBean != null) && (dataBean.getT_check() == TEMP_BODY)) {
            tempeCheckType = (int) dataBean.getT_check();
        } else {
            tempeCheckType = TEMP_AMBIENT;
        }

        //过滤显示结果
        if ((tempeCheckType == TEMP_BODY) && TextUtils.equals(tempUnitToShow, TEMP_UNIT_C) && (temperature != -1)) {//摄氏度 体温
            float tempture = 10;
            try {
                tempture = Math.max(temperature, 10);
            } catch (Exception exception) {
            }

            if (tempture > 45) {
                binding.tvTemBaby.setText("--");
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
            } else {
                binding.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(tempture));
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
            }

        } else if ((tempeCheckType == TEMP_BODY) && TextUtils.equals(tempUnitToShow, TEMP_UNIT_F) && (temperature != -1)) {  //华氏度
            float tempture = 50f;
            try {
                tempture = Math.max(temperature, 50);
            } catch (Exception exception) {
            }

            if (tempture > 113) {
                binding.tvTemBaby.setText("--");
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
            } else {
                binding.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(tempture));
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
            }

        } else if ((tempeCheckType == TEMP_AMBIENT) && TextUtils.equals(tempUnitToShow, TEMP_UNIT_C) && (temperature != -1)) {//摄氏度 环境温度
            float tempture = -10f;
            try {
                tempture = Math.max(temperature, -10);
            } catch (Exception exception) {
            }

            if (tempture > 45) {
                binding.tvTemBaby.setText("--");
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
            } else {
                binding.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(tempture));
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
            }

        } else if ((tempeCheckType == TEMP_AMBIENT) && TextUtils.equals(tempUnitToShow, TEMP_UNIT_F) && (temperature != -1)) {  //华氏度
            float tempture = -50f;
            try {
                tempture = Math.max(temperature, -50);
            } catch (Exception exception) {
            }

            if (tempture > 113) {
                binding.tvTemBaby.setText("--");
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
            } else {
                binding.tvTemBaby.setText(FtoCUtils.saveOnePointNumber(tempture));
                binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
            }
        }

        // This runs after the branches, so codes 255 and 491 always end as a gray "--", whatever a
        // branch wrote.
        if ((vaule == 255) || (vaule == 491)) {
            binding.tvTemBaby.setText("--");
            binding.tvTemBaby.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
        }

        String tempToShow = binding.tvTemBaby.getText().toString();
        TextUtils.equals("--", tempToShow);

        // The notification values are derived from the texts now on screen, so this must come
        // after they are set.
        changeNotificationBarValue();
    }


    /**
     * Renders a breathing reading. Codes 222 and 223 give a placeholder or "Off". Code 251 shows
     * the progress bar. Code 255 shows the movement icon, or "--" when the alert is off. Any other
     * value is shown as a number with its unit, and 0 uses the alarm color.
     */
    @Override
    public void onBreathingChange(int breathData, int wearState) {
        Log.d(TAG, "onBreathingChange: 处理呼吸频率值 " + breathData);
        if (!isAdded()) {
            return;
        }
        // When the cached setting's null_breath_alert is anything but "1", the reading is replaced
        // with 222 and shown as a placeholder. For example, 0 there turns a reading of 18 into
        // "--" or "Off". A missing setting leaves the reading as it is.
        BabyDeviceSettingResponse.DeviceSettingBean dataBean = SPDeviceSettingInfo.getBabyDeviceSetting(deviceBean.getId());
        if ((dataBean != null) && (!TextUtils.equals("1", String.valueOf(dataBean.getNull_breath_alert())))) {
            breathData = 222; //关闭空脉率提醒
        }

        // Every branch starts from the same base: the number visible, the icon, progress bar and
        // unit hidden, and any animation cleared.
        binding.ivBreathStatus.setVisibility(View.GONE);
        binding.ivBreathStatus.clearAnimation();
        binding.pbBreath.setVisibility(View.GONE);
        binding.tvBreathCount1.setVisibility(View.VISIBLE);
        binding.tvBreathUnit.setVisibility(View.GONE);

        if ((breathData == 222) || (breathData == 223)) {
            isShowBreathingAlertCloseView();
        } else if (breathData == 251) { //加载
            binding.ivBreathStatus.setVisibility(View.GONE);
            binding.pbBreath.setVisibility(View.VISIBLE);
            binding.tvBreathCount1.setVisibility(View.GONE);
        } else if (breathData == 255) {
            // For 255 the icon depends on region: the movement variant in the FDA area, the
            // standard one elsewhere.
            if (babyFunction.isBreathingAlertOpen(deviceBean.getId())) { //打开【呼吸率提醒】时显示状态图标
                if (LanguageActivity.isFDAArea()) {
                    binding.ivBreathStatus.setImageResource(R.mipmap.ic_waggle_movement);
                } else {
                    binding.ivBreathStatus.setImageResource(R.mipmap.ic_waggle);
                }

                binding.ivBreathStatus.clearAnimation();
                binding.ivBreathStatus.setVisibility(View.VISIBLE);
                binding.tvBreathCount1.setVisibility(View.GONE);
            } else if (!babyFunction.isBreathingAlertOpen(deviceBean.getId())) { //未打开【呼吸率提醒】时显示--
                binding.tvBreathCount1.setText("--");
                binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
            }
        } else {
            binding.ivBreathStatus.clearAnimation();
            binding.tvBreathCount1.setText(String.valueOf(breathData));
            binding.tvBreathUnit.setVisibility(View.VISIBLE);
            if (breathData == 0) {
                binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.sense_alarm));
            } else {
                binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.brand_color)); //正常
            }
            binding.tvBreathCount1.setText(String.valueOf(breathData));
        }

        // Readings from 0 to 5 are shown as "<" followed by "5". For example, 3 becomes "<5".
        // Codes 222 to 255 fall outside this range and keep their own text.
        if ((breathData >= 0) && (breathData <= 5)) {
            binding.tvBelow.setText("<");
            binding.tvBelow.setVisibility(View.VISIBLE);
            binding.tvBreathCount1.setText("5");
        } else {
            binding.tvBelow.setVisibility(View.GONE);
        }

        // In the FDA region no unit is shown. A reading of 5 or less, including negatives, reads
        // as slow movement. Any other text except "--" or "Off" is replaced by the normal label.
        if (LanguageActivity.isFDAArea()) {
            binding.tvBreathUnit.setVisibility(View.GONE);
            if (breathData <= 5) {
                binding.tvBelow.setVisibility(View.GONE);
                binding.tvBreathCount1.setText(AppContext.INSTANCE.getAppContext().getString(R.string.movement_slow));
                binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.sense_alarm));
            } else {
                // "--" and "Off" are kept. For example, 18 becomes the normal label, and 222 with
                // the alert closed stays "Off".
                if (!TextUtils.equals("--", binding.tvBreathCount1.getText().toString())
                        && !TextUtils.equals(getString(R.string.off), binding.tvBreathCount1.getText().toString())) {
                    binding.tvBreathCount1.setText(AppContext.INSTANCE.getAppContext().getString(R.string.fda_normal));
                    binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.brand_color));
                }
            }
        }
        changeNotificationBarValue();
    }

    /**
     * 体位数据
     *
     * @param position 体位值
     */
    @Override
    public void onPositionChange(int position) {
        Log.d(TAG, "onPositionChange");
        if (!isAdded()) {
            return;
        }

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
            default:
                break;
        }
        changeNotificationBarValue();
    }


    /**
     * Always returns false and never calls dismissCallback, so no guide is shown from this tile.
     */
    @Override
    public boolean onShowGuideView(boolean show, GuideUtilNew.OnGuideDismissCallback dismissCallback) {
        return false;
    }

    /**
     * 更新活动状态
     *
     * @param isWiggling 是否在活动中
     */
    @Override
    public void onActiveStatusChange(boolean isWiggling) {
        Log.d(TAG, "onActiveStatusChange: " + isWiggling);
        if (!isAdded()) {
            return;
        }

        binding.tvActivityDesc.setTextColor(requireContext().getResources().getColor(R.color.brand_color));

        if (isWiggling) {
            binding.tvActivityDesc.setText(R.string.wiggling);
        } else {
            binding.tvActivityDesc.setText(R.string.normal);
        }
        changeNotificationBarValue();
    }

    /**
     * Station设备信号的变化
     *
     * @param newSignal 新的信号值
     */
    @Override
    public void onStationSignChange(int newSignal) {
        Log.d(TAG, "onStationSignChange");
        if (rssi == newSignal) {
            return;
        }
        rssi = newSignal;
        if (!isAdded()) {
            return;
        }
    }

    @Override
    public void onAlertClosePerformClick() {
        //不处理
    }

    /**
     * 蓝牙信号的变化
     *
     * @param newSignal 新的信号值
     */
    @Override
    public void onBleSignChange(int newSignal) {
        Log.d(TAG, "onBleSignChange");
        if (!isAdded()) {
            return;
        }

    }

    /**
     * 电量的变化
     *
     * @param percent 电量值
     */
    @Override
    public void onElectricChange(long percent) {
        Log.d(TAG, "onElectricChange");
        if (!isAdded()) {
            return;
        }

    }

    /**
     * Hiding the signal here only calls hideHumidityAndTemp.
     */
    @Override
    public void onHideSignal() {
        hideHumidityAndTemp();
    }


    /**
     * 监听到设备状态变化
     */
    @Override
    public void onDeviceInfoChanged(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    /**
     * A switch in progress shows the same "--" loading page as waiting for data.
     */
    @Override
    public void onShowAlertSwitching() {
        Log.d(TAG, "onShowAlertOpened");
        if (!isAdded()) {
            return;
        }
        showDataLoading();   //显示连接中的UI
    }


    /**
     * Shared by connect failure and disconnect: the posture line shows the disconnected message,
     * readings reset to a gray "--", and the notification gets placeholders.
     */
    private void showNotConnect() {
        if (!isAdded()) {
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

    /**
     * 根据呼吸率通知开关显示呼吸值的占位或关闭状态
     */
    private void isShowBreathingAlertCloseView() {
        // Both cases use the gray color; only the closed case also hides the icon, progress bar
        // and "<" marker.
        if (babyFunction.isBreathingAlertOpen(deviceBean.getId())) { //设置中心 - BABY设备 呼吸率通知 = 开启
            binding.tvBreathCount1.setText("--");
            binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
        } else { //设置中心 - BABY设备 呼吸率通知 = 关闭，
            binding.tvBreathCount1.setText(getString(R.string.off));
            binding.tvBreathCount1.setTextColor(requireContext().getResources().getColor(R.color.gray_999_always));
            binding.ivBreathStatus.setVisibility(View.GONE);
            binding.pbBreath.setVisibility(View.GONE);
            binding.tvBelow.setVisibility(View.GONE);
        }
    }

    /**
     * An ON status is ignored while posture, breathing and temperature all read "--": nothing is
     * stored and the notification is not updated, so ON only takes effect once some reading is
     * shown. Because the parameter shadows the field, the switch and the notification below use
     * the argument, not the field value forced to OFF.
     */
    @Override
    public void onChangeAlertStatus(AlertButtonStatus alertSwitchStatus) {
        if (!isAdded()) {
            Log.i("loading_", "!isAdded()");
            return;
        }

        if (alertSwitchStatus == AlertButtonStatus.ON) {
            String position = binding.tvPosStatus.getText().toString();
            String trend = binding.tvBreathCount1.getText().toString();
            String temp = binding.tvTemBaby.getText().toString();
            if (TextUtils.equals("--", position) && TextUtils.equals("--", trend) && TextUtils.equals("--", temp)) {
                Log.i("loading_", "return");
                showBabySwitchLoading();
                return;
            }
        }

        this.alertSwitchStatus = alertSwitchStatus;
        if (!babyFunction.hasBindBaby()) {
            this.alertSwitchStatus = AlertButtonStatus.OFF;
            Log.i("loading_", "not bind baby");
        }


        switch (alertSwitchStatus) {
            case LOADING:
                Log.i("loading_", "LOADING");
                showBabySwitchLoading();
                break;
            case ON:
                Log.i("loading_", "ON");
                dismissBabySwitchLoading();
                break;
            case OFF:
                Log.i("loading_", "OFF");
                dismissBabySwitchLoading();
                break;
            case REFRESH:
                Log.i("loading_", "REFRESH");
                showBabySwitchLoading();
                break;
            default:
                break;
        }
        ForegroundNotificationManager.getNotificationUtilsManager().setNotificationAlertStatus(childBean.getId(), alertSwitchStatus);
    }


    /**
     * Derives notification values from the screen. Activity text comes from the activity row when
     * it is visible (firmware 4.x), otherwise "IN/OUT" while the breathing icon shows, otherwise
     * empty. The "<" marker comes from tvBelow being visible.
     */
    private void changeNotificationBarValue() {
        String position = binding.tvPosStatus.getText().toString();
        String trend = binding.tvBreathCount1.getText().toString();
        String temp = binding.tvTemBaby.getText().toString();
        String tempUnit = binding.tvUnit.getText().toString();
        String activity = "";
        if (binding.llActivity.getVisibility() == View.VISIBLE) {
            activity = binding.tvActivityDesc.getText().toString();
        } else {
            if (binding.ivBreathStatus.getVisibility() == View.VISIBLE) {
                activity = "IN/OUT";
            }
        }
        String isFastBreathing = "null";
        if (binding.tvBelow.getVisibility() == View.VISIBLE) {
            isFastBreathing = "<";
        }
    }


    /**
     * Only logs.
     */
    public void hideSignal() {
        Log.i(TAG, "hideSignal: 隐藏左上角的信号图标");
    }

    /**
     * Called from initView when the device status should be visible or the tile is full screen.
     */
    @Override
    protected void showMqttRelatedDevice() {
        binding.llBaby.setVisibility(View.VISIBLE);
    }

    @Override
    protected void hideMqttRelatedDevice() {
        binding.llBaby.setVisibility(View.GONE);
    }

    @Override
    public void setBabyScaleStatus(int status) {
    }
}
