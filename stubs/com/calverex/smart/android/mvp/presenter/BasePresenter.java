// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.android.mvp.presenter;

import android.content.Context;

public class BasePresenter {
    public BasePresenter() {
    }
    public BasePresenter(Context p0) {
    }
}
