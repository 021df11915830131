/*
 * Pairs the app with a nearby Bluetooth LE device and shows the progress of the pairing. On resume
 * it checks Bluetooth, location permission and GPS, registers itself with the shared BleProxy as a
 * scan observer and starts a scan. scanResult hands a close enough device to the Bluetooth
 * module's startBind. The result arrives through the EventBus tags "bind_notify" and "devicebind",
 * which switch the screen to its success or failure state. One Handler drives a fading pulse, a
 * rotating indicator and a scan watchdog. The start field decides what the two buttons do.
 */
package com.dravafen.baby.activity.baby;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyLog;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ios.widget.dialog.AlertDialog;
import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.DravaFenJson;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.dfu.BleProxy;
import com.dravafen.baby.dfu.ScanObserver;
import com.dravafen.baby.model.GpsData;
import com.dravafen.baby.model.ProductType;
import com.dravafen.baby.proxy.ActivityProxy;
import com.dravafen.baby.server.AccountTag;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.DravaFenControl;
import com.dravafen.baby.tag.GpsTag;
import com.dravafen.baby.utils.AlertUtils;
import com.dravafen.baby.util.AppUtil;
import com.dravafen.baby.utils.PermissionSettingPage;
import com.dravafen.baby.util.SPUtil;
import com.zaldeto.utils.PermissionUtils;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 设备绑定
 *
 */
public class DravaFenBabyBindActivity extends Activity implements View.OnClickListener,ScanObserver {

    /**
     * Milliseconds the watchdog waits between stopping a bind scan and starting it again.
     */
    private static final int CHECK_RESTARTSCAN_DELAY = 50;
    /**
     * Period of the scan watchdog: each MSG_CHECKSCAN_SCANING message schedules the next one this
     * many milliseconds later.
     */
    private static final int CHECK_SCAN_DELAY = 3000;
    /**
     * Message codes for mLocalHandler; its switch dispatches MSG_WHAT_DATA, MSG_ROTATION,
     * MSG_CHECKSCAN_SCANING and MSG_CHECKSCAN_RESTARTSCAN.
     */
    private static final int MSG_BLUETOOTH_ON = 4;
    private static final int MSG_BLUETOOTH_OFF = 5;
    private static final int MSG_ROTATION= 6;
    private static final int MSG_CHECKSCAN_RESTARTSCAN = 13;
    private static final int MSG_CHECKSCAN_SCANING = 12;
    private static final int MSG_WHAT_DATA = 1;
    /**
     * Request code passed to enableBle; onActivityResult matches it to restart scanning after the
     * user turns Bluetooth on.
     */
    private static final int REQUEST_ENBALE_BLE_CODE = 2;
    /**
     * Posted 60,000 ms after onResume when no device is bound yet, and removed again in onPause.
     */
    private static final int MSG_RESTART_BLE = 14;
    /**
     * Built lazily on first need and then reused by both onResume and checkBleEnable.
     */
    private AlertDialog mBluetoothDialog;
    private ImageView imgv_indicator;
    private LinearLayout ll_succ;
    private ImageView clip_result;
    private ImageView clip_l1;
    private ImageView clip_l2;
    private ImageView clip_l3;
    private ImageView clip_l4;
    private ImageView clip_r1;
    private ImageView clip_r2;
    private ImageView clip_r3;
    private ImageView clip_r4;
    private TextView tv_desc;
    private Button clip_start;
    /**
     * alertUtils holds the location permission dialog and alertUtilsDigp the GPS dialog;
     * isShowDiglog on each keeps onResume from stacking a second copy.
     */
    private AlertUtils alertUtils;
    private AlertUtils alertUtilsDigp;
    private LocationManager locationManager;
    private TextView clip_show;
    /**
     * The three values the start field can take.
     */
    private int START_STATUS = 1;
    private int FAIL_STATUS = 2;
    private int SUCC_STATUS = 3;
    private LinearLayout ll_binding;
    private TextView tv_search;
    //动作状态
    private int start = START_STATUS;
    private View main_bg;
    ////旋转图片的角度
    private int Rotationvalue = 0;
    /**
     * Shared singleton, the same instance that onCreate reaches through BleProxy.getInstance().
     */
    private BleProxy mBleSendProxy = BleProxy.getInstance();

    /**
     * Opens this screen from fromAct and plays a slide-in transition.
     */
    public static void show(Activity fromAct) {// 定义成静态方法，方便方法调用，而不用创造很多实例化对象
        Intent it = new Intent();
        it.setClass(fromAct, DravaFenBabyBindActivity.class);
        fromAct.startActivity(it);
        fromAct.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Closes BLE and drops any paired connection before the layout is built, so the bind scan
        // begins with no device connected.
        BleProxy.getInstance().makeBleClose();
        BleProxy.getInstance().terminateConnectionPaired(false,"reSync");

        super.onCreate(savedInstanceState);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Clears a static flag on DravaFenBabyInfoActivity.
        DravaFenBabyInfoActivity.isHistory = false;
        setContentView(R.layout.activity_baby_bind);
        //背景
        main_bg=findViewById(R.id.main_bg);
        AppUtil.setBackground(main_bg,getResources(),R.drawable.bg_bind);
        // Resets the proxy's bind state before onResume starts scanning.
        mBleSendProxy.initBind();
        init();
        //建立定位弹框
        alertUtils = new AlertUtils();
        //建立gps弹框
        alertUtilsDigp = new AlertUtils();
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onStart() {
        super.onStart();
        //注册绑定成功or失败的监听事件
        EventBus.getDefault().register(this);
        // Starts both looping animations; each method reschedules itself through the handler every
        // 500 ms.
        show_Alpha();
        Show_Rotation();
    }

    @Override
    public void onPause(){
        super.onPause();
        // Pending watchdog messages are removed before stopScan, so a queued restart cannot start
        // scanning again while the screen is paused. Clearing bind mode and the observer keeps
        // scanResult from running in the background.
        mLocalHandler.removeMessages(MSG_CHECKSCAN_RESTARTSCAN);
        mLocalHandler.removeMessages(MSG_CHECKSCAN_SCANING);
        mBleSendProxy.stopScan();
        mBleSendProxy.setiBInd(false);
        mBleSendProxy.UnregisterScanObserver(this);
        mLocalHandler.removeMessages(MSG_RESTART_BLE);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onResume() {
        super.onResume();
        //判断蓝牙是否开启
        if (!mBleSendProxy.isEnableBle()) {
            if(mBluetoothDialog == null) {
                Resources res = getResources();
                mBluetoothDialog = new AlertDialog(this);
                mBluetoothDialog.builder()
                        .setCancelable(false)
                        .setTitle(res.getString(R.string.ble_dialog_title))
                        .setPositiveButton(res.getString(R.string.ble_dialog_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBleSendProxy.enableBle(DravaFenBabyBindActivity.this,
                                        REQUEST_ENBALE_BLE_CODE);
                            }
                        }).setNegativeButton(res.getString(R.string.ble_dialog_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBluetoothDialog.dismiss();
                    }
                });
            }
            // onResume runs on every return to the screen, so the dialog is shown only when it is
            // not already visible.
            if(!mBluetoothDialog.isShowing()) {
                mBluetoothDialog.show();
            }
        }
        //判断权限有没有
        if (!XXPermissions.isHasPermission(this, Permission.Group.LOCATION)&&
                !alertUtils.isShowDiglog()) {
            // The request is made only while the permission dialog is not open, which stops
            // repeated resumes from stacking prompts.
            XXPermissions.with(this)
                    .constantRequest() //可设置被拒绝后继续申请，直到用户授权或者永久拒绝
                    .permission(Permission.Group.LOCATION)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            // all is true only when every permission in the location group was
                            // granted; only then is the explanation dialog closed.
                            if (all) {
                                alertUtils.closeDialog();
                            }
                        }
                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            List<String> deniedPermissions = PermissionUtils.transformText(DravaFenBabyBindActivity.this, denied);
                            String message = getBaseContext().getString(R.string.message_permission_always_failed, TextUtils.join("\n", deniedPermissions));
                            // quick marks a permanent denial in this library; only then does a
                            // dialog offer the settings page (request code 405) or finish the
                            // activity.
                            if (quick) {
                                alertUtils.setTitle(getString(R.string.title_dialog));
                                alertUtils.setMsg(message);
                                alertUtils.displayDiago(DravaFenBabyBindActivity.this, new AlertUtils.IClickButton() {
                                    @Override
                                    public void ensure() {
                                        PermissionSettingPage.start(DravaFenBabyBindActivity.this, false, 405);
                                    }
                                    @Override
                                    public void cancel() {
                                        finish();
                                    }
                                });
                            }
                        }
                    });
        }

        //判断定位权限有没有
        if (XXPermissions.isHasPermission(this, Permission.Group.LOCATION)&&
                alertUtils.isShowDiglog()) {
            //开启定位显示区域弹框消失
            alertUtils.closeDialog();
        }
        //判断GPS有没有
        GPSSetting();


        //判断定位权限有没有
        if (XXPermissions.isHasPermission(this, Permission.Group.LOCATION)){
            //获取定位权限后
            if (alertUtils.isShowDiglog()){
                //开启定位显示区域弹框消失
                alertUtils.closeDialog();
            }
            // The GPS dialog is closed only when the permission is held and the GPS provider is
            // enabled.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)&&
                    alertUtilsDigp.isShowDiglog()){
                //开启gps显示区域弹框消失
                alertUtilsDigp.closeDialog();
            }
        }

        // Bind mode and the observer are set before startScan, so the first results already reach
        // scanResult.
        mBleSendProxy.setiBInd(true);
        //注册一个扫设备的通知
        mBleSendProxy.registerScanObserver(this);
        //扫描设备去绑定。
        mBleSendProxy.startScan(false);
        //便于3秒扫描不到设备重新扫描
        mLocalHandler.sendEmptyMessageDelayed(MSG_CHECKSCAN_SCANING,CHECK_SCAN_DELAY);
        //去判断设备是不是已经绑定
        if (mBleSendProxy.isBinded()){
            clip_regisiter_succ();
        }else{
            //一分钟后发送重启蓝牙的消息
            mLocalHandler.sendEmptyMessageDelayed(MSG_RESTART_BLE,1000 * 60);
        }
    }
    /**
     * 页面返回GPS服务
     */
    private void GPSSetting() {
        // When the GPS provider is off, the dialog either opens the system location settings or
        // finishes the activity. onActivityResult ignores request code 0, so the check simply runs
        // again in onResume on return.
        if (!locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //开启提示
            alertUtilsDigp.setMsg(getString(R.string.message_permission_always_failed_gps));
            alertUtilsDigp.setTitle(getString(R.string.title_dialog));
            alertUtilsDigp.displayDiago(this, new AlertUtils.IClickButton() {
                @Override
                public void ensure() {
                    // 转到手机设置界面，用户设置GPS
                    Intent intent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(
                            intent, 0); // 设置完成后返回到原来的界面
                }

                @Override
                public void cancel() {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful Bluetooth enable request restarts scanning; every other result is
        // passed on without action.
        if (requestCode == REQUEST_ENBALE_BLE_CODE && resultCode == Activity.RESULT_OK) {
            //开启蓝牙去扫描
            mBleSendProxy.startScan(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregistering and stopping the bind happen before super.onDestroy; the background is
        // released afterwards.
        detach();
        super.onDestroy();
        //清理背景
        AppUtil.clearBackground(main_bg);
    }

    /**
     * Guards detach, so its unregistering runs once even when both the success button and
     * onDestroy call it.
     */
    private boolean isDeatch = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgv_back:
                // Stops any bind in progress before leaving the screen.
                mBleSendProxy.terminateBleBind();
                super.onBackPressed();
                break;
            default:
                break;
        }

    }

    /**
     * 分离
     */
    private void detach() {
        // Removes only the animation and Bluetooth messages; onPause has already removed the
        // watchdog and restart messages.
        if(!isDeatch) {
            isDeatch = true;
            EventBus.getDefault().unregister(this);
            mLocalHandler.removeMessages(MSG_WHAT_DATA);
            mLocalHandler.removeMessages(MSG_ROTATION);
            mLocalHandler.removeMessages(MSG_BLUETOOTH_ON);
            mLocalHandler.removeMessages(MSG_BLUETOOTH_OFF);
            mBleSendProxy.terminateBleBind();
        }
    }


    /**
     * 初始化
     */
    private void init() {
        // Looks up every view and wires both buttons; onCreate calls it once, after
        // setContentView.
        ImageView imgv_back = (ImageView) findViewById(R.id.imgv_back);
        imgv_back.setOnClickListener(this);
        tv_search =findViewById(R.id.tv_search);

        clip_l1 = (ImageView) findViewById(R.id.clip_l1);
        clip_l2 = (ImageView) findViewById(R.id.clip_l2);
        clip_l3 = (ImageView) findViewById(R.id.clip_l3);
        clip_l4 = (ImageView) findViewById(R.id.clip_l4);
        clip_r1 = (ImageView) findViewById(R.id.clip_r1);
        clip_r2 = (ImageView) findViewById(R.id.clip_r2);
        clip_r3 = (ImageView) findViewById(R.id.clip_r3);
        clip_r4 = (ImageView) findViewById(R.id.clip_r4);
        clip_show = (TextView) findViewById(R.id.clip_show);
        ll_succ = (LinearLayout) findViewById(R.id.ll_succ);
        imgv_indicator = (ImageView) findViewById(R.id.imgv_indicator);
        //检测文字描述
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        clip_result = (ImageView) findViewById(R.id.clip_result);
        // Disabled until clip_regisiter_fail enables it; the retry handler below does work only in
        // FAIL_STATUS.
        clip_result.setEnabled(false);
        clip_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry resets the UI, shows the Bluetooth dialog if needed, then rebuilds the
                // bind and restarts the scan, watchdog and rotation, in the same order onResume
                // uses.
                if (start == FAIL_STATUS) {
                    tv_search.setVisibility(View.VISIBLE);
                    clip_result.setEnabled(false);
                    start = START_STATUS;
                    clip_show.setVisibility(View.VISIBLE);
                    ll_succ.setVisibility(View.INVISIBLE);
                    clip_result.setImageResource(R.drawable.ic_loading);
                    checkBleEnable();
                    // Tears down the previous bind connection before initBind resets the bind
                    // state for the new attempt.
                    mBleSendProxy.terminateConnectionBind(true);
                    mBleSendProxy.initBind();
                    mBleSendProxy.setiBInd(true);
                    mBleSendProxy.startScan(false);
                    mLocalHandler.sendEmptyMessageDelayed(MSG_CHECKSCAN_SCANING,CHECK_SCAN_DELAY);
                    Show_Rotation();
                }
            }
        });
        clip_start = (Button) findViewById(R.id.clip_start);
        ll_binding = (LinearLayout) findViewById(R.id.ll_binding);

        //状态先设置为不显示
        ll_succ.setVisibility(View.INVISIBLE);
        clip_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks in START_STATUS do nothing. SUCC_STATUS detaches and goes to the main
                // screen, clearing the activities above it. FAIL_STATUS only resets the UI and the
                // rotation, without scanning again.
                if (start == START_STATUS) {
                } else if (start == SUCC_STATUS) {
                    detach();
                    ActivityProxy.moveToMainActivityClearTop(DravaFenBabyBindActivity.this);
                } else if (start == FAIL_STATUS) {
                    start = START_STATUS;
                    clip_show.setVisibility(View.VISIBLE);
                    ll_succ.setVisibility(View.INVISIBLE);
                    Show_Rotation();
                }
            }
        });
    }

    /**
     * 检测蓝牙是否开启
     */
    private void checkBleEnable() {
        // Shows the same Bluetooth dialog as onResume and shares its lazily built instance.
        if (!mBleSendProxy.isEnableBle()) {
            if (mBluetoothDialog == null) {
                Resources res = getResources();
                mBluetoothDialog = new AlertDialog(this);
                mBluetoothDialog.builder()
                        .setCancelable(false)
                        .setTitle(res.getString(R.string.ble_dialog_title))
                        .setPositiveButton(res.getString(R.string.ble_dialog_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBleSendProxy.enableBle(DravaFenBabyBindActivity.this, REQUEST_ENBALE_BLE_CODE);
                            }
                        }).setNegativeButton(res.getString(R.string.ble_dialog_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBluetoothDialog.dismiss();
                    }
                });
            }

            if (!mBluetoothDialog.isShowing()) {
                mBluetoothDialog.show();
            }
        }
    }

    //绑定的回调
    @Subscriber(tag = "devicebind")
    private void devicebindListener(AccountTag.BindReq errorCode) {
        // Success shows the success state, saves the current product type under the logged-in
        // username and stores "isBind1" as "true". Any other BindReq value shows the failure
        // state.
        if (errorCode == AccountTag.BindReq.Success) {
            clip_regisiter_succ();
            //保存当前的命名为当前绑定的设备
            DravaFenControl.saveBabyInt(DataManager.getInstance().getUsername(), ProductType.mCurreentProductType);
            SPUtil.put("isBind1","true");
        } else {
            clip_regisiter_fail();
        }
    }

    /**
     * 蓝牙绑定成功
     */
    @Subscriber(tag = "bind_notify")
    private void bindSucc(String bindmsg) {
        //上报绑定成功的信息
        EventBus.getDefault().post(AccountTag.BindReq.Success, "devicebind");
        DravaFenJson devicejson  =new DravaFenJson();
        // deviceInfo is used without a null check, so DataManager must already hold device info
        // when "bind_notify" arrives.
        DeviceInfo deviceInfo = DataManager.getInstance().getmDeviceInfo();
        RequestManager.getInstance().getmAccountReq().device_bind(devicejson.getDeviceMap(deviceInfo.getShowDeviceName(),
                deviceInfo.getShowDeviceName(),mBleSendProxy.getPrimaryService(),deviceInfo.getFireware()
                ,deviceInfo.getHardare()));
    }


    /**
     * 绑定成功
     */
    private void clip_regisiter_succ() {

        //关闭GPS
        EventBus.getDefault().post(GpsTag.GpsControl.Close, "GpsSwitch");
        EventBus.getDefault().post(GpsTag.GpsRunStatus.dismiss, "GpsIndicator");
        //清空gps的数据
        GpsData.getInstance().clearGps();

        // Both animations stop here; once start is SUCC_STATUS, clip_start leads to the main
        // screen.
        mLocalHandler.removeMessages(MSG_ROTATION);
        mLocalHandler.removeMessages(MSG_WHAT_DATA);

        // Resets the indicator to upright after the rotation stops.
        clip_result.setRotation(0);
        start = SUCC_STATUS;
        ll_succ.setVisibility(View.VISIBLE);
        imgv_indicator.setImageResource(R.drawable.sign_icon_clip_ok_cn);
        tv_desc.setText(R.string.bind_success);
        clip_show.setVisibility(View.INVISIBLE);
        ll_succ.setVisibility(View.VISIBLE);
        clip_start.setVisibility(View.VISIBLE);
        ll_binding.setVisibility(View.INVISIBLE);
        invisible_clip_g();
    }

    /**
     * 绑定失败
     */
    private void clip_regisiter_fail() {
        //停止旋转
        mLocalHandler.removeMessages(MSG_ROTATION);
        clip_result.setRotation(0);
        start = FAIL_STATUS;
        clip_show.setVisibility(View.INVISIBLE);
        // Enabling clip_result makes its click handler perform the retry.
        clip_result.setEnabled(true);
        ll_succ.setVisibility(View.VISIBLE);
        imgv_indicator.setImageResource(R.drawable.ic_error);
        tv_desc.setText(R.string.bind_fail);
        // If the resolved help string equals "Help", the en retry image is used; any other text
        // picks the cn image.
        if (getString(R.string.settting_baby_help).equals("Help")) {
            clip_result.setImageResource(R.drawable.sign_icon_clip_again_en);
        } else {
            clip_result.setImageResource(R.drawable.sign_icon_clip_again_cn);
        }
        clip_result.setVisibility(View.VISIBLE);
        tv_search.setVisibility(View.INVISIBLE);
    }

    //显示渐变色
    private int Alphavalue = 0;


    /**
     * 显示渐变色
     */
    private void show_Alpha() {
        // The active pair gets alpha 255 and the others keep fixed levels of 200, 150, 100 and 50
        // from outer to inner. With Alphavalue 2, pair 3 is at 255 and pairs 1, 2 and 4 are at
        // 200, 150 and 50; the value then becomes 3.
        clip_l1.setImageAlpha(Alphavalue == 0 ? 255 : 200);
        clip_r1.setImageAlpha(Alphavalue == 0 ? 255 : 200);
        clip_l2.setImageAlpha(Alphavalue == 1 ? 255 : 150);
        clip_r2.setImageAlpha(Alphavalue == 1 ? 255 : 150);
        clip_l3.setImageAlpha(Alphavalue == 2 ? 255 : 100);
        clip_r3.setImageAlpha(Alphavalue == 2 ? 255 : 100);
        clip_l4.setImageAlpha(Alphavalue == 3 ? 255 : 50);
        clip_r4.setImageAlpha(Alphavalue == 3 ? 255 : 50);
        Alphavalue++;
        if (Alphavalue == 4) {
            Alphavalue = 0;
        }
        // At 500 ms per step, one sweep over the four pairs takes 2 seconds.
        mLocalHandler.sendEmptyMessageDelayed(MSG_WHAT_DATA, 500);
    }

    /**
     * 设置view不可见
     */
    private void invisible_clip_g() {
        // Hides all eight clip images once binding succeeds.
        clip_l1.setVisibility(View.INVISIBLE);
        clip_l2.setVisibility(View.INVISIBLE);
        clip_l3.setVisibility(View.INVISIBLE);
        clip_l4.setVisibility(View.INVISIBLE);
        clip_r1.setVisibility(View.INVISIBLE);
        clip_r2.setVisibility(View.INVISIBLE);
        clip_r3.setVisibility(View.INVISIBLE);
        clip_r4.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置旋转
     */
    private void Show_Rotation() {
        // Applies the current angle and then advances it. From 270 the view is set to 270 and the
        // value becomes 360, which wraps to 0; a full turn takes four 500 ms steps.
        clip_result.setRotation(Rotationvalue);
        Rotationvalue += 90;
        if (Rotationvalue == 360) {
            Rotationvalue = 0;
        }
        mLocalHandler.sendEmptyMessageDelayed(MSG_ROTATION, 500);

    }


    /**
     * 处理蓝牙扫描
     */
    private Handler mLocalHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //动画渐变
                case MSG_WHAT_DATA:
                    removeMessages(MSG_WHAT_DATA);
                    show_Alpha();
                    break;
                //旋转角度
                case MSG_ROTATION:
                    mLocalHandler.removeMessages(MSG_ROTATION);
                    Show_Rotation();
                    break;
                //扫描绑定的蓝牙设备
                case MSG_CHECKSCAN_SCANING:
                    // Schedules the next tick first, then stops the bind scan; only when the stop
                    // succeeds is a restart queued 50 ms later. This restarts the scan about every
                    // 3 seconds.
                    removeMessages(MSG_CHECKSCAN_SCANING);
                    sendEmptyMessageDelayed(MSG_CHECKSCAN_SCANING,CHECK_SCAN_DELAY);
                    boolean isStopBindSuccess = mBleSendProxy.stopBindScan();
                    if(isStopBindSuccess) {
                        sendEmptyMessageDelayed(MSG_CHECKSCAN_RESTARTSCAN,CHECK_RESTARTSCAN_DELAY);
                    }
                    break;
                case MSG_CHECKSCAN_RESTARTSCAN:
                    removeMessages(MSG_CHECKSCAN_RESTARTSCAN);
                    // Second half of the watchdog cycle: starts the bind scan that the previous
                    // tick stopped.
                    mBleSendProxy.startBindScan();
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key unregisters the scan observer before default handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            mBleSendProxy.UnregisterScanObserver(this);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void scanResult(BluetoothDevice device, int rssi) {
        // Binding is tried only when the proxy allows a new device and the signal is at least -76
        // dBm. A device at -70 passes, and one at -80 is ignored until a later scan reports it
        // closer.
        if (mBleSendProxy.isAllowBindNewDevice()) {
            if (rssi >= -76) {
                // Stops the scan before binding, so further results cannot start a second bind.
                mBleSendProxy.stopScan();
                try {
                    // startBind is invoked by name on the Bluetooth module with the device
                    // address; a NoSuchMethodException is only logged with that address and the
                    // RSSI.
                    DravaFenApplication.executeMethodOn(0, mBleSendProxy.getmBluetoothModule(), "startBind", device.getAddress());
                } catch (NoSuchMethodException ex) {
                    VolleyLog.e("===NoSuchMethodException =%s rssi=%d",device.getAddress(),rssi);
                }
            }
        }
    }
}
