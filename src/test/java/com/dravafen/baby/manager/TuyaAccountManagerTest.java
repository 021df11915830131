/*
 * Runs TuyaAccountManager against ThingHomeSdk and records what it reports. loginTuya and
 * registerAccount report through an AbstractAccountListener, which Recorder turns into short
 * strings. onlyHomeOnTheCloud queries the SDK's home list and asserts it holds exactly one home.
 * The first test shows that a first login creates the home and stores its id in SpTuya. After that
 * id is cleared, a second login must find the same home instead of creating another one.
 */
package com.dravafen.baby.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.dravafen.baby.api.TestAccounts;
import com.dravafen.baby.db.entity.UserEntity;
import com.dravafen.baby.listener.AbstractAccountListener;
import com.dravafen.baby.sharepreference.SpTuya;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The IoT account's login on the SDK stand-in: the home is created on the first login and found again on the next. */
@RunWith(RobolectricTestRunner.class)
public class TuyaAccountManagerTest {

    @Test
    public void aFirstLoginCreatesTheHomeAndAReLoginFindsTheSameHome() throws Exception {
        UserEntity user = TestAccounts.signInCached("tuya-home@example.org", "c0ffee-1");
        TuyaAccountManager manager = TuyaAccountManager.getTuyaManager();
        // The IoT account is registered up front with the manager's country code, the app user's
        // name and the manager's password. loginTuya therefore meets an existing account that has
        // no home yet.
        ThingHomeSdk.getUserInstance().registerAccountWithUid(manager.getCountryCode(), user.getUserName(), manager.getTuyaPassword(), null);
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();

        manager.loginTuya(new Recorder(first));
        // Idling runs the SDK callbacks posted to the main looper before the recorded events and
        // the cloud are checked.
        shadowOf(Looper.getMainLooper()).idle();
        long homeId = onlyHomeOnTheCloud();
        assertEquals(homeId, SpTuya.getInstance().getHomeId());
        // Clearing the stored id means the second login cannot reuse it. It must obtain the home
        // again, and it reports this through onResult rather than onIsExistHomeId.
        SpTuya.getInstance().setHomeId(0);
        manager.loginTuya(new Recorder(second));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("home exists"), first);
        assertEquals(List.of("home " + homeId), second);
        // There is still exactly one home, with the same id, so the re-login made no second home.
        assertEquals(homeId, onlyHomeOnTheCloud());
        assertEquals(homeId, SpTuya.getInstance().getHomeId());
    }

    @Test
    public void aNewIoTAccountIsLoggedInWithItsHomeSoThatBindingGoesOn() throws Exception {
        TestAccounts.signInCached("tuya-new@example.org", "c0ffee-2");
        List<String> events = new ArrayList<>();

        // registerAccount runs for a user with no IoT account. It must end with
        // onIsExistHomeId(true), the same signal the first login gave above.
        TuyaAccountManager.getTuyaManager().registerAccount(new Recorder(events));
        shadowOf(Looper.getMainLooper()).idle();

        // The camera and plug binding (BindVideoModel's AccountListener) goes on at onIsExistHomeId.
        assertEquals(List.of("home exists"), events);
        // The return value is ignored; the call is made to assert that registration left exactly
        // one home.
        onlyHomeOnTheCloud();
    }


    private static long onlyHomeOnTheCloud() {
        List<HomeBean> homes = new ArrayList<>();
        ThingHomeSdk.getHomeManagerInstance().queryHomeList(new IThingGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                homes.addAll(homeBeans);
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        // queryHomeList answers through the main looper, so the looper is idled before homes is
        // read. If onError is called instead, homes stays empty and the size check fails.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, homes.size());
        return homes.get(0).getHomeId();
    }

    /**
     * Turns each listener callback into a string so a test can compare the whole sequence of
     * events. onResult with a null bean records "home null".
     */
    private static class Recorder extends AbstractAccountListener {
        final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        @Override
        public void onResult(HomeBean bean) {
            events.add("home " + (bean == null ? null : bean.getHomeId()));
        }

        @Override
        public void onIsExistHomeId(boolean isExist) {
            events.add(isExist ? "home exists" : "no home");
        }

        @Override
        public void onAccountFormatError() {
            events.add("format error");
        }

        @Override
        public void onFail() {
            events.add("fail");
        }
    }
}
