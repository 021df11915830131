/*
 * Rings an incoming doorbell call as a foreground service. startDoorBellCallService looks up the
 * device and then starts the service. onStartCommand copies the push bundle into fields and calls
 * startRinging, which posts a ringing notification with reject and accept actions, starts
 * vibration and schedules a timeout that stops the service. The static sharedInstance marks a call
 * in progress: a second start while it is set only shows a toast, and onDestroy clears it along
 * with the vibration, timeout and DP helper. Notification actions come back through
 * handleNotificationAction, which either refuses the call or opens the call screen.
 */
package com.calverex.smart.camera.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.devicecontrol.mode.DoorBellFeedbackMode;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraPanelUiService;
import com.calverex.smart.ipc.panel.api.AbsCameraPushService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.stencil.component.media.PlayMediaEnum;

import java.util.Set;

public class DoorBellCallService extends Service {

    private static final String TAG = "DoorBellCallService";
    /**
     * Fixed id passed to startForeground, which makes the ringing notification the service's
     * foreground notification; stopForeground(true) removes it.
     */
    private static final int ID_INCOMING_CALL_NOTIFICATION = 202;
    /**
     * Legacy channel id. showIncomingNotification deletes this channel whenever it still exists,
     * so only CHANNEL_NEW_ID remains.
     */
    private static final String CHANNEL_ID = "thing_doorbell_front";
    private static final String CHANNEL_NEW_ID = "thing_doorbell_front_new";
    private static final String CHANNEL_NAME =
            AppUtils.getContext().getString(R.string.push_channel_front_doorbell);
    /**
     * The package name prefix makes these actions specific to this app. handleNotificationAction
     * compares incoming actions against these exact strings.
     */
    public static final String BROADCAST_ACTION_REJECT = AppUtils.getContext().getPackageName() + ".REJECT_CALL";
    public static final String BROADCAST_ACTION_ACCEPT = AppUtils.getContext().getPackageName() + ".ACCEPT_CALL";

    /**
     * Set in onStartCommand when a call starts ringing and cleared in onDestroy. A repeat start
     * uses it to tell that a call is already in progress.
     */
    private static DoorBellCallService sharedInstance;
    private Vibrator vibrator;
    private Handler mHandler;
    private Bundle mBundle;
    private String mDevId;
    private String mMessageId;
    private String mMsgContent;
    private String mMsgType;
    private String mMsgTitle;
    private String mUrl;
    private IThingIPCDpHelper mDPHelper;

    public DoorBellCallService() {
    }

    public static DoorBellCallService getSharedInstance() {
        return sharedInstance;
    }

    /**
     * The intent must carry a params bundle with a devId. The service is started only from the
     * success callback, so a failed device lookup means nothing rings.
     */
    public static void startDoorBellCallService(final Intent intent) {
        Bundle bundle = intent.getBundleExtra("params");
        String devId = bundle.getString("devId");
        DeviceInfoUtils.getDeviceBean(devId, new DeviceInfoUtils.GetDeviceBeanCallback() {
            @Override
            public void success(DeviceBean deviceBean) {
                try {
                    // From Android O an app in the background must use startForegroundService,
                    // which obliges the service to call startForeground soon;
                    // showIncomingNotification does this. Any throwable from the start call is
                    // caught and printed so the callback does not throw.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        L.i(TAG, "startDoorBellCallService startForegroundService");
                        AppUtils.getContext().startForegroundService(intent);
                    } else {
                        AppUtils.getContext().startService(intent);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // 获取数据失败，不接听弹框
            }
        });


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.i(TAG, "onStartCommand");
        Bundle bundle = intent.getBundleExtra("params");
        // Without the params bundle there is no call data, so the service returns without ringing.
        if (null == bundle) {
            L.e(TAG, "bundle is null");
            return START_NOT_STICKY;
        }

        String devId = bundle.getString("devId");
        // A call is already ringing. The new push only shows a toast with the device name and the
        // call prompt, and the fields of the current call stay unchanged.
        if (sharedInstance != null) {
            L.e(TAG, "Tried to start the Doorbell call service when it's already started");
            DeviceInfoUtils.getDeviceBean(devId, new DeviceInfoUtils.GetDeviceBeanCallback() {
                @Override
                public void success(DeviceBean deviceBean) {
                    if (deviceBean != null) {
                        CameraToastUtil.showToast(DoorBellCallService.this, deviceBean.name
                                + "\n" + getString(R.string.ipc_call_prompt), Toast.LENGTH_LONG, Gravity.CENTER);
                    }
                }

                @Override
                public void failed(String errorCode, String errorMessage) {

                }
            });
            return START_NOT_STICKY;
        }

        // Fields are filled before startRinging because showIncomingNotification and the answer
        // paths read them.
        mBundle = bundle;
        mDevId = devId;
        mMsgType = bundle.getString("extra_camera_type");
        mMessageId = bundle.getString("msgid");
        mMsgTitle = bundle.getString("title");
        mMsgContent = bundle.getString("content");
        // url comes from the intent itself, not from the bundle; DoorBellRegister puts the router
        // URL there.
        mUrl = intent.getStringExtra("url");
        // Marks this call as active. From here, any further start goes to the duplicate branch
        // until onDestroy runs.
        sharedInstance = this;
        mDPHelper = ThingIPCSdk.createIPCDpHelper(devId);
        startRinging();
        // With START_NOT_STICKY the system does not recreate the service after its process is
        // killed, so an interrupted call does not ring again.
        return START_NOT_STICKY;
    }

    private void startRinging() {
        // The notification step comes first because it calls startForeground, which a service
        // started with startForegroundService must reach quickly.
        showIncomingNotification();

        mHandler = new Handler();
        // Ring timeout: after the delay from getDoorbellRingOutTimeMillis, vibration stops and the
        // service stops itself, which runs onDestroy. If the call ends earlier, onDestroy removes
        // this pending callback.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopVibration();
                DoorBellCallService.this.stopSelf();
            }
        }, DeviceInfoUtils.getDoorbellRingOutTimeMillis(mDevId));
    }

    /**
     * Stopping the service triggers onDestroy, which does the actual cleanup of the notification,
     * vibration and timeout.
     */
    public void stopRinging() {
        DoorBellCallService.this.stopSelf();
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("ResourceAsColor")
    private void showIncomingNotification() {

        // The small icon id comes from the registered push service. If no service is found, or the
        // service returns 0, the transparent drawable is used so the notification always gets a
        // real icon.
        int redId = 0;
        AbsCameraPushService service = (AbsCameraPushService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraPushService.class.getName());
        if (service != null) {
            redId = service.getNotificationSmallIconResId();
        }
        if (redId == 0) {
            redId = R.drawable.transpant_bg;
            L.e(TAG, "redId == 0");
        }

        AbsCameraPanelUiService uiService = (AbsCameraPanelUiService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraPanelUiService.class.getName());
        Intent rawIntent;
        // From Android Q an app in the background is restricted from starting activities. In that
        // case the tap and full-screen intent point straight at the doorbell activity for this
        // message type, with the push bundle as extras. Otherwise the intent goes through the app
        // router with url and params.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && AppUtils.isAppOnBackground() && uiService != null) {
            Class<?> clazz = uiService.getDoorbellActivityClass(mMsgType);
            rawIntent = new Intent(this, clazz);
            rawIntent.putExtras(mBundle);
            L.i(TAG, "showIncoming App OnBackground");
        } else {
            rawIntent = new Intent();
            //调用路由去启动
            rawIntent.setAction("com.calverex.smart.action.router");
            rawIntent.setPackage(AppUtils.getContext().getPackageName());
            rawIntent.putExtra("url", mUrl);
            rawIntent.putExtra("params", mBundle);
            L.i(TAG, "showIncoming App not Background");
        }
        // This intent uses request code 0 and the accept intent uses 1. Both are activity
        // PendingIntents with the router action, and PendingIntent matching ignores extras, so
        // equal codes would let one replace the other.
        @SuppressLint("UnspecifiedImmutableFlag")
        PendingIntent intent = PendingIntent.getActivity(this, 0, rawIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder notificationBuilder = new Notification.Builder(this)
                .setSmallIcon(redId)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(mMsgTitle)
                .setSubText(mMsgContent)
                .setContentIntent(intent)
                .setAutoCancel(false)
                .setPriority(Notification.PRIORITY_MAX);
        // Ring sound URI; the channel check below also expects exactly this sound.
        final Uri retailMusic = Uri.parse(PlayMediaEnum.to(13).medialFile);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            try {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The legacy channel is removed on every call, so users see only one doorbell
                // channel.
                NotificationChannel oldChannel = notificationManager.getNotificationChannel(CHANNEL_ID);
                if (oldChannel != null) {
                    notificationManager.deleteNotificationChannel(oldChannel.getId());
                }

                NotificationChannel channel = notificationManager.getNotificationChannel(CHANNEL_NEW_ID);
                boolean modifyChannel = false;
                // Users can change a channel's importance, sound and vibration, but an app cannot
                // change them on an existing channel. If importance is below high, the sound
                // differs or vibration is off, the channel is deleted and built again; a missing
                // channel is also built.
                if (channel != null) {
                    if (channel.getImportance() < NotificationManager.IMPORTANCE_HIGH
                            || !retailMusic.equals(channel.getSound())
                            || !channel.shouldVibrate()) {
                        L.d(TAG, "User messed up the notification channel; deleting it and creating a proper one");
                        modifyChannel = true;
                        notificationManager.deleteNotificationChannel(CHANNEL_NEW_ID);
                    }
                } else {
                    modifyChannel = true;
                }

                if (modifyChannel) {
                    channel = new NotificationChannel(CHANNEL_NEW_ID,
                            CHANNEL_NAME,
                            NotificationManager.IMPORTANCE_HIGH);
                    // The rebuilt channel asks to bypass Do Not Disturb, plays the ring sound and
                    // vibrates. VISIBILITY_SECRET keeps the notification off the lock screen.
                    channel.setBypassDnd(true);
                    channel.setSound(Uri.parse(PlayMediaEnum.to(13).medialFile),
                            Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                    channel.enableLights(true);
                    channel.canShowBadge();
                    channel.enableVibration(true);
                    notificationManager.createNotificationChannel(channel);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
           notificationBuilder.setChannelId(CHANNEL_NEW_ID);
        } else {
            // Before Android O the sound is set on the notification itself and plays on the ring
            // stream.
            notificationBuilder.setSound(retailMusic, AudioManager.STREAM_RING);
        }

        //reject
        Intent rejectIntent = new Intent(this, DoorbellCallBroadcastReceiver.class);
        rejectIntent.setAction(BROADCAST_ACTION_REJECT);
        // The reject intent copies the content intent's extras, and their keys depend on the
        // branch above. In the background branch they are the push bundle's own keys; otherwise
        // they are only url and params.
        Bundle extras = rawIntent.getExtras();
        rejectIntent.putExtras(extras);
        @SuppressLint("UnspecifiedImmutableFlag")
        PendingIntent rejectPendingIntent = PendingIntent.getBroadcast(this, 0, rejectIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.addAction(R.drawable.camera_speaker_btn_cancel, "", rejectPendingIntent);

        //accept
        Intent acceptIntent = new Intent();
        acceptIntent.setAction("com.calverex.smart.action.router");
        acceptIntent.putExtra("url", mUrl);
        Bundle acceptBundle = new Bundle();
        // The auto-accept flag is put before putAll, so a key of the same name in mBundle would
        // override it.
        acceptBundle.putBoolean("extra_doorbell_auto_accept", true);
        acceptBundle.putAll(mBundle);
        acceptIntent.putExtra("params", acceptBundle);
        acceptIntent.setPackage(MicroContext.getApplication().getPackageName());
        acceptIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        @SuppressLint("UnspecifiedImmutableFlag")
        PendingIntent acceptPendingIntent = PendingIntent.getActivity(this, 1, acceptIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.addAction(R.drawable.camera_speaker_btn_active, "", acceptPendingIntent);

        // The empty vibrate array gives the notification no vibration of its own; startVibration
        // supplies the pattern. The content intent is reused as the full-screen intent, and
        // CATEGORY_CALL marks the notification as a call.
        notificationBuilder.setShowWhen(false).setColor(0xFFEB5729)
                .setVibrate(new long[0])
                .setCategory(Notification.CATEGORY_CALL)
                .setFullScreenIntent(intent, true);

        Notification notification = notificationBuilder.build();
        // One custom layout is used for the collapsed, expanded and heads-up views. Its accept and
        // reject views are wired to the same PendingIntents as the actions.
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.view_camera_doorbell_call_notification);
        try {
            // The app launcher icon id is read from the package manager. If the lookup fails, the
            // icon view keeps its layout default.
            int iconId = this.getPackageManager().getPackageInfo(this.getApplicationInfo().packageName, 0).applicationInfo.icon;
            contentView.setImageViewResource(R.id.iv_notification_icon, iconId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        contentView.setTextViewText(R.id.tv_notification_title, mMsgTitle);
        contentView.setTextViewText(R.id.tv_notification_content, mMsgContent);
        contentView.setOnClickPendingIntent(R.id.iv_notification_accept, acceptPendingIntent);
        contentView.setOnClickPendingIntent(R.id.iv_notification_reject, rejectPendingIntent);

        notification.bigContentView = contentView;
        notification.headsUpContentView = contentView;
        notification.contentView = contentView;
        try {
            int iconId = this.getPackageManager().getPackageInfo(this.getApplicationInfo().packageName, 0).applicationInfo.icon;
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), iconId);
            notificationBuilder.setLargeIcon(largeIcon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            // If startForeground throws, stopRinging ends the service so no half-started call is
            // left.
            startForeground(ID_INCOMING_CALL_NOTIFICATION, notification);
            startVibration();
        } catch (Exception e) {
            stopRinging();
        }

    }

    private Bundle getBundleFromUrl() {
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(mUrl)) {
            return bundle;
        }
        try {
            Uri uri = Uri.parse(mUrl);
            Set<String> keys = uri.getQueryParameterNames();
            if (keys != null && !keys.isEmpty()) {
                for (String key : keys) {
                    bundle.putString(key, uri.getQueryParameter(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Called with the reject or accept broadcast intent. Reject asks the SDK doorbell manager,
     * when present, to refuse the call by message id, then drops the notification and stops the
     * service. Accept leaves the service running, so the timeout or a later stop ends it.
     */
    public void handleNotificationAction(final Intent intent) {
        L.d(TAG, "handleNotificationAction " + intent.getAction());
        if (BROADCAST_ACTION_REJECT.equals(intent.getAction())) {
            if (null != ThingIPCSdk.getDoorbell()) {
                ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(mMessageId);
            }
            stopForeground(true);
            stopRinging();
        } else if (BROADCAST_ACTION_ACCEPT.equals(intent.getAction())) {
            // Only the doorbell message type sends the answered feedback DP before the call screen
            // opens.
            if ("doorbell".equals(mMsgType)) {
                answerDoorBellCalling();
            } else {
                answerCalling();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startVibration() {
        try {
            vibrator = (Vibrator) AppUtils.getContext().getSystemService(VIBRATOR_SERVICE);
            // The pattern {1500, 500} with repeat index 0 waits 1500 ms, vibrates 500 ms, then
            // loops from the start until stopVibration cancels it.
            vibrator.vibrate(new long[]{1500, 500}, 0);
        } catch (Exception e) {
            // Do nothing
        }
    }

    private void stopVibration() {
        // The null check means a second call, from the timeout and then from onDestroy, does
        // nothing.
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    /**
     * Publishes the answered value on the ipc_doorbell_fb DP, then opens the call screen 500 ms
     * later. mHandler is created in startRinging, so this relies on ringing having started.
     */
    private void answerDoorBellCalling() {
        mDPHelper.publishDps("ipc_doorbell_fb", DoorBellFeedbackMode.ANSWERED.getDpValue(), null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                answerCalling();
            }
        }, 500);
    }

    /**
     * Opens the call screen through the router with the auto-accept flag set.
     * FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
     */
    private void answerCalling() {
        Intent intent = new Intent();
        intent.setAction("com.calverex.smart.action.router");
        intent.putExtra("url", mUrl);
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_doorbell_auto_accept", true);
        bundle.putAll(mBundle);
        intent.putExtra("params", bundle);
        intent.setPackage(MicroContext.getApplication().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the foreground notification, stops vibration and removes the pending timeout and
        // answer callbacks. sharedInstance is then cleared so the next push starts a new call.
        stopForeground(true);
        stopVibration();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        sharedInstance = null;
        if (null != mDPHelper) {
            mDPHelper.onDestroy();
        }
    }
}
