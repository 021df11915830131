/*
 * Calls onGetCurrentFamilyDetail with the stored home bean on every observer in the service's
 * deprecated detail list. The list is read when run, not when the object is built.
 */
package com.calverex.smart.commonbiz.family;

import com.calverex.smart.commonbiz.api.family.OnFamilyDetailObserver;
import com.calverex.smart.home.sdk.bean.HomeBean;

class NotifyCloudDetailRunnable implements Runnable {
    final FamilyManagerService familyManagerService;
    final HomeBean homeBean;

    NotifyCloudDetailRunnable(FamilyManagerService familyManagerService, HomeBean homeBean) {
        this.familyManagerService = familyManagerService;
        this.homeBean = homeBean;
    }

    @Override
    public void run() {
        for (OnFamilyDetailObserver onFamilyDetailObserver : familyManagerService.mOnFamilyDetailObserverList) {
            onFamilyDetailObserver.onGetCurrentFamilyDetail(homeBean);
        }
    }
}
