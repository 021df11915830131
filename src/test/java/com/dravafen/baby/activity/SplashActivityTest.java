package com.dravafen.baby.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dravafen.baby.alert.AppGlobalVariable;
import com.dravafen.baby.app.SensesApplication;
import com.dravafen.baby.utils.AppUtil;
import com.dravafen.baby.utils.sp.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: the launcher screen, on the app's own Application, leads on by what the app has saved. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void aNewUserIsLedToTheGuideAfterOneSecond() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SensesApplication);
        // resumed, not yet drawn: the splash's endless star animation would run the clock on once drawn
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();

        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSavedTokenWithoutALoginLeadsStraightToTheLoginScreen() {
        AppUtil.setIsRead(); // agreed on an earlier start
        SPUtils.putString("token", "token-of-an-earlier-login");
        SPUtils.putBoolean("IS_LOGIN", false);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** An alarm's push opened from the tray: the server sends a reading it has none of as an empty string. */
    @Test
    public void anAlarmPushWithAnEmptyReadingOpensTheAppAndKeepsTheAlarm() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("alarm_type", "3").putExtra("value", "").putExtra("posture", "");
        try {
            Robolectric.buildActivity(SplashActivity.class, push).create();
            assertEquals("3", AppGlobalVariable.bean.getAlarmType());
        } finally {
            AppGlobalVariable.bean = null;
        }
    }
}
