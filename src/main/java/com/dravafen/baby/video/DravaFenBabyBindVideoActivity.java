/*
 * Pairs a camera with the home's Wi-Fi, either as a new bind or, in change-Wi-Fi mode, by
 * unbinding the existing camera and pairing it again. The flow runs through UI states
 * onBindBefore, onBindStart, onBindStep, onBindError and onBindSuccess. Confirming the form reads
 * the SSID and password and asks bindVideoModel for a pairing token. Once the token arrives, a
 * normal bind shows a QR code and a change-Wi-Fi bind starts an EZ-mode activator. Activation
 * (onActiveSuccess) or a 15-second home-detail poll leads to afterBindToTuya, backend registration
 * and linking to a child. The flags isBindReady, isDeviceSearched, isBindSucc, networkChange and
 * the counter checkCount are shared state that the callbacks read and reset.
 */
package com.dravafen.baby.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.BaseBindDeviceActivity;
import com.dravafen.baby.activity.FeedbackActivity;
import com.dravafen.baby.activity.devicesetting.TuyaDeviceRenameActivity;
import com.dravafen.baby.api.SenseURLLinKHelper;
import com.dravafen.baby.app.DravafenGlobalViewModel;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.db.entity.DeviceBasicInfoEntity;
import com.dravafen.baby.diagnosis.annotations.CameraBind;
import com.dravafen.baby.event.RefreshMultiVideoEvent;
import com.dravafen.baby.layout.databinding.ActivityBindPlugBinding;
import com.dravafen.baby.listener.TuyaTokenCallback;
import com.dravafen.baby.manager.TuyaAccountManager;
import com.dravafen.baby.manager.TuyaVideoBindManager;
import com.dravafen.baby.model.BindVideoModel;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.model.VideoModel;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.permission.DravafenPermissionManager;
import com.dravafen.baby.rxjava.RetryWhenFail;
import com.dravafen.baby.sharepreference.SpTuya;
import com.dravafen.baby.utils.DeviceDefaultNameUnit;
import com.dravafen.baby.utils.ToastUtil;
import com.dravafen.baby.utils.WiFiUtil;
import com.dravafen.baby.utils.platform.GPSUtil;
import com.dravafen.baby.utils.platform.NetworkUtil;
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.net.BaseResponse;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.builder.ActivatorBuilder;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingActivator;
import com.calverex.smart.sdk.api.IThingSmartActivatorListener;
import com.calverex.smart.sdk.api.IThingSmartCameraActivatorListener;
import com.calverex.smart.sdk.enums.ActivatorModelEnum;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own listener for the pairing token, the activator and camera activator
 * callbacks, the bind view states and network status, so every result of the pairing comes back to
 * a method of this class on the objects it registered with.
 */
public class DravaFenBabyBindVideoActivity extends BaseBindDeviceActivity implements View.OnClickListener,
        TuyaTokenCallback, IThingSmartActivatorListener, IThingSmartCameraActivatorListener,IBindVideoView, NetworkUtil.NetworkStatusListener {

    /**
     * Intent extra keys read in onCreate; both start helpers always write these three.
     */
    private static final String EXTRA_DEVICE_BIND_CHILD_ID = "EXTRA_DEVICE_BIND_CHILD_ID";
    private static final String EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE";
    private static final String EXTRA_DEVICE_SUB_TYPE = "EXTRA_DEVICE_SUB_TYPE";

    //换wifi
    private static final String EXTRA_CHANGE_WIFI = "EXTRA_CHANGE_WIFI";
    /**
     * Extras only written by startForChangeWifi; in a normal start they are absent, so the three
     * string fields stay null and isChangeWifi is false.
     */
    private static final String EXTRA_CHANGE_WIFI_DEVICE_ID = "EXTRA_CHANGE_WIFI_DEVICE_ID";
    private static final String EXTRA_CHANGE_WIFI_NAME ="EXTRA_CHANGE_WIFI_NAME";
    private static final String EXTRA_CHANGE_WIFI_UUID ="EXTRA_CHANGE_WIFI_UUID";

    /**
     * Request code for the QR screen; onActivityResult only handles replies carrying this code (or
     * 200 from the GPS settings screen).
     */
    private static final int REQUEST_CODE = 0x01;
    /**
     * Created in onCreate with this activity as its view; its Wi-Fi receiver is registered there
     * and unregistered in onDestroy, so the two calls must stay paired.
     */
    private BindVideoModel bindVideoModel;

    /**
     * Starts a normal bind: no change-Wi-Fi extras are added, so onCreate leaves isChangeWifi
     * false and the device name later defaults by type.
     */
    public static void start(Context context,String childId,int deviceType,int deviceSubType) {
        Intent starter = new Intent(context, DravaFenBabyBindVideoActivity.class);
        starter.putExtra(EXTRA_DEVICE_BIND_CHILD_ID,childId);
        starter.putExtra(EXTRA_DEVICE_TYPE,deviceType);
        starter.putExtra(EXTRA_DEVICE_SUB_TYPE,deviceSubType);
        context.startActivity(starter);
    }

    /**
     * Starts the change-Wi-Fi flow; deviceId selects the camera to unbind first, and deviceName,
     * when not empty, becomes the name the re-paired device is renamed to.
     */
    public static void startForChangeWifi(Context context, String childId, int deviceType, int deviceSubType, String deviceId, String uuid, String deviceName) {
        Intent starter = new Intent(context, DravaFenBabyBindVideoActivity.class);
        starter.putExtra(EXTRA_DEVICE_BIND_CHILD_ID,childId);
        starter.putExtra(EXTRA_DEVICE_TYPE,deviceType);
        starter.putExtra(EXTRA_DEVICE_SUB_TYPE,deviceSubType);
        starter.putExtra(EXTRA_CHANGE_WIFI_DEVICE_ID,deviceId);
        starter.putExtra(EXTRA_CHANGE_WIFI_UUID,uuid);
        starter.putExtra(EXTRA_CHANGE_WIFI_NAME,deviceName);
        starter.putExtra(EXTRA_CHANGE_WIFI, true);
        context.startActivity(starter);
    }

    /**
     * Child that the bound device is linked to in realBindDeviceAndChild; when empty that linking
     * step does nothing at all, so neither success nor error UI follows.
     */
    String bindChildId;
    private boolean isShowPwd = false;
    /**
     * Number of poll rounds done by handleMessage; reset to 0 on each confirm and after a
     * successful activation, and the tenth completed round ends the wait.
     */
    private int checkCount = 0;
    /**
     * Activated device from the SDK; null until afterBindToTuya stores it, and
     * initTuyaDeviceInfoAfterBindToTuya dereferences it, so that method may only run after
     * activation.
     */
    com.calverex.smart.sdk.bean.DeviceBean devResp = null;
    /**
     * Set once by afterBindToTuya so repeated activation callbacks are ignored;
     * realBindDeviceAndChild clears it on failure so a later activation can be processed again.
     */
    boolean isBindSucc = false;
    /**
     * Only autoScanBind creates this; onBindError and onDestroy stop, destroy and null it, so it
     * is never reused across attempts.
     */
    private IThingActivator mTuyaActivator;
    /**
     * Password, token and SSID captured for one attempt: wifiName and password in
     * updateUIAfterClickConfirm, token in onResultToken; the QR code, the activator and the
     * saved-password entry all read these copies rather than the text fields.
     */
    private String password;
    private String token;
    private String wifiName;
    /**
     * Backend record of the bound device; realBindDeviceAndChild and onBindSuccess dereference it,
     * so it must be set before either runs.
     */
    DeviceBean currentBindDevice;

    ActivityBindPlugBinding binding; //视图



    Disposable bindTimeDelaySubscribe; //绑定流程中延迟执行的subscribe,在onDestroy中终止

    /**
     * 定时检查摄像头是否绑定,超过10次则判定绑定失败
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        // Each CHECK_VIDEO_IS_EXIT message runs one poll and counts it; checkVideoBind schedules
        // the next message, so this forms a loop. Starting at 15 s, polls run at 15, 30, ... 150 s
        // while checkCount goes 0 to 9; the eleventh message, near 165 s, finds checkCount 10 and
        // fails instead.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CHECK_VIDEO_IS_EXIT) {//进入检查摄像头是否存在逻辑
                if (checkCount < 10) { //如果检测次数还没有超过10次
                    checkVideoBind();
                    checkCount++;
                } else {
                    // Error type 1 (device not found) if activation never reported, type 0 (unable
                    // to register) if the camera was activated but the bind was never confirmed;
                    // no further message is scheduled after this.
                    onBindError(!isDeviceSearched?1:0);
                    pairTimeoutHelp();
                }
            }
        }
    };
    /**
     * Message id shared by the poll loop; removeMessages with it cancels any pending poll before
     * an immediate one or after success.
     */
    private static final int CHECK_VIDEO_IS_EXIT = 1;

    private String changeWifiDeviceId;
    String changeWifiUUID;
    private String changeWifiDeviceName;

    /**
     * Only onBindStart sets this, and nothing resets it, so after the first form display every
     * press, retries included, goes straight to binding.
     */
    boolean isBindReady = false; //是否准备好就绪绑定.

    /**
     * Set in onActiveSuccess and cleared in onBindError; together with networkChange it makes a
     * re-press fail instead of binding again.
     */
    boolean isDeviceSearched = false; //摄像头激活成功
    boolean isChangeWifi = false; //是否换网流程
    /**
     * Set by onNetworkStatus(true) and cleared in onResume after the SSID is refreshed.
     */
    private boolean networkChange = false; //网络是否发生变化

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before initView because onBindBefore, called from it, chooses text and
        // images by deviceType, deviceSubType and isChangeWifi.
        super.onCreate(savedInstanceState);

        binding = ActivityBindPlugBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarColor(true);
        showBack(true);
        setTitle(getString(R.string.clip_title));
        Intent intent = getIntent();
        bindChildId = intent.getStringExtra(EXTRA_DEVICE_BIND_CHILD_ID);

        isChangeWifi = intent.getBooleanExtra(EXTRA_CHANGE_WIFI, false);

        changeWifiDeviceId = intent.getStringExtra(EXTRA_CHANGE_WIFI_DEVICE_ID);
        changeWifiDeviceName = intent.getStringExtra(EXTRA_CHANGE_WIFI_NAME);
        changeWifiUUID = intent.getStringExtra(EXTRA_CHANGE_WIFI_UUID);

        // getExtras() is non-null on both start paths; a missing int key reads as 0, which matches
        // no branch in onBindBefore.
        deviceType = intent.getExtras().getInt(EXTRA_DEVICE_TYPE);
        deviceSubType = intent.getExtras().getInt(EXTRA_DEVICE_SUB_TYPE);
        bindVideoModel=new BindVideoModel(this);
        bindVideoModel.registerWifiReceiver();
        initView();
        initEvent();

        // Runs last so the permission result can act on views that initView has already set up.
        permissionCheck();
    }

    private void initEvent() {
        // Listening stops in onBindStep(1) and in onDestroy, so only network changes before
        // searching starts are recorded.
        NetworkUtil.getInstance().registerNetworkListener(this);
    }

    final void updateWifiInfo() {
        // Reads the phone's current SSID; the platform's placeholder for an unreadable SSID
        // contains "unknown ssid" and is treated as no network, which also clears the password
        // box.
        String wifiName = WiFiUtil.getCurrentSSID(activity);
        Log.i(TAG, "onNetworkStatus: 当前连接的wifi " + wifiName);
        if (!TextUtils.isEmpty(wifiName) && wifiName.contains("unknown ssid")) {
            wifiName = "";
        }
        binding.etWifiName.setText(wifiName);
        if (TextUtils.isEmpty(wifiName)) {
            binding.etWifiPassword.setText("");
        } else {
            checkWifiInfo(wifiName);
            // Puts the cursor after the SSID so further typing appends.
            Spannable text = binding.etWifiName.getText();
            if (text != null) {
                Selection.setSelection(text, text.length());
            }
            // Passwords are stored keyed by SSID in afterBindToTuya, so a network paired before
            // refills its password here, masked; an unknown SSID clears the box.
            String password = SPUtils.getString(wifiName);
            if (password != null) {
                binding.etWifiPassword.setText(password);
                hidePwd();
            } else {
                binding.etWifiPassword.setText("");
            }
        }
    }

    private void permissionCheck()
    {
        // The location permission is only requested when GPS is on; with GPS off the method only
        // logs and nothing else starts.
        if(GPSUtil.isGPSOpen(this))
        {
            DravafenPermissionManager.INSTANCE.checkLocationPermission(this, new DravaFenBabyBindVideoActivity$2(this));
        }
        else
        {
            Log.i(TAG, "permissionCheck: GPS已关闭");
        }
    }

    private void initView() {
        // Sets the initial layout before listeners are attached, so the first state matches the
        // device type and mode.
        onBindBefore();
        binding.rlTitle.imgvBack.setOnClickListener(this);

        binding.tvHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //帮助加下滑线
        binding.tvHelp.setOnClickListener(this);

        //切换网络
        binding.tvChangeWifi.setOnClickListener(this);
        //密码显示或隐藏
        binding.ivHide.setSelected(isShowPwd);
        // Toggles between plain and masked password; the selected state of the eye icon mirrors
        // isShowPwd, and hidePwd resets both together.
        binding.ivHide.setOnClickListener(v -> {
            isShowPwd = !isShowPwd;
            binding.ivHide.setSelected(isShowPwd);
            if (isShowPwd) { //显示密码
                binding.etWifiPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.etWifiPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            //移动光标到最后
            Spannable text = binding.etWifiPassword.getText();
            if (text != null) {
                Selection.setSelection(text, text.length());
            }
        });
        //Wi-Fi名称
        binding.etWifiName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Swaps the highlighted row on focus; on leaving the SSID box it refills a saved
            // password for the typed name, if one exists, and always passes the name, even an
            // empty one, to checkWifiInfo.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) { //Wi-Fi名称获取焦点
                    binding.llWifi.setBackgroundResource(R.drawable.shape_round_all_blue);
                    binding.llPassword.setBackgroundResource(R.drawable.shape_round_all_gray);
                } else { //Wi-Fi名称失去焦点
                    binding.llWifi.setBackgroundResource(R.drawable.shape_round_all_gray);

                    Editable edit = binding.etWifiName.getText();
                    if (edit != null) {
                        String tempName = edit.toString();
                        if (StringUtil.isNotEmpty(tempName)) {
                            String savedPassword = SPUtils.getString(tempName);
                            if (StringUtil.isNotEmpty(savedPassword)) {
                                binding.etWifiPassword.setText(savedPassword);
                                binding.etWifiPassword.setSelection(savedPassword.length());
                            }
                        }
                        checkWifiInfo(tempName);
                    }
                }
            }
        });
        //密码
        binding.etWifiPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Only swaps which row is highlighted; the password content is left untouched.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) { //密码框获取焦点
                    binding.llPassword.setBackgroundResource(R.drawable.shape_round_all_blue);
                    binding.llWifi.setBackgroundResource(R.drawable.shape_round_all_gray);
                } else { //密码框失去焦点
                    binding.llPassword.setBackgroundResource(R.drawable.shape_round_all_gray);
                }
            }
        });
        //意见反馈
        binding.ivContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.start(DravaFenBabyBindVideoActivity.this);
            }
        });
        //绑定按钮
        binding.btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first press shows the Wi-Fi form (onBindStart sets isBindReady); later
                // presses, retry included, start the bind.
                if (!isBindReady) {
                    onBindStart();
                    return;
                }

                // If the camera was already activated and the phone's network has changed since,
                // the attempt is failed as a register error (type 0) rather than bound again.
                if (isDeviceSearched && networkChange) {
                    onBindError(0);
                    return;
                }

                if (isChangeWifi) { //换网流程,先解绑摄像头再走正常流程
                    if (!updateUIAfterClickConfirm()) {
                        return;
                    }
                    // The lookup inside unbindDevice runs on the calling thread when it is built;
                    // only the subscription work moves to the io scheduler.
                    unbindDevice()
                            .subscribeOn(Schedulers.io())
                            .unsubscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    // Rebinding continues whether the unbind emitted a value or
                                    // failed, so an unbind error never blocks the change-Wi-Fi
                                    // pairing; only the network-change check can stop it.
                                    if (isDeviceSearched && networkChange) {
                                        onBindError(0);
                                        return;
                                    }

                                    // Starts the bind without a loading indicator and moves the UI
                                    // to step 1 straight away.
                                    bindVideoModel.toBindDeviceWithNoLoading(DravaFenBabyBindVideoActivity.this);
                                    onBindStep(1);
                                }

                                @Override
                                public void onError(Throwable e) {

                                    if (isDeviceSearched && networkChange) {
                                        onBindError(0);
                                        return;
                                    }

                                    bindVideoModel.toBindDeviceWithNoLoading(DravaFenBabyBindVideoActivity.this);
                                    onBindStep(1);
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                } else {
                    clickConfirm();
                }

            }
        });
    }

    /**
     * Returns false and shows the form again with a message when either the SSID or the password
     * is empty, so callers must stop on false. Otherwise it strips every newline from the password
     * ("abc\n" becomes "abc"), resets the poll counter, masks the password and starts flipping the
     * tips 5 s later.
     */
    final boolean updateUIAfterClickConfirm() {
        Log.i(TAG, "clickConfirm: 开始绑定摄像头");
        //获取用户输入的wifi账号密码
        password = binding.etWifiPassword.getText().toString();
        wifiName = binding.etWifiName.getText().toString();
        binding.bsvBind.resetStatus();
        if (StringUtil.isEmpty(wifiName)) {
            Log.i(TAG, "onClick: Wi-Fi名称为空，直接返回");
            showErrorMsg(getString(R.string.input_wifi_name_remind));
            onBindStart();
            return false;
        }
        if (StringUtil.isEmpty(password)) {
            Log.i(TAG, "onClick: 密码为空，直接返回");
            showErrorMsg(getString(R.string.input_wifi_pwd_remind));
            onBindStart();
            return false;
        }
        //防止password带了换行符
        password = password.replaceAll("\n", "");
        Log.i(TAG, "clickConfirm: 绑定摄像头 用户输入Wi-Fi 账号 " + wifiName);
        // A fresh attempt gets the full ten poll rounds.
        checkCount = 0;
        hidePwd();

        binding.tvTitleTip.setVisibility(View.GONE);
        binding.vpTips.setVisibility(View.VISIBLE);

        binding.vpTips.postDelayed(() -> {
            binding.vpTips.showNext();
            binding.vpTips.startFlipping();
        }, 5000);
        return true;
    }

    final Observable<Boolean> unbindDevice() {
        // Builds a lookup key from the current user, the change-Wi-Fi device id as client id and
        // the child id, finds the matching bound camera, and hands it to both stages of the
        // returned Observable.
        Log.i(TAG, "unbindDevice: changeWifi 流程,需要先解绑,再自动扫描绑定");
        DeviceBasicInfoEntity deviceBasicInfoEntity = new DeviceBasicInfoEntity();
        deviceBasicInfoEntity.setUserId(UserViewModel.getInstance().getUserId());
        deviceBasicInfoEntity.setClientId(changeWifiDeviceId);
        deviceBasicInfoEntity.setChildId(bindChildId);
        DeviceBasicInfoEntity deviceBasicInfo = DeviceModel.getInstance().getSingleBoundCameraByCondition(deviceBasicInfoEntity);
        return Observable.create(new DravaFenBabyBindVideoActivity$8(this, deviceBasicInfo))
                .flatMap(new DravaFenBabyBindVideoActivity$7(this, deviceBasicInfo));
    }

    /**
     * 监听Wi-Fi名称输入,5G网络时给出提示
     */
    private void setWifiTypeListener() {
        // On every edit, while the Wi-Fi row is visible, a name that isWifi5Simple flags gets a
        // red border and the reminder; any other name gets the normal blue border. When the row is
        // hidden, the reminder is simply hidden.
        binding.etWifiName.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (binding.llWifi.getVisibility() == View.VISIBLE)
                {
                    boolean is4GShow = NetworkUtil.isWifi5Simple(binding.etWifiName.getText().toString());
                    if (is4GShow)
                    {
                        binding.tvNetworkRemind.setVisibility(View.VISIBLE);
                        binding.llWifi.setBackgroundResource(R.drawable.shape_round_all_red);
                    }
                    else
                    {
                        binding.tvNetworkRemind.setVisibility(View.INVISIBLE);
                        binding.llWifi.setBackgroundResource(R.drawable.shape_round_all_blue);
                    }
                }
                else
                {
                    binding.tvNetworkRemind.setVisibility(View.INVISIBLE);
                }
            }
        });

        //重新设置文本以触发一次检查
        binding.etWifiName.setText(binding.etWifiName.getText());
    }


    //点击眼睛为密码不可见
    private void hidePwd() {
        // Forces the masked state and unselects the eye icon, so the next tap on the icon shows
        // the password again.
        isShowPwd = false;
        binding.ivHide.setSelected(false);
        binding.etWifiPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        //移动光标到最后
        Spannable text = binding.etWifiPassword.getText();
        if (text != null) {
            Selection.setSelection(text, text.length());
        }
    }

    @Override
    public void onClick(View v) {
        // Back-arrow, change-Wi-Fi and help taps arrive here; the bind button and the other icons
        // have their own listeners.
        int id = v.getId();
        if (id == R.id.imgvBack) { //手机左上角返回键,用来退出绑定流程
            // Returns RESULT_OK to the caller when the user leaves the flow by the back arrow.
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.tv_change_wifi) { //网络切换
            bindVideoModel.userOtherWifi();
        } else if (id == R.id.tv_help) { //绑定遇到问题,通过web页提供帮助信息
            pairTimeoutHelp();
        }
    }

    /**
     * Normal (not change-Wi-Fi) bind: validates the form, then either binds at once or first
     * registers an account, depending on whether a home id exists.
     */
    final void clickConfirm() {
        //更新ui界面后再根据homeId判断是否需要走绑定摄像头流程，否则根据homeId判断是否需要注册涂鸦账号等后续流程
        if (!updateUIAfterClickConfirm()) {
            return;
        }
        if (TuyaAccountManager.getTuyaManager().isHomeIdExist()) {//homeid存在，直接走绑定设备流程
            Log.i(TAG, "clickConfirm: homeId存在，直接绑定设备");
            bindVideoModel.toBindDevice(this);
        } else {//homeid不存在，先要注册账号，然后再绑定设备
            Log.i(TAG, "clickConfirm: homeId不存在，先要注册账号");
            bindVideoModel.registerAccount(this);
        }
    }


    /**
     * 二维码界面及GPS设置界面返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes from the QR screen: 0 means the camera accepted the code, so the QR is
        // recreated with the stored token, SSID and password and polling starts 15 s later; 2 and
        // 1 stop the video config, with 1 also failing as device not found and opening help; 3
        // switches to EZ auto-scan.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == 0) {
                Log.i(TAG, "onActivityResult: 用户点击了已扫描成功按钮");
                onBindStep(1);

                TuyaVideoBindManager.getTuyaVideoBindManager().createQrCode(token, wifiName, password, this, false);

                handler.sendEmptyMessageDelayed(CHECK_VIDEO_IS_EXIT, 15000);
            } else if (resultCode == 2) {
                //2为返回键
                Log.i(TAG, "onActivityResult: 用户按返回键");
                TuyaVideoBindManager.getTuyaVideoBindManager().stopVideo();
            } else if (resultCode == 3) {
                //3为去自动扫描
                Log.i(TAG, "onActivityResult: 用户点击自动扫描");
                autoScanBind();
            } else if (resultCode == 1) {
                //1为点击无提示音,失败
                Log.i(TAG, "onActivityResult: 用户点击无提示音");
                TuyaVideoBindManager.getTuyaVideoBindManager().stopVideo();
                onBindError(1);
                pairTimeoutHelp();
            }
        }else if (requestCode == 200) {
            Log.i(TAG, "onActivityResult: 设置GPS开启界面返回");
            checkGpsPermission(false);
        }
    }

    //自动扫描
    private void autoScanBind() {
        // EZ-mode activation with the SSID, password and token from this attempt and a 60 000 ms
        // timeout; this activity is the listener, so onActiveSuccess, onError and onStep receive
        // its results.
        ActivatorBuilder builder = new ActivatorBuilder()
                .setSsid(wifiName)
                .setContext(this)
                .setPassword(password)
                .setActivatorModel(ActivatorModelEnum.THING_EZ)
                .setTimeOut(60 * 1000L)
                .setToken(token)
                .setListener(this);
        // Kept in a field so onBindError and onDestroy can stop it; polling starts in parallel 15
        // s later and can run past the activator's 60 s timeout.
        mTuyaActivator = ThingHomeSdk.getActivatorInstance().newMultiActivator(builder);
        mTuyaActivator.start();

        onBindStep(1);
        handler.sendEmptyMessageDelayed(CHECK_VIDEO_IS_EXIT, 15000);
    }


    @Override
    public void onResultToken(String code) {
        // Stores the token even when empty and stops the spinner before the empty check, so an
        // empty token leaves the form idle with no error shown.
        Log.i(TAG, "onResultToken: 绑定摄像头获取配网token成功 token = " + code);
        this.token = code;
        stopLoading();
        if (StringUtil.isEmpty(code)) {
            Log.w(TAG, "onResultToken: 涂鸦返回的token为空");
            return;
        }

        // Change-Wi-Fi pairing uses the activator directly; a normal bind builds a QR code, whose
        // result returns through onQRCodeSuccess.
        if (isChangeWifi) {
            //走换wifi流程
            autoScanBind();
        } else {
            bindVideoModel.createQrCode(wifiName, password, token, this);
        }
    }

    @CameraBind(success = false, type = 313)
    @Override
    public void onFailed(int type) {
        // A token failure always shows "unable to find device"; only type 1 also opens the help
        // page.
        stopLoading();
        Log.i(TAG, "获取配网token失败 type " + type);
        onBindError(1);
        if (type == 1) {
            //帮助链接
            pairTimeoutHelp();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all handler messages first ensures no poll fires after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        bindVideoModel.unRegisterWifiReceiver();
        NetworkUtil.getInstance().unRegisterNetworkListener(this);
        // Releases the camera activator listener, stops and destroys the video config, stops any
        // EZ activator and disposes the pending bind delay, each guarded where a null or disposed
        // value is possible.
        TuyaVideoBindManager.getTuyaVideoBindManager().unCancelTuyaSmartCameraActivatorListener();
        //停止视频网络配置
        TuyaVideoBindManager videoBindManager = TuyaVideoBindManager.getTuyaVideoBindManager();
        videoBindManager.stopVideo();
        videoBindManager.destoryVideo();
        TuyaVideoBindManager.getTuyaVideoBindManager().destoryVideo();
        if (mTuyaActivator != null) {
            mTuyaActivator.stop();
            mTuyaActivator.onDestroy();
            mTuyaActivator = null;
        }
        if (bindTimeDelaySubscribe != null && !bindTimeDelaySubscribe.isDisposed()) { //取消绑定流程中的延时订阅
            bindTimeDelaySubscribe.dispose();
        }
    }

    @Override
    public void onQRCodeSuccess(String url) {
        // Opens the QR screen for a result with REQUEST_CODE; the user's choice comes back in
        // onActivityResult.
        Log.i(TAG, "onQRCodeSuccess: 创建绑定摄像头二维码成功 " + url + " 弹出二维码界面");
        DravafenBabyQRConfingActivity.startForResult(this, url, deviceType, deviceSubType, REQUEST_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A network change seen while the activity was away refreshes the SSID and saved password
        // once, then the flag is cleared.
        if (networkChange) {
            updateWifiInfo();
            networkChange = false;
        }

        // The cast requires every image that onBindBefore puts on ivDevice to be an animation
        // drawable; onStop stops the same animation.
        AnimationDrawable animationDrawable = (AnimationDrawable) binding.ivDevice.getDrawable();
        animationDrawable.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnimationDrawable animationDrawable = (AnimationDrawable) binding.ivDevice.getDrawable();
        animationDrawable.stop();
    }

@Override
    public void onError(String errorCode, String errorMsg) {
        Log.i(TAG, "onError: 配网报错 " + errorCode + ":" + errorMsg);
        // For error "1007" the bind fails as not found and help is shown, then errorMsg is parsed
        // as a JSON array whose first object's "id" opens the unpair screen and finishes this one.
        // If errorMsg is not such an array, lacks an element or has no "id", the raw message is
        // toasted instead.
        if ("1007".equals(errorCode)) {
            onBindError(1);
            TuyaVideoBindManager.getTuyaVideoBindManager().stopVideo();
            //其他提示
            bindVideoModel.toHelp(errorCode,errorMsg);
            try {
                JSONArray jsonArray = new JSONArray(errorMsg);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String devId = jsonObject.getString("id");
                UnpairErrorActivity.start(activity, devId, deviceType, deviceSubType);
                finish();
            } catch (Exception e) {
                ToastUtil.showMsg(errorMsg);
            }
        } else if ("105".equals(errorCode)) { //等待超时,立即检查摄像头是否绑定
            // Drops the pending poll and polls now; checkCount is not reset, so this counts as one
            // of the ten rounds.
            handler.removeMessages(CHECK_VIDEO_IS_EXIT);
            handler.sendEmptyMessage(CHECK_VIDEO_IS_EXIT);
        } else { //其他错误,引导进入帮助
            // Any other code stops polling and fails as not found before showing help.
            handler.removeMessages(CHECK_VIDEO_IS_EXIT);
            onBindError(1);
            bindVideoModel.toHelp(errorCode,errorMsg);
            pairTimeoutHelp();
        }
    }

@CameraBind(success = false, type = 311)
    final void pairTimeoutHelp() {
        // The help page address is picked by device type and subtype and opened with the
        // pairing-timeout title.
        String url = SenseURLLinKHelper.Companion.getInstance().getVideoPairingIssuesUrl(deviceType, deviceSubType);
        OpenUrlWithThirdComponent.start(activity, url, getResources().getString(R.string.pairing_timeout));
    }

@Override
    public void onActiveSuccess(com.calverex.smart.sdk.bean.DeviceBean devResp) {
        Log.i(TAG, "onActiveSuccess: 摄像头激活成功 " + devResp.devId);
        // Only the first activation is acted on; after isBindSucc is set, later callbacks only
        // log.
        if (!isBindSucc) {
            isDeviceSearched = true;
            onBindStep(2);

            afterBindToTuya(devResp);
        }
    }

@Override
    public void onStep(String step, Object o) {
        Log.i(TAG, "onStep: 绑定摄像头过程 " + step + ":" + o);
    }

@Override
    public void onNetworkStatus(boolean status) {
        // Only a true status is recorded; a false status leaves the flag as it was.
        if (status) {
            //网络变化,在onResume中刷新wifi信息
            networkChange=true;
        }
    }
    @Override
    public void onWifiSequence(String wifiName, int sequence) {
        // Acts only when the reported name matches the SSID in the box: sequence 1 or 3 clears the
        // warning and restores the blue border, and any other value shows the warning with a red
        // border.
        super.onWifiSequence(wifiName, sequence);
        if(wifiName.equals(binding.etWifiName.getText().toString()))
        {
            if(sequence==1||sequence==3)
            {
                binding.tvNetworkRemind.setVisibility(View.INVISIBLE);
                binding.llWifi.setBackgroundResource(R.drawable.shape_round_all_blue);
            }
            else
            {
                binding.tvNetworkRemind.setVisibility(View.VISIBLE);
                binding.llWifi.setBackgroundResource(R.drawable.shape_round_all_red);
            }
        }
    }
    //绑定后,获取tuya devid,提交至后台
    final void afterBindToTuya(com.calverex.smart.sdk.bean.DeviceBean devResp) {
        // The first caller stops the poll loop, stores the device, saves the password under the
        // SSID for later refill, and sends the device to the backend. A second call is skipped
        // until realBindDeviceAndChild clears the flag on failure.
        if (!isBindSucc) { //是否绑定成功,避免重复执行
            isBindSucc = true;
            handler.removeMessages(CHECK_VIDEO_IS_EXIT);

            checkCount = 0;
            this.devResp = devResp;
            SPUtils.putString(wifiName, password);
            postBindVideoInfo(devResp);
        }
    }

    //检测摄像头是否绑定完成
    private void checkVideoBind() {
        // Queries the home detail for the stored home id, then always schedules the next poll 15 s
        // later; handleMessage decides whether that poll runs or the bind fails.
        DravafenGlobalViewModel.Companion.homeDetailViewModel().getHomeDetailByFunction(SpTuya.getInstance().getHomeId())
                .subscribe(new DravaFenBabyBindVideoActivity$10(this, this));
        handler.sendEmptyMessageDelayed(CHECK_VIDEO_IS_EXIT, 15000);
    }

    /**
     * 向后台登记绑定的摄像头信息
     */
    public void postBindVideoInfo(com.calverex.smart.sdk.bean.DeviceBean devResp) {
        // Registers the activated device with the backend off the main thread and delivers the
        // result on the main thread.
        DeviceModel.getInstance().bindTuyaDevice(devResp, deviceType, deviceSubType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DravaFenBabyBindVideoActivity$11(this, this, devResp));
    }

    final void initTuyaDeviceInfoAfterBindToTuya() {
        // New devices get the default name for their type; a change-Wi-Fi bind keeps its previous
        // name when one was passed in.
        String deviceName = DeviceDefaultNameUnit.getDefaultName(deviceType, deviceSubType);
        if (isChangeWifi && StringUtil.isNotEmpty(changeWifiDeviceName)) {
            deviceName = changeWifiDeviceName;
        }
        // The rename result is ignored, and the device info is saved straight after without
        // waiting for it; devResp must already be set.
        ThingHomeSdk.newDeviceInstance(devResp.devId).renameDevice(deviceName, new IResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        //保存
        VideoModel.getInstance().updateTuyaVideoInfo(devResp, SPUtils.getLong("TUYA_HOME_ID"));
    }

    //获取所有设备
    public void getDeviceList(String clientId) {
        // The full device list is fetched and handed on with the client id to pick out.
        DeviceModel.getInstance().getAllDevice()
                .subscribe(new DravaFenBabyBindVideoActivity$13(this, this, clientId));
    }

    //获取家庭信息，以及保存绑定的信息
    public void postBindVideoAndChild() {
        // The home request is retried once after 1000 ms; its result goes on in
        // DravaFenBabyBindVideoActivity$14.
        DravafenGlobalViewModel.Companion.homeDetailViewModel().getHomeDetailByFunction(SPUtils.getLong("TUYA_HOME_ID"))
                .retryWhen(new RetryWhenFail(1, 1000))
                .subscribe(new DravaFenBabyBindVideoActivity$14(this, this));
    }

    final void realBindDeviceAndChild() {
        // Needs currentBindDevice set; the id's string form is passed as the device id.
        String deviceId = String.valueOf(currentBindDevice.getId());
        if (StringUtil.isNotEmpty(bindChildId) && StringUtil.isNotEmpty(deviceId)) {
            // Links the child to the device, then refreshes the child list and the device list
            // together. Both must emit before the combined value, which is always an empty string,
            // triggers onBindSuccess; an error in either call goes to onError.
            DeviceModel.getInstance().bindChildAndDevice(bindChildId, deviceId)
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    })
                    .flatMap(new Function<BaseResponse, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(BaseResponse baseResponse) throws Exception {
                            return Observable.zipArray(new Function<Object[], String>() {
                                @Override
                                public String apply(Object[] objects) throws Exception {
                                    return "";
                                }
                            }, false, 10, ChildModel.getInstance().updateChildList(), DeviceModel.getInstance().getAllDevice());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(String s) {
                            onBindSuccess();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Clearing isBindSucc lets a later activation start the backend steps
                            // again, and the UI shows "unable to register" (type 0).
                            Log.i(TAG, "realBindDeviceAndChild: onError " + e);
                            isBindSucc = false;
                            onBindError(0);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * 跳转到GPS设置位置
     */
    private void checkGpsPermission(boolean isFromManager) {
        // With GPS on it only checks the fine-location permission; otherwise it shows a toast and
        // opens location settings with code 200, whose reply calls this method again.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            //到达GPS位置界面
            ToastUtil.showMsg(getResources().getString(R.string.open_gps_service));
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent,200);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Only logs; pointer capture plays no part in pairing.
        Log.i(TAG, "onPointerCaptureChanged: " + hasCapture);
    }

    @Override
    public void onBindBefore() {
        // Initial state: the bind group is hidden and the button reads confirm. Title and images
        // depend on device type and subtype; types other than 2, 3 and 8 keep the layout defaults.
        binding.groupBind.setVisibility(View.INVISIBLE);
        binding.btnBind.setText(getString(R.string.confirm));
        if (deviceType == 2) { //摄像头
            binding.tvTitleTip.setText(getResources().getString(R.string.pair_video_tips));
            if (201 == deviceSubType) {
                binding.ivDevice.setImageResource(R.drawable.bind_video_list);
                binding.ivWifiResetDevice.setImageResource(R.mipmap.ic_video_wifi_change_hd1);
            } else {
                binding.ivDevice.setImageResource(R.drawable.bind_video_hd2_list);
                binding.ivWifiResetDevice.setImageResource(R.mipmap.ic_video_wifi_change_hd2);
            }
        } else if (deviceType == 3) { //云台
            if (301 == deviceSubType) {
                binding.tvTitleTip.setText(getResources().getString(R.string.bind_ptz_tip));
                binding.ivDevice.setImageResource(R.drawable.bind_video_list_360);
                binding.ivWifiResetDevice.setImageResource(R.mipmap.ic_video_wifi_change_tilt);
            } else {
                binding.tvTitleTip.setText(getResources().getString(R.string.bind_ptz_2k_tips));
                binding.ivDevice.setImageResource(R.drawable.bind_video_list_tilt2);
                binding.ivWifiResetDevice.setImageResource(R.mipmap.ic_video_wifi_change_tilt2);
            }
        } else if (deviceType == 8) { //无线摄像头
            if (801 == deviceSubType) {
                binding.tvTitleTip.setText(getResources().getString(R.string.pair_video_tips));
                binding.ivDevice.setImageResource(R.drawable.bind_video_wireless_list);
                binding.ivWifiResetDevice.setImageResource(R.mipmap.ic_video_wifi_change_wireless);
            } else {
                binding.tvTitleTip.setText(Html.fromHtml(getString(R.string.tip_pair_out_door_camera_2)));
                binding.ivDevice.setImageResource(R.drawable.bind_video_wireless2_list);
                binding.ivWifiResetDevice.setImageResource(R.mipmap.ic_video_wifi_change_wireless2);
            }
        }

        // Change-Wi-Fi mode replaces the title, shows the reset-device image and hides the station
        // animation; a normal bind does the opposite.
        if (isChangeWifi) {
            binding.tvTitleTip.setText(getString(R.string.camera_change_network_remind));
            binding.ivWifiResetDevice.setVisibility(View.VISIBLE);
            binding.mlBindStation.setVisibility(View.INVISIBLE);
        } else {

            binding.mlBindStation.setVisibility(View.VISIBLE);
            binding.ivWifiResetDevice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindStart() {
        // Shows the Wi-Fi form, plays the station animation to its end and hides the reset image;
        // it also runs again after a validation failure.
        binding.bsvBind.resetStatus();
        binding.mlBindStation.setVisibility(View.VISIBLE);

        binding.mlBindStation.transitionToEnd();
        binding.tvTitleTip.setText(R.string.support_net);

        binding.llWifi.setVisibility(View.VISIBLE);
        binding.llPassword.setVisibility(View.VISIBLE);
        binding.tvTitleTip.setVisibility(View.VISIBLE);
        binding.tvRemind.setVisibility(View.INVISIBLE);
        binding.ivWifiResetDevice.setVisibility(View.GONE);
        // Sets the flag that the bind button checks, so the button binds only once the Wi-Fi form
        // is shown.
        isBindReady = true;

        // Attaches the SSID watcher and triggers an immediate check of the current name.
        setWifiTypeListener();
    }

    @Override
    public void onBindStep(int step) {
        // Each step hides the form's title, help, contact and button, and shows the step indicator
        // with its reminder text.
        binding.tvTitleTip.setVisibility(View.INVISIBLE);
        binding.ivContract.setVisibility(View.INVISIBLE);
        binding.tvHelp.setVisibility(View.INVISIBLE);
        binding.btnBind.setVisibility(View.GONE);
        binding.spvView.setVisibility(View.VISIBLE);

        binding.spvView.setCurrentStep(step);
        binding.tvRemind.setVisibility(View.VISIBLE);
        binding.tvNetworkRemind.setVisibility(View.INVISIBLE);
        switch (step) {
            case 1:
                Log.i(TAG, "onBindStep(1)");
                binding.tvRemind.setText(getString(R.string.clip_search));
                binding.mlBindStation.transitionToStart();
                binding.bsvBind.statusConnect();

                // From step 1 on, network changes no longer set networkChange.
                NetworkUtil.getInstance().unRegisterNetworkListener(this);
                break;
            case 2:
                Log.i(TAG, "onBindStep(2)");

                // Step 2 text differs for change-Wi-Fi and new binds.
                if (isChangeWifi) {
                    binding.tvRemind.setText(getString(R.string.change_network_modifying));
                } else {
                    binding.tvRemind.setText(getString(R.string.register_cloud));
                }

                break;
            case 3:
                Log.i(TAG, "onBindStep(3)");
                binding.tvRemind.setText(getString(R.string.initialize_device));
            default:
                break;
        }
    }

    @Override
    public void onBindError(int errorType) {

        Log.i(TAG, "onBindError: 摄像头绑定失败 isChangeWifi: " + isChangeWifi+" errorType: "+errorType);
        // Clearing isDeviceSearched means the network-change guard in the bind button does not
        // fire on the next retry.
        isDeviceSearched = false;
        binding.ivContract.setVisibility(View.VISIBLE);
        binding.tvHelp.setVisibility(View.VISIBLE);
        binding.btnBind.setVisibility(View.VISIBLE);
        binding.btnBind.setText(getString(R.string.retry)); //重试按钮
        binding.btnBind.setBackground(ContextCompat.getDrawable(this,R.drawable.selector_round_all_yellow));
        binding.tvRemind.setVisibility(View.VISIBLE);
        // Type 0 shows "unable to register device"; any other value shows "unable to find device".
        if(errorType==0)
            binding.tvRemind.setText(getString(R.string.unable_register_device)); //无法注册设备
        else
            binding.tvRemind.setText(getString(R.string.unable_find_device)); //无法搜索到设备
        binding.spvView.setCurrentStep(1);
        binding.spvView.setVisibility(View.INVISIBLE);
        // The activator is stopped so a late activation cannot arrive during the retry state.
        if (mTuyaActivator != null) {
            mTuyaActivator.stop();
            mTuyaActivator.onDestroy();
            mTuyaActivator = null;
        }

        binding.mlBindStation.transitionToStart();
        binding.bsvBind.statusBindFail();

    }

    @Override
    public void onBindSuccess() {
        Log.i(TAG, "onBindSuccess: 绑定摄像头成功,即将离开当前界面");
        binding.bsvBind.statusBindSuccess();
        // Waits 3 s after showing success, then moves on: change-Wi-Fi posts a video refresh event
        // and restarts the home screen. A new bind opens the rename screen with the backend id,
        // client id and default name of currentBindDevice.
        Single.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {

                    if(isChangeWifi)
                    {
                        EventBus.getDefault().post(new RefreshMultiVideoEvent());
                        NewHomeActivity.Companion.setNewHomeRecreate(true);
                        NewHomeActivity.Companion.start(activity,true);
                    }
                    else
                    {
                        TuyaDeviceRenameActivity.start(this, String.valueOf(currentBindDevice.getId()), currentBindDevice.getClient_id(), DeviceDefaultNameUnit.getDefaultName(currentBindDevice.getType(), currentBindDevice.getSub_type()));
                    }
                }, Throwable::printStackTrace);
    }
}
