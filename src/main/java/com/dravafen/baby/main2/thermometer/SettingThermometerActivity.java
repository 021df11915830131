/*
 * Settings screen for one thermometer, identified by a device id passed in the launch intent.
 * onCreate reads the id, registers the activity with the ThermometerModel singleton, sets up the
 * title and asks the model to connect. It then fetches the device info into a
 * ThermometerInfoObserver and wires the click handlers. While registered, model callbacks keep the
 * online status, the unit radios and the name current. onDestroy unregisters the activity so the
 * model stops calling into a finished screen.
 */
package com.dravafen.baby.main2.thermometer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.db.entity.ForeheadThermometerEntity;
import com.dravafen.baby.layout.databinding.LayoutSettingThermometerBinding;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.video.VideoEditNameActivity;
import com.dravafen.net.exception.ApiException;
import com.quaderix.aop.UIComponentLeakAspect;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SettingThermometerActivity extends BaseActivity implements ThermometerModel.ThermometerListener {
    /**
     * Intent key shared by start and initSyncData.
     */
    private static final String EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID";
    /**
     * Static description of the onDestroy execution, used by the leak-tracking advice.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    // Join point for the leak-tracking advice around onDestroy
    private static void ajc$preClinit() {
        Factory factory = new Factory("SettingThermometerActivity.java", SettingThermometerActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.dravafen.baby.main2.thermometer.SettingThermometerActivity",
                        "", "", "", "void"), 224);
    }

    /**
     * Puts the id under EXTRA_DEVICE_ID, which initSyncData reads back in onCreate.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, SettingThermometerActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    /**
     * Package-visible so that the listener and observer classes can read binding and deviceId and
     * write entity directly.
     */
    LayoutSettingThermometerBinding binding;
    String deviceId;
    /**
     * Stays null until a settings-screen info fetch succeeds, and the name click does nothing
     * until then.
     */
    ForeheadThermometerEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutSettingThermometerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Order matters: binding is inflated before any view is touched, and deviceId is read
        // before initAsyncData fetches with it.
        initSyncData();
        initView();
        initAsyncData();
        initEvent();
    }

    private void initEvent() {
        // The title's setting icon, made visible in initView, opens ThermometerInfoActivity for
        // the same device.
        binding.layoutTitle.imgvSetting.setOnClickListener(v -> ThermometerInfoActivity.start(this, deviceId));
        binding.tvDelete.setOnClickListener(new DeleteClickListener(this));
        binding.tvDeviceName.setOnClickListener(v -> {
            if (entity != null) {
                VideoEditNameActivity.Companion.startActivityForResult(
                        SettingThermometerActivity.this,
                        entity.getClientId(),
                        entity.getDeviceId(),
                        entity.getName()
                );
            }
        });
    }

    private void initAsyncData() {
        // The activity is both the screen to fill and the lifecycle owner for the UI-safe
        // observer.
        ThermometerModel.getInstance().getThermometerInfo(deviceId)
                .subscribe(new ThermometerInfoObserver(this, this));
    }

    private void initView() {
        setTitle(getString(R.string.camera_setting_title));
        showBack(true);
        binding.layoutTitle.imgvSetting.setVisibility(View.VISIBLE);
        // Only starts connecting; the result is not awaited here.
        ThermometerModel.getInstance().connectThermometer();
    }

    private void initSyncData() {
        deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        // Registration comes before the first fetch and stays in force until onDestroy unregisters
        // this activity.
        ThermometerModel.getInstance().registerListener(this);
    }

    @Override
    public void onStatusChange(String deviceId, boolean isOnline) {
        // Online uses the brand colour and offline uses title_4, the same pair
        // ThermometerInfoObserver applies on first load.
        if (isOnline) {
            binding.tvStatus.setText(R.string.onLine);
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.brand_color));
        } else {
            binding.tvStatus.setText(R.string.off_line);
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.title_4));
        }
    }

    @Override
    public void onTempUnitChange(String deviceId, String unit) {
        // Matching is a case-insensitive substring test, so "c" or "Celsius" checks C. C is tested
        // first, and a unit containing neither letter leaves the radios as they are.
        if (unit.toUpperCase(Locale.ROOT).contains("C")) {
            binding.rbTypeC.setChecked(true);
        } else if (unit.toUpperCase(Locale.ROOT).contains("F")) {
            binding.rbTypeF.setChecked(true);
        }
    }

    @Override
    public void onDeviceInfoUpdate(String deviceId, String deviceName) {
        // Refetches by this screen's own id and updates only entity and the name, not the unit
        // radios or the status.
        ThermometerModel.getInstance().getThermometerInfo(this.deviceId).subscribe(new UISafeBaseObserver<ForeheadThermometerEntity, LifecycleOwner>(this) {
            @Override
            public void onSuccess(ForeheadThermometerEntity entity) {
                SettingThermometerActivity.this.entity = entity;
                binding.tvDeviceName.setText(String.valueOf(entity.getName()));
            }

            // Failures are ignored, which leaves the previous name on screen.
            @Override
            public void onFail(ApiException e) {
            }
        });
    }

    @Override
    public void onRemoved(String deviceId) {

    }

    @Override
    protected void onDestroy() {
        // The join point is built before the body so that the finally block reports this
        // destruction to UIComponentLeakAspect even if unregistering or super.onDestroy throws.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        try {
            // Unregistering before super.onDestroy keeps model callbacks from reaching the views
            // of a screen being torn down.
            ThermometerModel.getInstance().unRegisterListener(this);
            super.onDestroy();
        } finally {
            UIComponentLeakAspect.aspectOf().execute(point);
        }
    }
}
