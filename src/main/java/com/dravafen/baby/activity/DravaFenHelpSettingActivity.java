/*
 * Builds the help screen, which sorts every supported device kind into two three-column grids:
 * kinds the user has bound and kinds they have not. Tapping a grid tile opens that kind's user
 * manual by URL. onCreate calls getAllDevices once to fill both grids, and it wires the update
 * check, the privacy page and a hidden five-tap entry into test settings. The shared main-thread
 * handler carries the tap-reset runnable and the timeout message, and all of its pending work is
 * cleared in onDestroy. DeviceAdapter and Model are inner types that feed the grids and their
 * click path.
 */
package com.dravafen.baby.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.baby.R;
import com.dravafen.baby.api.SenseURLLinKHelper;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.bean.AppVersion;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.layout.databinding.DravafenSettingHelpFragmentLayoutBinding;
import com.dravafen.baby.main2.thermometer.ThermometerModel;
import com.dravafen.baby.model.AppModel;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.popup.center.CommonNewUpdatePopup;
import com.dravafen.baby.setting.help.TestConfigActivity;
import com.dravafen.baby.utils.AppUtil;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.baby.widget.GridSpacingItemDecoration;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.exception.ApiException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.DisplayUtil;

/**
 * Help screen activity; the AdapterView listener methods it implements have empty bodies.
 */
public class DravaFenHelpSettingActivity extends BaseActivity implements android.widget.AdapterView.OnItemClickListener,
        android.widget.AdapterView.OnItemLongClickListener {
    
    /**
     * View binding inflated in onCreate; getAllDevices reads the two grids and their headers from
     * it.
     */
    private DravafenSettingHelpFragmentLayoutBinding binding;
    
    /**
     * Message code that handler treats as a network timeout.
     */
    private final int TIMEOUT = 1;
    /**
     * Runs on the main looper so it can touch views. It serves two jobs: a TIMEOUT message hides
     * the loading state and shows a toast, and it also posts resetClickCountRunnable.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIMEOUT) {
                stopLoading();
                ToastUtil.showMsg(getResources().getString(R.string.network_timeout));
            }
        }
    };
    
    /**
     * Convenience launcher; it adds no extras, because the screen builds everything from local
     * device state.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DravaFenHelpSettingActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * Sets the title and back button, then fills the grids before wiring clicks. tvTitle, activity
     * and the loading calls come from BaseActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DravafenSettingHelpFragmentLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getString(R.string.settting_baby_help));
        showBack(true);
        getAllDevices();
        findViewById(R.id.ll_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickUpdate();
            }
        });
        findViewById(R.id.ll_terms_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickPrivateTerm();
            }
        });
        // five quick taps on the title open the test configuration
        tvTitle.setOnClickListener(v -> {
            clickCount++;
            // Each tap pushes the reset one second further out, so the taps only add up while each
            // follows the last within a second. Example: taps at 0, 0.4, 0.8, 1.2 and 1.6 s reach
            // 5 and open the test screen. A 1.1 s gap resets the count to 0.
            handler.removeCallbacks(resetClickCountRunnable);
            handler.postDelayed(resetClickCountRunnable, 1000);
            if (clickCount >= 5) {
                // The pending reset is cancelled and the count is zeroed here, so the next five
                // taps start from scratch.
                handler.removeCallbacks(resetClickCountRunnable);
                clickCount = 0;
                TestConfigActivity.Companion.start(this);
            }
        });
    }
    
    /**
     * Field initialisers run when the activity is constructed, before onCreate, so this runnable
     * exists by the time the title listener posts it.
     */
    private final Runnable resetClickCountRunnable = () -> {
        clickCount = 0;
    };
    
    /**
     * Touched only on the main thread, by the title listener and the reset runnable, so it needs
     * no synchronisation.
     */
    private int clickCount = 0;
    
    /**
     * Ignores the request and result codes. Any returned Intent with a non-empty "url" extra is
     * opened with ACTION_VIEW, and this screen then closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String marketUrl = data.getStringExtra("url");
            if (!StringUtil.isEmpty(marketUrl)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(marketUrl));
                startActivity(intent);
                finish();
            } else {
                Log.i(TAG, "onViewClicked: marketUrl 为空");
            }
        }
    }
    
    /**
     * Maps a tile's Model to a manual URL. Base stations and the thermometer get theirs from
     * SenseURLLinKHelper. Cameras pass their category (8, 3 or 2) plus the sub-type as a string.
     * Sensors, the scale, the power strip and the ear thermometer use fixed URLs. Kinds with no
     * branch are only logged.
     */
    private void onClickManual(Model model) {
        String url = null;
        // Version 2 is the entry getAllDevices uses for non-Bluetooth type-101 stations whose
        // firmware starts with "3.5" or "3.7". That entry must be tested before the general 101
        // branch, or it would get the empty version string.
        if (model.deviceType == 101 && model.version == 2) {
            // 3.5 或 3.7 基站
            url = SenseURLLinKHelper.Companion.getInstance().getBabyUserManualUrl(model.isBLE, model.deviceType, "3.5");
        } else if (model.deviceType == 101
                || model.deviceType == 103
                || model.deviceType == 102) {
            url = SenseURLLinKHelper.Companion.getInstance().getBabyUserManualUrl(model.isBLE, model.deviceType, "");
        } else if (model.deviceType == 801) {
            url = SenseURLLinKHelper.Companion.getInstance().getVideoUserManualUrl(8, String.valueOf(801));
        } else if (model.deviceType == 802) {
            url = SenseURLLinKHelper.Companion.getInstance().getVideoUserManualUrl(8, String.valueOf(802));
        } else if (model.deviceType == 301) {
            url = SenseURLLinKHelper.Companion.getInstance().getVideoUserManualUrl(3, String.valueOf(301));
        } else if (model.deviceType == 302) {
            url = SenseURLLinKHelper.Companion.getInstance().getVideoUserManualUrl(3, String.valueOf(302));
        } else if (model.deviceType == 201) {
            url = SenseURLLinKHelper.Companion.getInstance().getVideoUserManualUrl(2, String.valueOf(201));
        } else if (model.deviceType == 202) {
            url = SenseURLLinKHelper.Companion.getInstance().getVideoUserManualUrl(2, String.valueOf(202));
        } else if (model.deviceType == 4) {
            url = "https://support.example/hc/en-us/articles/4827158032527-User-Manual-Window-Door";
        } else if (model.deviceType == 5) {
            url = "https://support.example/hc/en-us/articles/4838041346191-User-Manual-Smoke";
        } else if (model.deviceType == 7) {
            url = "https://support.example/hc/en-us/articles/4990731359887-Weight-Baby-Scale-User-Manual";
        } else if (model.deviceType == 6) {
            // 体温计[测温仪]
            url = SenseURLLinKHelper.Companion.getInstance().getFeverUserManualUrl(model.isBLE);
        } else if (model.deviceType == 12) {
            url = "https://support.example/hc/en-us/articles/5413483462031-Smart-Power-Strip-User-Manual";
        } else if (model.deviceType == 9) {
            url = "https://support.example/hc/en-us/articles/7693449087631-Smart-Ear-Forehead-Thermometer-User-Manual";
        }
        
        // The tile's own label becomes the title of the page that opens the URL.
        if (url != null) {
            String title = getResources().getString(model.descResId);
            OpenUrlWithThirdComponent.start(activity, url, title);
        } else {
            // 设备类型未知
            Log.i(TAG, "onClickManual: 设备类型未知 " + model.deviceType);
        }
    }
    
    /**
     * 隐私协议和条例
     */
    private void onClickPrivateTerm() {
        String title = getResources().getString(R.string.help_terms);
        OpenUrlWithThirdComponent.start(activity, "https://support.example/hc/en-us/articles/4401989489679-Privacy-Policy", title);
    }
    
    /**
     * Clears every pending reset runnable and timeout message first, so none runs against a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    
    /**
     * Shows the loading state, then asks AppModel for the latest version. Both callbacks stop
     * loading before anything else, so the indicator clears on success and on failure.
     */
    private void clickUpdate() {
        startLoading();
        AppModel.getInstance().checkAppUpdate(new BaseObserver<AppVersion>() {
            @Override
            public void onSuccess(AppVersion versionBean) {
                stopLoading();
                String appVersion = AppUtil.getVersion(DravaFenHelpSettingActivity.this);
                // A null result only ends loading; the user sees neither the popup nor the
                // "latest" toast.
                if (versionBean != null) {
                    // A positive comparison means the server version is newer than the installed
                    // one. For example, a server "2.4.0" against an installed "2.3.9" shows the
                    // popup. Equal or older versions give the "latest" toast.
                    if (AppUtil.compareAppVersion(versionBean.getData().getVersion(), appVersion) > 0) {
                        // 有新版本，通知更新，否则提示已经是最新
                        boolean isMust = "1".equals(versionBean.getData().getIs_must());
                        new CommonNewUpdatePopup(DravaFenHelpSettingActivity.this, new CommonNewUpdatePopup.OnUpdateConfirmCallback() {
                            @Override
                            public void onUpdateConfirm() {
                                //发送到市场中更新
                                AppUtil.launchAppDetail(getBaseContext(), getPackageName());
                            }
                            
                            @Override
                            public void onUpdateCancel() {
                                // The time of a declined update is saved as a millisecond string
                                // under this key.
                                SPUtils.putString("AppVersionUpdateCancelTime", "" + System.currentTimeMillis());
                            }
                        }).setIsMust(isMust)
                                .setIcon(R.mipmap.ic_update_app)
                                .setUpdateInfo(versionBean.getData().getVersion(), versionBean.getData().getContent())
                                .showPopupWindow();
                        
                    } else {
                        ToastUtil.showMsg(getString(R.string.app_version_latest));
                    }
                }
            }
            
            @Override
            public void onFail(ApiException e) {
                stopLoading();
                ToastUtil.showMsg(e.getDisplayMessage());
            }
        });
    }
    
    /**
     * 加载绑定的所有设备
     */
    private void getAllDevices() {
        // LinkedHashSet keeps the display order of insertion. Because Model equality ignores the
        // label and icon, a set holds at most one tile per device kind.
        Set<Model> enableModels = new LinkedHashSet<>();
        Set<Model> disableModels = new LinkedHashSet<>();
        
        // The unbound set starts with all 19 known kinds. Each bound device below moves its kind
        // from this set into enableModels, so the two grids never show the same kind.
        disableModels.add(new Model(101, R.string.help_base_station_baby3, R.mipmap.ic_baby_station_help, false, 3));
        disableModels.add(new Model(101, R.string.help_base_station_baby2, R.mipmap.ic_baby_station_help, false, 2));
        disableModels.add(new Model(102, R.string.user_manual_baby_lite2, R.mipmap.ic_baby_station_lite_help, false, 4));
        disableModels.add(new Model(101, R.string.device_baby, R.mipmap.ic_baby_help_ble, true, 1));
        disableModels.add(new Model(102, R.string.user_manual_baby_lite, R.mipmap.ic_baby_lite_light_off, true, 4));
        disableModels.add(new Model(103, R.string.baby_pro, R.mipmap.ic_device_baby4, false, 4));
        disableModels.add(new Model(6, R.string.thermometer, R.mipmap.ic_fever_station_help));
        disableModels.add(new Model(6, R.string.thermometer, R.mipmap.ic_fever_off_rec, true));
        disableModels.add(new Model(201, R.string.device_name_video_hd_01, R.mipmap.sense_video));
        disableModels.add(new Model(202, R.string.device_name_video_hd_02, R.mipmap.ic_video_hd2));
        disableModels.add(new Model(301, R.string.device_name_360_title_01, R.mipmap.ic_video_tilt));
        disableModels.add(new Model(302, R.string.device_name_360_title_02, R.mipmap.ic_video_tilt2));
        disableModels.add(new Model(801, R.string.device_name_outdoor_01, R.mipmap.ic_wireless_camera));
        disableModels.add(new Model(802, R.string.device_name_outdoor_02, R.mipmap.ic_wireless2_off));
        disableModels.add(new Model(12, R.string.power_strip_title, R.mipmap.icon_power_strip));
        disableModels.add(new Model(4, R.string.baby_window_sensor, R.mipmap.ic_device_windows));
        disableModels.add(new Model(5, R.string.baby_smoke_sensor, R.mipmap.ic_device_smoke));
        disableModels.add(new Model(7, R.string.baby_scale, R.mipmap.ic_baby_scale));
        disableModels.add(new Model(9, R.string.infrared_thermometer, R.mipmap.ic_forehead_thermometer));
        
        // Removal works with probe Models whose resource ids are 0, because equals compares only
        // deviceType, isBLE and version.
        List<DeviceBean> allBoundDevices = DeviceModel.getInstance().getAllBoundDevices();
        for (DeviceBean device : allBoundDevices) {
            // Maps the backend type (and sub-type or firmware) to a tile kind. Types with no case,
            // and unknown camera sub-types, change neither set. Two bound devices of the same kind
            // add only one enabled tile.
            switch (device.getType()) {
                case 1:
                    // 基站
                    String firmwareVer = device.getFirmware_ver();
                    // For type 1, the Bluetooth flag and the BabyModel checks decide between the
                    // 101, 102 and 103 tiles. Lite is tested before Baby4, and the plain station
                    // is the fallback.
                    if (device.isBlue()) {
                        // 蓝牙模式
                        if (BabyModel.getInstance().isBabyLite(device.getId())) {
                            disableModels.remove(new Model(102, 0, 0, true, 4));
                            Model model = new Model(102, R.string.user_manual_baby_lite, R.mipmap.ic_baby_lite_light_off, true, 4);
                            enableModels.add(model);
                        } else if (BabyModel.getInstance().isBaby4(device.getId())) {
                            disableModels.remove(new Model(103, 0, 0, false, 4));
                            enableModels.add(new Model(103, R.string.baby_pro, R.mipmap.ic_device_baby4, false, 4));
                        } else {
                            disableModels.remove(new Model(101, 0, 0, true, 1));
                            Model model = new Model(101, R.string.device_baby, R.mipmap.ic_baby_help_ble, true, 1);
                            enableModels.add(model);
                        }
                    } else {
                        if (BabyModel.getInstance().isBabyLite(device.getId())) {
                            disableModels.remove(new Model(102, 0, 0, false, 4));
                            Model model = new Model(102, R.string.user_manual_baby_lite2, R.mipmap.ic_baby_station_lite_help, false, 4);
                            enableModels.add(model);
                        } else if (BabyModel.getInstance().isBaby4(device.getId())) {
                            disableModels.remove(new Model(103, 0, 0, false, 4));
                            enableModels.add(new Model(103, R.string.baby_pro, R.mipmap.ic_device_baby4, false, 4));
                        } else {
                            // Example: a Wi-Fi station with firmware "3.7.2" moves the version-2
                            // tile. Firmware "4.0" or an empty value moves the version-3 tile.
                            if (!TextUtils.isEmpty(firmwareVer) && (firmwareVer.startsWith("3.5") || firmwareVer.startsWith("3.7"))) {
                                disableModels.remove(new Model(101, 0, 0, false, 2));
                                Model model = new Model(101, R.string.help_base_station_baby2, R.mipmap.ic_baby_station_help, false, 2);
                                enableModels.add(model);
                            } else {
                                disableModels.remove(new Model(101, 0, 0, false, 3));
                                Model model = new Model(101, R.string.help_base_station_baby3, R.mipmap.ic_baby_station_help, false, 3);
                                enableModels.add(model);
                            }
                        }
                    }
                    break;
                case 2:
                    if (device.getSub_type() == 201) {
                        disableModels.remove(new Model(201, 0, 0));
                        Model model = new Model(201, R.string.device_name_video_hd_01, R.mipmap.sense_video);
                        enableModels.add(model);
                    } else if (device.getSub_type() == 202) {
                        disableModels.remove(new Model(202, 0, 0));
                        Model model = new Model(202, R.string.device_name_video_hd_02, R.mipmap.ic_video_hd2);
                        enableModels.add(model);
                    } else {
                        Log.i(TAG, "getAllDevices: 卡片摄像头未知类型" + device.getSub_type());
                    }
                    break;
                case 3:
                    if (device.getSub_type() == 301) {
                        disableModels.remove(new Model(301, 0, 0));
                        Model model = new Model(301, R.string.device_name_360_title_01, R.mipmap.ic_video_tilt);
                        enableModels.add(model);
                    } else if (device.getSub_type() == 302) {
                        disableModels.remove(new Model(302, 0, 0));
                        Model model = new Model(302, R.string.device_name_360_title_02, R.mipmap.ic_video_tilt2);
                        enableModels.add(model);
                    } else {
                        Log.i(TAG, "getAllDevices: 云台摄像头未知类型 " + device.getSub_type());
                    }
                    break;
                case 8:
                    if (device.getSub_type() == 801) {
                        disableModels.remove(new Model(801, 0, 0));
                        Model model = new Model(801, R.string.device_name_outdoor_01, R.mipmap.ic_wireless_camera);
                        enableModels.add(model);
                    } else if (device.getSub_type() == 802) {
                        disableModels.remove(new Model(802, 0, 0));
                        Model model = new Model(802, R.string.device_name_outdoor_02, R.mipmap.ic_wireless2_off);
                        enableModels.add(model);
                    } else {
                        Log.i(TAG, "getAllDevices: 户外摄像头未知类型 " + device.getSub_type());
                    }
                    
                    break;
                case 4:
                    // 门窗
                    disableModels.remove(new Model(4, 0, 0));
                    Model sensor = new Model(4, R.string.baby_window_sensor, R.mipmap.ic_device_windows);
                    enableModels.add(sensor);
                    break;
                case 5:
                    // 烟感
                    disableModels.remove(new Model(5, 0, 0));
                    sensor = new Model(5, R.string.baby_smoke_sensor, R.mipmap.ic_device_smoke);
                    enableModels.add(sensor);
                    break;
                case 7:
                    // 体重秤
                    disableModels.remove(new Model(7, 0, 0));
                    sensor = new Model(7, R.string.baby_scale, R.mipmap.ic_baby_scale);
                    enableModels.add(sensor);
                    break;
                // Types 11 and 12 share the single power-strip tile.
                case 11:
                case 12:
                    disableModels.remove(new Model(12, 0, 0));
                    sensor = new Model(12, R.string.power_strip_title, R.mipmap.icon_power_strip);
                    enableModels.add(sensor);
                    break;
                case 6:
                    // 测温仪
                    disableModels.remove(new Model(6, 0, 0, device.isBlue()));
                    if (device.isBlue()) {
                        sensor = new Model(6, R.string.thermometer, R.mipmap.ic_fever_off_rec, true);
                        enableModels.add(sensor);
                    } else {
                        sensor = new Model(6, R.string.thermometer, R.mipmap.ic_fever_station_help);
                        enableModels.add(sensor);
                    }
                    break;
            }
        }
        
        // The forehead thermometer tile depends on ThermometerModel rather than on the bound
        // device list.
        if (ThermometerModel.getInstance().hasThermometer()) {
            disableModels.remove(new Model(9, 0, 0));
            enableModels.add(new Model(9, R.string.infrared_thermometer, R.mipmap.ic_forehead_thermometer));
        }
        
        
        // An empty set hides only the header text; the matching RecyclerView gets no adapter.
        if (enableModels.isEmpty()) {
            binding.tvBoundDevice.setVisibility(View.GONE);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            binding.rvBoundDevice.setLayoutManager(gridLayoutManager);
            // Three columns with 10 dp spacing. This runs once from onCreate, and each call would
            // stack another decoration on the list.
            binding.rvBoundDevice.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtil.dp2px(this, 10), true));
            DeviceAdapter adapter = new DeviceAdapter(new ArrayList<>(enableModels));
            binding.rvBoundDevice.setAdapter(adapter);
        }
        // The unbound grid is empty only when every listed kind has been moved to the bound grid.
        if (disableModels.isEmpty()) {
            binding.tvUnboundDevice.setVisibility(View.GONE);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            binding.rvUnboundDevice.setLayoutManager(gridLayoutManager);
            binding.rvUnboundDevice.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtil.dp2px(this, 10), true));
            DeviceAdapter adapter = new DeviceAdapter(new ArrayList<>(disableModels));
            binding.rvUnboundDevice.setAdapter(adapter);
        }
    }
    
    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
    }
    
    /**
     * Returning false leaves long clicks unconsumed.
     */
    @Override
    public boolean onItemLongClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
    
    /**
     * Keeps the icon and label views of an item_help_device row so binding skips repeated lookups.
     */
    static class VH extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView description;
        
        public VH(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            description = itemView.findViewById(R.id.tv_description);
        }
    }
    
    /**
     * Non-static so that a tile click can call the activity's onClickManual. Each instance is
     * given a fresh ArrayList copy of one set, and nothing changes that list later.
     */
    class DeviceAdapter extends RecyclerView.Adapter<VH> {
        
        private final List<Model> datas;
        
        public DeviceAdapter(List<Model> datas) {
            this.datas = datas;
        }
        
        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help_device, parent, false);
            return new VH(view);
        }
        
        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            // Sets the label and icon from resource ids, then sends a tile click to onClickManual
            // with the model at that position.
            Model model = datas.get(position);
            holder.description.setText(model.descResId);
            holder.icon.setImageResource(model.iconResId);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickManual(datas.get(position));
                }
            });
        }
        
        @Override
        public int getItemCount() {
            // Returns 0 for a null list; the lists built in getAllDevices are never null.
            return datas == null ? 0 : datas.size();
        }
    }
    
    /**
     * One tile's data. The two shorter constructors leave isBLE false and version 0. Those
     * defaults matter to equals: a probe must use the same values as the stored entry to match it.
     */
    static class Model {
        int deviceType;
        int descResId;
        int iconResId;
        boolean isBLE = false;
        int version;
        
        public Model(int deviceType, int descResId, int iconResId) {
            this.deviceType = deviceType;
            this.descResId = descResId;
            this.iconResId = iconResId;
        }
        
        public Model(int deviceType, int descResId, int iconResId, boolean isBLE) {
            this.deviceType = deviceType;
            this.descResId = descResId;
            this.iconResId = iconResId;
            this.isBLE = isBLE;
        }
        
        public Model(int deviceType, int descResId, int iconResId, boolean isBLE, int version) {
            this.deviceType = deviceType;
            this.descResId = descResId;
            this.iconResId = iconResId;
            this.isBLE = isBLE;
            this.version = version;
        }
        
        /**
         * Identity is deviceType, isBLE and version. The label and icon ids are ignored, which
         * lets getAllDevices remove an entry with a probe built from zero resource ids.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Model model = (Model) o;
            if (deviceType != model.deviceType) return false;
            if (isBLE != model.isBLE) return false;
            return version == model.version;
        }
        
        @Override
        public int hashCode() {
            // Uses the same three fields as equals, so equal Models hash alike. Example:
            // Model(101, _, _, true, 1) gives 101*31+1 = 3132, then 3132*31+1 = 97093.
            int result = deviceType;
            result = 31 * result + (isBLE ? 1 : 0);
            result = 31 * result + version;
            return result;
        }
    }
}
