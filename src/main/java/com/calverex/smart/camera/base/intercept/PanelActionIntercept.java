/*
 * Decides whether a panel click may go on, based on the click's key and the kind of signed-in
 * user. The key is checked against a fixed set of guarded keys. When the key is guarded and the
 * login service reports a temporary user, the user is sent to the screen for completing their
 * profile and the callback is not called, so the click stops there. For every other case,
 * including an empty key or no login service, the callback continues the click.
 */
package com.calverex.smart.camera.base.intercept;

import android.text.TextUtils;

import com.calverex.smart.api.loginapi.LoginUserService;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.HashSet;

public class PanelActionIntercept implements IPanelActionIntercept {

    public static final String TAG = "PanelActionIntercept";

    public static final String THIRD_SUPPORT_CLICK = "onThirdSupportClick";

    /**
     * Guarded keys: two string resource ids turned into decimal strings, plus THIRD_SUPPORT_CLICK;
     * callers must pass keys in this same form to match.
     */
    private HashSet<String> mIds = new HashSet<>();

    {
        // String.valueOf of the int id gives its decimal text, because the set holds Strings and
        // keys arrive as Strings.
        mIds.add(String.valueOf(R.string.menu_title_share));
        mIds.add(String.valueOf(R.string.help_and_feedback));
        mIds.add(THIRD_SUPPORT_CLICK);
    }

    @Override
    public void isInterceptClick(String key, InterceptCallback callback) {
        L.d(TAG, "isInterceptClick: " + key);
        if (!TextUtils.isEmpty(key)) {
            if (mIds.contains(key)) {
                // When the service lookup returns null, the guard is skipped and the click
                // continues.
                LoginUserService loginUserService = (LoginUserService) MicroServiceManager.getInstance().findServiceByInterface(LoginUserService.class.getName());
                if (loginUserService != null) {
                    boolean isTemporaryUser = loginUserService.isTemporaryUser();
                    L.d(TAG, "isTemporaryUser: " + isTemporaryUser);
                    if (isTemporaryUser) {
                        loginUserService.gotoCompleteUserInfoViewController(AppUtils.getContext());
                        // Returning here means callback.onContinue is never called for this click.
                        return;
                    }
                }
            }
        }
        callback.onContinue();
    }

}
