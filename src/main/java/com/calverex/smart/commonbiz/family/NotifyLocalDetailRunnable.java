/*
 * Passes the stored home bean to onGetCurrentFamilyDetailFromLocal for each observer in the
 * service's deprecated detail list that implements OnFamilyDetailExObserver.
 */
package com.calverex.smart.commonbiz.family;

import com.calverex.smart.commonbiz.api.family.OnFamilyDetailExObserver;
import com.calverex.smart.commonbiz.api.family.OnFamilyDetailObserver;
import com.calverex.smart.home.sdk.bean.HomeBean;

class NotifyLocalDetailRunnable implements Runnable {
    final FamilyManagerService familyManagerService;
    final HomeBean homeBean;

    NotifyLocalDetailRunnable(FamilyManagerService familyManagerService, HomeBean homeBean) {
        this.familyManagerService = familyManagerService;
        this.homeBean = homeBean;
    }

    @Override
    public void run() {
        for (OnFamilyDetailObserver onFamilyDetailObserver : familyManagerService.mOnFamilyDetailObserverList) {
            // Observers that do not implement OnFamilyDetailExObserver are skipped. The list is
            // read when run, so registrations made after construction are included.
            if (onFamilyDetailObserver instanceof OnFamilyDetailExObserver) {
                ((OnFamilyDetailExObserver) onFamilyDetailObserver).onGetCurrentFamilyDetailFromLocal(homeBean);
            }
        }
    }
}
