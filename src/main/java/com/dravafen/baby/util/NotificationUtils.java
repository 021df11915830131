/*
 * Posts a plain auto-cancelling notification on one fixed channel. On Android 8 and later it
 * registers that channel first, since a notification there needs a channel to be shown.
 */
package com.dravafen.baby.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dravafen.baby.R;

/**
 * Shows a pushed message (title and text) in the notification bar under the id the push carries,
 * so a later push with the same id replaces it.
 */
public class NotificationUtils {

    /**
     * Used as both the channel's id and its user-visible name.
     */
    private static final String CHANNEL_ID = "push_message";

    private final Context context;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    public void sendNotification(String title, String msg, int id) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every send; creating a channel whose id already exists does not reset the
            // settings the user chose for it.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(msg)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_notification_logo);
        Notification notification = builder.build();
        notificationManager.notify(id, notification);
    }
}
