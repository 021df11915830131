/*
 * Shows the launch screen, copies any push-notification extras from the launching intent into
 * AppGlobalVariable for later screens, then decides where the user goes. With no stored token it
 * waits one second and opens the guide. With a token but no IS_LOGIN flag it opens login.
 * Otherwise it saves the current user to the database and queries whether a home exists, then
 * opens the home or device-binding screen, or login on failure. A posted runnable anchors the star
 * animation to the logo once layout is done, and onDestroy undoes the EventBus registration made
 * here.
 */
package com.dravafen.baby.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.dravafen.baby.R;
import com.dravafen.baby.activity.choosedevice.ChooseDevice2BindActivity;
import com.dravafen.baby.alert.AppGlobalVariable;
import com.dravafen.baby.base.BaseActivity;
import com.dravafen.baby.bean.NotificationBean;
import com.dravafen.baby.bean.NotificationExtraBean;
import com.dravafen.baby.db.entity.UserEntity;
import com.dravafen.baby.db.service.UserService;
import com.dravafen.baby.model.AccountModel;
import com.dravafen.baby.model.DeviceModel;
import com.dravafen.baby.net.base.UISafeBaseObserver;
import com.dravafen.baby.newhome.NewHomeActivity;
import com.dravafen.baby.utils.platform.DarkModeUtils;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.utils.str.StringUtil;
import com.dravafen.baby.widget.StarStarView;
import com.dravafen.net.exception.ApiException;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 启动页面
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        //去除透明导航栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        View decor = window.getDecorView();
        // Immersive hide-navigation flags hide the navigation bar, while the layout flags let the
        // content extend under both system bars.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the two transparent bar colours below to
        // take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        DarkModeUtils.init(getApplication());
        EventBus.getDefault().register(this);
        setContentView(R.layout.dravafen_logo_layout);
        setStatusBarColor(true);

        //API_SERVER为空时默认设为"1"
        String server = SPUtils.getString("API_SERVER");
        // Null and empty are treated alike, so a missing or blank server choice is replaced with
        // "1" before any request in this method runs.
        if (server == null || StringUtil.isEmpty(server)) {
            SPUtils.putString("API_SERVER", "1");
        }

        //1.接收消息推送
        if (getIntent().getExtras() != null) {
            String link = getIntent().getExtras().getString("link");
            String type = getIntent().getExtras().getString("type");
            // Branch order matters: a tuya link wins even when a type extra is also present,
            // "message_" types store only the type, firmware_update stores only device id and
            // type, and any other extras are parsed as a data push.
            if (!StringUtil.isEmpty(link) && link.contains("tuya")) {
                //说明是tuya的推送
                handlerTuyaPushMsg(link);
            } else if (StringUtil.isNotEmpty(type) && type.startsWith("message_")) {
                AppGlobalVariable.messageType = type;
            } else if (StringUtil.isNotEmpty(type) && TextUtils.equals(type, "firmware_update")) {
                AppGlobalVariable.deviceId = getIntent().getStringExtra("device_id");
                AppGlobalVariable.deviceType = getIntent().getStringExtra("device_type");
            } else {
                //说明是google的推送
                NotificationBean notificationBean = new NotificationBean();
                // No key handled below sets the device type, so every bean built here keeps 2.
                notificationBean.setDeviceType(2);//默认2
                Map<String, String> keyMap = new HashMap<>();
                for (String key : getIntent().getExtras().keySet()) {
                    // String.valueOf turns non-string extras into text, and a null extra becomes
                    // the text "null".
                    String value = String.valueOf(getIntent().getExtras().get(key));
                    keyMap.put(key, value);
                    Log.i("push_msg", "splash页面 onCreate: key = " + key + " value = "+value);

                    // Unparseable numeric fields are skipped, so one bad value does not abort the
                    // parse of the remaining keys.
                    if ("record_time".equals(key)) {
                        notificationBean.setRecordTime2(value);
                    } else if ("value".equals(key)) {
                        try {
                            notificationBean.setValue(Float.parseFloat(value));
                        } catch (NumberFormatException ignored) {
                            // a field that is no number stays unset; its key and value are logged above
                        }
                    } else if ("posture".equals(key)) {
                        try {
                            notificationBean.setPosture(Integer.parseInt(value));
                        } catch (NumberFormatException ignored) {
                        }
                    } else if ("before".equals(key)) {
                        try {
                            notificationBean.setBefore(Float.parseFloat(value));
                        } catch (NumberFormatException ignored) {
                        }
                    } else if ("t_check".equals(key)) {
                        try {
                            notificationBean.setT_check(Integer.parseInt(value));
                        } catch (NumberFormatException ignored) {
                        }
                    }else if (key.equals("alarm_type")){
                        notificationBean.setAlarmType(value);
                    }else if (key.equals("switch")){
                        notificationBean.setsWitch(value);
                    }else if (key.equals("msg")){
                        notificationBean.setMsg(value);
                    }else if (key.equals("type")){
                        notificationBean.setType(value);
                    } else if (key.equals("device_id")){
                        notificationBean.setDeviceId(value);
                    } else if (key.equals("record_timestamp")){
                        //时间格式要转
                        notificationBean.setRecordTime(value+"000");
                    } else if (key.equals("nickname")) {
                        notificationBean.setNickname(value);
                    }
                    //如果是tuya set 一下前两个字段 msg和type
                    if (key.equals("link")) {
                        if (value.contains("tuya")) {
                            notificationBean.setAlarmType("8");
                        }
                    } else if (key.equals("gcm.notification.title")) {
                        notificationBean.setType(value);
                    } else if (key.equals("cm.notification.body")) {
                        notificationBean.setMsg(value);
                    } else if (key.equals("devId")) {
                        notificationBean.setDeviceId(value);
                    } else if (key.equals("ts")) {
                        notificationBean.setExtend(value);
                    }

                }
                Log.i(TAG, "onCreate: google 透传过来的消息 "+new Gson().toJson(notificationBean));
                // Only a bean that received an alarm type, from an alarm_type key or a tuya link,
                // is published.
                if (notificationBean.getAlarmType() != null) {
                    //如果有alarmType字段 则说明是死推消息
                    AppGlobalVariable.bean = notificationBean;
                }
            }
        }

        String token = SPUtils.getString("token");

        if (token == null || "".equals(token)) {
            //说明没有登陆过
            Log.i(TAG, "onCreate: 登陆token为空，进入引导页");
            // The one-second delay keeps the logo visible before the guide opens; finish() removes
            // the splash from the back stack.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                //跳入引导页
                GuideActivity.start(SplashActivity.this);
                finish();
            }, 1000);
        } else {
            //先判断是否登陆过，如果没有登陆，那么直接进入登陆页面
            if (!SPUtils.getBoolean("IS_LOGIN",false)) {
                LoginActivity.start(this, "", "");
                finish();
            } else {
                //不是任务栈的根则直接finish
                if (!isTaskRoot()) {
                    Log.i(TAG, "onCreate: 直接finish");
                    finish();
                    // Returning here also skips the star anchor setup, since this activity is
                    // being finished.
                    return;
                }
                Log.i(TAG, "onCreate: 查询家庭是否存在");
                CrashReport.setUserId(SPUtils.getString("SENSE_U_USER_ID"));

                //保存到数据库
                UserEntity userEntity = new UserEntity();
                userEntity.setUserId(SPUtils.getString("SENSE_U_USER_ID"));
                userEntity.setUserName(SPUtils.getString("userName"));
                userEntity.setPassword(SPUtils.getString("password"));
                userEntity.setCurrentLogin(true);
                UserService.INSTANCE.updateUserPortion(userEntity);



                // The Boolean result is not read; routing on success depends only on
                // DeviceModel.currentUserHasDevice().
                new AccountModel().queryIsExistHomeObservable().subscribe(new UISafeBaseObserver<Boolean, Activity>(this) {
                    @Override
                    public void onRequestStart() {
                        super.onRequestStart();
                        Log.i(TAG, "onRequestStart: 查询设备请求开始");
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        Log.i(TAG, "onRequestStart: 查询设备请求结束");
                        if (DeviceModel.getInstance().currentUserHasDevice()) {
                            //有设备则进入首页
                            NewHomeActivity.Companion.start(SplashActivity.this, false);
                        } else {
                            ChooseDevice2BindActivity.start(SplashActivity.this);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        Log.e(TAG, "onFail: 自动登录失败", e);
                        // The stored user name and password are passed to the login screen.
                        LoginActivity.start(SplashActivity.this, SPUtils.getString("userName"), SPUtils.getString("password"));
                    }
                });
            }
        }

        //以logo所在区域作为星星动画的锚点
        final StarStarView starStarView = findViewById(R.id.v_star);
        // Posting to the view defers the work until after layout, when the logo's position and
        // size are known.
        starStarView.post(new Runnable() {
            @Override
            public void run() {
                Rect anchor = new Rect();
                View ivLogo = findViewById(R.id.iv_logo);
                // The anchor is the logo's bounds shrunk by an eighth on every side; a logo at
                // left 100 with width 160 gives left 120 and right 240.
                anchor.left = ivLogo.getLeft() + ivLogo.getWidth() / 8;
                anchor.right = ivLogo.getRight() - ivLogo.getWidth() / 8;
                anchor.top = ivLogo.getTop() + ivLogo.getHeight()/8;
                anchor.bottom = ivLogo.getBottom() - ivLogo.getHeight()/8;

                starStarView.setAnchorRect(anchor);
            }
        });
    }

    /**
     * Reads the device id from the devId extra and takes the text after the first '=' of the last
     * '&'-separated parameter starting with "ts"; for "a=1&ts=99" the value is "99", and with no
     * such parameter it stays empty. The bean gets alarm type "8", matching the value set for tuya
     * links in the data-push parse.
     */
    private void handlerTuyaPushMsg(String link) {
        String msgId = getIntent().getExtras().getString("devId");
        String type = "";
        if (StringUtil.isNotEmpty(link)) {
            String[] split = link.split("&");
            for (String param : split) {
                if (param.startsWith("ts")) {
                    if (param.contains("=")) {
                        type = param.split("=")[1];
                    }
                }
            }
        }
        NotificationExtraBean notificationExtraBean = new NotificationExtraBean(type, msgId, type);
        notificationExtraBean.setAlarmType("8");
        AppGlobalVariable.extraBean = notificationExtraBean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "Check Start onDestroy");
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    //启动页屏蔽返回键
    @Override
    public void onBackPressed() {
    }
}
