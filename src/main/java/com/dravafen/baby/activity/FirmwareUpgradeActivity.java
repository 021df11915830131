/*
 * A firmware upgrade screen that shows the update description, starts an upgrade through an
 * UpgradeCommand once the user confirms, and shows the progress, failure and success that come
 * back through the UpgradeListener callbacks. Each callback is posted to a main-looper Handler, so
 * all view changes run on the main thread. onCreate registers this activity as the listener on the
 * shared TuyaOtaUtil instance and uses that same instance as the command, so it must run before
 * any upgrade starts. After success, a self-repeating handler message counts down on the done
 * button and then returns the current version to the caller.
 */
package com.dravafen.baby.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.layout.databinding.ActivityUpdateActivityBinding;
import com.dravafen.baby.listener.UpgradeCommand;
import com.dravafen.baby.listener.UpgradeListener;
import com.dravafen.baby.model.AppModel;
import com.dravafen.baby.model.UpgradeInfo;
import com.dravafen.baby.utils.DensityUtil;
import com.dravafen.baby.utils.ResourceUtil;
import com.dravafen.baby.utils.ScreenWith;
import com.dravafen.baby.utils.TuyaOtaUtil;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

public class FirmwareUpgradeActivity extends BaseActivity implements UpgradeListener {
    /**
     * Message code used only by upgradeHandler for the one-second countdown ticks after a
     * successful upgrade.
     */
    private static final int MSG_UPGRADE_SUCCESS_COUNTDOWN = 0x0000ff01;
    private static final String EXTRA_UPGRADE_INFO = "EXTRA_UPGRADE_INFO";
    private static final String EXTRA_DEV_ID = "EXTRA_DEV_ID";

    /**
     * Full height of the progress bar, read from the view the first time updateProgress finds it
     * unset; it stays 0 until the view has been laid out.
     */
    private int preHeight;
    /**
     * Bar width in pixels at 100%, taken from 114dp.
     */
    private int progressWidth;
    private ActivityUpdateActivityBinding binding;

    private UpgradeInfo upgradeInfo;
    private UpgradeCommand upgradeCommand;
    private String tuyaDevId;
    /**
     * Seconds shown on the done button. From 3 the ticks show 3, 2 and 1, and the fourth tick
     * finds 0 and finishes, so about four seconds pass after success.
     */
    private int count = 3;

    /**
     * The caller gets request code 100 back, with RESULT_OK and a "version" extra when the done
     * path runs.
     */
    public static void startForResult(Activity activity, UpgradeInfo upgradeInfo, String tuyaDevId) {
        Intent intent = new Intent(activity, FirmwareUpgradeActivity.class);
        intent.putExtra(EXTRA_UPGRADE_INFO, upgradeInfo);
        intent.putExtra(EXTRA_DEV_ID, tuyaDevId);
        activity.startActivityForResult(intent, 100);
    }

    private final Handler upgradeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The post-decrement puts the current count in the label and then lowers it. Chinese
            // and Japanese get no space before the parenthesis.
            if (msg.what == MSG_UPGRADE_SUCCESS_COUNTDOWN) {
                if (count == 0) {
                    upgradeHandler.removeMessages(MSG_UPGRADE_SUCCESS_COUNTDOWN);
                    onDoneButton();
                } else {
                    if (AppModel.getInstance().isChinese() || AppModel.getInstance().isJan()) {
                        binding.btnUpdateSuccess.setText(getResources().getString(R.string.done) + "(" + (count--) + "s)");
                    } else {
                        binding.btnUpdateSuccess.setText(getResources().getString(R.string.done) + " (" + (count--) + "s)");
                    }
                    upgradeHandler.sendEmptyMessageDelayed(MSG_UPGRADE_SUCCESS_COUNTDOWN, 1000);
                }
            }
        }
    };

    @Override
    public void onUpgradeFailed() {
        // Posting to the main-looper handler moves the UI change onto the main thread, whatever
        // thread the callback arrives on.
        upgradeHandler.post(this::upgradeFailed);
    }

    /**
     * Shows the failure panel with its retry and help actions and brings back the close icon that
     * startBind hid.
     */
    private void upgradeFailed() {
        binding.ivClose.setVisibility(View.VISIBLE);
        binding.llButton.setVisibility(View.GONE);
        binding.llBindFailed.setVisibility(View.VISIBLE);
        binding.llBinding.setVisibility(View.GONE);
        binding.llSucc.setVisibility(View.GONE);
        binding.includeDownloadProgress.llDownProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void upgradeProgress(int progress) {
        upgradeHandler.post(() -> updateProgress(progress));
    }

    @Override
    public void onUpgradeSuccess() {
        upgradeHandler.post(this::upgradeSuccess);
    }

    /**
     * Shows the success panel and schedules the first countdown tick. The close icon stays hidden,
     * so the done button or the countdown ends the screen.
     */
    private void upgradeSuccess() {
        binding.llButton.setVisibility(View.GONE);
        binding.llBindFailed.setVisibility(View.GONE);
        binding.llBinding.setVisibility(View.GONE);
        binding.llSucc.setVisibility(View.VISIBLE);
        binding.includeDownloadProgress.llDownProgress.setVisibility(View.INVISIBLE);
        upgradeHandler.sendEmptyMessageDelayed(MSG_UPGRADE_SUCCESS_COUNTDOWN, 1000);
    }

    public void setUpgradeCommand(UpgradeCommand upgradeCommand) {
        this.upgradeCommand = upgradeCommand;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdateActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Later code reads description and currentVersion from this without a null check, so the
        // extra must be supplied.
        upgradeInfo = getIntent().getParcelableExtra(EXTRA_UPGRADE_INFO);
        progressWidth = DensityUtil.dip2px(this, 114);

        // Sizes the content panel to the full screen width and to the screen height minus 80dp.
        ViewGroup.LayoutParams layoutParams = binding.llUpdate.getLayoutParams();
        layoutParams.width = ScreenWith.getScreenWith(this);
        layoutParams.height = ScreenWith.getScreenHight(this) - DensityUtil.dip2px(this, 80);
        binding.llUpdate.requestLayout();

        tuyaDevId = getIntent().getStringExtra(EXTRA_DEV_ID);
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.llButton.setOnClickListener(v -> {
            Log.i(TAG, "updateFirm: 点击确认开始固件升级");
            updateFirm();
        });
        // Help cancels the running upgrade and closes without setting a result.
        binding.includeBindFailed.tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (upgradeCommand != null) {
                    upgradeCommand.cancelUpgrade();
                }
                finish();
            }
        });
        binding.btnUpdateSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneButton();
            }
        });
        binding.includeBindFailed.tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateFirm();
            }
        });
        binding.tvContent.setText(upgradeInfo.description);
        binding.img.setImageResource(ResourceUtil.Companion.getInstance().getDeviceIconByClientId(tuyaDevId));

        // The listener stays on the shared instance until cancelUpdate clears it.
        TuyaOtaUtil.getInstance().setUpgradeListener(this);
        setUpgradeCommand(TuyaOtaUtil.getInstance());
    }

    // Back navigation is ignored on this screen.
    @Override
    public void onBackPressed() {

    }

    private void onDoneButton() {
        upgradeHandler.removeMessages(MSG_UPGRADE_SUCCESS_COUNTDOWN);
        Intent intent = new Intent();
        intent.putExtra("version", upgradeInfo.currentVersion);
        setResult(RESULT_OK, intent);
        finish();
    }

    @SuppressLint("SetTextI18n")
    private void updateProgress(int progress) {
        // With progressWidth 300px, progress 50 gives 50 / 100 * 300 = 150px.
        float width = progress * 1.f / 100 * progressWidth;
        ViewGroup.LayoutParams layoutParams = binding.includeDownloadProgress.downProgress.getLayoutParams();
        layoutParams.width = (int) width;
        // getHeight returns 0 before layout, so the read is retried on later calls until a real
        // height is known.
        if (preHeight == 0) {
            preHeight = binding.includeDownloadProgress.downProgress.getHeight();
        }
        // Below 8% the bar's height grows with the progress.
        if (progress < 8) {
            // With preHeight 24, progress 4 gives round(24 * 4 / 8) = 12, and progress 0 gives a
            // flat bar.
            layoutParams.height = Math.round(preHeight * progress * 1f / 8);
        } else {
            layoutParams.height = preHeight;
        }

        binding.includeDownloadProgress.downProgress.requestLayout();
        binding.includeDownloadProgress.tvProgress.setText(String.format("%s%%", progress));
        binding.includeDownloadProgress.llDownProgress.invalidate();
        // The heading changes to the update text as soon as any progress is reported.
        if (progress > 0) {
            binding.tvDownloadFirm.setText(this.getString(R.string.update_firm));
        }
    }

    /**
     * Switches to the progress view and hides the close icon, and back is ignored, so the user
     * can't leave mid-upgrade. The bar starts at zero.
     */
    private void startBind() {
        binding.ivClose.setVisibility(View.INVISIBLE);
        binding.svContent.setVisibility(View.GONE);
        binding.llButton.setVisibility(View.GONE);
        binding.llBindFailed.setVisibility(View.GONE);
        binding.llBinding.setVisibility(View.VISIBLE);
        binding.includeDownloadProgress.llDownProgress.setVisibility(View.VISIBLE);
        updateProgress(0);
    }

    @SuppressLint("MissingPermission")
    private void updateFirm() {
        // Only a known device that reports offline is blocked. A null bean goes on to the upgrade.
        DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(tuyaDevId);
        if (deviceBean != null && !deviceBean.getIsOnline()) {
            showErrorMsg(getString(R.string.baby_offline_desc));
            return;
        }
        // Low-power cameras must be woken up before the upgrade can start.
        if (ThingIPCSdk.getCameraInstance() != null) {
            if (ThingIPCSdk.getCameraInstance().isLowPowerDevice(tuyaDevId)) {
                ThingIPCSdk.getDoorbell().wirelessWake(tuyaDevId);
            }
        }
        // startBind still runs when no command is set, so the progress view shows either way.
        if (upgradeCommand != null) {
            upgradeCommand.startUpgrade();
        }
        startBind();
    }

    /**
     * Unlike the help link, this also detaches the listener from the shared instance before
     * closing, so later callbacks no longer reach this activity.
     */
    public void cancelUpdate(View view) {
        Log.i(TAG, "cancelUpdate: 点击取消固件升级");
        if (upgradeCommand != null) {
            upgradeCommand.cancelUpgrade();
        }
        TuyaOtaUtil.getInstance().setUpgradeListener(null);
        finish();
    }

}
