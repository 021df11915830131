/*
 * Runs the firmware-upgrade screen for one device. It picks an upgrade model from the device type
 * (and for some types the BLE state), asks it to check for an update, and renders whatever that
 * model posts to the shared FirmwareUpgradeViewModel. The start button and auto-update switch
 * forward to the same model. Observers switch between three panels (checking, update info, no
 * update), show progress, and on success close the screen and open the home screen. Back is
 * blocked while a BLE upgrade is showing progress, and destroying the screen tells the model to
 * leave its upgrade process.
 */
package com.dravafen.baby.newhome.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import com.dravafen.baby.R;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.StationInfoBean;
import com.dravafen.baby.device.constant.DeviceType;
import com.dravafen.baby.layout.databinding.ActivityDeviceFirmwareUpgradeBinding;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.newhome.upgrade.babyble.BabyBleUpgradeModel;
import com.dravafen.baby.newhome.upgrade.babystation.BabyStationUpgradeModel;
import com.dravafen.baby.newhome.upgrade.sock.SockBleUpgradeModel;
import com.dravafen.baby.newhome.upgrade.sock.SockStationUpgradeModel;
import com.dravafen.baby.newhome.upgrade.station.StationUpgradeModel;
import com.dravafen.baby.newhome.upgrade.tuyadevice.TuyaDeviceUpgradeModel;

public class DeviceFirmwareUpgradeActivity extends BaseActivity {

    public static final String EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID";
    public static final String EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE";

    public static void start(Context context, int deviceType,  String deviceId) {
        Intent i = new Intent(context, DeviceFirmwareUpgradeActivity.class);
        i.putExtra(EXTRA_DEVICE_ID, deviceId);
        i.putExtra(EXTRA_DEVICE_TYPE, deviceType);
        context.startActivity(i);
    }

    /**
     * Defaults to 1 when the launching intent carries no type extra.
     */
    private int deviceType;
    private String deviceId;
    /**
     * Stays null for the station type, because that branch reads the station singleton instead;
     * the observers and onBackPressed null-check it for that reason.
     */
    private DeviceBean deviceBean;
    /**
     * Assigned only in initData. The click listeners and onDestroy dereference it without a check,
     * so initData must have run before any of them fire.
     */
    private BaseUpgradeModel upgradeModel;
    private FirmwareUpgradeViewModel firmwareUpgradeViewModel;
    private ActivityDeviceFirmwareUpgradeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeviceFirmwareUpgradeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initExtraData();
        initView();
        initListener();
        initLiveDataObserve();
        // Runs last because it needs deviceId, deviceType and the view model from initExtraData,
        // and it starts the check whose results the observers registered just above render.
        initData();
    }

    private void initExtraData() {
        deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        deviceType = getIntent().getIntExtra(EXTRA_DEVICE_TYPE, 1);
        // ViewModelProvider returns the same instance for this activity on repeated calls and
        // across configuration changes, so a re-run from onNewIntent keeps the existing LiveData
        // and observers.
        firmwareUpgradeViewModel = new ViewModelProvider(this).get(FirmwareUpgradeViewModel.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initExtraData();
        initData();
    }

    private void initView() {
        setTitle(getString(R.string.firm_firmware_update));
        showBack(true);
    }

    private void initListener() {
        binding.tvStartUpdate.setOnClickListener(view -> upgradeModel.startUpdate());
        binding.sbSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (compoundButton, checked) -> upgradeModel.openOrCloseAutoUpdate(checked));
    }

    private void initData() {
        // Station upgrades ignore deviceId and take the bean from the station singleton.
        if (deviceType == DeviceType.DEVICE_STATION) {//休眠仪
            StationInfoBean.DataBean stationBean = StationModel.getInstance().getStation();
            upgradeModel = new StationUpgradeModel(stationBean, firmwareUpgradeViewModel);
        } else if (deviceType == DeviceType.DEVICE_BABY || deviceType == DeviceType.DEVICE_FEVER) {
            deviceBean = DeviceModel.getInstance().getDeviceByIdInCache(deviceId);
            // Baby and fever devices that are not Bluetooth upgrade through the station path.
            // Bluetooth ones split on isBaby4, which routes to the sock BLE model.
            if (!deviceBean.isBlue()) {//WiFi宝宝秤
                upgradeModel = new BabyStationUpgradeModel(deviceBean, firmwareUpgradeViewModel);
            } else {
                if (deviceBean.isBaby4()) {
                    upgradeModel = new SockBleUpgradeModel(this, deviceBean, firmwareUpgradeViewModel);
                } else {
                    upgradeModel = new BabyBleUpgradeModel(this, deviceBean, firmwareUpgradeViewModel);
                }
            }
        } else if (deviceType == DeviceType.DEVICE_SOCK/*蓝牙袜*/){
            deviceBean = DeviceModel.getInstance().getDeviceByIdInCache(deviceId);
            // Sock devices with no current BLE device connected in BabyModel go through the
            // station model; otherwise they upgrade over BLE.
            if (BabyModel.getInstance().getBleDevice() == null) {//no BLE connection: upgrade through the station
                upgradeModel = new SockStationUpgradeModel(deviceBean, firmwareUpgradeViewModel);
            } else {
                upgradeModel = new SockBleUpgradeModel(this, deviceBean, firmwareUpgradeViewModel);
            }
        } else {
            // Every other type value falls through to the Tuya model.
            deviceBean = DeviceModel.getInstance().getDeviceByIdInCache(deviceId);
            upgradeModel = new TuyaDeviceUpgradeModel(deviceBean, firmwareUpgradeViewModel);
        }
        // The chosen model reports its result only through the view model's LiveData, so nothing
        // is returned here.
        upgradeModel.checkingForUpdate();
    }

    private void initLiveDataObserve() {
        firmwareUpgradeViewModel.updateInfoLiveData.observe(this, updateInfo -> {
            // With no info or no firmware object, the no-update panel shows. It displays the
            // reported version and also writes it into the cached bean. When info is null, it
            // falls back to the version already on the bean.
            if (updateInfo == null || updateInfo.getFirmware() == null) {
                binding.clCheckingForUpdate.setVisibility(View.GONE);
                binding.clUpdateInfo.setVisibility(View.GONE);
                binding.clNoUpdate.setVisibility(View.VISIBLE);
                if (updateInfo != null) {
                    binding.tvLatestVersion.setText(updateInfo.getFirmware_ver());
                    if (deviceBean != null) {
                        deviceBean.setFirmware_ver(updateInfo.getFirmware_ver());
                    }
                } else {
                    if (deviceBean != null) {
                        binding.tvLatestVersion.setText(deviceBean.getFirmware_ver());
                    }
                }
            } else {
                binding.clCheckingForUpdate.setVisibility(View.GONE);
                binding.clUpdateInfo.setVisibility(View.VISIBLE);
                binding.clNoUpdate.setVisibility(View.GONE);

                // Re-shown here because the progress observer hides it once an upgrade starts.
                binding.tvStartUpdate.setVisibility(View.VISIBLE);
                binding.tvNewVersion.setText(updateInfo.getFirmware().getVersion());
                binding.tvUpdateContent.setText(updateInfo.getFirmware().getContent());
            }
        });

        firmwareUpgradeViewModel.progressLiveData.observe(this, progress -> {
            // The first progress value switches the screen into upgrade mode. Only
            // BabyBleUpgradeModel also hides the back icon, which FAILURE restores.
            binding.tvStartUpdate.setVisibility(View.INVISIBLE);
            if (binding.flProgress.getVisibility() != View.VISIBLE) {
                binding.flProgress.setVisibility(View.VISIBLE);
            }
            if (upgradeModel instanceof BabyBleUpgradeModel) {
                binding.commonTitle.imgvBack.setVisibility(View.INVISIBLE);
            }
            updateProgress(progress);
        });
        firmwareUpgradeViewModel.statusLiveData.observe(this, status -> {
            switch (status) {
                case CHECKING:
                    binding.clCheckingForUpdate.setVisibility(View.VISIBLE);
                    binding.clUpdateInfo.setVisibility(View.GONE);
                    binding.clNoUpdate.setVisibility(View.GONE);
                    break;
                case FAILURE:
                    binding.clCheckingForUpdate.setVisibility(View.GONE);
                    binding.clUpdateInfo.setVisibility(View.VISIBLE);
                    binding.clNoUpdate.setVisibility(View.GONE);
                    // Failure resets progress to 0, hides it and restores the start button, so the
                    // user can retry from the update-info panel.
                    updateProgress(0);
                    binding.flProgress.setVisibility(View.GONE);
                    binding.tvStartUpdate.setVisibility(View.VISIBLE);
                    if (upgradeModel instanceof BabyBleUpgradeModel) {
                        binding.commonTitle.imgvBack.setVisibility(View.VISIBLE);
                    }
                    break;
                case SUCCESSFUL:
                    // Success closes this screen and opens the home screen, instead of returning
                    // to the previous one.
                    finish();
                    NewHomeActivity.Companion.start(this);
                    break;
                default:
                    break;
            }
        });

        firmwareUpgradeViewModel.isAutoStatusLiveData.observe(this, status -> {
            // -1 hides the auto-update row, 0 shows it unchecked, and any other value shows it
            // checked.
            if (status == -1) {
                binding.clAutoUpdate.setVisibility(View.GONE);
            } else {
                binding.clAutoUpdate.setVisibility(View.VISIBLE);
                if (status == 0) {
                    binding.sbSwitch.setChecked(false, false);
                } else {
                    binding.sbSwitch.setChecked(true, false);
                }
            }
        });

        firmwareUpgradeViewModel.errorMsg.observe(this, errorMsg -> {
            // Null or empty messages are ignored, so posting "" clears nothing and shows nothing.
            if (!TextUtils.isEmpty(errorMsg)) {
                showErrorMsg(errorMsg);
            }
        });

        firmwareUpgradeViewModel.successMsg.observe(this, errorMsg -> {
            if (!TextUtils.isEmpty(errorMsg)) {
                showSuccessMsg(errorMsg);
            }
        });

        firmwareUpgradeViewModel.loadingStatus.observe(this, loadingStatus -> {
            if (loadingStatus) {
                startLoading();
            } else {
                stopLoading();
            }
        });
    }

    /**
     * For example, progress 42 sets the view to 42 and the text to "42%". %s formats the int and
     * %% is a literal percent sign.
     */
    private void updateProgress(int progress) {
        binding.cpvProgress.setProgress(progress);
        binding.tvDownProgress.setText(String.format("%s%%", progress));
    }

    @Override
    public void onBackPressed() {
        // Back is ignored only for baby, fever or sock beans whose is_blue string equals "1" and
        // only while the progress panel is visible. For example, a BLE sock at 30% cannot be left.
        // The station type always passes, since its bean is null.
        if ((deviceType == DeviceType.DEVICE_BABY || deviceType == DeviceType.DEVICE_FEVER || deviceType == DeviceType.DEVICE_SOCK) && deviceBean != null && TextUtils.equals(deviceBean.getIs_blue(), "1")) {
            if (binding.flProgress.getVisibility() == View.VISIBLE) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including configuration changes, because it is not gated on
        // isFinishing.
        upgradeModel.exitUpdateProcess();
    }
}
