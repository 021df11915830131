// Stand-in for the IoT SDK (not served by any registry): only the members the project calls.
package com.calverex.smart.commonbiz.relation.api;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.commonbiz.relation.api.observer.OnCurrentSpaceGetter;
import com.calverex.smart.commonbiz.relation.api.observer.OnRelationChangeObserver;

/**
 * The current family (relation) as last shifted to, by the app or by the stand-in cloud as a home is created; kept in
 * memory.
 */
public class AbsRelationService extends MicroService {
    private long currentGid;
    private String currentName;

    public int getCurrentGid() {
        return (int) currentGid;
    }
    public void inject(IRelationInjector p0) {
    }
    public void registerRelationShiftObserver(OnRelationChangeObserver p0) {
    }
    public void unregisterRelationShiftObserver(OnRelationChangeObserver p0) {
    }
    public void shiftCurrentRelation(long currentGid, String currentName) {
        this.currentGid = currentGid;
        this.currentName = currentName;
    }
    public void requestCurrentRelationInfo(OnCurrentSpaceGetter p0, boolean p1) {
    }
    public boolean cancelRequestCurrentRelationInfo(OnCurrentSpaceGetter p0) {
        return false;
    }
    public void onLogin() {
    }
    public void onLogout() {
    }
    public void onDestroy() {
    }
    public String getCurrentName() {
        return currentName;
    }
    public void initialize() {
    }
}
