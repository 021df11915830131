package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.home.sdk.bean.HomeBean;

/**
 * Told the details of the current family each time they come from the cloud.
 */
public interface OnFamilyDetailObserver {

    void onGetCurrentFamilyDetail(HomeBean homeBean);
}
