package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

/**
 * A home detail callback that is also told whether the result came from the local cache.
 */
public interface IThingHomeResultCallbackEx extends IThingHomeResultCallback {

    void onSuccessEx(HomeBean homeBean, boolean fromLocal);
}
