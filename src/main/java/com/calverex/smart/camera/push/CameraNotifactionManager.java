/*
 * Static helpers for doorbell call UI and notifications. The two routing methods look up the
 * device and, only on success, route to a doorbell page with the caller's bundle. sendNotification
 * posts a max-priority notification that opens the given intent. It needs a small icon from an
 * AbsCameraPushService found through MicroServiceManager, and posts nothing without one. On
 * Android 8 and above it also registers a high-importance channel with custom sound and vibration.
 * Notification ids are random within 201491000 to 201491999.
 */
package com.calverex.smart.camera.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraPushService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.stencil.component.media.PlayMediaEnum;

import java.security.SecureRandom;

public final class CameraNotifactionManager {
    private static final String TAG="CameraNotifactionManager";
    public static final String CHANNEL_ID = "thing_camera_notify";

    /**
     * This name is resolved from resources when the class is first loaded, so
     * AppUtils.getContext() must already be usable at that point.
     */
    public static final String CHANNEL_NAME = AppUtils.getContext().getString(R.string.push_channel_doorbell);  // 声明渠道名字
    /**
     * This is the base for notification ids. An offset of 0 to 999 is added later, and
     * CameraNotificationUtils uses the same base.
     */
    public static final int RANDOM_MESSAGE_ID = 201491000;

    public static final String ACTIVITY_CAMERA_DOOR_BELL = "camera_door_bell";
    public static final String ACTIVITY_DIRECT_CAMERA_DOOR_BELL = "camera_direct_door_bell";


    private CameraNotifactionManager() {
    }


    /**
     * The device lookup only acts as a gate: the bean is unused, and on failure the call is
     * dropped silently.
     */
    public static void showDoorBellCalling(String mDeviceId,Bundle bundle) {
        DeviceInfoUtils.getDeviceBean(mDeviceId, new DeviceInfoUtils.GetDeviceBeanCallback() {
            @Override
            public void success(DeviceBean deviceBean) {
                UrlRouter.execute(new UrlBuilder(AppUtils.getContext(),ACTIVITY_CAMERA_DOOR_BELL).putExtras(bundle));
            }

            @Override
            public void failed(String msg, String code) {

            }
        });

    }

    /**
     * This uses the same camera_action_doorbell route that AcDoorBellRegister puts in its service
     * URL.
     */
    public static void showDoorBellDirectCalling(String mDeviceId,Bundle bundle) {
        DeviceInfoUtils.getDeviceBean(mDeviceId, new DeviceInfoUtils.GetDeviceBeanCallback() {
            @Override
            public void success(DeviceBean deviceBean) {
                UrlRouter.execute(new UrlBuilder(AppUtils.getContext(),"camera_action_doorbell").putExtras(bundle));
            }

            @Override
            public void failed(String msg, String code) {

            }
        });

    }

    public static void sendNotification(Intent intent, Context context, String mDeviceId) {

        if (intent == null) {
            return;
        }
        // This changes the caller's intent, so the device id travels to the opened activity.
        intent.putExtra("extra_camera_uuid", mDeviceId);
        String title = intent.getStringExtra("title");
        String msgContent = intent.getStringExtra("content");

        NotificationCompat.Builder notificationCompatBuilder;
        int resId=0;
        // The icon stays 0 when no push service is registered or when the service returns 0.
        // Either way the method returns before building anything.
        AbsCameraPushService service = (AbsCameraPushService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraPushService.class.getName());
        if(null!=service){
            resId= service.getNotificationSmallIconResId();
        }

        if (resId == 0) {
            L.e(TAG,"redId == 0");
            return;
        }

        notificationCompatBuilder = new NotificationCompat.Builder(AppUtils.getContext())
                .setSmallIcon(resId)
                .setContentTitle(title)
                .setContentText(msgContent)
                .setAutoCancel(true)
                .setOnlyAlertOnce(false)
                // 通知优先级，范围-2到2，优先级越高通知敬佩优先发出，如果为负值则不会在状态栏中显示通知的小图标，也不提示语音和震动
                .setPriority(NotificationCompat.PRIORITY_MAX);

        // Request code 111 with FLAG_CANCEL_CURRENT cancels any earlier pending intent whose
        // intent matches, so only the newest notification's tap carries current extras.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context,111, intent, PendingIntent.FLAG_CANCEL_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        notificationCompatBuilder.setContentIntent(resultPendingIntent);
        NotificationManager notificationManager = (NotificationManager)
                AppUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);



            // Once a channel exists, the system keeps its sound, vibration and importance. Changes
            // to those settings here do not reach a channel already created on the device.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 在androidO上，必须要给通知添加channelID
                notificationCompatBuilder.setChannelId(CHANNEL_ID);
                // 创建 通知渠道
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH); // 创建渠道对象
                channel.setBypassDnd(true);
                channel.canBypassDnd();//可否绕过，请勿打扰模式
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//可否在锁屏上显示
                channel.shouldShowLights();
                channel.enableLights(true);//闪光
                channel.canShowBadge();
                channel.enableVibration(true);
                channel.getAudioAttributes(); // 音频属性
                channel.getGroup();
                // The channel sound is the media file of PlayMediaEnum entry 13, parsed as a URI
                // and played with the default notification audio attributes.
                channel.setSound(Uri.parse(PlayMediaEnum.to(13).medialFile), Notification.AUDIO_ATTRIBUTES_DEFAULT);// 设置声音
                // The pattern is a 300 ms delay, 1000 ms of vibration, a 300 ms pause, then 1000
                // ms of vibration.
                channel.setVibrationPattern(new long[]{300,1000,300,1000});//震动
                notificationManager.createNotificationChannel(channel);
            }

        String msgId = intent.getStringExtra("msgid");
        // The notification is only posted when the intent has a msgid extra. Without one it is
        // built and discarded.
        if (msgId != null) {
            notificationManager.notify(getRandomNotifyId(), notificationCompatBuilder.build());
        }


    }

    /**
     * A new random offset is drawn on each call, for example 37 gives 201491037. Separate calls
     * usually get distinct ids and do not replace each other, though the same id can repeat.
     */
    private static int getRandomNotifyId() {
        SecureRandom random = new SecureRandom();
        int offset = random.nextInt(1000);
        return RANDOM_MESSAGE_ID + offset;
    }

}
