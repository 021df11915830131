/*
 * Shows a high-priority, call-style notification for a front doorbell event, keeps the service in
 * the foreground and vibrates the device in a repeating pattern. onStartCommand passes each
 * non-null intent to startInForeground, but only on Android O and above. startInForeground
 * re-creates the notification channel, copies the incoming action and extras into one
 * PendingIntent used for both tap and full-screen display, enters the foreground, starts vibration
 * and schedules the service to stop after 30 seconds. The vibrator and handler fields are shared
 * between that path and onDestroy, which cancels vibration, removes the pending stop and drops the
 * foreground notification.
 */
package com.calverex.smart.camera.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.stencil.app.ThingResConfig;
import com.calverex.stencil.component.media.PlayMediaEnum;

import java.security.SecureRandom;

/**
 * {@code ThingCameraService}
 *
 * @desc 开启全屏通知的service
 */
@Deprecated
public class ThingCameraService extends Service {

    /**
     * Earlier channel id; createNotificationChannel deletes this channel on every call, and the
     * notification itself is always built for CHANNEL_NEW_ID.
     */
    public static final String CHANNEL_ID = "thing_doorbell_front";
    public static final String CHANNEL_NEW_ID = "thing_doorbell_front_new";
    /**
     * Resolved through AppUtils.getContext() when the class is initialised, so that context must
     * already be available the first time the class is loaded.
     */
    public static final String CHANNEL_NAME = AppUtils.getContext().getString(R.string.push_channel_front_doorbell);

    /**
     * Created on each start in startInForeground; onDestroy clears its callbacks so the delayed
     * stop cannot run after the service is destroyed.
     */
    private Handler mHandler;
    /**
     * Set by setVibrator and reset to null by cancelVibrator, so the timed stop and onDestroy can
     * both cancel without cancelling twice.
     */
    private Vibrator vibrator;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no title, content or extras to show, so nothing is done and
        // START_NOT_STICKY asks the system not to recreate the service.
        if (null == intent) {
            return Service.START_NOT_STICKY;
        }

        // NotificationChannel and channel-based notifications need API 26, so below that no
        // notification, vibration or timed stop is set up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startInForeground(intent);
        }

        return Service.START_NOT_STICKY;
    }


    private void startInForeground(Intent intent) {
        //通知id
        int notificationId = new SecureRandom().nextInt(1000) + CameraNotifactionManager.RANDOM_MESSAGE_ID;
        // The channel has to exist before the notification for CHANNEL_NEW_ID is posted through
        // startForeground.
        createNotificationChannel();
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");

        // Rebuilds an intent limited to this app's package that carries the original action and
        // all extras, so the activity that resolves it receives the same title, content and other
        // data.
        Intent resultIntent = new Intent();
        resultIntent.setAction(intent.getAction());
        resultIntent.setPackage(AppUtils.getContext().getPackageName());
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            resultIntent.putExtras(bundle);
        }
        // With request code 111 and FLAG_UPDATE_CURRENT, a later start whose intent has the same
        // action reuses the existing PendingIntent and replaces its extras instead of creating a
        // new one; FLAG_IMMUTABLE keeps those extras from being changed by whoever fires it.
        PendingIntent pendingIntent =  PendingIntent.getActivity(this, 111, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        //设置铃声
        String medialFile = PlayMediaEnum.to(13).medialFile;
        //使用Builder构造器来创建Notification
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_NEW_ID)
                //设置图标
                .setSmallIcon(ThingResConfig.getPushIconResId())
                //设置标题
                .setContentTitle(title)
                //设置内容
                .setContentText(content)
                //设置优先级
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setSound(Uri.parse(medialFile))
                //意图
                .setContentIntent(pendingIntent)
                .setFullScreenIntent(pendingIntent, true)
                // 点击了之后自动删除
                .setAutoCancel(true)
                //创建
                .build();
        // A failure to enter the foreground is caught, so vibration and the timed stop are still
        // set up.
        try {
            startForeground(notificationId, notification);
        } catch (Exception e) {
            L.e("ServiceUtils", "startForeground error: " + e.toString());
        }
        setVibrator();
        // The Handler is bound to the looper of the thread running onStartCommand, the main
        // thread, so the delayed runnable also runs there.
        mHandler = new Handler();
        // After 30000 ms (30 seconds) vibration stops and the service stops itself, which leads to
        // onDestroy removing the notification.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelVibrator();
                ThingCameraService.this.stopSelf();
            }
        }, 30000);
    }

    @Override
    public void onDestroy() {
        // Passing true removes the foreground notification as well as leaving the foreground
        // state.
        stopForeground(true);
        cancelVibrator();
        if (mHandler != null) {
            // A null token removes every pending callback, including the 30-second stop if
            // destruction happened earlier.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    /**
     * 创建通知分组栏目
     */
    public void createNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Removes the channel under the old id on each call, so only the CHANNEL_NEW_ID channel
        // remains for this notification.
        notificationManager.deleteNotificationChannel(CHANNEL_ID);

        // High importance lets the notification appear as a heads-up alert rather than only in the
        // shade.
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_NEW_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setBypassDnd(true);
        notificationChannel.canBypassDnd();
        // Uses the same media file as the builder's setSound; from API 26 on, the channel's sound
        // is the one played.
        notificationChannel.setSound(Uri.parse(PlayMediaEnum.to(13).medialFile), Notification.AUDIO_ATTRIBUTES_DEFAULT);
        // VISIBILITY_SECRET keeps the notification from showing on a secure lock screen.
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        notificationChannel.shouldShowLights();
        notificationChannel.enableLights(true);
        notificationChannel.canShowBadge();
        notificationChannel.enableVibration(true);
        notificationChannel.getAudioAttributes();
        notificationChannel.getGroup();

        // If a channel with this id already exists, Android keeps its user-facing settings such as
        // sound and importance, so the values above only take effect when the channel is first
        // created.
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * 设置震动
     */
    private void setVibrator() {
        // Any exception from getting or starting the vibrator is swallowed, leaving the
        // notification in place without vibration.
        try {
            //获取系统震动服务
            vibrator = (Vibrator) AppUtils.getContext().getSystemService(VIBRATOR_SERVICE);
            //震动：等待1500ms后震动500ms，从下标0开始循环，直到取消
            vibrator.vibrate(new long[]{1500, 500}, 0);
        } catch (Exception e) {
        }
    }

    /**
     * 取消震动
     */
    private void cancelVibrator() {
        // The null check lets this run from both the timed stop and onDestroy, with only the first
        // call cancelling.
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }


}
