// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.user.api;

import com.calverex.smart.android.user.bean.User;

public interface ILoginCallback {
    public default void onSuccess(User p0) {
    }
    public default void onError(String p0, String p1) {
    }
}
