/*
 * Keeps the singleton list of baby alerts and a bitmask of active alert modes, driven by EventBus
 * subscribers tagged "Alarm", "alrmtimeout" and "sit_nottification". registerEventBus must run
 * before any of them fires. An opened alarm in the background raises a local JPush notification,
 * records the alert and restarts the sound, while in the foreground it is reposted as STARTALARM.
 * A closed alarm clears its mode bit and is reposted as ENDALARM. Sit events go to a registered
 * NotificationListener if one is set, otherwise to a local notification.
 */
package com.dravafen.baby.alert;

import android.content.res.Resources;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.dravafen.baby.R;
import com.dravafen.baby.DravaFenApplication;
import com.dravafen.baby.activity.DravaFenMainActivity;
import com.dravafen.baby.ble.BleTag;
import com.dravafen.baby.ble.DeviceInfo;
import com.dravafen.baby.communication.AlarmAckPackage;
import com.dravafen.baby.communication.baby.BabyAlertPackage;
import com.dravafen.baby.model.BabyModel;
import com.dravafen.baby.model.JpushTemplate;
import com.dravafen.baby.server.RequestManager;
import com.dravafen.baby.storage.DataManager;
import com.dravafen.baby.storage.DravaFenPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DravaFenAlertModule {
    public interface NotificationListener {
        public void showNotification(String content);
    }

    /**
     * Created eagerly, so getInsatnce never returns null.
     */
    private static DravaFenAlertModule dravaFenAlertModule = new DravaFenAlertModule();

    private List<BabyAlertPackage> mBabyAlertPackages = new ArrayList<BabyAlertPackage>();

    // bit (mode - 1) is set while the alert of that mode is active
    private int mAlertData = 0;

    /**
     * When set, sit notifications are handed to this listener instead of becoming system
     * notifications.
     */
    private NotificationListener mNotificationListener;

    private DravaFenAlertModule() {

    }

    public static DravaFenAlertModule getInsatnce() {
        return dravaFenAlertModule;
    }

    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    public void registerNotificationListener(NotificationListener notificationListener) {
        mNotificationListener = notificationListener;
    }

    public void UnregisterNotificationListener() {
        mNotificationListener = null;
    }

    public List<BabyAlertPackage> getmBabyAlertPackages() {
        return mBabyAlertPackages;
    }

    public boolean isEmpty() {
        return (mBabyAlertPackages.size() == 0);
    }

    /**
     * Adds the alert, replacing an equal one already in the list.
     */
    public void addBabyAlertPackage(BabyAlertPackage babyAlertPackage) {
        // Any equal entry is removed and the new package appended, so the list ends with the
        // latest arrival. Both paths persist the package, set its mode bit and post
        // NotifyBabyMsgRefresh.
        DataManager dataManager = DataManager.getInstance();

        boolean isExist = false;

        if (mBabyAlertPackages.size() > 0) {
            for (BabyAlertPackage t : mBabyAlertPackages) {
                if (t.isEqual(babyAlertPackage)) {
                    isExist = true;
                    mBabyAlertPackages.remove(t);
                    // Leaving the for-each right after remove is required; continuing it would
                    // throw ConcurrentModificationException.
                    break;
                }
            }

            if (isExist) {
                mBabyAlertPackages.add(babyAlertPackage);
                dataManager.updateBabyNotice(babyAlertPackage);

                mAlertData |= 1 << (babyAlertPackage.getMode() - 1);

                EventBus.getDefault().post("babyAlertPackage", "NotifyBabyMsgRefresh");
                return;
            }
        }

        if (!isExist) {
            mBabyAlertPackages.add(babyAlertPackage);
            dataManager.updateBabyNotice(babyAlertPackage);

            mAlertData |= 1 << (babyAlertPackage.getMode() - 1);
        }

        EventBus.getDefault().post("babyAlertPackage", "NotifyBabyMsgRefresh");
    }

    /**
     * Appends without the equality check, persistence or mode bit, so duplicates can accumulate.
     */
    public void addBabyAlertPackageBreath(BabyAlertPackage babyAlertPackage) {
        mBabyAlertPackages.add(babyAlertPackage);
        EventBus.getDefault().post("babyAlertPackage", "NotifyBabyMsgRefresh");
    }

    private void removeBabyAlertPackage(BabyAlertPackage babyAlertPackage) {
        // Clears only the mode bit and leaves the package in the list. With mode 2 and a mask of
        // 6, the result is 6 & ~2 = 4.
        mAlertData &= ~(1 << (babyAlertPackage.getMode() - 1));
    }

    public int getAlertData() {
        return mAlertData;
    }

    /**
     * Resets only the bitmask; the alert list is kept.
     */
    public void setAlertData() {
        mAlertData = 0;
    }

    public void clearBabyAlertMessages() {
        mBabyAlertPackages.clear();
        mAlertData = 0;
    }

    @Subscriber(tag = "Alarm")
    private void alarmListener(BabyAlertPackage babyAlertPackage) {
        Resources resources = DravaFenApplication.INSTANCE.getResources();
        // Mode n reads entry n-1 of baby_alerts_info, so mode 1 gets the first message. A mode
        // outside 1..array length throws.
        String msg = resources.getStringArray(R.array.baby_alerts_info)[babyAlertPackage.getMode() - 1];

        if (babyAlertPackage.isOpen()) {
            if (DravaFenApplication.isBackground()) {
                JPushLocalNotification ln = new JPushLocalNotification();
                // Builder id and notification id are both the mode, so a repeat alert of the same
                // mode reuses one id.
                ln.setBuilderId(babyAlertPackage.getMode());
                ln.setTitle(resources.getString(R.string.baby_alert));
                ln.setNotificationId(babyAlertPackage.getMode());
                ln.setBroadcastTime(System.currentTimeMillis());

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("title", resources.getString(R.string.baby_alert));
                    jsonObject.put("id", babyAlertPackage.getMode());
                    jsonObject.put("msg", msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ln.setExtras(jsonObject.toString());
                JPushInterface.addLocalNotification(DravaFenApplication.INSTANCE, ln);

                addBabyAlertPackage(babyAlertPackage);
                DravaFenApplication.INSTANCE.getSoundMessage().stopSound();
                // Sound type 2 is started with the BLE device id, or with null when no device is
                // set.
                DravaFenApplication.INSTANCE.getSoundMessage().startSound(2, BabyModel.getInstance().getBleDevice() == null ? null : BabyModel.getInstance().getBleDevice().getId());
            } else {
                // In the foreground the alert is not added to the list here; it is only reposted
                // under STARTALARM.
                EventBus.getDefault().post(babyAlertPackage, "STARTALARM");
            }
        } else {
            removeBabyAlertPackage(babyAlertPackage);
            EventBus.getDefault().post(babyAlertPackage, "ENDALARM");
        }
    }

    /**
     * Static counter starting at 20, shared by every timeout and sit notification for builder ids,
     * and for sit-long notification ids too.
     */
    private static int NotificationId = 20;

    @Subscriber(tag = "alrmtimeout")
    private void alarmTimeout(AlarmAckPackage alarmAckPackage) {
        // In the foreground a timeout does nothing.
        if (DravaFenApplication.isBackground()) {
            Resources resources = DravaFenApplication.INSTANCE.getResources();
            String msg = alarmAckPackage.getTimeout(resources.getString(R.string.alarm_bookmark_default),
                    resources.getString(R.string.alarm_time_out));
            DravaFenMainActivity.NOtifyMsg = msg;

            JPushLocalNotification ln = new JPushLocalNotification();
            ln.setBuilderId(NotificationId++);
            ln.setContent(DravaFenMainActivity.NOtifyMsg);
            // Uses the first two characters of alarm_title; a shorter string throws.
            ln.setTitle(resources.getString(R.string.alarm_title).substring(0, 2));
            // The current time as id keeps each timeout notification separate.
            ln.setNotificationId(System.currentTimeMillis());
            ln.setBroadcastTime(System.currentTimeMillis());

            JPushInterface.addLocalNotification(DravaFenApplication.INSTANCE, ln);
        }
    }

    @Subscriber(tag = "sit_nottification")
    private void sitListening(BleTag.SitType sitType) {
        // Any SitType other than Sitng, including null, takes the long-sitting path.
        if (sitType == BleTag.SitType.Sitng) {
            startsitngNotification();
        } else {
            startsitlongngNotification();
        }
    }

    private void startsitngNotification() {
        DeviceInfo deviceInfo = DataManager.getInstance().getmDeviceInfo();

        // Without stored device info nothing is shown and no template is requested.
        if (deviceInfo != null) {
            JpushTemplate jpushTemplate = null;
            // A stored template is used if one exists, otherwise the default.
            Object object = DravaFenPreferences.restoreObject(JpushTemplate.class);
            if (object == null) {
                jpushTemplate = JpushTemplate.getDefaultJpushTemplate();
            } else {
                jpushTemplate = (JpushTemplate) object;
            }

            if (mNotificationListener != null) {
                mNotificationListener.showNotification(jpushTemplate.getShowSitNgMsg());
            } else {
                Resources resources = DravaFenApplication.INSTANCE.getResources();
                DravaFenMainActivity.NOtifyMsg = jpushTemplate.getShowSitNgMsg();
                JPushLocalNotification ln = new JPushLocalNotification();
                ln.setBuilderId(NotificationId++);
                ln.setContent(DravaFenMainActivity.NOtifyMsg);
                ln.setTitle(resources.getString(R.string.sit));
                // A fixed id, unlike the counter-based id of the long-sitting notification.
                ln.setNotificationId(22222222l);
                ln.setBroadcastTime(System.currentTimeMillis());

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("title", resources.getString(R.string.sit));
                map.put("content", DravaFenMainActivity.NOtifyMsg);
                JSONObject json = new JSONObject(map);

                ln.setExtras(json.toString());

                JPushInterface.addLocalNotification(DravaFenApplication.INSTANCE, ln);
            }

            RequestManager.getInstance().getmCommonReq().getJpushTemplate();
        }
    }

    private void startsitlongngNotification() {
        // Unlike the Sitng path, this path does not require device info.
        JpushTemplate jpushTemplate = null;
        Object object = DravaFenPreferences.restoreObject(JpushTemplate.class);
        if (object == null) {
            jpushTemplate = JpushTemplate.getDefaultJpushTemplate();
        } else {
            jpushTemplate = (JpushTemplate) object;
        }

        if (mNotificationListener != null) {
            mNotificationListener.showNotification(jpushTemplate.getShowSitLongMsg());
        } else {
            Resources resources = DravaFenApplication.INSTANCE.getResources();
            DravaFenMainActivity.NOtifyMsg = jpushTemplate.getShowSitLongMsg();
            JPushLocalNotification ln = new JPushLocalNotification();
            ln.setBuilderId(NotificationId++);
            ln.setContent(DravaFenMainActivity.NOtifyMsg);
            ln.setTitle(resources.getString(R.string.sit));
            // The counter is incremented twice, so the builder id is n and the notification id is
            // n+1.
            ln.setNotificationId(NotificationId++);
            ln.setBroadcastTime(System.currentTimeMillis());

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", "jpush");
            map.put("test", "111");
            JSONObject json = new JSONObject(map);

            ln.setExtras(json.toString());

            JPushInterface.addLocalNotification(DravaFenApplication.INSTANCE, ln);
        }

        RequestManager.getInstance().getmCommonReq().getJpushTemplate();
    }

}
