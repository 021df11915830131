package com.dravafen.baby.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.dravafen.baby.R;
import com.dravafen.baby.bean.ChildBean;
import com.dravafen.baby.bean.DeviceBean;
import com.dravafen.baby.bean.NotificationBean;
import com.dravafen.baby.bean.NotificationExtraBean;
import com.dravafen.baby.bean.StationInfoBean;
import com.dravafen.baby.event.TwoStepVerifyEvent;
import com.dravafen.baby.manager.ForegroundNotificationManager;
import com.dravafen.baby.model.ChildModel;
import com.dravafen.baby.model.StationModel;
import com.dravafen.baby.mqtt.TopicFactory;
import com.dravafen.baby.popup.PopupFactory;
import com.dravafen.baby.protocol.FirebaseTokenOptImpl;
import com.dravafen.baby.utils.MyFloat;
import com.dravafen.baby.utils.PushUtil;
import com.dravafen.baby.utils.StringUtil;
import com.dravafen.baby.utils.sp.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The fields hold state shared between callbacks: the pending timer with the latest message, and
 * two values kept across Tuya-channel messages.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "push_msg_firebase";
    /**
     * categoryCode and devId are written only when a message contains those keys, so a later
     * message without them reuses the earlier values.
     */
    private String categoryCode = "";
    private String devId = "";
    /**
     * The pending 300 ms timer; disposing it cancels handling of the message that started it.
     */
    private Disposable msgHandleDelayDisposable;
    /**
     * Read when the timer fires, not when it is subscribed, so it always holds whichever message
     * arrived last.
     */
    private RemoteMessage currentMsg;

    /**
     * Logs every data pair and the notification fields, then restarts the timer. A still-pending
     * timer is disposed, so of messages arriving less than 300 ms apart only the last is handled.
     * For example, with messages at 0 ms and 200 ms, the first timer is cancelled at 200 ms and
     * handlerPushMsg runs once, at about 500 ms, with the second message.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        RemoteMessage.Notification remoteMessageNotification = remoteMessage.getNotification();
        Map<String, String> remoteMessageData = remoteMessage.getData();

        for (String key : remoteMessageData.keySet()) {
            Log.i(TAG, "onMessageReceived, remoteMessageData -> key:" + key +
                    ", value:" + remoteMessageData.get(key));
        }

        if (remoteMessageNotification != null) {
            Log.i(TAG, "onMessageReceived, remoteMessageNotification -> " + remoteMessageNotification.getTitle() + " : "
                    + remoteMessageNotification.getChannelId() + " : " + remoteMessageNotification.getBody());
            Log.i(TAG, "\u901a\u77e5\u6e20\u9053id, channelId:" + remoteMessageNotification.getChannelId());
        }

        // Stored before the timer restarts so that the subscriber below reads this message.
        currentMsg = remoteMessage;
        if (msgHandleDelayDisposable != null && !msgHandleDelayDisposable.isDisposed()) {
            msgHandleDelayDisposable.dispose();
        }
        // The timer runs on a new thread but is observed on the main thread, so notifications and
        // EventBus posts happen there. Anything thrown by handlerPushMsg reaches the error
        // consumer and is only logged.
        msgHandleDelayDisposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> handlerPushMsg(currentMsg),
                        t -> Log.e(TAG, "\u5904\u7406\u6d88\u606f\u51fa\u9519 " + currentMsg, t));
    }

    /**
     * Returns on a null message or an empty "token" preference without logging. A non-empty data
     * map is dispatched by the notification channel id. An empty map goes first to cloud-URL
     * handling, then to a plain notification built from the notification title and body.
     */
    private void handlerPushMsg(RemoteMessage msg) {
        if (msg == null) {
            return;
        }
        RemoteMessage.Notification remoteMessageNotification = msg.getNotification();
        Map<String, String> remoteMessageData = msg.getData();
        if (StringUtil.isEmpty(SPUtils.getString("token"))) {
            return;
        }

        if (remoteMessageNotification != null) {
            Log.i(TAG, "onMessageReceived: \u5f00\u59cb\u5904\u7406Google\u63a8\u9001\u6d88\u606f"
                    + remoteMessageNotification.getTitle() + " : "
                    + remoteMessageNotification.getChannelId() + " : "
                    + remoteMessageNotification.getBody());
        }

        if (remoteMessageData.size() > 0) {
            // The Gson serialization is used only for the log line.
            String repJson = new Gson().toJson(msg.getData());
            Log.i(TAG, "onMessageReceived: \u8c37\u6b4c\u63a8\u9001\u4e1a\u52a1\u6570\u636e " +
                    repJson);
            // Only a message that has both a notification block and exactly this channel id takes
            // the Tuya path. A data message without a notification block always goes to
            // handlerDravaFenPushMessage.
            if (remoteMessageNotification != null
                    && "tuya_shortbell".equals(remoteMessageNotification.getChannelId())) {
                handlerTuyaPushMessage(remoteMessageData);
            } else {
                handlerDravaFenPushMessage(msg, remoteMessageData);
            }
        } else {
            Log.i(TAG, "onMessageReceived: \u6570\u636esize = 0");
            // handlerCloudMsg returns true whenever an http extra was found, even if no
            // notification was shown, and that skips the fallback below.
            if (handlerCloudMsg(msg)) {
                return;
            }

            ForegroundNotificationManager.sendSuspensionNotification(this, remoteMessageNotification.getTitle(),
                    remoteMessageNotification.getBody(), false);
        }
    }

    /**
     * Wraps the data map in a JSONObject. alarm_type takes priority over type, and a message with
     * neither key is ignored. For typed messages, title and body come from the data first, then
     * from the notification block. The title finally falls back to the app name, but the body may
     * stay empty. A missing required key or a bad number throws and is logged by the final catch,
     * and then nothing is shown.
     */
    private void handlerDravaFenPushMessage(RemoteMessage remoteMessage, Map<String, String> remoteMessageData) {
        try {
            JSONObject jsonObject = new JSONObject(remoteMessageData);
            if (jsonObject.has("alarm_type")) {
                babyAlarmMessageHandler(remoteMessage, jsonObject);
            } else if (jsonObject.has("type")) {
                String type = jsonObject.getString("type");
                String title = "";
                String body = "";
                if (jsonObject.has("title")) {
                    title = jsonObject.getString("title");
                }
                if (jsonObject.has("body")) {
                    body = jsonObject.getString("body");
                }
                RemoteMessage.Notification remoteMessageNotification = remoteMessage.getNotification();
                if (remoteMessageNotification != null) {
                    title = TextUtils.isEmpty(title) ? remoteMessageNotification.getTitle() : title;
                    body = TextUtils.isEmpty(body) ? remoteMessageNotification.getBody() : body;
                }
                if (TextUtils.isEmpty(title)) {
                    title = getString(R.string.app_name);
                }

                // Any other type value, including an empty one, falls to the default generic
                // notification.
                switch (type) {
                    case "code":  //验证码
                        // getString throws when "code" is absent, so then neither the notification
                        // nor the event is sent.
                        String code = jsonObject.getString("code");
                        Log.i(TAG, "匹配到验证码");
                        ForegroundNotificationManager.sendSuspensionNotification(this, title, body, false);
                        // Posted after the notification, so EventBus subscribers get the code even
                        // if the notification was only shown.
                        EventBus.getDefault().post(new TwoStepVerifyEvent(code));
                        break;
                    case "firmware_update":
                        //需参数：title,body,device_id,device_type
                        String deviceHost = jsonObject.getString("device_id");
                        // Parsed with Integer.parseInt below. A non-numeric value throws into the
                        // outer catch and no notification is shown.
                        String categoryType = jsonObject.getString("device_type");
                        if (!TextUtils.isEmpty(deviceHost) && !TextUtils.isEmpty(categoryType)) {
                            ForegroundNotificationManager.sendFirmwareUpgradeNotification(getApplicationContext(),
                                    title, body, deviceHost, Integer.parseInt(categoryType));
                        }
                        break;
                    case "message_1":
                    case "message_2":
                        // The remote message id is passed along with the type string.
                        ForegroundNotificationManager.sendOperateNotification(getApplicationContext(),
                                title, body, type, remoteMessage.getMessageId());
                        break;
                    default:
                        Log.i(TAG, "匹配到通用消息: title: " + title + "content: " + body);
                        ForegroundNotificationManager.sendNormalRemindNotification(this, title, body);
                        break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "\u5904\u7406Sense-U\u63a8\u9001\u6d88\u606f\u62a5\u9519:" + e.getMessage(), e);
        }
    }

    /**
     * Copies categoryCode and devId into fields, returns for the four category codes listed, and
     * otherwise builds the title and message from the link's "&"-separated pieces. For example,
     * link "ct=Motion&cc=Door&ts=1700" gives title "Motion", message "Door" and date "1700".
     * Pieces are matched by prefix, so any piece starting with "ct" counts, and a later match
     * overwrites an earlier one.
     */
    private void handlerTuyaPushMessage(Map<String, String> remoteMessageData) {
        Iterator<String> iterator = remoteMessageData.keySet().iterator();
        String key, value;
        while (iterator.hasNext()) {
            key = iterator.next();
            value = remoteMessageData.get(key);
            Log.i(TAG, "key\uff1a" + key + " value:" + value);
            if (key.equals("categoryCode")) {
                categoryCode = value;
            } else if (key.equals("devId")) {
                devId = value;
            }
        }

        // Compares the field values, which may come from an earlier message if this one lacks
        // categoryCode.
        if ("mcs".equals(categoryCode) || "ywbj".equals(categoryCode)
                || "cz".equals(categoryCode) || "pc".equals(categoryCode))
            return; //这些品类不做弹出提示
        Log.i(TAG, "收到视频提醒：devId：" + devId);
        String ct = "", cc = "", link = "", date = "";
        if (remoteMessageData.containsKey("link")) {
            link = remoteMessageData.get("link");
            if (StringUtil.isNotEmpty(link)) {
                String[] ints = link.split("&");
                for (String s : ints) {
                    if (s.startsWith("ct") && s.contains("="))
                        ct = s.split("=", -1)[1];
                    if (s.startsWith("cc") && s.contains("="))
                        cc = s.split("=", -1)[1];
                    if (s.startsWith("ts") && s.contains("="))
                        date = s.split("=", -1)[1];
                }
            }
        }
        // Without a non-empty link, the title and message stay empty strings and the notification
        // is still sent.
        String title = ct;
        String message = cc;
        ForegroundNotificationManager.sendFirebaseTuyaNotification(this, title, message,
                new NotificationExtraBean(date, devId, date));
    }

    /**
     * Checks that the device belongs to the current account, limits alarm type 16 per device, and
     * fills a NotificationBean from the data. It then picks one outcome by alarm type: log only
     * for 64 and 80, or a notification for 16 and 66. Types 32 to 35 also get a notification when
     * the station firmware starts with "3.1". Any other type is posted on EventBus. alarm_type,
     * device_type, switch, msg, value, before, record_timestamp and record_time are required, and
     * a missing one aborts through the outer catch.
     */
    private void babyAlarmMessageHandler(RemoteMessage remoteMessage, JSONObject jsonObject) {
        String alarmType, value, setValue = null, devId = null, sWitch, msg, recordTime, recordTime2, deviceNickName = "";
        int posture = -1, t_check = -1, dravafenModuleType;
        try {
            alarmType = jsonObject.getString("alarm_type");
            // org.json converts a numeric string to an int here, and a non-numeric value throws
            // and aborts.
            dravafenModuleType = jsonObject.getInt("device_type");
            sWitch = jsonObject.getString("switch");
            msg = jsonObject.getString("msg");

            boolean isHave = false;
            try {
                // optString returns an empty string for a missing key, so a message without
                // device_id stops at the check below. Device type 0 is matched against the station
                // id from TopicFactory.
                devId = jsonObject.optString("device_id");
                if (StringUtil.isEmpty(devId)) {
                    Log.i(TAG, "onMessage: \u63a8\u9001\u6d88\u606f\u8bbe\u5907id\u4e3a\u7a7a");
                    return;
                }
                //设备归属权检测
                if (dravafenModuleType == 0) {
                    //基站
                    if (TextUtils.equals(devId, TopicFactory.getStationId())) {
                        isHave = true;
                    }
                } else {
                    // Other device types count as owned when devId equals the id of any device of
                    // any child in ChildModel. The break leaves only the inner loop.
                    List<ChildBean> allChild = ChildModel.getInstance().getAllChild();
                    if (allChild != null) {
                        for (ChildBean bean : allChild) {
                            List<DeviceBean> device = bean.getDevice();
                            for (DeviceBean deviceBean : device) {
                                if (devId.equals(deviceBean.getId())) {
                                    isHave = true;
                                    break;
                                }
                            }
                        }
                    }
                    // The nickname is read only for non-station devices, so station alarms keep an
                    // empty nickname.
                    deviceNickName = jsonObject.optString("nickname");
                }
                if (isHave) {
                    if (TextUtils.equals(alarmType, String.valueOf(16))) {
                        // Alarm type 16 is shown at most once per 86400000 ms (24 h) for each
                        // device id, keyed by devId. For example, if the last time stored is T, a
                        // push at T+6 h returns here, while one at T+25 h passes and stores the
                        // new time.
                        if (System.currentTimeMillis() - SPUtils.getLong("PUSH_BATTERY_LOW_LAST_TIME_" + devId) < (86400000)) {
                            //两次电池电量低都要在24小时后
                            Log.i(TAG, "\u8be5\u8bbe\u5907\u7535\u6c60\u7535\u91cf\u4f4e\u62a5\u8b66\u5df2\u572824\u5c0f\u65f6\u5185\u5f39\u51fa\u8fc7\uff0c\u4e0d\u91cd\u590d\u63d0\u9192\uff01 -> devId:" + devId);
                            return;
                        } else {
                            // The time is stored before the bean is built, so a later failure in
                            // this method still starts the 24-hour window.
                            SPUtils.putLong("PUSH_BATTERY_LOW_LAST_TIME_" + devId, System.currentTimeMillis());
                        }
                    }
                } else {
                    // 设备不属于当前登录账号，静默处理
                    Log.i(TAG, "onMessage: \u63a8\u9001\u6d88\u606f\u8bbe\u5907id\u4e0d\u662f\u5f53\u524d\u767b\u5f55\u8d26\u53f7\u7684\u8bbe\u5907 " + devId);
                    return;
                }
            } catch (Exception e) {
                Log.e(TAG, "onMessageReceived: google\u63a8\u9001\u83b7\u53d6deviceId/nickName\u62a5\u9519", e);
            }
            //存值字段
            value = jsonObject.getString("value");
            // "before" must exist, but an empty value is allowed and just skips setBefore.
            setValue = jsonObject.getString("before");
            NotificationBean notificationBean = new NotificationBean();
            notificationBean.setDravafenDeviceType(dravafenModuleType);
            notificationBean.setDeviceType(2);
            notificationBean.setAlarmType(alarmType);
            notificationBean.setsWitch(sWitch);
            notificationBean.setMsg(msg);
            notificationBean.setDeviceId(devId);
            recordTime = jsonObject.getString("record_timestamp");
            // Appending three zeros scales the timestamp by 1000 as text, so "1700000000" becomes
            // "1700000000000".
            recordTime = recordTime + "000";
            notificationBean.setRecordTime(recordTime);
            recordTime2 = jsonObject.getString("record_time");
            notificationBean.setRecordTime2(recordTime2);

            //这里为posture字段为空串导致的不弹框问题，先使用catch逻辑处理
            try {
                // A posture that cannot be read as an int, such as an empty string, is caught here
                // so the alarm still goes on. In that case posture stays -1 and is not set on the
                // bean.
                if (jsonObject.has("posture")) {
                    posture = jsonObject.getInt("posture");
                    notificationBean.setPosture(posture);
                }
            } catch (Exception e) {
                Log.e(TAG, "onMessageReceived: \u8fd9\u91cc\u4e3aposture\u5b57\u6bb5\u4e3a\u7a7a\u4e32\u5bfc\u81f4\u7684\u4e0d\u5f39\u6846\u95ee\u9898\uff0c\u5148\u4f7f\u7528catch\u903b\u8f91\u5904\u7406"
                        , e);
            }

            if (jsonObject.has("t_check")) {
                try {
                    // t_check is parsed with Integer.parseInt. On failure it is logged and left
                    // unset.
                    t_check = Integer.parseInt(jsonObject.getString("t_check"));
                    notificationBean.setT_check(t_check);
                } catch (Exception e) {
                    Log.e(TAG, "onMessageReceived: \u8bbe\u7f6e\u6e29\u5ea6\u7c7b\u578b\u5b57\u6bb5\u62a5\u9519\uff0c\u9ed8\u8ba4\u8bbe\u7f6e\u4e3a1\u5427", e);
                }
            }
            if (!TextUtils.isEmpty(value)) {
                // value and before are parsed with MyFloat only when non-empty.
                notificationBean.setValue(MyFloat.parseFloat(value));
            }
            if (!TextUtils.isEmpty(setValue)) {
                notificationBean.setBefore(MyFloat.parseFloat(setValue));
            }
            String title = "";
            String body = "";
            if (jsonObject.has("title")) {
                title = jsonObject.getString("title");
            }
            if (jsonObject.has("body")) {
                body = jsonObject.getString("body");
            }
            RemoteMessage.Notification remoteMessageNotification = remoteMessage.getNotification();
            if (remoteMessageNotification != null) {
                title = TextUtils.isEmpty(title) ? remoteMessageNotification.getTitle() : title;
                body = TextUtils.isEmpty(body) ? remoteMessageNotification.getBody() : body;
            }
            // The title defaults to the baby_alerts resource. An empty body is looked up through
            // PopupFactory by the numeric alarm type and stays empty when that returns -1. A
            // non-numeric alarm type makes Integer.parseInt throw, which aborts through the outer
            // catch.
            if (TextUtils.isEmpty(title)) {
                title = getResources().getString(R.string.baby_alerts);
            }
            if (TextUtils.isEmpty(body)) {
                int bodyResId = PopupFactory.getBLLockScreenStringResId(Integer.parseInt(notificationBean.getAlarmType()));
                if (bodyResId != -1) {
                    body = getResources().getString(bodyResId);
                }
            }
            notificationBean.setNickname(deviceNickName);

            // From here exactly one outcome is taken for the bean: log only, a notification, or an
            // EventBus post.
            if (TextUtils.equals(notificationBean.getAlarmType(), "64")
                    || TextUtils.equals(notificationBean.getAlarmType(), "80")) {
                // 不弹窗的报警类型, 佩戴不良, 耗电快等
                Log.i(TAG, "onMessage: \u57fa\u7ad9\u63a8\u9001 \u4e0d\u5f39\u7a97\u7684\u62a5\u8b66\u7c7b\u578b, \u4f69\u6234\u4e0d\u826f, \u8017\u7535\u5feb\u7b49");
            } else if (TextUtils.equals(notificationBean.getAlarmType(), "16") ||
                    TextUtils.equals(notificationBean.getAlarmType(), "66")) {
                // 呼吸慢/低电量
                Log.i(TAG, "onMessage: \u57fa\u7ad9\u63a8\u9001 \u53ea\u53d1\u9001\u63a8\u9001\u7684\u62a5\u8b66\u7c7b\u578b Baby4\u68c0\u6d4b\u5230\u547c\u5438\u6162/\u4f4e\u7535\u91cf");
                // These two alarm types pass true as the last argument, while the station 32 to 35
                // branch below passes false.
                ForegroundNotificationManager.sendSuspensionNotification(this, title, body, new NotificationExtraBean(notificationBean), true);
            } else {
                StationInfoBean.DataBean station = StationModel.getInstance().getStation();
                // All three conditions must hold: a non-null station, a firmware version starting
                // with "3.1", and alarm type 32 to 35. Otherwise the bean is posted on EventBus.
                if (station != null && (StationModel.getInstance().getStation().getFirmware_ver() != null && StationModel.getInstance().getStation().getFirmware_ver().startsWith("3.1"))
                        && (TextUtils.equals(notificationBean.getAlarmType(), "32") ||
                        TextUtils.equals(notificationBean.getAlarmType(), "33") ||
                        TextUtils.equals(notificationBean.getAlarmType(), "34") ||
                        TextUtils.equals(notificationBean.getAlarmType(), "35"))
                ) {
                    Log.i(TAG, "onMessage: \u57fa\u7ad9\u63a8\u9001 Baby4\u57fa\u7ad9 \u57fa\u7ad9\u6e29\u6e7f\u5ea6\u62a5\u8b66,\u4e0d\u5f39\u7a97,\u53ea\u63a8\u9001");
                    ForegroundNotificationManager.sendSuspensionNotification(this, title, body, new NotificationExtraBean(notificationBean), false);
                    // 仅发送推送的报警类型 Baby4温湿度发送超阈值
                } else {
                    // Display of every other alarm type is left to whatever subscribes to
                    // NotificationBean on EventBus.
                    EventBus.getDefault().post(notificationBean);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "onMessageReceived: baby \u62a5\u8b66\u6d88\u606f\u63a8\u9001\u5904\u7406\u62a5\u9519", e);
        }
    }

    /**
     * Goes through the extras of the message's intent form in Bundle keySet order. At the first
     * String value starting with "http", it shows a URL notification with that link if a
     * notification block exists, then returns true. It returns false when there are no extras, no
     * such value, or an exception is printed.
     */
    private Boolean handlerCloudMsg(RemoteMessage remoteMessage) {
        Bundle extras = remoteMessage.toIntent().getExtras();
        try {
            if (extras != null) {
                for (Object key : extras.keySet().toArray()) {
                    if (key instanceof String) {
                        Object value = extras.get((String) key);
                        if (value instanceof String) {
                            Log.i(TAG, "cloud msg url: " + value);
                            if (((String) value).startsWith("http")) {
                                Log.i(TAG, "当前消息为云消息,点击可跳转到:" + value);
                                RemoteMessage.Notification remoteMessageNotification = remoteMessage.getNotification();
                                if (remoteMessageNotification != null) {
                                    String url = (String) value;
                                    ForegroundNotificationManager.sendUrlNotification(this,
                                            remoteMessageNotification.getTitle(),
                                            remoteMessageNotification.getBody(),
                                            url);
                                }
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Called by Firebase whenever the registration token is refreshed, and hands the token on
     * unchanged.
     */
    @Override
    public void onNewToken(String token) {
        Log.i(TAG, "onNewToken: google \u63a8\u9001\u5237\u65b0\u5230\u4e86\u65b0\u7684token " + token);
        sendRegistrationToServer(token);
    }


    /**
     * Stores the token in PushUtil first, then passes it to PushUtil.sendFCMDeviceToken and
     * FirebaseTokenOptImpl.registerTuYaFCM in that order.
     */
    private void sendRegistrationToServer(String token) {
        PushUtil.INSTANCE.setFcmToken(token);    //更新token
        Log.i(TAG, "google\u63a8\u9001token\u66f4\u65b0: " + token);
        FirebaseTokenOptImpl firebaseTokenOpt = new FirebaseTokenOptImpl();
        PushUtil.INSTANCE.sendFCMDeviceToken(token);
        firebaseTokenOpt.registerTuYaFCM(token);
    }

    /**
     * Only logs after the base handling, with no change to local state.
     */
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Log.i(TAG, "onDeletedMessages: \u6536\u5230\u6d88\u606f\u5220\u9664\u901a\u77e5");
    }

    /**
     * Logs the id of the message that failed to send. There is no retry here.
     */
    @Override
    public void onSendError(String msgId, Exception e) {
        super.onSendError(msgId, e);
        Log.i(TAG, "onSendError: \u6d88\u606f\u53d1\u9001\u5931\u8d25 " + msgId);
    }

    /**
     * Only logs the id of the sent message after the base handling.
     */
    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
        Log.i(TAG, "onMessageSent: \u6d88\u606f\u5df2\u7ecf\u53d1\u9001 " + msgId);
    }
}
