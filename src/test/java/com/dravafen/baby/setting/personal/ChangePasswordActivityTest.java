/*
 * Drives the change-password page end to end against a backend started for each test. Each test
 * first registers and logs in an account through the API and stores its token. It then fills the
 * page's three password fields, taps confirm, and checks both the page's outcome and which
 * password the server now accepts. Requests the test makes itself go through
 * NetWorks.commonSendRequest and are blocked on with a TestObserver, with RxAndroid's main-thread
 * scheduler swapped for a trampoline. The swap is undone before the page is used and again after
 * every test, because the page's own request answers on the Robolectric main looper, which
 * changeTo pumps.
 */
package com.dravafen.baby.setting.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.LoginActivity;
import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.api.HeaderInterceptor;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.observers.TestObserver;

/** The account page's password change: AccountModel.modifyPwd against the backend stand-in, then back to the login. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    /**
     * Started afresh in setUp; it also hands back the code it mailed, which registration needs.
     */
    private Backend backend;
    private IServerAPI api;

    @After
    public void tearDown() {
        // Clears the main-thread scheduler override so it cannot leak into the next test.
        RxAndroidPlugins.reset();
    }

    @Before
    public void setUp() {
        backend = Backend.start();
        api = ServiceManager.getInstance().getService(IServerAPI.class);
    }

    /**
     * Sends a request through the app's common request pipeline and blocks until it completes or
     * fails, so callers can read its single value or its error. Callers install the trampoline
     * first so the answer is delivered on this thread.
     */
    private static <T> TestObserver<T> call(Observable<T> call) {
        TestObserver<T> observer = NetWorks.getInstance().commonSendRequest(call).test();
        observer.awaitTerminalEvent();
        return observer;
    }

    /** Registered and logged in as RegisterActivity and LoginActivity do; the token goes where HeaderInterceptor reads it. */
    private void signIn(String email, String password) {
        // the calls here answer on the test's thread; the page's own call answers on the main looper
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Asks the server to mail a code to the address; the register call below reads that code
        // back from the backend.
        Map<String, String> code = new HashMap<>();
        code.put("email", email);
        code.put("type", "0");
        call(api.sendCode(code)).assertNoErrors();
        Map<String, String> p = new HashMap<>();
        p.put("email", email);
        p.put("user_code", password);
        p.put("code", backend.mailedCode(email));
        p.put("user_code_confirmation", password);
        call(api.register(p)).assertNoErrors();
        // values().get(0) is the single response of the finished login call.
        SPUtils.putString("token", call(api.login(loginParams(email, password))).values().get(0).getData().getToken());
        RxAndroidPlugins.reset();
    }

    /**
     * The login body puts the e-mail under "username" and the password under "user_code", the same
     * key register uses for it.
     */
    private static Map<String, String> loginParams(String email, String password) {
        Map<String, String> p = new HashMap<>();
        p.put("username", email);
        p.put("user_code", password);
        return p;
    }

    /**
     * Fills old, new and repeated password, taps confirm and returns without checking the result.
     */
    private ChangePasswordActivity changeTo(String old, String password, String again) {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.etw_pwd_old)).setText(old);
        ((TextView) screen.findViewById(R.id.etw_pwd_new)).setText(password);
        ((TextView) screen.findViewById(R.id.etw_pwd_re_new)).setText(again);
        // Guards that filling all three fields enabled confirm before it is tapped.
        assertTrue(screen.findViewById(R.id.tv_confirm).isEnabled());
        screen.findViewById(R.id.tv_confirm).performClick();
        // the request runs on an I/O thread and answers on the main looper with a message
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            // Each round advances the main looper's clock 50 ms, then sleeps 20 ms of real time so
            // the I/O thread can answer; 200 rounds give the request at least four seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // If no toast ever appears, the screen is still returned and the caller's assertions fail
        // instead.
        return screen;
    }

    @Test
    public void theNewPasswordIsSavedOnTheServerAndTheLoginOpens() {
        signIn("ivy@example.org", "secret1");

        ChangePasswordActivity screen = changeTo("secret1", "secret2", "secret2");

        // A successful change finishes the page and starts the login page.
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The new password is also kept locally under "password".
        assertEquals("secret2", SPUtils.getString("password"));
        // Reinstalled for the direct login checks; tearDown clears it again.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        call(api.login(loginParams("ivy@example.org", "secret2"))).assertNoErrors();
        // The old password must now be refused.
        call(api.login(loginParams("ivy@example.org", "secret1"))).assertError(Throwable.class);
    }

    @Test
    public void aWrongCurrentPasswordKeepsThePageAndTheOldPassword() {
        signIn("max@example.org", "secret1");

        ChangePasswordActivity screen = changeTo("wrong1", "secret2", "secret2");

        // A wrong current password leaves the page open.
        assertFalse(screen.isFinishing());
        // The toast uses a custom view, so its text is read from tipTextView, not from the toast
        // itself.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tipTextView);
        assertEquals("The current password is wrong", message.getText().toString());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The unchanged old password still logs in.
        call(api.login(loginParams("max@example.org", "secret1"))).assertNoErrors();
    }
}
