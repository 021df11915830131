/*
 * Checks that MicroServiceHelper.getService throws IllegalArgumentException for two kinds of
 * invalid service type: a class that is not an interface, and an interface that extends another
 * interface.
 */
package com.calverex.smart.ipc.panel.api.base.mircoservice;

import com.calverex.smart.api.service.MicroService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MicroServiceHelperTest {

    /**
     * An abstract MicroService subclass passed to create(). Its body is empty because only its
     * type is needed.
     */
    public abstract static class PlayService extends MicroService {
    }

    /**
     * Serves here as the parent that makes ExtendedApi an interface extending another.
     */
    interface BaseApi {
        Response<String> name();
    }

    interface ExtendedApi extends BaseApi {
        Response<String> title();
    }

    @Test(expected = IllegalArgumentException.class)
    public void aServiceMustBeDeclaredAsAnInterface() {
        // String is a class, not an interface, so getService must throw.
        MicroServiceHelper.create(PlayService.class).getService(String.class);
    }

    @Test(expected = IllegalArgumentException.class)
    public void aServiceInterfaceMustNotExtendAnother() {
        // ExtendedApi extends BaseApi, so getService must throw.
        MicroServiceHelper.create(PlayService.class).getService(ExtendedApi.class);
    }
}
