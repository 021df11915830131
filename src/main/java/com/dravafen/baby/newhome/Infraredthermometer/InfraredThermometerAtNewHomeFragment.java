/*
 * Home-screen card for an infrared thermometer. It binds the inherited thermometer views to this
 * layout, shows the device name and flashes one of five temperature bands when a reading arrives.
 * A reading goes to the base class only for the child chosen for recording. The band flash and a
 * log line follow the child currently selected in the app. The log line is routed through
 * LogAspect's around advice, with LogAroundClosure calling back into logInfoBody. Each resume
 * requests Bluetooth permission and connects the thermometer once it is granted, and unit changes
 * swap the Celsius and Fahrenheit scale labels.
 */
package com.dravafen.baby.newhome.Infraredthermometer;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.dravafen.baby.R;
import com.dravafen.baby.alert.VibratorTool;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.layout.databinding.FragmentInfraredThermometerAtNewHomeBinding;
import com.dravafen.baby.main2.thermometer.SettingThermometerActivity;
import com.dravafen.baby.main2.thermometer.ThermometerModel;
import com.dravafen.baby.main2.thermometer.main.ThermometerActivity;
import com.dravafen.baby.main2.thermometer.main.ThermometerBaseFragment;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.permission.PermissionManager;
import com.dravafen.baby.permission.DravafenPermissionManager;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 红外测温仪首页界面
 */
public class InfraredThermometerAtNewHomeFragment extends ThermometerBaseFragment<FragmentInfraredThermometerAtNewHomeBinding> {

    private static final String TAG = "InfraredThermometerAtNe";
    // 被 LogAspect 拦截的 Log.i 调用点
    private static JoinPoint.StaticPart logCallSite;
    /**
     * One animation object is shared by every band view and label; it fades from opaque to
     * transparent, and onViewCreated sets its timing.
     */
    private final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("InfraredThermometerAtNewHomeFragment.java", InfraredThermometerAtNewHomeFragment.class);
        logCallSite = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "", "int"), 116);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The animation fades out over one second and then plays once in reverse, so a band blinks
        // off and back on over two seconds; fillAfter holds it at full opacity afterwards.
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setFillAfter(true);
    }

    @Override
    protected void syncDataPre() {
        super.syncDataPre();
        // Assigns this layout's views to the inherited fields, after the base class's own pre-sync
        // step.
        ivMode = binding.ivMode;
        tvTemp = binding.tvTemp;
        tvTempUnit = binding.tvTempUnit;
        tvBleSignal = binding.tvBleSignal;
        ivBleSignal = binding.ivBleSignal;
        tvPower = binding.tvPowerValue;
        ivPower = binding.ivPower;
        tvTempTrend = binding.tvTempTrend;
        ivTempTrend = binding.ivTempTrend;
        groupTempTrend = binding.groupTempTrend;
        tvLastRecordTime = binding.tvLastRecordTime;
    }

    @Override
    protected void initView() {
        binding.ivTempTrend.setImageResource(R.mipmap.ic_trend_balance);
        binding.ivMode.setColorFilter(ContextCompat.getColor(requireContext(), R.color.title_4));
        // Tapping anywhere on the card or on the history icon opens the same thermometer screen.
        // The settings icon does nothing until a device entity is loaded, because it needs the
        // device id.
        binding.getRoot().setOnClickListener(v -> ThermometerActivity.start(requireContext()));
        binding.ivSetting.setOnClickListener(v -> {
            if (thermometerEntity != null) {
                SettingThermometerActivity.start(requireContext(), thermometerEntity.getDeviceId());
            }
        });
        binding.ivHistory.setOnClickListener(v -> ThermometerActivity.start(requireContext()));
    }

    @Override
    protected void syncDataAfter() {
        super.syncDataAfter();
        binding.tvDeviceName.setText(thermometerEntity.getName());
        changeTempStandardWithUnit();
    }

    @Override
    protected void initViewWithLastRecord() {
        super.initViewWithLastRecord();

        // The band scale is hidden only when the last record was an object measurement; a null
        // record or any other mode shows it.
        if (lastRecord != null && TextUtils.equals(lastRecord.getMode(), "object")) {
            // 读取最后一条物体测温
            binding.includeTempIndicator.getRoot().setVisibility(View.GONE);
        } else {
            // 非物体测温
            binding.includeTempIndicator.getRoot().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initSyncData() {
        super.initSyncData();
    }

    @Override
    public void onTempChange(String deviceId, String temp_mode, String temp_unit, int temperature) {
        try {
            // Passes the reading to the base class, refreshes synced data and vibrates once, but
            // only when this card's child is the one chosen for recording.
            if (childBean != null && TextUtils.equals(ThermometerModel.getInstance().getSelectedRecordChildId(), childBean.getId())) {
                // 只处理当前记录孩子的温度
                super.onTempChange(deviceId, temp_mode, temp_unit, temperature);
                initSyncData();
                VibratorTool.getOneVibrator(requireActivity());
            }

            ChildBean currentSelectChild = ChildModel.getInstance().getCurrentSelectChild();
            // The flash and the log need a non-null selected child whose id matches this card's
            // child. This check is independent of the one above, so either branch, both or neither
            // can run.
            if (currentSelectChild != null && childBean != null && TextUtils.equals(currentSelectChild.getId(), childBean.getId())) {
                // 最后的选中的孩子和当前孩子是同一个，才进行温度变化的处理
                String logMessage = "mode:" + temp_mode + " unit:" + temp_unit + " temp:" + temperature + " childName:" + childBean.getNickname();
                // Builds a join point for the Log.i call and hands LogAspect a closure holding the
                // fragment, tag, message and join point, in the index order that
                // LogAroundClosure.run reads them. The advice's result is converted to int and
                // discarded.
                JoinPoint joinPoint = Factory.makeJP(logCallSite, this, null, TAG, logMessage);
                Conversions.intValue(LogAspect.aspectOf().logAround(new LogAroundClosure(new Object[]{this, TAG, logMessage, joinPoint}).linkClosureAndJoinPoint(4096)));
                // 温度变化，清除之前的动画
                binding.includeTempIndicator.view01.clearAnimation();
                binding.includeTempIndicator.tv01.clearAnimation();
                binding.includeTempIndicator.view02.clearAnimation();
                binding.includeTempIndicator.tv02.clearAnimation();
                binding.includeTempIndicator.view03.clearAnimation();
                binding.includeTempIndicator.tv03.clearAnimation();
                binding.includeTempIndicator.view04.clearAnimation();
                binding.includeTempIndicator.tv04.clearAnimation();
                binding.includeTempIndicator.view05.clearAnimation();
                binding.includeTempIndicator.tv05.clearAnimation();
                // 亮相应的刻度闪烁
                if (TextUtils.equals(temp_unit.toLowerCase(), "c")) {
                    // 摄氏度控制温度表范围： <35°、35~37.5°、37.5~38°、38~39°、>39°
                    if (temperature < 350) {
                        binding.includeTempIndicator.view01.startAnimation(alphaAnimation);
                        binding.includeTempIndicator.tv01.startAnimation(alphaAnimation);
                    } else if (temperature < 375) {
                        binding.includeTempIndicator.view02.startAnimation(alphaAnimation);
                        binding.includeTempIndicator.tv02.startAnimation(alphaAnimation);
                    } else if (temperature < 380) {
                        // Temperatures are in tenths of a degree: a Celsius reading of 376 (37.6°)
                        // fails the <350 and <375 tests and matches <380, so it lands here.
                        binding.includeTempIndicator.view03.startAnimation(alphaAnimation);
                        binding.includeTempIndicator.tv03.startAnimation(alphaAnimation);
                    } else if (temperature < 390) {
                        binding.includeTempIndicator.view04.startAnimation(alphaAnimation);
                        binding.includeTempIndicator.tv04.startAnimation(alphaAnimation);
                    } else {
                        // A value equal to a threshold falls in the higher band, so exactly 390
                        // (39.0°) and above flash the fifth band.
                        binding.includeTempIndicator.view05.startAnimation(alphaAnimation);
                        binding.includeTempIndicator.tv05.startAnimation(alphaAnimation);
                    }
                } else {
                    // 华氏度控制温度表范围： <95°、95~99.5°、99.5~100.4°、100.4~102°、>102°
                    if (temperature < 950) {
                        // This branch is reached for any unit other than "c" (case ignored), and
                        // its thresholds use the same tenths scale.
                        binding.includeTempIndicator.view01.startAnimation(alphaAnimation);
                        binding.includeTempIndicator.tv01.startAnimation(alphaAnimation);
                    } else if (temperature < 995) {
                        binding.includeTempIndicator.view02.startAnimation(alphaAnimation);
                        binding.includeTempIndicator.tv02.startAnimation(alphaAnimation);
                    } else if (temperature < 1004) {
                        // For example, 1000 (100.0°) passes 950 and 995 but is under 1004, so the
                        // third band flashes.
                        binding.includeTempIndicator.view03.startAnimation(alphaAnimation);
                        binding.includeTempIndicator.tv03.startAnimation(alphaAnimation);
                    } else if (temperature < 1020) {
                        binding.includeTempIndicator.view04.startAnimation(alphaAnimation);
                        binding.includeTempIndicator.tv04.startAnimation(alphaAnimation);
                    } else {
                        binding.includeTempIndicator.view05.startAnimation(alphaAnimation);
                        binding.includeTempIndicator.tv05.startAnimation(alphaAnimation);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Every throwable from the body leaves unchanged through rethrow, which lets checked
            // exceptions pass without being declared or wrapped.
            throw rethrow(thrown);
        }
    }

    // 被织入的 Log.i 调用本体
    static final int logInfoBody(InfraredThermometerAtNewHomeFragment fragment, String tag, String msg, JoinPoint joinPoint) {
        // Runs when LogAroundClosure.run is called, and hands Log.i's int result back through it.
        return Log.i(tag, msg);
    }

    @Override
    public void onTempUnitChange(String deviceId, String newTempUnit) {
        super.onTempUnitChange(deviceId, newTempUnit);
        changeTempStandardWithUnit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A connection is attempted only from the success callback, so the thermometer is not
        // connected while permission is missing.
        DravafenPermissionManager.INSTANCE.requestBlePermissionWithDenyDialog(requireActivity(), new PermissionManager.PermissionCallback() {
            @Override
            public void onSuccess() {
                ThermometerModel.getInstance().connectThermometer();
            }
        });
    }

    @Override
    protected FragmentInfraredThermometerAtNewHomeBinding initViewBinding(ViewGroup rootView) {
        // Inflates without attaching to rootView; attaching is left to the caller.
        return FragmentInfraredThermometerAtNewHomeBinding.inflate(getLayoutInflater(), rootView, false);
    }

    private void changeTempStandardWithUnit() {
        // Celsius labels show whenever the lowercased unit contains "c"; a missing entity falls
        // through to the Fahrenheit labels.
        if (thermometerEntity != null && thermometerEntity.getTemperatureUnit().toLowerCase().contains("c")) {
            // 摄氏度
            binding.includeTempIndicator.llUnitF.setVisibility(View.GONE);
            binding.includeTempIndicator.llUnitC.setVisibility(View.VISIBLE);
        } else {
            // 华氏度
            binding.includeTempIndicator.llUnitF.setVisibility(View.VISIBLE);
            binding.includeTempIndicator.llUnitC.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initViewWithNoRecord() {
        super.initViewWithNoRecord();
        // With no record whose mode could be checked, the band scale is always shown.
        binding.includeTempIndicator.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    protected void initAsyncData() {

    }

    @Override
    public void onDeviceInfoUpdate(String macAddr, String createName) {
        super.onDeviceInfoUpdate(macAddr, createName);
        // Shows the name delivered with the update rather than re-reading it from the entity.
        binding.tvDeviceName.setText(createName);
    }

    // 原样重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
