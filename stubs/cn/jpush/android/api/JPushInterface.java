/*
 * Stands in for JPush (cn.jiguang.sdk:jpush, cn.jpush.android), which Maven Central does not serve. There is
 * no push service here: the app gets no registration id, setting tags reports that no service answered,
 * and no message arrives. Local notifications are posted through the platform NotificationManager.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;

import java.util.Set;

import cn.jpush.android.data.JPushLocalNotification;

/**
 * Unlike JPush, whose init and resumePush start and resume its push service, this stub's init only
 * logs when debug mode is on, and resumePush, onResume and onPause do nothing. Notification
 * builders are kept only in process memory.
 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    /** The result code given when no push service answers. */
    public static final int ERROR_NO_SERVICE = 6002;

    private static final String TAG = "JPushInterface";
    private static final String CHANNEL_ID = "jpush_local";
    private static final SparseArray<BasicPushNotificationBuilder> builders = new SparseArray<>();
    private static BasicPushNotificationBuilder defaultBuilder;
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        if (debug) {
            Log.i(TAG, "init: no push service is available, so none is registered");
        }
    }

    /** Empty: with no push service the app is never registered. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void resumePush(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    public static void setPushNotificationBuilder(int builderId, BasicPushNotificationBuilder builder) {
        builders.put(builderId, builder);
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(ERROR_NO_SERVICE, alias, tags);
        }
    }

    @SuppressWarnings("deprecation")
    public static void addLocalNotification(Context context, JPushLocalNotification local) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        BasicPushNotificationBuilder style = builders.get((int) local.getBuilderId(), defaultBuilder);
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                        : android.R.drawable.stat_notify_chat)
                .setContentTitle(local.getTitle())
                .setContentText(local.getContent())
                .setWhen(local.getBroadcastTime() > 0 ? local.getBroadcastTime() : System.currentTimeMillis());
        if (style != null) {
            builder.setDefaults(style.notificationDefaults);
        }
        Notification notification = builder.build();
        if (style != null) {
            notification.flags |= style.notificationFlags;
        }
        // Posted at once, unlike JPush, which schedules a local notification for its broadcast
        // time; here that time only sets the timestamp the notification shows.
        manager.notify((int) local.getNotificationId(), notification);
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
