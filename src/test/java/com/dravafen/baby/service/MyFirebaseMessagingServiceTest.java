/*
 * Sends three kinds of push intent to the messaging service and checks the single notification
 * each one posts. The three kinds are a data push, a notification-only push flagged by gcm.n.e,
 * and a push on the tuya_shortbell channel whose title and text come from its link string. setUp
 * stores a token, creates NotificationActivity and builds the service before each test. push
 * delivers an intent and polls until a notification appears.
 */
package com.dravafen.baby.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dravafen.baby.dfu.NotificationActivity;
import com.dravafen.baby.utils.sp.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Pushes handed to the manifest's messaging service as the host hands them (the RECEIVE intent). */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private MyFirebaseMessagingService service;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        // A token is stored under "token" before every test, as a signed-in session would leave
        // it.
        SPUtils.putString("token", "signed-in");
        Robolectric.buildActivity(NotificationActivity.class).create();
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Hands the push over and waits out the service's 300 ms debounce; the notifications posted. */
    private List<Notification> push(Intent intent) throws InterruptedException {
        // handleIntent is the messaging service's entry point; the RECEIVE action makes it treat
        // the intent as an incoming message.
        service.handleIntent(intent.setAction("com.google.android.c2dm.intent.RECEIVE"));
        // Polls up to 40 times, 50 ms apart (2 s in all, well past the 300 ms debounce), idling
        // the main looper so posted work runs; it stops at the first notification.
        for (int i = 0; i < 40 && shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(notifications).getAllNotifications();
    }

    @Test
    public void aDataPushPostsItsTitleAndBody() throws Exception {
        List<Notification> posted = push(new Intent().putExtra("type", "news")
                .putExtra("title", "Sleep report").putExtra("body", "Last night: 9 h"));

        assertEquals(1, posted.size());
        assertEquals("Sleep report", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Last night: 9 h", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aPushWithOnlyANotificationPostsIt() throws Exception {
        // gcm.n.e set to "1" marks the intent as a notification payload, whose title and body
        // travel under the gcm.n. keys.
        List<Notification> posted = push(new Intent().putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", "Welcome").putExtra("gcm.n.body", "Your account is ready"));

        assertEquals(1, posted.size());
        assertEquals("Welcome", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your account is ready", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aTuyaPushWithAnEmptyLinkValueIsPosted() throws Exception {
        List<Notification> posted = push(new Intent().putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.android_channel_id", "tuya_shortbell")
                .putExtra("devId", "cam1").putExtra("link", "ct=Front door&cc=Motion&ts="));

        assertEquals(1, posted.size());
        assertEquals("Front door", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Motion", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
