/*
 * Checks that asking for the bound door lock of an answered doorbell call goes from the model's
 * bind list to the view's showDoorLock. Both the model and the view are dynamic proxies sharing
 * one handler. That handler records every method name, so the asked list shows the order of calls
 * across both objects.
 */
package com.calverex.smart.camera.panelimpl.doorbell.video;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraPanelModel;
import com.calverex.smart.ipc.panel.api.doorbell.IDoorBellDirectCameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoorBellDirectCameraPresenterTest {

    @Test
    public void aBoundLockOfAnAnsweredCallShowsTheDoorLock() {
        List<String> asked = new ArrayList<>();
        InvocationHandler record = (proxy, method, args) -> {
            asked.add(method.getName());
            // Answers the bind list request at once by invoking the callback passed as the first
            // argument with the lock id "lock1".
            if (method.getName().equals("getBindList")) {
                ((Function1<String, ?>) args[0]).invoke("lock1");
            }
            return null;
        };
        IDoorBellDirectCameraPanelModel model = (IDoorBellDirectCameraPanelModel) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IDoorBellDirectCameraPanelModel.class}, record);
        // In this anonymous subclass, the instance initializer puts the proxy model in place after
        // the constructor has run. isAccept is forced to true so the call counts as answered.
        DoorBellDirectCameraPresenter presenter =
                new DoorBellDirectCameraPresenter(RuntimeEnvironment.getApplication(), "bell1") {
                    {
                        mIModel = model;
                    }

                    @Override
                    public boolean isAccept() {
                        return true;
                    }
                };
        presenter.mIView = (IDoorBellDirectCameraView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IDoorBellDirectCameraView.class}, record);

        presenter.queryBoundDoorLock();

        // Exactly these two calls must occur, in this order: one bind list request, then one
        // showDoorLock, and nothing else on either proxy.
        assertEquals(List.of("getBindList", "showDoorLock"), asked);
    }
}
