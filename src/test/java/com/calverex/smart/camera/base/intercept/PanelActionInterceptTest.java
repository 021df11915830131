/*
 * Checks that PanelActionIntercept stops a share click from a temporary user and sends them to
 * complete their account instead. A LoginUserService subclass that reports a temporary user is
 * registered by class name. It records in a static flag that it was asked to open the account
 * page.
 */
package com.calverex.smart.camera.base.intercept;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calverex.smart.api.ThingServiceRegistry;
import com.calverex.smart.api.loginapi.LoginUserService;
import com.calverex.smart.ipc.camera.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PanelActionInterceptTest {

    public static class TemporaryUser extends LoginUserService {
        static boolean sentToCompleteInfo;

        @Override
        public boolean isTemporaryUser() {
            return true;
        }

        @Override
        public void gotoCompleteUserInfoViewController(Context context) {
            sentToCompleteInfo = true;
        }
    }

    @Test
    public void aTemporaryUserIsSentToCompleteTheAccountInsteadOfSharing() {
        // Registered by name, so the test never holds the instance the intercept gets; the static
        // flag is how the call is seen.
        ThingServiceRegistry.registerService(LoginUserService.class.getName(), TemporaryUser.class.getName());
        final boolean[] continued = {false};

        // The share title's resource id is passed as a string; the callback that sets continued
        // must not run.
        new PanelActionIntercept().isInterceptClick(String.valueOf(R.string.menu_title_share), () -> continued[0] = true);

        assertFalse(continued[0]);
        assertTrue(TemporaryUser.sentToCompleteInfo);
    }
}
