package com.dravafen.baby.api;

import android.os.Looper;
import backend.Backend;
import com.dravafen.net.NetWorks;
import com.dravafen.net.ServiceManager;
import com.dravafen.baby.db.entity.UserEntity;
import com.dravafen.baby.model.UserViewModel;
import com.dravafen.baby.utils.sp.SPUtils;
import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * For tests: direct calls of the app's API on the backend stand-in, a new account signed in, a user cached as signed in,
 * or a wait for the app's answers on the main looper.
 */
public final class TestAccounts {
    private TestAccounts() {
    }

    /** Runs the main looper until done holds (at most 300 rounds of 50 ms, the backend's answers coming in), and asserts it. */
    public static void waitFor(BooleanSupplier done) {
        boolean met = false;
        for (int i = 0; i < 300 && !(met = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(met);
    }

    /** A direct call of the app's API, answered on this thread. */
    public static <T> T call(Observable<T> call) {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        T value = NetWorks.getInstance().commonSendRequest(call).blockingFirst();
        RxAndroidPlugins.reset();
        return value;
    }

    /** Registered with the code that send-code mailed and logged in, the token kept as the login keeps it. */
    public static void signUp(String email, String password) {
        IServerAPI api = ServiceManager.getInstance().getService(IServerAPI.class);
        Map<String, String> p = new HashMap<>();
        p.put("email", email);
        p.put("type", "0");
        call(api.sendCode(p));
        p.put("user_code", password);
        p.put("user_code_confirmation", password);
        p.put("code", Backend.start().mailedCode(email));
        call(api.register(p));
        p.put("username", email);
        SPUtils.putString("token", call(api.login(p)).getData().getToken());
    }

    /** The signed-in user, as UserViewModel caches it from the store (which need not open here). */
    public static UserEntity signInCached(String userName, String uuid) throws Exception {
        UserEntity user = new UserEntity();
        user.setUserName(userName);
        user.setUuid(uuid);
        Field cached = UserViewModel.class.getDeclaredField("currentUser");
        cached.setAccessible(true);
        cached.set(UserViewModel.getInstance(), user);
        return user;
    }
}
