/*
 * Stands in for JPush (cn.jiguang.sdk:jpush, cn.jpush.android), which Maven Central does not serve. There is
 * no push service here: how a notification looks (Notification flags and defaults), kept by id in JPushInterface and
 * used for local notifications.
 */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
