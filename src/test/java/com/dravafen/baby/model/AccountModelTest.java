/*
 * Logs in with an unregistered account through AccountModel, using the network layer that
 * SensesApplication.setServer builds. The server's refusal must reach BaseObserver.onFail as an
 * OwnServerException that carries the server's code and display message. Neither the model nor
 * UserViewModel may count as logged in afterwards.
 */
package com.dravafen.baby.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.dravafen.baby.app.SensesApplication;
import com.dravafen.baby.bean.UserInfo;
import com.dravafen.net.BaseObserver;
import com.dravafen.net.exception.ApiException;
import com.dravafen.net.exception.ERROR;
import com.dravafen.net.exception.OwnServerException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/** AccountModel against the backend stand-in, on the network layer SensesApplication.setServer builds. */
@RunWith(RobolectricTestRunner.class)
public class AccountModelTest {

    @Test
    public void aLoginOfAnUnknownAccountReachesTheObserverWithTheServersCodeAndMessageAndStoresNothing() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "3.2.1";
        // Main-thread work runs on the trampoline scheduler, so callbacks observed on the main
        // thread run on the test thread. blockingSubscribe then returns only after onFail has run.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        SensesApplication.setServer(null);
        List<ApiException> failures = new ArrayList<>();

        new AccountModel().login("nobody@example.org", "secret1").blockingSubscribe(new BaseObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
            }

            @Override
            public void onFail(ApiException e) {
                failures.add(e);
            }
        });

        // Exactly one failure is expected; onSuccess adds nothing, so a success would leave the
        // list empty.
        assertEquals(1, failures.size());
        assertTrue(failures.get(0) instanceof OwnServerException);
        assertEquals(ERROR.USER_NOT_EXIST, failures.get(0).getCode());
        assertEquals("This account is not registered", failures.get(0).getDisplayMessage());
        assertFalse(AccountModel.isLogin());
        assertFalse(UserViewModel.getInstance().isLogin());
    }
}
