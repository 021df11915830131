/*
 * Pairs a new device through a base station and walks the screen through search, register,
 * initialise and success. It keeps asking the station to start binding and watches for the new
 * device in two ways: through an MQTT bind callback, and by polling the device list every 5 s.
 * Whichever finds it first links the device to the child once, refreshes profile, child and device
 * data, and then opens the rename screen. All timing runs through one main-looper Handler whose
 * message codes step the flow. A 3-minute timeout message ends the flow with a retry screen.
 */
package com.dravafen.baby.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.devicesetting.DravafenDeviceRenameActivity;
import com.dravafen.baby.alert.VibratorTool;
import com.dravafen.baby.api.SenseURLLinKHelper;
import com.dravafen.baby.bean.AllDeviceResponse;
import com.dravafen.baby.bean.BindBabyResultBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.call.BindStationBabyCallback;
import com.dravafen.baby.diagnosis.annotations.BabyBind;
import com.dravafen.baby.layout.databinding.ActivityBabyBind2Binding;
import com.dravafen.baby.main2.baby.bind.BabyBindSelectActivity;
import com.dravafen.baby.manager.DialogManager;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.mqtt.DravafenMqttCallback;
import com.dravafen.baby.mqtt.DravafenMqttClient;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.rxjava.RetryWhenFail;
import com.dravafen.baby.utils.AppContext;
import com.dravafen.baby.utils.DeviceDefaultNameUnit;
import com.dravafen.baby.utils.platform.OpenUrlWithThirdComponent;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SenseBindStationDeviceActivity extends BaseBindDeviceActivity {
    private static final String EXTRA_STATION_ID = "EXTRA_STATION_ID";
    private static final String EXTRA_FROM_WHERE = "EXTRA_FROM_WHERE";
    private static final String EXTRA_DEVICE_TYPE = "EXTRA_DEVICE_TYPE";
    private static final String EXTRA_DEVICE_SUBTYPE = "EXTRA_DEVICE_SUBTYPE";
    private static final String EXTRA_CHILD_ID = "EXTRA_CHILD_ID";
    /**
     * Values carried in EXTRA_FROM_WHERE for back navigation; any other value, including the 0
     * read when startFromDeviceChoose omits the extra, just finishes the screen.
     */
    public static int FROM_LIST = 1;
    public static int FROM_BIND_STATION = 2;
    /**
     * Message codes handled by handler; each stage of the flow posts, delays or removes these
     * rather than calling the next step directly.
     */
    public final int BABY_BIND_SUCC = 1;
    public final int BABY_BINDING_CHECK = 2;
    private final int SEND_BIND_BABY_CMD = 3;
    private final int MSG_WHAT_PAIRING_TIMEOUT = 4;
    private final int MSG_WHAT_INIT_BABY = 5;
    /**
     * 180000 ms, so the pairing window is 3 minutes from onCreate or from the last tap on btnBind,
     * which restarts it.
     */
    private final static int delayMillis = 1000 * 60 * 3;
    String childId;
    /**
     * Filled by whichever detection path finds the device first (MQTT result or polled list), then
     * used for linking, the profile request and the rename screen.
     */
    String currentBindBabyDeviceId;
    DravafenMqttCallback dravafenMqttCallback;
    private AnimationDrawable img_videoDrawable;
    private AnimationDrawable stationDrawable;
    private String stationId="";
    /**
     * Set only in bindSuccess; onDestroy tells the station to stop binding unless this is true.
     */
    private boolean isBindSuccess = false;
    private ActivityBabyBind2Binding vb;
    private int fromWhere;
    /**
     * Delay before re-sending a failed station request, and the cap on SEND_BIND_BABY_CMD messages
     * that actually send; sendedCount counts them and btnBind resets it.
     */
    private final int SEND_CMD_TIME = 1000 * 3;
    private final int SEND_CMD_COUNT = 100;
    int sendedCount = 0;
    //标记已执行过孩子和Baby的绑定，避免重复执行
    boolean isBindBabyAndChild = false;
    /**
     * Bound to the main looper, so every message below runs on the UI thread and may touch views
     * directly.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == BABY_BIND_SUCC) {//绑定baby成功
                Log.i(TAG, "handleMessage: 绑定baby成功");
                bindSuccess();
            } else if (msg.what == BABY_BINDING_CHECK) {
                //绑定成功后bindSuccess()会移除该消息
                getBabyList();
            } else if (msg.what == SEND_BIND_BABY_CMD) {
                // Each message sends one request; only a failed request schedules another after 3
                // s, so a run sends at most 100 requests and stops after the first success.
                if (sendedCount < SEND_CMD_COUNT) {
                    postBodyMsg();
                    sendedCount++;
                }
            } else if (msg.what == MSG_WHAT_PAIRING_TIMEOUT) {
                // The flag is set before anything else so a device-list response that arrives
                // after the window closes is ignored in getBabyList instead of continuing to link.
                timeout = true;
                handler.removeMessages(BABY_BINDING_CHECK);
                handleBindTimeout();
            } else if (msg.what == MSG_WHAT_INIT_BABY) {
                // The init stage is entered from sendSuccessAfterInit, once data loading after
                // linking has finished or failed.
                handleViewStatus(165);
            }
        }
    };
    /**
     * Shared client; dravafenMqttCallback is registered in onCreate and removed on MQTT bind
     * success and in onDestroy.
     */
    final DravafenMqttClient client = DravafenMqttClient.getInstance();
    boolean timeout = false;

    /**
     * Also carries fromWhere, unlike startFromDeviceChoose, so the back handling can route to the
     * home screen.
     */
    public static void start(Context context, int fromWhere, String stationId, int deviceType, int deviceSubType, String childId) {
        Intent intent = new Intent(context, SenseBindStationDeviceActivity.class);
        intent.putExtra(EXTRA_FROM_WHERE, fromWhere);
        intent.putExtra(EXTRA_STATION_ID, stationId);
        intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
        intent.putExtra(EXTRA_DEVICE_SUBTYPE, deviceSubType);
        intent.putExtra(EXTRA_CHILD_ID, childId);
        context.startActivity(intent);
    }

    public static void startFromDeviceChoose(Context context, String stationId, int deviceType, int deviceSubType,
                                             String childId) {
        Intent intent = new Intent();
        intent.setClass(context, SenseBindStationDeviceActivity.class);
        intent.putExtra(EXTRA_STATION_ID, stationId);
        intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
        intent.putExtra(EXTRA_DEVICE_SUBTYPE, deviceSubType);
        intent.putExtra(EXTRA_CHILD_ID, childId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vb = ActivityBabyBind2Binding.inflate(getLayoutInflater());
        setContentView(vb.getRoot());
        setStatusBarColor(true);

        Intent intent = getIntent();
        childId = intent.getStringExtra(EXTRA_CHILD_ID);
        fromWhere = intent.getIntExtra(EXTRA_FROM_WHERE, 0);
        stationId = intent.getStringExtra(EXTRA_STATION_ID);
        // Missing extras fall back to deviceType 1 and deviceSubType 101, which feed the animation
        // choice, station request, help link and default device name.
        deviceType = intent.getIntExtra(EXTRA_DEVICE_TYPE, 1);
        deviceSubType = intent.getIntExtra(EXTRA_DEVICE_SUBTYPE, 101);


        initView();

        // Posted to the view so the search-state calls on bsvBind and the motion layout run after
        // the view is attached, not inside onCreate.
        vb.bsvBind.post(() -> handleViewStatus(2593));

        dravafenMqttCallback = new DravafenMqttCallback();
        dravafenMqttCallback.setBindStationBabyCallback(new BindStationBabyCallback() {
            @Override
            public void onBindBabySuccessful(BindBabyResultBean babyResultBean) {
                Log.i(TAG, "mqtt onBindBabySuccessful: 基站绑定Baby成功，开始绑定孩子，Baby信息： " + new Gson().toJson(babyResultBean));
                // Dropping the callback here stops later MQTT results from re-entering the flow;
                // postBindBabyAndChild's guard also covers a poll finding the same device.
                client.unRegisterMqttCallback(dravafenMqttCallback);
                handleViewStatus(2595);
                // The station reports the new device id directly, so this path skips polling and
                // joins the same linking step getBabyList uses.
                currentBindBabyDeviceId = String.valueOf(babyResultBean.getData().getId());
                postBindBabyAndChild();
            }

            @Override
            public void onBindBabyFailure(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    showErrorMsg(msg);
                }
                // A failure reported by the station goes straight to the failure screen, which
                // also clears every pending message.
                handleBindTimeout();
            }
        });
        client.registerMqttCallback(dravafenMqttCallback);


        // Timeline: first station request at 0.5 s, first device-list poll at 5 s, timeout at 180
        // s.
        handler.sendEmptyMessageDelayed(SEND_BIND_BABY_CMD, 500);
        handler.sendEmptyMessageDelayed(BABY_BINDING_CHECK, 5 * 1000);
        handler.sendEmptyMessageDelayed(MSG_WHAT_PAIRING_TIMEOUT, delayMillis);
    }

    /**
     * 请求基站向Baby发送绑定蓝牙指令，失败后3s重试
     */
    final void postBodyMsg() {
        // Asks the station identified by stationId to start binding a device of deviceType; the
        // wrapper observer ties the callbacks to this activity's lifecycle.
        StationModel.getInstance().startBindBaby(stationId, deviceType, new UISafeBaseObserver<BaseResponse, LifecycleOwner>(this) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                Log.i(TAG, "onResponse: 请求基站发送绑定Baby蓝牙指令成功（基站开始向Baby发送绑定指令）" + baseResponse);
            }

            @Override
            public void onFail(ApiException e) {
                Log.e(TAG, "onError: 通知基站进入绑定设备状态报错,3s后重试", e);
                // The re-posted message goes back through the handler, so the retry counts against
                // SEND_CMD_COUNT.
                handler.sendEmptyMessageDelayed(SEND_BIND_BABY_CMD, SEND_CMD_TIME);
            }
        });
    }

    private void initView() {
        setTitle(getString(R.string.clip_title));
        showBack(true);

        vb.tvTitleRemind.setText(Html.fromHtml(getString(R.string.device_pair_baby_remind)));

        vb.tvRemind.setText(Html.fromHtml(getString(R.string.baby_show)));

        // Checks run in order, so device types 6 and 13 win over the baby-lite flag, and subtype
        // 103 is reached only when neither applies; that case also swaps the title text.
        if (deviceType == 6) {
            vb.ivAnimate.setImageResource(R.drawable.bind_fever_list);
        } else if (deviceType == 13) {
            vb.ivAnimate.setImageResource(R.drawable.bind_sock_list);
        } else if (BabyBindSelectActivity.Companion.isBabyLite()) {
            vb.ivAnimate.setImageResource(R.drawable.bind_baby_lite_list);
        } else if (deviceSubType == 103) {
            vb.ivAnimate.setImageResource(R.drawable.bind_baby4_list);
            vb.tvTitleRemind.setText(Html.fromHtml(getString(R.string.device_pair_baby4_remind)));
        } else {
            vb.ivAnimate.setImageResource(R.drawable.bind_baby_list);
        }
        // The casts require both images to be AnimationDrawable; onResume starts them and onPause
        // stops them.
        img_videoDrawable = (AnimationDrawable) vb.ivAnimate.getDrawable();
        stationDrawable = (AnimationDrawable) vb.ivStationStatus.getDrawable();

        vb.tvHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线

        // Same timers as onCreate, except the first station request goes out at once instead of
        // after 500 ms; the button is only visible in the failure and confirm states.
        vb.btnBind.setOnClickListener(v -> {
            Log.i(TAG, "onClick: 点击重新绑定baby");
            timeout = false;
            sendedCount = 0;
            handleViewStatus(2593);
            handler.removeMessages(BABY_BINDING_CHECK);
            handler.sendEmptyMessageDelayed(BABY_BINDING_CHECK, 5 * 1000);
            handler.sendEmptyMessage(SEND_BIND_BABY_CMD);

            handler.removeMessages(MSG_WHAT_PAIRING_TIMEOUT);
            handler.sendEmptyMessageDelayed(MSG_WHAT_PAIRING_TIMEOUT, delayMillis);
        });

        vb.tvHelp.setOnClickListener((view) -> {
            String url;
            // Type 6 opens the fever pairing help page; every other type opens the baby page
            // chosen by deviceSubType.
            if (deviceType == 6) {
                url = SenseURLLinKHelper.Companion.getInstance().getFeverPairingIssuesUrl(false);
            } else {
                url = SenseURLLinKHelper.Companion.getInstance().getBabyPairingIssuesUrl(false, deviceSubType, "");
            }
            OpenUrlWithThirdComponent.start(activity, url, getResources().getString(R.string.pairing_timeout));
        });
        // Mirrors onBackPressed so the title-bar back arrow and the system back key route the same
        // way.
        vb.rlTitle.imgvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //从绑定基站流程进入时，返回直接回到首页
                if (fromWhere == FROM_LIST) {
                    finish();
                } else if (fromWhere == FROM_BIND_STATION) {
                    NewHomeActivity.Companion.start(SenseBindStationDeviceActivity.this);
                } else {
                    SenseBindStationDeviceActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        img_videoDrawable.start();
        stationDrawable.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        img_videoDrawable.stop();
        stationDrawable.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all handler messages keeps queued polls, station requests or state changes from
        // running against a destroyed screen.
        client.unRegisterMqttCallback(dravafenMqttCallback);
        stopLoading();
        handler.removeCallbacksAndMessages(null);
        if (DialogManager.getDialogManager().dialogAddBabyDevice != null) {
            DialogManager.getDialogManager().dialogAddBabyDevice.dismiss();
        }
        //如果不是因为绑定成功退出这个界面，则停止绑定指令
        if (!isBindSuccess) {
            // Leaving before success, whether by back, timeout or any other exit, tells the
            // station to stop sending bind commands.
            StationModel.getInstance().stopBindBaby(stationId);
        }
    }

    @Override
    public void onBackPressed() {
        if (fromWhere == FROM_LIST) {
            finish();
        } else if (fromWhere == FROM_BIND_STATION) {
            NewHomeActivity.Companion.start(SenseBindStationDeviceActivity.this);
        } else {
            finish();
        }
    }


    /**
     * 连接和绑定都成功
     */
    final void bindSuccess() {
        // Recorded before the UI work so it is saved even if the success animation or navigation
        // below throws.
        SPUtils.putBoolean("KEY_BABY_FIRST_BIND", true);
        try {
            handleViewStatus(163);
            VibratorTool.getOneVibrator(AppContext.INSTANCE.getAppContext());
            // A 3-second delay lets the success screen show before the rename screen opens with
            // the device id and a default name derived from deviceType and deviceSubType.
            Single.timer(3, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    l -> DravafenDeviceRenameActivity.start(this, currentBindBabyDeviceId, DeviceDefaultNameUnit.getDefaultName(deviceType, deviceSubType)),
                    Throwable::printStackTrace);
        } catch (Exception e) {
            Log.e(TAG, "bindSuccess: 绑定成功后跳转首页报错", e);
        }
        // Pending BABY_BIND_SUCC, poll and timeout messages are removed so none can rerun success
        // or show the failure screen afterwards.
        isBindSuccess = true;
        handler.removeMessages(BABY_BIND_SUCC);
        handler.removeMessages(BABY_BINDING_CHECK);
        handler.removeMessages(MSG_WHAT_PAIRING_TIMEOUT);
    }

    /**
     * 轮询设备列表，检测是否绑定了新的Baby设备
     */
    public void getBabyList() {
        // Clears any queued poll so calling this directly cannot leave two polls scheduled.
        handler.removeMessages(BABY_BINDING_CHECK);
        Log.i(TAG, "5s轮询检测是否绑定了新的Baby设备");
        DeviceModel.getInstance().getAllDevice().subscribe(new UISafeBaseObserver<AllDeviceResponse, Activity>(this) {
            @Override
            public void onSuccess(AllDeviceResponse babyListResultBean) {
                Log.i(TAG, "onResponse: 获取baby设备列表 " + new Gson().toJson(babyListResultBean));
                if (timeout) {
                    Log.i(TAG, "onSuccess: 获取设备列表成功,但是超时了,不继续后续绑定流程");
                    return;
                }
                DeviceBean newDevice = null;
                // Takes the first device of type 1, 6 or 13 that BabyModel does not know yet; e.g.
                // ids 42 (type 1, known) and 57 (type 6, unknown) picks 57.
                for (DeviceBean device : babyListResultBean.getAllDevices()) {
                    if ((device.getType() == 1 || device.getType() == 6|| device.getType() == 13 )
                            && BabyModel.getInstance().getDeviceById(device.getId() + "") == null) {
                        newDevice = device;
                        break;
                    }
                }
                DeviceBean babyBean = newDevice;
                if (babyBean != null) {
                    Log.i(TAG, "onResponse: 发现新设备 " + new Gson().toJson(babyBean));
                    handleViewStatus(2595);
                    currentBindBabyDeviceId = String.valueOf(babyBean.getId());
                    postBindBabyAndChild();
                } else {
                    // Nothing new yet, so polling continues every 5 s until a device appears, the
                    // timeout fires or the screen is destroyed.
                    handler.sendEmptyMessageDelayed(BABY_BINDING_CHECK, 5 * 1000);
                }
            }

            @Override
            public void onFail(ApiException e) {
                Log.e(TAG, "onError: 获取baby设备列表报错", e);
                handler.removeMessages(BABY_BINDING_CHECK);
                // A failed request keeps polling at the same 5 s interval rather than ending the
                // flow.
                handler.sendEmptyMessageDelayed(BABY_BINDING_CHECK, 5 * 1000);
            }
        });
    }

    /**
     * Shows the init stage immediately and success 3 s later; bindSuccess then waits another 3 s,
     * so rename opens about 6 s after data loading ends.
     */
    final void sendSuccessAfterInit() {
        handler.sendEmptyMessageDelayed(BABY_BIND_SUCC, 3000);
        handler.sendEmptyMessage(MSG_WHAT_INIT_BABY);
    }

    /**
     * 将baby和孩子绑定
     */
    public void postBindBabyAndChild() {
        // Whichever path calls this first also stops polling, since the device has been found.
        handler.removeMessages(BABY_BINDING_CHECK);
        if (isBindBabyAndChild) {
            Log.i(TAG, "已经执行了绑定小孩和Baby操作postBindBabyAndChild(),不再重复执行");
            return;
        }
        // Set before the request, not after, so a second detection arriving while the link request
        // is in flight returns early.
        isBindBabyAndChild = true;
        // An empty child or device id skips the link request but still continues to data loading
        // and success.
        if (StringUtil.isEmpty(childId) || StringUtil.isEmpty(currentBindBabyDeviceId)) {
            Log.i(TAG, "onResponse: 建立 child 和baby之间的关联报错 childId:" + childId + " babyId:" + currentBindBabyDeviceId);
            getBabySettingAndToHome();
        } else {
            Log.i(TAG, "开始绑定小孩和Baby postBindBabyAndChild");
            // The request is resubscribed through RetryWhenFail(2, 2000) before onFail is reached.
            DeviceModel.getInstance().bindChildAndDevice(childId, currentBindBabyDeviceId)
                    .retryWhen(new RetryWhenFail(2, 2000))
                    .subscribe(new UISafeBaseObserver<BaseResponse, LifecycleOwner>((LifecycleOwner)(this)) {
                        @Override
                        @BabyBind(type = 214, babyType = 212, success = true)
                        public void onSuccess(BaseResponse baseResponse) {
                            Log.i(TAG, "onResponse: 孩子和设备之间的关联建立成功");
                            isBindBabyAndChild = true;
                            // Selects the linked child so later screens open on it.
                            ChildModel.getInstance().setCurrentSelectChildId(childId);
                            getBabySettingAndToHome();
                        }
                        @Override
                        @BabyBind(type = 214, babyType = 212)
                        public void onFail(ApiException e) {
                            // This logs and clears the guard so a later attempt can link again.
                            // Polling was already stopped, but
                            // MSG_WHAT_PAIRING_TIMEOUT is still pending, so the timeout later
                            // shows the failure screen and the retry button.
                            Log.e(TAG, "onError: 孩子和设备之间的关联建立失败", e);
                            isBindBabyAndChild = false;
                        }

                    });
        }
    }



    /**
     * 获取设备配置、孩子列表和设备列表后进入设备初始化
     */
    final void getBabySettingAndToHome() {
        // Once linking is done or skipped, the pairing window closes and polling stops, so this
        // stage cannot end on the failure screen.
        handler.removeMessages(MSG_WHAT_PAIRING_TIMEOUT);
        handler.removeMessages(BABY_BINDING_CHECK);
        Observable deviceRequest;
        // Type 13 loads a sock profile scoped to the child; other types load the plain device
        // profile, retried through RetryWhenFail(1, 1000).
        if (deviceType == 13) {
            deviceRequest = DeviceModel.getInstance().getSockProfile(currentBindBabyDeviceId, childId);
        } else {
            deviceRequest = DeviceModel.getInstance().getDeviceProfile(currentBindBabyDeviceId);
        }
        // zipArray waits for all three requests, with delayError false so the first error goes to
        // onFail; the combiner discards the results and both outcomes continue to
        // sendSuccessAfterInit.
        Observable.zipArray(new Function<Object[], String>() {
                    @Override
                    public String apply(Object[] objects) throws Exception {//获取最终结果，自定义，作为subscribe的输入
                        return "";
                    }
                }, false, 10, deviceRequest.retryWhen(new RetryWhenFail(1, 1000)),
                ChildModel.getInstance().updateChildList(),
                DeviceModel.getInstance().getAllDevice()).
                subscribe(new UISafeBaseObserver<String, LifecycleOwner>(this) {
                    @Override
                    public void onSuccess(String s) {
                        sendSuccessAfterInit();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        Log.e(TAG, "onFail: 绑定成功后获取配置报错", e);
                        sendSuccessAfterInit();//忽略失败，继续后续流程
                    }
                });
    }

    /**
     * Maps a stage code to the step indicator, remind text, button, help link and station
     * animation; codes not listed leave the views unchanged.
     */
    final void handleViewStatus(int type) {
        switch (type) {
            case 2593://搜索设备
                vb.btnBind.setVisibility(View.GONE);
                vb.tvRemind.setText(getString(R.string.clip_search));
                vb.spvView.setVisibility(View.VISIBLE);
                vb.spvView.setCurrentStep(1);
                vb.tvHelp.setVisibility(View.GONE);
                vb.ivContract.setVisibility(View.INVISIBLE);
                vb.bsvBind.statusSearch();
                vb.mlBindStationDevice.transitionToStart();
                break;
            case 2595://注册设备
                // Entering registration cancels the next queued station request, since the device
                // has already been found.
                handler.removeMessages(SEND_BIND_BABY_CMD);

                vb.tvRemind.setText(getString(R.string.register_device));
                vb.spvView.setCurrentStep(2);
                vb.bsvBind.statusConnect();
                break;
            case 165://初始化设备
                vb.tvRemind.setText(getString(R.string.initialize_device));
                vb.spvView.setCurrentStep(3);
                vb.mlBindStationDevice.transitionToEnd();
                break;
            case 163://连接成功
                vb.btnBind.setVisibility(View.GONE);
                vb.tvRemind.setText(getString(R.string.connected_successfully));
                vb.spvView.progressFinish();
                vb.spvView.setVisibility(View.VISIBLE);
                vb.ivContract.setVisibility(View.INVISIBLE);
                vb.bsvBind.statusBindSuccess();
                break;
            case 164://连接超时失败
                // The failure screen reuses btnBind as a yellow retry button, whose click restarts
                // the whole search.
                vb.btnBind.setVisibility(View.VISIBLE);
                vb.btnBind.setText(getString(R.string.retry));
                vb.btnBind.setBackgroundResource(R.drawable.selector_round_all_yellow);
                vb.tvRemind.setText(getString(R.string.unable_connect_device));
                vb.spvView.setVisibility(View.INVISIBLE);
                vb.ivContract.setVisibility(View.VISIBLE);
                vb.tvHelp.setVisibility(View.VISIBLE);
                vb.bsvBind.statusBindFail();
                break;
            case 161://提示操作设备并确认
                // Blue confirm variant of btnBind; deviceSubType 103 gets its own instruction
                // text.
                vb.btnBind.setVisibility(View.VISIBLE);
                vb.btnBind.setText(getString(R.string.confirm));
                vb.btnBind.setBackgroundResource(R.drawable.selector_round_all_blue);
                if (deviceSubType == 103) {
                    vb.tvRemind.setText(Html.fromHtml(getString(R.string.baby4_bind_tips)));
                } else {
                    vb.tvRemind.setText(Html.fromHtml(getString(R.string.baby_show)));
                }
                vb.spvView.setVisibility(View.INVISIBLE);
                vb.ivContract.setVisibility(View.INVISIBLE);
                vb.tvHelp.setVisibility(View.GONE);
                break;
        }
    }

    @BabyBind(type = 213, babyType = 212)
    final void handleBindTimeout() {
        handleViewStatus(164);
        handler.removeCallbacksAndMessages(null);
    }
}
