/*
 * Lets the user pick a device category to bind, and in the background scans for nearby BLE devices
 * to offer in a popup. Sync-data setup starts the scan only when no BLE device is held in
 * BabyModel, BLE is supported, permission is granted and Bluetooth is on. Each found-device
 * callback lazily builds DeviceFoundDialog and tells it which kind was found. The dialog's Boolean
 * result is stored in hasStationFound and read once by needShowStationTip. Dismissing the dialog
 * or pausing stops the scan, and onDestroy drops the callback. Row clicks open per-category flows,
 * and the baby row picks a model from the excluded-device list.
 */
package com.dravafen.baby.activity.choosedevice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.clj.fastble.BleManager;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.GuideActivity;
import com.dravafen.baby.api.response.ExcludeDeviceResponse;
import com.dravafen.baby.dialog.DeviceFoundDialog;
import com.dravafen.baby.layout.databinding.ItemDeviceListBinding;
import com.dravafen.baby.listener.OnPressedListener;
import com.dravafen.baby.main2.baby.bind.BabyBindSelectActivity;
import com.dravafen.baby.main2.video.bind.Video360SelectActivity;
import com.dravafen.baby.main2.video.bind.VideoHdSelectActivity;
import com.dravafen.baby.main2.video.bind.VideoWirelessSelectActivity;
import com.dravafen.baby.manager.SenseBleDeviceAutoFoundManager;
import com.dravafen.baby.model.AppModel;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.newhome.nursery.NurseryDeviceChooseActivity;
import com.dravafen.baby.permission.PermissionManager;
import com.dravafen.baby.permission.DravafenPermissionManager;
import com.dravafen.baby.utils.UISafeObserver;
import com.dravafen.baby.utils.platform.AppManager;
import com.dravafen.baby.utils.sp.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class ChooseDevice2BindActivity extends ChooseDevice2BindBaseActivity<ItemDeviceListBinding> implements OnPressedListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, ChooseDevice2BindActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created lazily by showDeviceFoundDialog and set back to null in onPause, so after a pause
     * the next find builds a fresh dialog.
     */
    DeviceFoundDialog deviceFoundDialog;

    /**
     * Set from the dialog's Boolean result and consumed by needShowStationTip, which clears it
     * after reporting true once.
     */
    private boolean hasStationFound;

    /**
     * Returns early, with no permission request, when a BLE device is already held or the hardware
     * lacks BLE. With Bluetooth switched off it only logs, so no scan runs until this method is
     * called again.
     */
    private void autoSenseDeviceScan() {
        if (BabyModel.getInstance().getBleDevice() != null) {
            return;
        }
        if (!BleManager.getInstance().isSupportBle()) {
            Log.i(TAG, "autoSenseDeviceScan: 设备不支持蓝牙");
            return;
        }

        DravafenPermissionManager.INSTANCE.requestBlePermissionNormal(this, new PermissionManager.PermissionCallback() {
            @Override
            public void onSuccess() {
                if (!BleManager.getInstance().isBlueEnable()) {
                    Log.i(TAG, "initEvent: 蓝牙关闭/不可用");
                } else {
                    // Scanning is started before the callback is registered. Each of the three
                    // callbacks calls showDeviceFoundDialog first, so foundBaby, foundBaby4 or
                    // foundStation acts on a dialog that has been created.
                    SenseBleDeviceAutoFoundManager.getSenseBleDeviceAutoFoundManager()
                            .startEnableBle();
                    SenseBleDeviceAutoFoundManager.getSenseBleDeviceAutoFoundManager()
                            .setOnDravaFenBleDeviceAutoFoundCallback(new SenseBleDeviceAutoFoundManager.OnDravaFenBleDeviceAutoFoundCallback() {
                                @Override
                                public void onBabyFind() {
                                    showDeviceFoundDialog();
                                    if (deviceFoundDialog != null) {
                                        deviceFoundDialog.foundBaby();
                                    }
                                }

                                @Override
                                public void onBaby4Find() {
                                    showDeviceFoundDialog();
                                    if (deviceFoundDialog != null) {
                                        deviceFoundDialog.foundBaby4();
                                    }
                                }

                                @Override
                                public void onStationFind() {
                                    showDeviceFoundDialog();
                                    if (deviceFoundDialog != null) {
                                        deviceFoundDialog.foundStation();
                                    }
                                }
                            });
                }
            }

            @Override
            public void onFail(boolean neverAgain) {
                Log.i(TAG, "onFail: 拒绝蓝牙权限 " + neverAgain);
            }
        });
    }

    /**
     * Set on the first showDeviceFoundDialog call and never cleared in this class, so the popup is
     * shown at most once per activity instance. Later finds still update a dialog object, rebuilt
     * after onPause, that stays hidden.
     */
    private boolean hasShowDeviceDialog = false;

    /**
     * Builds the dialog and its listeners on first use, then shows it unless it was shown before
     * or is already on screen.
     */
    final void showDeviceFoundDialog() {
        if (deviceFoundDialog == null) {
            deviceFoundDialog = new DeviceFoundDialog(this, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    // Records the dialog's answer first, so it is already set when checkHasStation
                    // runs with the currently selected type and sub-type.
                    hasStationFound = aBoolean;
                    checkHasStation(currentSelectDeviceType, currentSelectDeviceSubType);
                    return null;
                }
            });
            // Closing the popup, whether by the user or by onPause, ends the BLE scan.
            deviceFoundDialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    SenseBleDeviceAutoFoundManager.getSenseBleDeviceAutoFoundManager().stopScan();
                }
            });
        }
        if (!hasShowDeviceDialog &&
                !deviceFoundDialog.isShowing()) {
            deviceFoundDialog.showPopupWindow();
        }
        hasShowDeviceDialog = true;
    }

    /**
     * One-shot flag read: a true result resets hasStationFound, so a second call returns false
     * until the dialog reports again.
     */
    @Override
    protected boolean needShowStationTip() {
        if (hasStationFound) {
            hasStationFound = false;
            return true;
        }
        return false;
    }

    @Override
    protected ItemDeviceListBinding initViewBinding() {
        return ItemDeviceListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.add_device));
        showBack(true);
    }

    @Override
    protected void initAsyncData() {
        super.initAsyncData();
        // Fetches the excluded bind-device list and hands the result to a UISafeObserver bound to
        // this activity.
        AppModel.getInstance().getExcludeBindDevice().subscribe(UISafeObserver.Factory.createSafeObserver(this));
    }

    @Override
    protected void initSyncData() {
        super.initSyncData();
        autoSenseDeviceScan();
        // Sets this flag to true each time sync data is initialized; nothing in this class reads
        // it.
        SPUtils.putBoolean("KEY_HAS_BIND_BABY_IN_PRE_VERSION_APP_CHECK", true);
    }

    @Override
    public void initEvent() {
        EventBus.getDefault().register(this);

        binding.title.imgvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes when AppManager still tracks a NewHomeActivity; otherwise opens
                // GuideActivity without finishing this one.
                Activity element = AppManager.getInstance().getActivity(NewHomeActivity.class);
                if (element == null) {
                    GuideActivity.start(ChooseDevice2BindActivity.this);
                } else {
                    finish();
                }
            }
        });
        binding.llSenseBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the excluded entries whose type is 1 or 13.
                List<ExcludeDeviceResponse.ExcludeDevice> babyList = new ArrayList<>();
                for (ExcludeDeviceResponse.ExcludeDevice excludeDevice : excludeDevices) {
                    if (excludeDevice.getType() == 1 || excludeDevice.getType() == 13) {
                        babyList.add(excludeDevice);
                    }
                }

                boolean hasSelectDevice = false;
                // With more than two such entries, the first value missing from the list is passed
                // to selectDevice, checked in the order sub-type 101, 103, 102 and then type 13.
                // Only 102 sets the lite flag. Example: three entries, with sub-types 101 and 103
                // plus one of type 13, give 101 found, 103 found, 102 missing, so
                // setBabyLite(true) and selectDevice(1, 102) run. If all four are present the
                // click does nothing, and two or fewer entries open ChooseBaby2BindActivity
                // instead.
                if (babyList.size() > 2) {
                    for (ExcludeDeviceResponse.ExcludeDevice excludeDevice : babyList) {
                        if (excludeDevice.getSub_type() == 101) {
                            hasSelectDevice = true;
                            break;
                        }
                    }
                    if (!hasSelectDevice) {
                        BabyBindSelectActivity.Companion.setBabyLite(false);
                        selectDevice(1, 101);
                        return;
                    }
                    hasSelectDevice = false;
                    for (ExcludeDeviceResponse.ExcludeDevice excludeDevice : babyList) {
                        if (excludeDevice.getSub_type() == 103) {
                            hasSelectDevice = true;
                            break;
                        }
                    }
                    if (!hasSelectDevice) {
                        BabyBindSelectActivity.Companion.setBabyLite(false);
                        selectDevice(1, 103);
                        return;
                    }
                    hasSelectDevice = false;

                    for (ExcludeDeviceResponse.ExcludeDevice excludeDevice : babyList) {
                        if (excludeDevice.getSub_type() == 102) {
                            hasSelectDevice = true;
                            break;
                        }
                    }
                    if (!hasSelectDevice) {
                        BabyBindSelectActivity.Companion.setBabyLite(true);
                        selectDevice(1, 102);
                        return;
                    }
                    hasSelectDevice = false;

                    for (ExcludeDeviceResponse.ExcludeDevice excludeDevice : babyList) {
                        if (excludeDevice.getType() == 13) {
                            hasSelectDevice = true;
                            break;
                        }
                    }
                    // Reached only when 101, 103 and 102 are all present. Type 13 is matched by
                    // type alone, so -1 is passed as its sub-type.
                    if (!hasSelectDevice) {
                        BabyBindSelectActivity.Companion.setBabyLite(false);
                        selectDevice(13, -1);
                    }
                } else {
                    ChooseBaby2BindActivity.start(ChooseDevice2BindActivity.this);
                }
            }
        });
        binding.tvBabyLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Learn-more links pass a fixed type and sub-type pair to learnMore, using -1
                // where no sub-type is given.
                learnMore(1, 101);
            }
        });

        binding.llSenseFever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseThermometer2BindActivity.start(ChooseDevice2BindActivity.this);
            }
        });
        binding.tvFeverLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                learnMore(9, -1);
            }
        });

        binding.layoutWirelessCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoWirelessSelectActivity.Companion.start(ChooseDevice2BindActivity.this);
            }
        });

        binding.llSenseVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoHdSelectActivity.Companion.start(ChooseDevice2BindActivity.this);
            }
        });

        binding.layoutCamera360.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Video360SelectActivity.Companion.start(ChooseDevice2BindActivity.this);
            }
        });

        binding.tvVideoLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                learnMore(2, -1);
            }
        });

        binding.llSenseNursery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NurseryDeviceChooseActivity.Companion.start(ChooseDevice2BindActivity.this);
            }
        });

        binding.tvNurseryLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                learnMore(4, 4);
            }
        });

        // A long press on the title zips the feedback log files and offers them through the system
        // share sheet, with a loading indicator shown while compressing.
        findViewById(R.id.tvTitle).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startLoading("compressing log dir");
                AppModel.getInstance().zipFeedbackFile(true).subscribe(UISafeObserver.Factory.createSafeObserver(ChooseDevice2BindActivity.this, new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        stopLoading();
                        // The zip is exposed through this FileProvider authority as a content URI
                        // the receiving app can read, and the MIME type marks it as a zip archive
                        // for the chooser.
                        Uri uri = FileProvider.getUriForFile(activity, "com.dravafen.baby.provider", file);
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.setType("application/zip");
                        startActivity(Intent.createChooser(shareIntent, "分享文件"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the error is logged and the loading indicator is still
                        // closed, so the screen does not stay blocked.
                        Log.e(TAG, "run: 压缩文件失败", throwable);
                        stopLoading();
                    }
                }));
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the scan and discards the dialog so the next find builds a new one. The
        // found-device callback itself stays registered until onDestroy.
        SenseBleDeviceAutoFoundManager.getSenseBleDeviceAutoFoundManager().stopScan();
        if (deviceFoundDialog != null) {
            deviceFoundDialog.dismiss();
            deviceFoundDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the callback before super.onDestroy, so the singleton manager no longer holds the
        // anonymous callback, which refers to this activity.
        SenseBleDeviceAutoFoundManager.getSenseBleDeviceAutoFoundManager().setOnDravaFenBleDeviceAutoFoundCallback(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then the same home-or-guide routing as the title back
        // button.
        super.onBackPressed();
        Activity element = AppManager.getInstance().getActivity(NewHomeActivity.class);
        if (element == null) {
            GuideActivity.start(ChooseDevice2BindActivity.this);
        } else {
            finish();
        }
    }
}
