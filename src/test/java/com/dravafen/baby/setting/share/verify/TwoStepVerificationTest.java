/*
 * Walks two-step verification through its pages against a backend started for each test instance,
 * with account setup and blocking API calls taken from TestAccounts. A page started by a tap is
 * only recorded, so each step waits for the Intent of the next page and builds that page from it.
 * The code page is filled only after its code can be read back from the backend. The phone
 * identity is the ANDROID_ID secure setting, switched between phones inside a test. One test turns
 * the feature on and off again through the switch, checking the server's login_verify flag each
 * time; the other turns it on, then logs in from a second phone.
 */
package com.dravafen.baby.setting.share.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dravafen.baby.R;
import com.dravafen.baby.activity.LoginActivity;
import com.dravafen.baby.api.IServerAPI;
import com.dravafen.baby.setting.share.device.TrustDeviceBeanData;
import com.dravafen.baby.setting.share.main.TwoStepVerificationMainActivity;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.baby.widget.SwitchButton;
import com.dravafen.baby.widget.VerificationCodeInputView;
import com.dravafen.net.ServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import static com.dravafen.baby.api.TestAccounts.call;
import static com.dravafen.baby.api.TestAccounts.waitFor;
import static com.dravafen.baby.api.TestAccounts.signUp;
import io.reactivex.android.plugins.RxAndroidPlugins;

/** Two-step verification from its pages: turned on with the password and a mailed code, then a login from another phone. */
@RunWith(RobolectricTestRunner.class)
public class TwoStepVerificationTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own backend from
     * these initializers.
     */
    private final Backend backend = Backend.start();
    private final IServerAPI api = ServiceManager.getInstance().getService(IServerAPI.class);
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
    }


    private void signIn(String email, String password) {
        signUp(email, password);
        // Also stores the e-mail under the user-name key that the pages read.
        SPUtils.putString("userName", email);
    }

    private void onPhone(String androidId) {
        // Robolectric's secure settings can be written, so this changes which phone the app sees.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    }

    /**
     * Takes recorded starts off the queue until one of the given page turns up; starts of other
     * pages are dropped along the way.
     */
    private Intent started(Class<? extends Activity> page) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(page.getName()));
        return next[0];
    }

    /** Opens the code page, waits for the code that it asks the server to mail, types it in and confirms. */
    private void enterMailedCode(Intent intent, String email) {
        // Clears earlier toasts so the wait below only sees one shown by this page.
        ShadowToast.reset();
        TwoStepCodeEnterActivity page = Robolectric.buildActivity(TwoStepCodeEnterActivity.class, intent).setup().get();
        // The toast marks the send-code request as answered, so the code can now be read from the
        // backend.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        String code = backend.mailedCode(email);
        VerificationCodeInputView boxes = page.findViewById(R.id.vc_code);
        // One digit goes into each input box of the code view.
        for (int i = 0; i < code.length(); i++) ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        // Filling every box must enable confirm.
        assertTrue(page.findViewById(R.id.tv_confirm).isEnabled());
        page.findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Opens the two-step page, which shows the stored state and starts nothing by itself, and turns two-step over
     * with one tap on its switch, the password and the mailed code.
     */
    private void turnOverWithTheSwitch(String email, String password, boolean wasOn) {
        TwoStepVerificationMainActivity page = Robolectric.buildActivity(TwoStepVerificationMainActivity.class).setup().get();
        // A non-empty title shows that the page has loaded its stored state.
        waitFor(() -> ((TextView) page.findViewById(R.id.tvTitle)).length() > 0);
        SwitchButton onOff = page.findViewById(R.id.sb_switch);
        assertEquals(wasOn, onOff.isChecked());
        // The page must not start another page by itself.
        assertNull(shadowOf(app).getNextStartedActivity());

        onOff.performClick();
        TwoStepVerifyAccountActivity account = Robolectric.buildActivity(TwoStepVerifyAccountActivity.class,
                started(TwoStepVerifyAccountActivity.class)).setup().get();
        // The account page starts nothing before its password is confirmed.
        assertNull(shadowOf(app).getNextStartedActivity());
        ((TextView) account.findViewById(R.id.etwd_pwd)).setText(password);
        account.findViewById(R.id.tv_confirm).performClick();
        enterMailedCode(started(TwoStepCodeEnterActivity.class), email);
        // After the code, the flow returns to the two-step page.
        started(TwoStepVerificationMainActivity.class);
        // login_verify reads 1 when the feature was off before and 0 when it was on.
        assertEquals(wasOn ? 0 : 1, call(api.step2Verify()).getData().getLogin_verify());
    }

    @Test
    public void theSwitchTurnsTwoStepOnAndOffOnceEach() {
        signIn("yan@example.org", "secret1");
        turnOverWithTheSwitch("yan@example.org", "secret1", false);
        // The second pass starts from the on state left by the first.
        turnOverWithTheSwitch("yan@example.org", "secret1", true);
    }

    @Test
    public void turnedOnALoginFromAnotherPhoneGoesOnWithTheMailedCodeAndTrustsThatPhone() {
        // Sign-up and switching on happen on phone A, so A is the first known phone.
        onPhone("phone-a");
        signIn("zoe@example.org", "secret1");
        turnOverWithTheSwitch("zoe@example.org", "secret1", false);

        onPhone("phone-b");
        // phone B has no fingerprint reader, so its login page looks up no biometric login in the local store
        // (which opens only on x86-64)
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        // Kept so the test can show that the new login does not replace the token before the code
        // is entered.
        String tokenOfPhoneA = SPUtils.getString("token");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.sign_icon_agree)).setChecked(true);
        ((TextView) login.findViewById(R.id.login_username)).setText("zoe@example.org");
        ((TextView) login.findViewById(R.id.login_password)).setText("secret1");
        login.findViewById(R.id.bt_login).performClick();
        Intent codePage = started(TwoStepCodeEnterActivity.class);
        // Before the code, the login stores the e-mail under this key for the code page and keeps
        // phone A's token.
        assertEquals("zoe@example.org", SPUtils.getString("TWO_STEP_VERIVICATION_EMAIL"));
        assertEquals(tokenOfPhoneA, SPUtils.getString("token"));

        enterMailedCode(codePage, "zoe@example.org");
        // A new token is stored only after the code is confirmed.
        waitFor(() -> !tokenOfPhoneA.equals(SPUtils.getString("token")));

        // Asks for trusted login devices: phone A and now phone B, with the current one second.
        Map<String, String> trusted = new HashMap<>();
        trusted.put("trust", "1");
        List<TrustDeviceBeanData> phones = call(api.loginDeviceList(trusted)).getData();
        assertEquals(2, phones.size());
        assertTrue(phones.get(1).is_current());
    }
}
