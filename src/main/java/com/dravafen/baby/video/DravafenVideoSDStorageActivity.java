/*
 * Shows SD card status and capacity for one camera device and lets the user format the card.
 * onCreate reads the device id from the intent, wires the help and format buttons, registers a
 * device listener and requests data point 110. Status and capacity values reach formatStatus and
 * formatStorageSize either from getDp error callbacks or from parseDp, which the listener feeds
 * with every data-point update. Formatting sets isFormatting and publishes data point 111; once
 * the send succeeds, a timeout timer and a progress poll run in formatSubscribe and
 * formatProcessSubscribe. Progress 100, the timeout, errors and onDestroy all end those
 * subscriptions through removeSubscribe.
 */
package com.dravafen.baby.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.layout.databinding.ActivityDravafenVideoSdStoryMsgBinding;
import com.dravafen.baby.tuya.DravafenDevListener;
import com.dravafen.baby.tuya.TuyaApi;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent;
import com.dravafen.baby.utils.str.StringUtil;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IThingDevice;
import com.quaderix.aop.LogAspect;
import com.quaderix.aop.UIComponentLeakAspect;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DravafenVideoSDStorageActivity extends BaseActivity {

    /**
     * Intent extra key: start writes the device id under it and onCreate reads it back.
     */
    public static final String DEVICE_ID = "deviceId";

    /**
     * Static parts for the Log.i call in formatStorageSize and for the execution of onDestroy,
     * built once in the static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DravafenVideoSDStorageActivity.java", DravafenVideoSDStorageActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-call",
                factory.makeMethodSig("9", "i", "android.util.Log", "java.lang.String:java.lang.String", "tag:msg", "",
                "int"), 264);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.dravafen.baby.video.DravafenVideoSDStorageActivity", "", "",
                "", "void"), 292);
    }

    /**
     * Puts only the device id extra; onCreate reads no other extra and uses this id for every
     * device call.
     */
    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, DravafenVideoSDStorageActivity.class);
        intent.putExtra(DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    private ActivityDravafenVideoSdStoryMsgBinding binding;

    String deviceId;
    /**
     * Device handle created in initDevice; the getDp queries and the format command all go through
     * it.
     */
    IThingDevice cameraDeviceInstance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDravafenVideoSdStoryMsgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showBack(true);
        ((TextView)findViewById(R.id.tvTitle)).setText(R.string.sd_card_settings2);
        deviceId = getIntent().getStringExtra(DEVICE_ID);
        // Order matters: initDevice creates cameraDeviceInstance and getSDCardStatus dereferences
        // it, so swapping these two calls would throw.
        initListener();
        initDevice();
        getSDCardStatus();
    }

    private void initListener() {
        binding.ivQa.setOnClickListener(v -> {
            OpenUrlWithThirdComponent.start(this, "https://support.example/hc/en-us/articles/4413030380559-FAQs-Video-SD-Card", "support.example");
        });
        binding.tvFormat.setOnClickListener(v -> {
            // isFormatting is set before publishing so parseDp ignores sd_storge until the send
            // callback clears it. After this, the send callback stops loading on failure, the
            // timer stops it on timeout and parseDp stops it on completion.
            startLoading();
            isFormatting = true;
            TuyaApi.getInstance().publishDps(cameraDeviceInstance, "111", true, new DravafenVideoSDStorageActivity$1(this));
        });
    }

    private void initDevice() {
        cameraDeviceInstance = ThingHomeSdk.newDeviceInstance(deviceId);
        // The listener in DravafenVideoSDStorageActivity$2 sends every data-point update for this
        // device to parseDp.
        cameraDeviceInstance.registerDeviceListener(new DravafenVideoSDStorageActivity$2(this));
    }

    /**
     * sd_status -> 5 表示无卡
     * sd_storge -> (返回字符串：总容量KB|已存储KB|剩余容量KB)
     * sd_format_state -> (格式化进度，100 表示完成)
     */
    final void parseDp(Map<String, Object> dpStr) {
        // The keys are checked with else-if in this order, so an update carrying several keys is
        // handled only for the first key present.
        if (dpStr.containsKey("sd_status")) {
            String sdStatus = String.valueOf(dpStr.get("sd_status"));
            formatStatus(sdStatus);
        } else if (dpStr.containsKey("sd_storge")) {//返回字符串：总容量KB|已存储KB|剩余容量KB
            // Capacity updates are skipped while isFormatting is true, so the volume fields do not
            // change while the format command is being sent.
            if (!isFormatting) {
                String capacity = String.valueOf(dpStr.get("sd_storge"));
                formatStorageSize(capacity);
            }
        } else if (dpStr.containsKey("sd_format_state")) {
            Object state = dpStr.get("sd_format_state");
            if (state != null) {
                // The cast requires an Integer value, otherwise it throws ClassCastException.
                // Values below 100 are ignored; only 100 ends the format.
                int value = (int) state;
                if (value == 100) {
                    stopLoading();
                    ToastUtil.showSuccess(getResources().getString(R.string.format_successfully));
                    // Reports onRemoved for this deviceId to DravafenDevListener, then disposes
                    // the timeout and the poll before finish so neither fires on a closed screen.
                    DravafenDevListener.getInstance().onRemoved(deviceId);
                    removeSubscribe();
                    finish();
                }
            }
        }
    }

    private void getSDCardStatus() {
        // DravafenVideoSDStorageActivity$3 handles the result; its error path reads the same data
        // point through queryValueByDPID.
        cameraDeviceInstance.getDp("110", new DravafenVideoSDStorageActivity$3(this));
    }

    private void querySdcardMemory() {
        // Called from formatStatus for any card status other than 5;
        // DravafenVideoSDStorageActivity$4 handles the result.
        cameraDeviceInstance.getDp("109", new DravafenVideoSDStorageActivity$4(this));
    }

    final void formatStatus(String sdStatus) {
        // The text null is rejected because callers build sdStatus with String.valueOf, which
        // yields that text for a missing value.
        if (StringUtil.isNotEmpty(sdStatus) && !TextUtils.equals(sdStatus, "null")) {
            try {
                int status = Integer.parseInt(sdStatus);
                // Example: status 1 triggers a capacity query and shows the format button. Status
                // 5 ends the three loading views and shows N/A in every field, leaving the
                // button's visibility unchanged.
                if (status != 5) {
                    querySdcardMemory();
                    binding.tvFormat.setVisibility(View.VISIBLE);
                } else {
                    binding.usedLoading.endLoadingStatus();
                    binding.noUsedLoading.endLoadingStatus();
                    binding.totalLoading.endLoadingStatus();
                    binding.tvTotalVolume.setText("N/A");
                    binding.tvNoUsedVolume.setText("N/A");
                    binding.tvUsedVolume.setText("N/A");
                }
            } catch (NumberFormatException e) {
                // A non-numeric status is only printed, and the screen keeps its current state.
                e.printStackTrace();
            }
        }
    }

    /**
     * Called from parseDp and from the querySdcardMemory error callback; it logs the raw text
     * before parsing it.
     */
    final void formatStorageSize(String capacity) {
        try {
            String tag = TAG;
            String message = "onValue02: 查询存储卡容量结果02 " + capacity;
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, tag, message);
            Object[] args = {this, tag, message, joinPoint};
            Conversions.intValue(LogAspect.aspectOf().logAround(new DravafenVideoSDStorageActivity$AjcClosure1(args)
                    .linkClosureAndJoinPoint(4096)));
            // TextUtils.isEmpty is true for null or empty text; that case ends the loading views
            // and shows a failure toast instead of values.
            if (!TextUtils.isEmpty(capacity)) {
                //返回：总容量KB|已存储KB|剩余容量KB
                String[] sizeMsg = capacity.split("\\|");
                // The split keeps the order total, used, free. The text needs at least three
                // parts, or indexing throws ArrayIndexOutOfBoundsException, which rethrow$ passes
                // on.
                String sdTotal = sizeMsg[0];
                String sdUsed = sizeMsg[1];
                String sdFree = sizeMsg[2];
                binding.usedLoading.endLoadingStatus();
                binding.noUsedLoading.endLoadingStatus();
                binding.totalLoading.endLoadingStatus();
                // Example: 31116288|1048576|30067712 shows 29.7 GB total, 28.7 GB in the free
                // field and 1 GB used.
                binding.tvTotalVolume.setText(readableFileSize(sdTotal));
                binding.tvNoUsedVolume.setText(readableFileSize(sdFree));
                binding.tvUsedVolume.setText(readableFileSize(sdUsed));
            } else {
                binding.usedLoading.endLoadingStatus();
                binding.noUsedLoading.endLoadingStatus();
                binding.totalLoading.endLoadingStatus();
                ToastUtil.showCenter(R.string.str_camera_get_sd_fail);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Performs the Log.i call from formatStorageSize when LogAspect proceeds through
     * DravafenVideoSDStorageActivity$AjcClosure1; it uses only tag and msg.
     */
    static final int i_aroundBody0(DravafenVideoSDStorageActivity activity, String tag, String msg, JoinPoint joinPoint) {
        return Log.i(tag, msg);
    }

    /**
     * 将以 KB 计数的容量换算为 GB 显示
     */
    public static String readableFileSize(String capacity) {
        // Divides KB by 1024 twice to get GB and formats with grouping and at most one decimal.
        // Example: 1572864 gives 1.5 GB, while 0 or a negative value gives a plain 0 with no unit.
        // Non-numeric text throws NumberFormatException.
        long size = Long.parseLong(capacity);
        if (size <= 0) return "0";
        return new DecimalFormat("#,##0.#").format(size / 1024f / 1024f) + " GB";
    }

    /**
     * True from the format tap until the send callback answers; parseDp ignores sd_storge while it
     * is set.
     */
    boolean isFormatting = false;
    /**
     * Timeout timer started by the send callback's onSuccess; removeSubscribe disposes it.
     */
    Disposable formatSubscribe;
    /**
     * Three-second progress poll, started together with formatSubscribe and disposed with it.
     */
    Disposable formatProcessSubscribe;

    @Override
    protected void onDestroy() {
        // The join point for this onDestroy run is created first so that UIComponentLeakAspect
        // receives it in finally even if the teardown throws.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        try {
            super.onDestroy();
            // Disposes both subscriptions so that neither the timer nor the poll calls back into
            // the destroyed activity.
            removeSubscribe();
            // Unregisters through a new instance that ThingHomeSdk.newDeviceInstance returns for
            // the same deviceId, not through cameraDeviceInstance.
            ThingHomeSdk.newDeviceInstance(deviceId).unRegisterDevListener();
        } finally {
            UIComponentLeakAspect.aspectOf().execute(joinPoint);
        }
    }

    /**
     * Can be called repeatedly or before any format starts: null and already-disposed
     * subscriptions are skipped.
     */
    final void removeSubscribe() {
        if (formatSubscribe != null && !formatSubscribe.isDisposed()) {
            formatSubscribe.dispose();
        }
        if (formatProcessSubscribe != null && !formatProcessSubscribe.isDisposed()) {
            formatProcessSubscribe.dispose();
        }
    }

    /**
     * Rethrows the Throwable caught in formatStorageSize unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
