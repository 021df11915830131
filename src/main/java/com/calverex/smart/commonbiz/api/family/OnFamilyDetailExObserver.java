package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.home.sdk.bean.HomeBean;

/**
 * A family detail observer that also wants the details read from the local cache.
 */
public interface OnFamilyDetailExObserver extends OnFamilyDetailObserver {

    void onGetCurrentFamilyDetailFromLocal(HomeBean homeBean);
}
