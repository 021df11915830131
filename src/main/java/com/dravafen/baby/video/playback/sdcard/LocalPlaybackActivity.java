/*
 * Shows a device's local playback screen. start packs an extend string and a device id into the
 * intent, and initView titles the screen after the device and wires the home button. initData
 * hands the same two values to a CameraLocalPlaybackFragment placed in fl_content. On each
 * configuration change, resetView logs through LogAspect and switches between a portrait layout
 * with the title bar and a fullscreen layout without it. The static join-point parts are built
 * once at class load and must exist before resetView builds join points from them.
 */
package com.dravafen.baby.video.playback.sdcard;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.layout.databinding.ActivityLocalPlaybackBinding;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.utils.DeviceDefaultNameUnit;
import com.dravafen.baby.utils.ViewUtilKt;
import com.dravafen.baby.utils.str.StringUtil;
import com.quaderix.aop.LogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class LocalPlaybackActivity extends BaseActivity {
    /**
     * Describes the unconditional Log.d call in resetView; logCallPart1 and logCallPart2 describe
     * its portrait call and its other-orientation call.
     */
    private static JoinPoint.StaticPart logCallPart0;
    private static JoinPoint.StaticPart logCallPart1;
    private static JoinPoint.StaticPart logCallPart2;

    static {
        initJoinPoints();
    }

    // Join points of the Log.d calls in resetView, routed through LogAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("LocalPlaybackActivity.java", LocalPlaybackActivity.class);
        // Each part records a static Log.d(String tag, String msg) call returning int, which
        // LogAspect sees when it advises that call.
        logCallPart0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 104);
        logCallPart1 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 106);
        logCallPart2 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "d", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 110);
    }

    /**
     * The extra keys must match the ones read in initView and initData; either value may be null
     * and is passed on as is.
     */
    public static void start(Context context, String extend, String devId) {
        Intent intent = new Intent(context, LocalPlaybackActivity.class);
        intent.putExtra("EXTRA_EXTEND", extend);
        intent.putExtra("EXTRA_DEVICE_ID", devId);
        context.startActivity(intent);
    }

    /**
     * Set in onCreate; initView, initData and resetView all read views from it, so they need
     * onCreate to have run first.
     */
    private ActivityLocalPlaybackBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLocalPlaybackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        initData();
    }

    private void initView() {
        showBack(true);
        binding.clTitle.imgvSetting.setVisibility(View.VISIBLE);
        binding.clTitle.imgvSetting.setImageResource(R.mipmap.ic_home_gray);
        String devId = getIntent().getStringExtra("EXTRA_DEVICE_ID");
        // When no device matches the id, the generic playback title is shown instead.
        DeviceBean device = DeviceModel.getInstance().getDeviceByClientId(devId);
        if (device != null) {
            String deviceName = device.getName();
            // An empty stored name falls back to a default built from the device type and sub
            // type.
            if (StringUtil.isEmpty(deviceName)) {
                deviceName = DeviceDefaultNameUnit.getDefaultName(device.getType(), device.getSub_type());
            }
            setTitle(deviceName);
        } else {
            setTitle(getString(R.string.camera_history_playback_title));
        }
        ViewUtilKt.onClick(binding.clTitle.imgvSetting, imgvSetting -> {
            // The device is looked up again at tap time, so a child assignment changed after
            // opening is used; with no device or no child, home opens without selecting one.
            DeviceBean currentDevice = DeviceModel.getInstance().getDeviceByClientId(devId);
            ChildBean childBean = currentDevice == null ? null
                    : ChildModel.getInstance().getChildByChildId(currentDevice.getChild_id());
            if (childBean != null) {
                ChildModel.getInstance().setCurrentSelectChildId(childBean.getId());
                NewHomeActivity.Companion.start(this, R.id.navigation_home);
            } else {
                NewHomeActivity.Companion.start(this);
            }
            return null;
        });
    }

    private void initData() {
        // Runs in every onCreate, so after the activity is recreated a new fragment replaces
        // whatever the fragment manager restored.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CameraLocalPlaybackFragment fragment = new CameraLocalPlaybackFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_EXTEND", getIntent().getStringExtra("EXTRA_EXTEND"));
        bundle.putString("EXTRA_DEVICE_ID", getIntent().getStringExtra("EXTRA_DEVICE_ID"));
        fragment.setArguments(bundle);
        transaction.replace(R.id.fl_content, fragment);
        transaction.commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetView(newConfig);
    }

    /**
     * Body of the first resetView log, which LogAspect proceeds into through LogBodyClosure0; only
     * tag and msg are used.
     */
    static final int logBody0(LocalPlaybackActivity activity, String tag, String msg, JoinPoint point) {
        return Log.d(tag, msg);
    }

    private void resetView(Configuration newConfig) {
        try {
            String tag = TAG;
            String msg = " -- onConfigurationChanged";
            // Each log builds a join point carrying tag and msg and packs state in the order
            // LogBodyClosure0.run reads it (activity, tag, msg, point). It then lets
            // LogAspect.logAround decide whether Log.d runs, and the int result is discarded.
            JoinPoint point = Factory.makeJP(logCallPart0, this, null, tag, msg);
            Object[] state = {this, tag, msg, point};
            Conversions.intValue(LogAspect.aspectOf().logAround(new LogBodyClosure0(state).linkClosureAndJoinPoint(4096)));
            // Portrait restores the title bar and leaves fullscreen; every other orientation hides
            // the title, goes fullscreen and hides the navigation bar.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                String portraitTag = TAG;
                String portraitMsg = " -- onConfigurationChanged  可以在竖屏方向 to do something";
                JoinPoint portraitPoint = Factory.makeJP(logCallPart1, this, null, portraitTag, portraitMsg);
                Object[] portraitState = {this, portraitTag, portraitMsg, portraitPoint};
                Conversions.intValue(LogAspect.aspectOf().logAround(new LogBodyClosure1(portraitState)
                        .linkClosureAndJoinPoint(4096)));
                binding.clTitle.getRoot().setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                String landscapeTag = TAG;
                String landscapeMsg = " -- onConfigurationChanged  可以在横屏方向 to do something";
                JoinPoint landscapePoint = Factory.makeJP(logCallPart2, this, null, landscapeTag, landscapeMsg);
                Object[] landscapeState = {this, landscapeTag, landscapeMsg, landscapePoint};
                Conversions.intValue(LogAspect.aspectOf().logAround(new LogBodyClosure2(landscapeState)
                        .linkClosureAndJoinPoint(4096)));
                binding.clTitle.getRoot().setVisibility(View.GONE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // This sets the view's system UI flags to HIDE_NAVIGATION alone, replacing any
                // others set on it.
                binding.getRoot().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        } catch (Throwable thrown) {
            // Throwables from the advice, checked ones included, leave unchanged rather than
            // wrapped.
            throw rethrow(thrown);
        }
    }

    static final int logBody1(LocalPlaybackActivity activity, String tag, String msg, JoinPoint point) {
        return Log.d(tag, msg);
    }

    static final int logBody2(LocalPlaybackActivity activity, String tag, String msg, JoinPoint point) {
        return Log.d(tag, msg);
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape undeclared. The RuntimeException
        // return type only lets callers write throw rethrow(...), since the method never returns
        // normally.
        throw (T) thrown;
    }
}
