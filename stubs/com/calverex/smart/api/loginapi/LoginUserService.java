// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.api.loginapi;

import android.content.Context;
import com.calverex.smart.api.service.MicroService;

public class LoginUserService extends MicroService {
    public boolean isTemporaryUser() {
        return false;
    }
    public void gotoCompleteUserInfoViewController(Context p0) {
    }
}
