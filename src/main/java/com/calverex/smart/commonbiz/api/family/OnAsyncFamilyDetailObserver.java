package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.home.sdk.bean.HomeBean;

/**
 * Told the details of the current family off the main thread, with whether they come from the
 * local cache (true) or the cloud (false).
 */
public interface OnAsyncFamilyDetailObserver {

    void onGetCurrentFamilyDetail(HomeBean homeBean, boolean fromLocal);
}
