package com.dravafen.baby.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.dravafen.baby.api.request.BiometricLoginRequest;
import com.dravafen.baby.api.request.OpenBiometricRequest;
import com.dravafen.baby.api.response.RegisterResponse;
import com.dravafen.baby.bean.UserInfo;
import com.dravafen.baby.utils.sp.SPUtils;
import com.dravafen.net.BaseResponse;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;
import com.dravafen.net.exception.ApiException;
import com.dravafen.net.exception.OwnServerException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Registering and logging in against the backend stand-in through the app's network layer, as
 * SensesApplication.setServer sets it up (NetWorks, its converter, HeaderInterceptor, ServiceManager).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCallsTest {

    private Backend backend;
    private IServerAPI calls;

    @Before
    public void setUp() {
        backend = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Each test starts signed out; the biometric test saves a token itself and removes it
        // again.
        SPUtils.removeKey("token");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "3.2.1";
        // Work scheduled on the Android main thread in a call's chain runs at once on the calling
        // thread, which the blocking helpers below need.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        calls = ServiceManager.getInstance().getService(IServerAPI.class);
    }

    private static <T> T result(Observable<T> call) {
        TestObserver<T> observer = NetWorks.getInstance().commonSendRequest(call).test();
        // Blocks until the call completes or fails. assertNoErrors then fails the test on any
        // error, and get(0) throws if the call ended with no value.
        observer.awaitTerminalEvent();
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    private static ApiException failure(Observable<?> call) {
        TestObserver<?> observer = NetWorks.getInstance().commonSendRequest(call).test();
        observer.awaitTerminalEvent();
        // The cast expects every refusal to arrive as an ApiException. Another throwable gives
        // ClassCastException, and a call that succeeded has no error, so get(0) throws.
        return (ApiException) observer.errors().get(0);
    }

    /** RegisterActivity: a code mailed to the address, then AccountModel.registerAccount's fields. */
    private RegisterResponse register(String email, String password) {
        Map<String, String> code = new HashMap<>();
        code.put("email", email);
        code.put("type", "0");
        result(calls.sendCode(code));
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("user_code", password);
        params.put("code", backend.mailedCode(email));
        params.put("user_code_confirmation", password);
        // The password goes in both user_code and its confirmation, so the two always match.
        return result(calls.register(params));
    }

    private Observable<UserInfo> login(String email, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("username", email);
        params.put("user_code", password);
        params.put("device_os", "Android 15");
        // The call is returned unsent, so each test picks result or failure for it.
        return calls.login(params);
    }

    @Test
    public void aRegisteredAccountLogsInAndGetsAToken() {
        RegisterResponse registered = register("mia@example.org", "secret1");

        UserInfo user = result(login("mia@example.org", "secret1"));

        // The register response carries the id as a string and the login user as a number, so the
        // number is turned into a string for the comparison.
        assertEquals(registered.getData().getId(), String.valueOf(user.getData().getUser().getId()));
        assertEquals("mia@example.org", user.getData().getUser().getEmail());
        assertFalse(user.getData().getToken().isEmpty());
    }

    @Test
    public void aWrongPasswordOrAnUnknownAccountIsRefusedWithTheServersCodeAndMessage() {
        register("leo@example.org", "secret1");

        ApiException wrong = failure(login("leo@example.org", "secret2"));
        // A wrong password on a known account and an unknown address are told apart by their
        // codes, ACCOUNT_PASSWORD_ERROR and USER_NOT_EXIST.
        ApiException unknown = failure(login("nobody@example.org", "secret1"));

        assertTrue(wrong instanceof OwnServerException);
        assertEquals(com.dravafen.net.exception.ERROR.ACCOUNT_PASSWORD_ERROR, wrong.getCode());
        assertEquals("Incorrect email or password", wrong.getDisplayMessage());
        assertEquals(com.dravafen.net.exception.ERROR.USER_NOT_EXIST, unknown.getCode());
    }

    /** AppModel.openBiometric with the login's token (HeaderInterceptor), then AccountModel.loginByBiometric. */
    @Test
    public void biometricLoginWorksOnlyWithTheKeyThatTheLoggedInAccountTurnedOn() {
        register("ada@example.org", "secret1");
        // The login token is saved before openBiometric, which is made as the signed-in account.
        SPUtils.putString("token", result(login("ada@example.org", "secret1")).getData().getToken());
        IBiometricService service = ServiceManager.getInstance().getService(IBiometricService.class);
        OpenBiometricRequest open = new OpenBiometricRequest();
        open.setAuth_code("phone-1");
        String key = result(service.openBiometric(open.getParams())).getData().getAccess_key();
        // With the token gone, the biometric logins below can only identify the account by the
        // access key.
        SPUtils.removeKey("token");

        BiometricLoginRequest byKey = new BiometricLoginRequest();
        byKey.setAccess_key(key);
        BiometricLoginRequest byOtherKey = new BiometricLoginRequest();
        // A key that differs from the issued one by its prefix must be refused with the same code
        // as a wrong password.
        byOtherKey.setAccess_key("not-" + key);

        assertEquals("ada@example.org", result(service.biometricLogin(byKey.getParams())).getData().getUser().getEmail());
        assertEquals(com.dravafen.net.exception.ERROR.ACCOUNT_PASSWORD_ERROR,
                failure(service.biometricLogin(byOtherKey.getParams())).getCode());
    }
}
