/*
 * A deprecated ContextWrapper that posts full-screen, call-category notifications on channel
 * "thing_camera". sendNotificationFullScreen creates or updates the channel, builds the
 * notification through getChannelNotificationQ, and posts it under the caller's id. Below Android
 * 8 it does nothing. The NotificationManager is cached lazily in getManager, and the clear methods
 * cancel one id or all of them. getNotifyId draws ids from the same range as
 * CameraNotifactionManager.
 */
package com.calverex.smart.camera.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.stencil.app.ThingResConfig;

import java.security.SecureRandom;

@Deprecated
public class CameraNotificationUtils extends ContextWrapper {
    public static final String TAG = "CameraNotificationUtils";
    public static final String CHANNEL_ID = "thing_camera";
    /**
     * This holds "channel_name" only until createNotificationChannel overwrites it with the
     * resource string.
     */
    public String CHANNEL_NAME = "channel_name";
    private NotificationManager manager;
    private Context mContext;

    public CameraNotificationUtils(Context base) {
        super(base);
        this.mContext = base;
    }

    /**
     * 创建通知渠道
     */
    public void createNotificationChannel() {
        // NotificationChannel requires Android 8. Inside this class the method is only called
        // after that SDK check, and any direct caller must make the same check.
        CHANNEL_NAME = getResources().getString(R.string.push_channel_front_doorbell);
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                android.app.NotificationManager.IMPORTANCE_HIGH);//重要性

        channel.setBypassDnd(true);
        channel.canBypassDnd();//可否绕过，请勿打扰模式
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//可否在锁屏上显示
        channel.shouldShowLights();
        channel.enableLights(true);//闪光
        channel.canShowBadge();
        channel.enableVibration(true);
        channel.getAudioAttributes(); // 音频属性
        channel.getGroup();


        getManager().createNotificationChannel(channel);
    }

    /**
     * 获取系统服务
     */
    private NotificationManager getManager() {
        // The manager is fetched once and reused by later notify and cancel calls.
        if (manager == null) {
            manager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    public int getNotifyId() {
        int randomNo = CameraNotifactionManager.RANDOM_MESSAGE_ID;
        SecureRandom random = new SecureRandom();
        int offset = random.nextInt(1000);
        // Ids fall in 201491000 to 201491999, for example an offset of 512 gives 201491512.
        randomNo = randomNo + offset;
        return randomNo;
    }


    /**
     * 创建通知（Android 8.0 以后适用）
     */
    public void sendNotificationFullScreen(int notifyId, String msgId, String title, String msgContent, String action, String devId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            Notification notification = getChannelNotificationQ(msgId, title, msgContent, action, devId);
            // The caller's id is used as given. Posting again with the same id replaces the
            // earlier notification.
            getManager().notify(notifyId, notification);
        }
    }

    public void clearNotification(int notificationId) {
        if (getManager() != null) {
            getManager().cancel(notificationId);
        }
    }

    public void clearAllNotification() {
        // This bypasses the cache and removes every notification this app has shown, including
        // those from CameraNotifactionManager.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }


    public Notification getChannelNotificationQ(String msg_id, String msgTitle, String msgContent, String action, String devId) {


        Intent intent = new Intent();
        // This builds an intent with the given action, limited to this app's package. It carries
        // the message id, title and content, plus the device id under two keys.
        intent.setAction(action);
        intent.putExtra("msgid", msg_id);
        intent.putExtra("content", msgContent);
        intent.putExtra("title", msgTitle);
        intent.putExtra("extra_camera_uuid", devId);
        intent.putExtra("devId", devId);
        intent.setPackage(AppUtils.getContext().getPackageName());
        // Intent matching ignores extras, so a later call with the same action reuses this pending
        // intent. FLAG_UPDATE_CURRENT then replaces its extras with the newest ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 111,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return new NotificationCompat.Builder(AppUtils.getContext(), CHANNEL_ID)
                .setSmallIcon(ThingResConfig.getPushIconResId())
                .setContentTitle(msgTitle)
                .setContentText(msgContent)
                .setPriority(NotificationCompat.PRIORITY_HIGH) //设置通知在横幅提示时的优先级
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setFullScreenIntent(pendingIntent, true)



                .build();

    }

    public Notification getChannelNotificationQ(Intent intent) {
        if (intent == null) {
            // A null intent yields an empty Notification rather than null.
            return new Notification();
        }
        String title = intent.getStringExtra("title");
        String msgContent = intent.getStringExtra("content");
        // Unlike the other overload, the caller's intent is used unchanged and the notification
        // auto-cancels when tapped.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 111, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(ThingResConfig.getPushIconResId())
                .setContentTitle(title)
                .setContentText(msgContent)
                .setPriority(NotificationCompat.PRIORITY_HIGH) //设置通知在横幅提示时的优先级
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setFullScreenIntent(resultPendingIntent, true)
                .setAutoCancel(true)
                .build();
    }
}
